package com.caldedex.trucktribe.model.impl;

import android.os.Handler;

import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.presenter.impl.GoPresenterImpl;
import com.caldedex.trucktribe.presenter.impl.MyPrizePresenterImpl;
import com.caldedex.trucktribe.utils.TestData;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the accumulated travel and prize lists. The callback classes in this package fill them
 * through these package-visible fields.
 */
public class GoModelImpl extends BaseModel {
    ArrayList<NewsObject> goTravelArray = new ArrayList<>();
    ArrayList<MyPrizeObject> travelListArray = new ArrayList<>();
    GoPresenterImpl goPresenter;
    MyPrizePresenterImpl travelPresenter;

    public GoModelImpl() {
        super();
    }

    public ArrayList<NewsObject> getGoTravelArray() {
        return goTravelArray;
    }

    public void setGoPresenter(GoPresenterImpl goPresenter) {
        this.goPresenter = goPresenter;
    }

    public void setTravelPresenter(MyPrizePresenterImpl travelPresenter) {
        this.travelPresenter = travelPresenter;
    }

    public void reqBrandList() {

        // new Handler() needs a Looper on the calling thread. The test data is served one second
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<BrandListObject> brandList = TestData.getBrandList();
                goPresenter.showBrandList(brandList);
            }
        }, 1000);
    }

    public void reqGoTravelList(final int page, final int pageSize) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<NewsObject> newsByTagList = TestData.getIndexNews(pageSize, page);
                // Page 1 starts a fresh list and later pages append. With pageSize 10, page 1 then
                // page 2 gives 20 items, so pages must arrive in order or items repeat.
                if(page==1){
                    goTravelArray.clear();
                }
                goTravelArray.addAll(newsByTagList);
                // The same list object is passed each time, not a copy.
                goPresenter.showTravelList(goTravelArray);
            }
        }, 1000);
    }


    public void reqTravelList(final int page, final int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", page);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.HOME_TRAVEL_ALLLIST, object, new MyPrizeListCallback(this, page));
    }

}

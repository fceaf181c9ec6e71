/*
 * Model for the news list, the travel list and the brand list. Each request posts through the
 * inherited httpEntity with a package-private callback class that reads this model's fields:
 * NewsListCallback fills goTravelArray for goPresenter, MyPrizeListCallback fills travelListArray
 * for travelPresenter, and BrandListCallback answers goPresenter. The matching setter has to run
 * before the reply arrives.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.presenter.impl.GoPresenterImpl;
import com.caldedex.trucktribe.presenter.impl.MyPrizePresenterImpl;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoModelImpl extends BaseModel {
    /**
     * Pages of the news list gathered so far; NewsListCallback clears it on page 1 and appends
     * otherwise, always keeping the same list object.
     */
    ArrayList<NewsObject> goTravelArray = new ArrayList<>();
    /**
     * Pages of the travel list gathered so far, kept by MyPrizeListCallback under the same page 1
     * reset rule.
     */
    ArrayList<MyPrizeObject> travelListArray = new ArrayList<>();
    GoPresenterImpl goPresenter;
    MyPrizePresenterImpl travelPresenter;

    /**
     * super() leads to BaseModel's null login view, so this HttpEntity has none.
     */
    public GoModelImpl() {
        super();
    }

    /**
     * Returns the model's own list object, so items from later pages also show up in it.
     */
    public ArrayList<NewsObject> getGoTravelArray() {
        return goTravelArray;
    }

    public void setGoPresenter(GoPresenterImpl goPresenter) {
        this.goPresenter = goPresenter;
    }

    public void setTravelPresenter(MyPrizePresenterImpl travelPresenter) {
        this.travelPresenter = travelPresenter;
    }

    /**
     * The brand list needs no body fields; BrandListCallback reports to goPresenter.
     */
    public void reqBrandList() {

        httpEntity.postNetwork(URLConstancts.BRAND_LIST, new JSONObject(), new BrandListCallback(this));
    }

    public void reqGoTravelList(final int page, final int pageSize) {

        // Page 1 starts a fresh list and later pages append (NewsListCallback), so pages must
        // arrive in order or items repeat.
        httpEntity.postNetwork(URLConstancts.INDEX_NEWS_LIST, pageParams(page, pageSize), new NewsListCallback(this, page));
    }


    /**
     * Same page rules as reqGoTravelList: page 1 resets travelListArray and later pages append to
     * it.
     */
    public void reqTravelList(final int page, final int pageSize) {
        httpEntity.postNetwork(URLConstancts.HOME_TRAVEL_ALLLIST, pageParams(page, pageSize), new MyPrizeListCallback(this, page));
    }

    /**
     * Body shared by both paged requests; unlike the booking requests it sends no token.
     */
    private JSONObject pageParams(int page, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", page);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

}

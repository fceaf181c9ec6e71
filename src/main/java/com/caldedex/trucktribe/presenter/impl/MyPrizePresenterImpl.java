/*
 * Loads a paged travel list through its own GoModelImpl for either MyPrizeActivity or
 * TravellingActivity; each constructor sets one of the two screens, and every result goes to the
 * screen that was set. initialized starts at page 1, loadMoreInfo requests the next page, and
 * isMore tells the screen whether another page may exist.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.GoModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.activity.find.TravellingActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyPrizeActivity;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class MyPrizePresenterImpl extends BasePresenter {

    private GoModelImpl model;
    private MyPrizeActivity activity;
    /**
     * Set only by the TravellingActivity constructor; used when activity is null.
     */
    private TravellingActivity travelActivity;
    private int currentPage = 1;
    private boolean isMore = true;
    /**
     * Twenty rows per request; also the unit of the isMore test.
     */
    public static final int PAGE_SIZE = 20;

    public MyPrizePresenterImpl(MyPrizeActivity activity) {
        super(activity);
        this.activity = activity;
        model = new GoModelImpl();
        model.setTravelPresenter(this);
    }

    /**
     * The tour list screen loads the same list (package/all) through this presenter.
     */
    public MyPrizePresenterImpl(TravellingActivity activity) {
        super(activity);
        this.travelActivity = activity;
        model = new GoModelImpl();
        model.setTravelPresenter(this);
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    public void initialized() {
        currentPage = 1;
        model.reqTravelList(currentPage, PAGE_SIZE);
    }

    public void loadMoreInfo() {
        currentPage++;
        model.reqTravelList(currentPage, PAGE_SIZE);
    }

    public void showTravelList(ArrayList<MyPrizeObject> arrayList) {
        // activity is set only by the MyPrizeActivity constructor, so a null here marks a
        // TravellingActivity presenter.
        if (activity != null) {
            activity.showItemData(arrayList);
        } else {
            travelActivity.showItemData(arrayList);
        }
        // With 20 rows on page 1, 1 * 20 == 20 gives true; 8 rows give false.
        isMore = ((currentPage * PAGE_SIZE) == arrayList.size());
    }

    public void showTravelListFail(HttpEntity.httpError type, String msg) {
        // A failed later page is asked for again by the next load more.
        if (currentPage > 1) {
            currentPage--;
        }
        if (activity != null) {
            activity.showItemFail(type, msg);
        } else {
            travelActivity.showItemFail(type, msg);
        }
    }

    @Override
    public BaseModel getModel() {
        return model;
    }

}

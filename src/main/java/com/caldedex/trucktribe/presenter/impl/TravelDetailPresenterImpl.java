/*
 * Shows one travel detail on TravelDetailActivity through the shared TravelModelImpl instance. The
 * constructor registers this presenter with the model, and getTravelDetail asks the model for the
 * given id. Results come back through showTravelDetail or showTravelFail, which reach the activity
 * only while it is held and not finishing. initialized does nothing and getModel returns null.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.TravelDetailObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.TravelModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.activity.find.TravelDetailActivity;
import com.caldedex.trucktribe.utils.HttpEntity;

/**
 * Project: 结伴Presenter
 * ClassName: TravelDetailPresenterImpl.java
 */
public class TravelDetailPresenterImpl extends BasePresenter {

    private TravelModelImpl mTravelModel;

    private TravelDetailActivity mActivity;

    public TravelDetailPresenterImpl(TravelDetailActivity activity) {
        super(activity);
        this.mActivity = activity;
        this.mTravelModel = TravelModelImpl.getInstance();
        mTravelModel.setDetailPresenter(this);
    }

    public void showTravelDetail(TravelDetailObject data) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.showDetail(data);
        }
    }

    public void showTravelFail(HttpEntity.httpError type, String info) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // The failure type and info are not passed on; the activity only learns that loading
            // failed.
            mActivity.showDetailFail();
        }
    }

    public void getTravelDetail(String tid) {
        mTravelModel.getTravelDetail(tid);
    }

    @Override
    public void initialized() {

    }

    @Override
    public BaseModel getModel() {
        return null;
    }
}

/*
 * Drives the booking list screen through the shared BookModelImpl instance: requests go out for
 * the hot list, then start times for a departure and arrival id pair, return times for a chosen
 * start, and the price for both times. The model answers through the show methods, which reach
 * BookListActivity only while it is not finishing.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.BookTimeObject;
import com.caldedex.trucktribe.entity.HotTravelObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.BookModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.activity.book.BookListActivity;

import java.util.ArrayList;

public class BookPresenterImpl extends BasePresenter {
    private BookListActivity mActivity;
    private BookModelImpl mBookModel;

    public BookPresenterImpl(BookListActivity activity) {
        super(activity);
        this.mActivity = activity;
        // A single model instance is shared, so this presenter registers itself with it to receive
        // the show callbacks.
        mBookModel = BookModelImpl.getInstance();
        mBookModel.setBookPresenter(this);
    }

    /**
     * Returning null makes BasePresenter.onDestory skip clearRequest, so the shared model is not
     * told to clear its requests.
     */
    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    public void initialized() {
        mBookModel.getHotList();
    }

    public void reqStartTime(String dId, String aId) {
        mBookModel.getStartTimeList(dId, aId);
    }

    public void reqReturnTime(String dId, String aId, String startTime) {
        mBookModel.getReturnTime(dId, aId, startTime);
    }

    public void reqPrice(String dId, String aId, String startTime, String returnTime) {
        mBookModel.getNoSeatPrice(dId, aId, startTime, returnTime);
    }

    public void showHotList(ArrayList<HotTravelObject> hotList) {
        // Answers can come after the screen begins finishing; these checks drop them instead of
        // updating a closing activity.
        if (mActivity != null && !mActivity.isFinishing())
            mActivity.showHotTravel(hotList);
    }

    public void showFail() {
        if (mActivity != null && !mActivity.isFinishing())
            mActivity.showHotFail();
    }

    public void showStartList(ArrayList<BookTimeObject> startList) {
        if (mActivity != null && !mActivity.isFinishing())
            mActivity.showStartTime(startList);
    }

    public void showReturnList(ArrayList<BookTimeObject> returnList) {
        if (mActivity != null && !mActivity.isFinishing())
            mActivity.showReturnTime(returnList);
    }

    public void showPrice(float price) {
        if (mActivity != null && !mActivity.isFinishing())
            mActivity.showTicktPrice(price);
    }

    public void showPriceFail() {
        if (mActivity != null && !mActivity.isFinishing())
            mActivity.showTicketPriceFail();
    }
}

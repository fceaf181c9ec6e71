/*
 * Pages the list of times for one sId through the shared BookModelImpl: initialized fetches page
 * 1, loadMoreInfo the next page, and showChoiseList merges each page into one list that the
 * activity redraws in full. isMore tells the view whether to offer another page.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.ChoiseListObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.BookModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.activity.book.ChoiseListActivity;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class ChoiseTimePresenterImpl extends BasePresenter {
    public static final int PAGE_SIZE = 19;
    private ChoiseListActivity mActivity;
    private BookModelImpl mBookModel;
    /**
     * Page last requested; the result and fail callbacks read it to know which page arrived.
     */
    private int currentPage = 1;
    private boolean isMore = true;
    /**
     * Every page received since the last page 1 result, passed whole to showData.
     */
    private ArrayList<ChoiseListObject> mArrayList = new ArrayList<ChoiseListObject>();
    private String sId = "";

    public ChoiseTimePresenterImpl(ChoiseListActivity activity, String sId) {
        super(activity);
        this.mActivity = activity;
        this.sId = sId;
        mBookModel = BookModelImpl.getInstance();
        mBookModel.setChoiseTimePresenter(this);
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    public void initialized() {
        currentPage = 1;
        mBookModel.getChoiseTimeList(sId, currentPage, PAGE_SIZE);
    }


    public void loadMoreInfo() {
        currentPage++;
        mBookModel.getChoiseTimeList(sId, currentPage, PAGE_SIZE);
    }

    public void showChoiseList(ArrayList<ChoiseListObject> arrayList) {
        // The model is shared and keeps its requests, so a result for a closing screen is dropped.
        if (mActivity.isFinishing()) {
            return;
        }
        // A page 1 result replaces the list, so a refresh does not append to old rows.
        if (1 == currentPage)
            mArrayList.clear();
        mArrayList.addAll(arrayList);
        mActivity.showData(mArrayList);
        // Full pages mean more may follow: page 2 with 19 and 19 rows gives 38 == 2 * 19, true;
        // with 19 and 7 rows, 26 != 38, false.
        isMore = (currentPage * PAGE_SIZE) == mArrayList.size();
    }

    public void showChoiseFail(HttpEntity.httpError type, String msg) {
        // A failed later page is asked for again by the next load more.
        if (currentPage > 1) {
            currentPage--;
        }
        mActivity.showFail(type, msg);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        mArrayList = null;
    }

    @Override
    public BaseModel getModel() {
        // Null makes the base onDestory skip clearRequest on the shared model.
        return null;
    }
}

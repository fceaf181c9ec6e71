/*
 * Feeds GoFragment: initialized requests the brand list and page 1 of the travel list from a
 * GoModelImpl owned by this presenter, and loadMoreInfo asks for the next page. The model's
 * results go to the show methods, which forward them to the fragment and update isMore.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.GoModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.fragment.GoFragment;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class GoPresenterImpl extends BasePresenter {

    private GoModelImpl model;
    private GoFragment fragment;
    private int currentPage = 1;
    private boolean isMore = true;
    /**
     * Also the row count used in the isMore test.
     */
    public static final int PAGE_SIZE = 19;

    public GoPresenterImpl(GoFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        model = new GoModelImpl();
        model.setGoPresenter(this);
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    public void initialized() {
        currentPage = 1;
        model.reqBrandList();
        // Both requests go out together and are answered through separate callbacks.
        model.reqGoTravelList(currentPage, PAGE_SIZE);
    }

    public void loadMoreInfo() {
        currentPage++;
        model.reqGoTravelList(currentPage, PAGE_SIZE);
    }

    public void showBrandList(ArrayList<BrandListObject> list) {
        fragment.showBrandList(list);
    }

    public void showTravelList(ArrayList<NewsObject> arrayList) {
        fragment.showItemData(arrayList);
        // isMore compares currentPage * PAGE_SIZE with the size of the list passed in: 19 rows on
        // page 1 gives true, 12 gives false.
        isMore = ((currentPage * PAGE_SIZE) == arrayList.size());
    }

    public void showTravelListFail(HttpEntity.httpError type, String msg) {
        // A failed later page is asked for again by the next load more.
        if (currentPage > 1) {
            currentPage--;
        }
        fragment.showItemFail(type, msg);
    }

    /**
     * The header is filled only once a brand list is set, so a failed load sets an empty one and
     * the banner and tiles still show.
     */
    public void showBrandListFail(HttpEntity.httpError type, String msg) {
        fragment.showBrandList(new ArrayList<BrandListObject>());
    }

    public ArrayList<NewsObject> getGoCacheList() {
        // A new empty list on each call; no cached rows are kept here.
        return new ArrayList<NewsObject>();
    }

    @Override
    public BaseModel getModel() {
        return model;
    }

}

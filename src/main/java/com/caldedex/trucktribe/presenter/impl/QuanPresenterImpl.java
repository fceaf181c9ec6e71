/*
 * Pages through a list for PersonalQuanActivity through the shared PersonalModelImpl instance,
 * PAGE_SIZE items per request. initialized resets to page 1 and loadMoreData moves to the next
 * page before asking. Both hand one listener to the model, and the listener passes results on to
 * showList or showListFail.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.model.IRequestListener;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.PersonalModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.IquanPersenter;
import com.caldedex.trucktribe.ui.activity.personal.PersonalQuanActivity;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

/**
 * ClassName: QuanPresenterImpl
 * Description: 车友圈Presenter
 */
public class QuanPresenterImpl extends BasePresenter implements IquanPersenter {

    public static final int PAGE_SIZE = 20;

    private int page = 1;

    private boolean isMore = true;

    private PersonalQuanActivity quanView;

    private PersonalModelImpl model;

    private IRequestListener listener = new IRequestListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Object data) {
            // The data must be an ArrayList for this cast to succeed.
            quanView.showList((ArrayList) data);
        }

        @Override
        public void onFail(HttpEntity.httpError type, String msg) {
            quanView.showListFail(type, msg);
        }
    };

    public boolean isMore() {
        return isMore;
    }

    public QuanPresenterImpl(PersonalQuanActivity view) {
        super(view);

        this.quanView = view;
        model = PersonalModelImpl.getInstance();

    }

    @Override
    public void initialized() {

        isMore = true;
        page = 1;
        model.getQuanList(page, PAGE_SIZE, listener);

    }

    public void loadMoreData() {

        // The page goes up before the request and stays up whatever the listener receives.
        page++;
        model.getQuanList(page, PAGE_SIZE, listener);

    }

    @Override
    public BaseModel getModel() {
        return model;
    }

}

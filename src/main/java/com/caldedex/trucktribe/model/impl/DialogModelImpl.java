/*
 * Dialog action model that keeps the presenter passed in. Its constructor uses BaseModel's no-arg
 * constructor, so the inherited HttpEntity is built with a null login view.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.trucktribe.model.IdialogModel;
import com.caldedex.trucktribe.presenter.IdialogPresenter;

public class DialogModelImpl extends BaseModel  implements IdialogModel {
    private IdialogPresenter presenter;
    public DialogModelImpl(IdialogPresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void onReport(String fId,String text){
    }

    @Override
    public void onCollect(String fId, int type, int flag) {

    }

    @Override
    public void onDelete(String fId, String token) {


    }

    @Override
    public void onFocusOn(String fId, int flag) {

    }

}

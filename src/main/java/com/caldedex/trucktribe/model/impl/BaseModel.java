package com.caldedex.trucktribe.model.impl;

import com.caldedex.trucktribe.model.IBaseModel;
import com.caldedex.trucktribe.ui.base.IloginView;
import com.caldedex.trucktribe.utils.HttpEntity;

public class BaseModel implements IBaseModel {
    /**
     * The tag is the concrete subclass name and this instance's identity, so clearRequest cancels
     * only this model's own requests, not those of another instance of the same class.
     */
    protected final String TAG = getClass().getSimpleName() + "@" + System.identityHashCode(this);
    protected HttpEntity httpEntity;

    public BaseModel(IloginView iloginView){

         httpEntity=new HttpEntity(iloginView,TAG);

    }
    /**
     * This constructor builds the HttpEntity with a null login view.
     */
    public BaseModel(){
        this(null);
    }

    @Override
    public void clearRequest() {
        httpEntity.canelAllRequestByTag(TAG);
    }
}

/*
 * A presenter that only hands its view to BasePresenter: initialized does nothing and getModel
 * returns null.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.view.BaseUIView;

/**
 * ClassName: SnatchPresenterImpl.java</br>
 */
public class SnatchPresenterImpl extends BasePresenter {

    public SnatchPresenterImpl(BaseUIView view) {
        super(view);
    }

    @Override
    public void initialized() {
        
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

}

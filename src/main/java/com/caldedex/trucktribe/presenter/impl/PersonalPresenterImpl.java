/*
 * Connects a personal info view to a PersonalModelImpl that is built with this presenter as its
 * callback. initialized asks the model for the user's info and submitInfo passes the edited fields
 * and IState straight through to it. The model's results come back through onPersoalSuccess or
 * onPersonalFail, which forward them to the view while one is held.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.PersonalModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.IPersonalPresenter;
import com.caldedex.trucktribe.presenter.IState;
import com.caldedex.trucktribe.ui.view.IPersonalView;
import com.caldedex.trucktribe.utils.HttpEntity;

/**
 * ClassName: PersonalPresenterImpl.java</br>
 * Description:    个人信息修改presenter</br>
 * 
 */
public class PersonalPresenterImpl extends BasePresenter implements IPersonalPresenter{

   private PersonalModelImpl model;
   
   private IPersonalView view;
   
    public PersonalPresenterImpl(IPersonalView personalView) {
        super(personalView);
        view = personalView;
        // The model gets this presenter, so its replies arrive in the two callback methods below.
        model = new PersonalModelImpl(this);
    }
    
    @Override
    public void onPersoalSuccess(UserInfoObject data) {
        // view is set only in the constructor here, and the check skips the forward if it was
        // null.
        if(view !=null){
            view.onShowUserInfo(data);
        }
    }

    @Override
    public void onPersonalFail(HttpEntity.httpError type, String msg) {
        if(view !=null){
            view.onFail(type, msg);
        }
    }

    @Override
    public void submitInfo(String headImg, String nickName, int sexNum, String userMsg,
            IState iState) {
        model.submitInfo(headImg,nickName,sexNum, userMsg, iState);
    }

    @Override
    public void initialized() {
        model.reqUserInfo();
        
    }

    @Override
    public BaseModel getModel() {
        return model;
    }

}

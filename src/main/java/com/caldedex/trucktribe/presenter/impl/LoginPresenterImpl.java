/*
 * Connects LoginActivity to LoginModelImpl: the activity asks for a verification code and then
 * logs in with phone and code. The model reports each step through the IloginPresenter callbacks,
 * which forward to the activity.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.LoginModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.IloginPresenter;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

public class LoginPresenterImpl extends BasePresenter implements IloginPresenter {

    private LoginModelImpl loginModel;
    private LoginActivity mActivity;

    public LoginPresenterImpl(LoginActivity activity) {
        super(activity);
        this.mActivity = activity;
        loginModel = new LoginModelImpl(this);
    }

    /**
     * Nothing is loaded when the screen starts; requests come only from getVercode and login.
     */
    @Override
    public void initialized() {
    }

    public void getVercode(String mobileNo) {
        loginModel.reqVercode(mobileNo);
    }

    public void login(String mobileNo, String code) {
        loginModel.reqLogin(mobileNo, code);
    }

    @Override
    public void getCodeSuccess() {
        if (mActivity != null) {
            mActivity.getCodeSuccess();
        }
    }

    @Override
    public void getCodeFail(HttpEntity.httpError type, String msg) {
        // Code request failures are shown as a toast here without the activity, so they appear
        // even when mActivity is null.
        CommonUtil.toast(msg);
    }

    @Override
    public void loginSuccess() {
        if (mActivity != null) {
            mActivity.loginSuccess();
        }
    }

    @Override
    public void loginFail(HttpEntity.httpError type, String msg) {
        if (mActivity != null) {
            mActivity.loginFail(type, msg);
        }
    }

    @Override
    public BaseModel getModel() {
        return loginModel;
    }


}

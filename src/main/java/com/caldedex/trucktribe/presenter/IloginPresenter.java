/*
 * Callbacks for the verification code request and the login request, each reported as success or
 * as failure with error type and message.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.trucktribe.utils.HttpEntity;

public interface IloginPresenter {

    public void getCodeSuccess();

    public void getCodeFail(HttpEntity.httpError type, String msg);

    public void loginSuccess();

    public void loginFail(HttpEntity.httpError type, String msg);

}

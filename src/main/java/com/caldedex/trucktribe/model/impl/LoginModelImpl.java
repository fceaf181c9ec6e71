/*
 * Runs the two login requests, sending an SMS verification code to a mobile number and then
 * logging in with the number and code, and reports each outcome to the IloginPresenter passed in.
 * Both post a JSON body through the inherited httpEntity and answer asynchronously; reply state 1
 * is success, and any other state fails with the server message. A successful login stores a new
 * user object holding only the returned token as the application's current user.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.model.IloginModel;
import com.caldedex.trucktribe.presenter.IloginPresenter;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl extends BaseModel implements IloginModel {

    private IloginPresenter presenter;

    public LoginModelImpl(IloginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reqVercode(String moblie) {
        // A JSONException from put is only printed, so the request is still sent with whatever
        // fields were set.
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", moblie);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.CAR_SMS, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                if (state == 1) {
                    presenter.getCodeSuccess();
                } else {
                    presenter.getCodeFail(HttpEntity.httpError.STATE, msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                // Transport errors reach the presenter with a fixed message rather than the info
                // text.
                presenter.getCodeFail(type, "获取验证码失败，请重试");
            }
        });
    }

    @Override
    public void reqLogin(String mobile, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.USER_LOGIN, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                if (state == 1) {
                    // The token is read from the top-level response, not from data; if it is
                    // missing, getString throws, the error is printed and the user is stored
                    // without a token.
                    UserInfoObject userInfo = new UserInfoObject();
                    try {
                        userInfo.setToken(response.getString("token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DingbaApplication.getInstance().setUserInfo(userInfo);
                    // The user is stored before loginSuccess, so code run by the presenter already
                    // sees the new token.
                    presenter.loginSuccess();
                } else {
                    presenter.loginFail(HttpEntity.httpError.STATE, msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                presenter.loginFail(type, info);
            }
        });
    }
}

/*
 * Handles the reply to PersonalModelImpl.reqUserInfo: on state 1 it parses the user, caches the
 * raw JSON in shared preferences, makes the parsed user the application's current user and passes
 * it to the model's presenter. Other states and transport errors go to onPersonalFail with the
 * server message or error info.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ShareKey;

import org.json.JSONObject;

class PersonalInfoCallback implements HttpEntityInterface {
    final PersonalModelImpl model;

    PersonalInfoCallback(PersonalModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(int state, String msg, String data, JSONObject response) {
        if (state == 1) {
            UserInfoObject personalObject = GsonTools.changeGsonToBean(data, UserInfoObject.class);
            // The raw data string is cached under MAIN_PERSONAL.
            SharePrefUtil.saveString(DingbaApplication.getInstance(), ShareKey.MAIN_PERSONAL, data);
            // The logged-in user becomes the one the server knows, keeping the token.
            personalObject.setToken(DingbaApplication.getInstance().getToken());
            // The token is copied onto the new object before setUserInfo replaces the current
            // user, so the stored and the presented objects both carry it.
            DingbaApplication.getInstance().setUserInfo(personalObject);
            model.presenter.onPersoalSuccess(personalObject);
        } else {
            model.presenter.onPersonalFail(HttpEntity.httpError.STATE, msg);
        }
    }

    @Override
    public void onErrorResponse(HttpEntity.httpError type, String info) {
        model.presenter.onPersonalFail(type, info);
    }
}

/*
 * Merges one page of the talk feed requested by TalkModelImpl.reqSpeakListByTab into the model's
 * findArray and reports the whole list to the model's presenter; failures go to onFail with the
 * server message or transport info.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

import org.json.JSONObject;

class TalkListCallback implements HttpEntityInterface {
    final TalkModelImpl model;
    final int pageno;

    TalkListCallback(TalkModelImpl model, int pageno) {
        this.model = model;
        this.pageno = pageno;
    }

    @Override
    public void onResponse(int state, String msg, String data, JSONObject response) {
        if (state == 1) {
            // The clear happens before parsing, so a page 1 with no items leaves an empty list;
            // e.g. pages 1 and 2 of 20 items each give 40.
            if (pageno == 1) {
                model.findArray.clear();
            }
            ArrayList<TalkDetailObject> list = (ArrayList) GsonTools.changeGsonToList(data, TalkDetailObject.class);
            model.findArray.addAll(list);
            model.presenter.onSuccess(model.findArray);
        } else {
            model.presenter.onFail(HttpEntity.httpError.STATE, msg);
        }
    }

    @Override
    public void onErrorResponse(HttpEntity.httpError type, String info) {
        model.presenter.onFail(type, info);
    }
}

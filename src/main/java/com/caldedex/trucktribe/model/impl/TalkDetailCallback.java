/*
 * Delivers one talk's detail, requested by TeaDetailModelImpl.reqTalkDetail, to that model's
 * presenter: state 1 parses data into a TalkDetailObject and calls onTalkDetail, and any other
 * state or transport error calls onTalkDetailFail. Nothing is stored on the model.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import org.json.JSONObject;

class TalkDetailCallback implements HttpEntityInterface {
     final TeaDetailModelImpl model;
     TalkDetailCallback(TeaDetailModelImpl model) {
        this.model = model;
    }
        @Override
        public void onResponse(int state, String msg, String data, JSONObject response) {
            if (state == 1) {
                TalkDetailObject talkData = GsonTools.changeGsonToBean(data, TalkDetailObject.class);
                model.presenter.onTalkDetail(talkData);
            } else {
                model.presenter.onTalkDetailFail(HttpEntity.httpError.STATE, msg);
            }
        }

        @Override
        public void onErrorResponse(HttpEntity.httpError type, String info) {
            model.presenter.onTalkDetailFail(type, info);
        }
    }

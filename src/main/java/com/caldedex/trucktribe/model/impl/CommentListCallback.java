/*
 * Handles the server reply to a comment page request made by TeaDetailModelImpl, merging the
 * parsed comments into the model's shared commentList and reporting to its presenter. State 1
 * means success; any other state and any transport error go to onTalkCommentListFail.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

import org.json.JSONObject;

class CommentListCallback implements HttpEntityInterface {
     final TeaDetailModelImpl model;
    final int pageno;
     CommentListCallback(TeaDetailModelImpl model, int pageno) {
        this.model = model;
        this.pageno = pageno;
    }
        @Override
        public void onResponse(int state, String msg, String data, JSONObject response) {
            if (state == 1) {
                ArrayList<TalkComObject> list = (ArrayList) GsonTools.changeGsonToList(data, TalkComObject.class);
                // Page 1 starts over and later pages append, so the presenter always gets the
                // whole list; e.g. 10 comments on page 1 then 10 on page 2 give 20.
                if (pageno == 1) {
                    model.commentList.clear();
                }
                model.commentList.addAll(list);
                model.presenter.onTalkCommentList(model.commentList);
            } else {
                model.presenter.onTalkCommentListFail(HttpEntity.httpError.STATE, msg);
            }
        }

        @Override
        public void onErrorResponse(HttpEntity.httpError type, String info) {
            model.presenter.onTalkCommentListFail(type, info);
        }

    }

/*
 * Requests a talk's detail and its comment pages for an ItalkDetailPresenter; each request posts
 * the application's token and the talk id through the inherited httpEntity. Comments accumulate in
 * commentList, which CommentListCallback fills and which getCommentList and clearComment expose
 * directly.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.model.IteaDetailModel;
import com.caldedex.trucktribe.presenter.ItalkDetailPresenter;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talk detail and paged comments from the server, through TalkDetailCallback and
 * CommentListCallback.
 */
public class TeaDetailModelImpl extends BaseModel implements IteaDetailModel {
    /**
     * Package-private so CommentListCallback can reset and append to it; getCommentList hands out
     * this same object.
     */
    ArrayList<TalkComObject> commentList = new ArrayList<>();
    ItalkDetailPresenter presenter;

    public TeaDetailModelImpl(ItalkDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void reqTalkDetail(String talkId) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("talkId", talkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.TALK_DETAIL, object, new TalkDetailCallback(this));
    }

    @Override
    public void reqCommentList(String talkId, final int pageno, final int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("talkId", talkId);
            // Paging values go as strings, unlike the order list request, which sends numbers.
            object.put("pageSize", String.valueOf(pageSize));
            object.put("pageNo", String.valueOf(pageno));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Page 1 restarts the list; later pages append (CommentListCallback).
        httpEntity.postNetwork(URLConstancts.TALK_COMMENT, object, new CommentListCallback(this, pageno));
    }

    @Override
    public void clearComment() {
        // Empties the list in place, so holders of the list returned by getCommentList see it
        // empty too.
        if(commentList!=null)
            commentList.clear();
    }

    @Override
    public ArrayList<TalkComObject> getCommentList() {
        return commentList;
    }
}

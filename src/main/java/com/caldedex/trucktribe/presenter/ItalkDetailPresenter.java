/*
 * Talk detail contract: the presenter pages and reloads comments, receives the talk detail and
 * comment page results or their failures, and hands out its comment list through getCommentList.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public interface ItalkDetailPresenter {
    void loadMoreComment();

    void realodComment();

    void onTalkDetail(TalkDetailObject talkDetailObject);

    void onTalkDetailFail(HttpEntity.httpError type, String msg);

    void onTalkCommentList(ArrayList<TalkComObject> commentList);

    void onTalkCommentListFail(HttpEntity.httpError type, String msg);

    ArrayList<TalkComObject> getCommentList();
}

package com.caldedex.trucktribe.model;

import com.caldedex.trucktribe.entity.TalkDetailObject;

import java.util.ArrayList;

public interface ITalkModel {
    /**
     * Requests are paged by page number and page size, and return nothing, so results must arrive
     * through callbacks.
     */
    void reqSpeakListByTab(int page, int pageSize, String tagId);
    void reqUserInfo(String id);
    void reqSpeakListByUser(String user,int page, int pageSize);
    void updateFocus(String id,int flag);
    ArrayList<TalkDetailObject>getSpeakList();
    TalkDetailObject getSpeakByPosition(int position);
    int removeTalk(String id);//删除帖子
    void reqTalkPraise(String userId,int flag);
}

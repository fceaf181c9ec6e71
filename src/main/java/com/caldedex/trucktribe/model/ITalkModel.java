/*
 * Post list model contract: request pages by tab or by user, user info, focus and praise updates,
 * and read back the loaded list or one entry by position.
 */
package com.caldedex.trucktribe.model;

import com.caldedex.trucktribe.entity.TalkDetailObject;

import java.util.ArrayList;

public interface ITalkModel {
    /**
     * Both paged requests take different argument orders: here pageSize comes before page, and
     * reqSpeakListByUser puts the user first.
     */
    void reqSpeakListByTab(int pageSize, int page, String tagId);
    void reqUserInfo(String id);
    void reqSpeakListByUser(String user,int pageSize, int page);
    void updateFocus(String id,int flag);
    ArrayList<TalkDetailObject>getSpeakList();
    TalkDetailObject getSpeakByPosition(int position);
    int removeTalk(String id);//删除帖子
    void reqTalkPraise(String talkId,int flag);
}

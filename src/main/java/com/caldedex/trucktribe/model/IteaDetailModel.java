/*
 * Post detail model contract: request the post and its paged comments, clear the held comments,
 * and read them back.
 */
package com.caldedex.trucktribe.model;

import com.caldedex.trucktribe.entity.TalkComObject;

import java.util.ArrayList;

public interface IteaDetailModel {
    void reqTalkDetail(String id);
    void reqCommentList(String id,int page, int pageSize);
    void clearComment();
    ArrayList<TalkComObject> getCommentList();
}

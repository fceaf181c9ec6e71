/*
 * An immutable pair of a talk id and its count of newly added comments, set once in the
 * constructor and only read after that.
 */
package com.caldedex.trucktribe.entity;

/**
 * 说说评论数的变化：说说ID和新增的评论数
 */
public class FocusChangeObject {
    private String talkId;
    private int count;

    public FocusChangeObject(String talkId, int count) {
        this.talkId = talkId;
        this.count = count;
    }

    public String getTalkId() {
        return talkId;
    }

    public int getCount() {
        return count;
    }
}

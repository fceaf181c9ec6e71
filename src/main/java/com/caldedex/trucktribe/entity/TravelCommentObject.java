/*
 * Holds one package comment's author picture, nickname, time and text as strings with getters
 * only; nothing in the class can change them.
 */
package com.caldedex.trucktribe.entity;

/**
 * One comment on a tour package (package/comments).
 */
public class TravelCommentObject {
    private String headImg;
    private String nickName;
    private String time;
    private String content;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

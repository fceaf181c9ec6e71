/*
 * Adds a comment's text and time to the author fields it inherits from UserInfoObject, so one
 * object carries both who wrote the comment and what was written.
 */
package com.caldedex.trucktribe.entity;

/**
 * 说说的一条评论: its author (the UserInfoObject fields), text and time.
 */
public class TalkComObject extends UserInfoObject {
    private String content;
    private String time;

    public TalkComObject() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

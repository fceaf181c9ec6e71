/*
 * Holds one home-list article as five strings: its id, smeta for the picture, and post_title,
 * post_content and post_modified for title, summary and time. Each field has a plain getter and
 * setter with no checks, so any of them may be null until set.
 */
package com.caldedex.trucktribe.entity;

/**
 * One article of the home list (articlelist): picture (smeta), title, summary and time.
 */
public class NewsObject {
    private String id;
    private String smeta;
    private String post_title;
    private String post_content;
    private String post_modified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmeta() {
        return smeta;
    }

    public void setSmeta(String smeta) {
        this.smeta = smeta;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_modified() {
        return post_modified;
    }

    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }
}

/*
 * Plain holder for one prize row: an id, a title and a time, all strings, read and set only
 * through its getters and setters.
 */
package com.caldedex.trucktribe.entity;

/**
 * One prize of the user's prize list: title and time.
 */
public class MyPrizeObject {
    private String id;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

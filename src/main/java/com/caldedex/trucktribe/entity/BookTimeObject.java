package com.caldedex.trucktribe.entity;

/**
 * One departure or return time of a bus shift (shift/time, shift/return).
 */
public class BookTimeObject {
    private String time;

    public BookTimeObject() {
    }

    public BookTimeObject(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}

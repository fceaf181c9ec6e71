package com.caldedex.trucktribe.entity;

/**
 * One step of a tour package's itinerary: when, and what happens.
 */
public class TravelItemObject {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

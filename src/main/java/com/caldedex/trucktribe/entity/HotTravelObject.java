package com.caldedex.trucktribe.entity;

/**
 * One hot bus route (routes): its id opens the route's shifts.
 */
public class HotTravelObject {
    private String titleId;
    private String title;
    private String price;

    public String getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}

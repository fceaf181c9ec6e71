/*
 * Gathers what the package detail page shows: the picture list, current and original price, sales,
 * origin, intro and notice, the itinerary as TravelItemObject steps, and the comment count with
 * the newest comment's author, date and text. Only getters exist, and the two lists are returned
 * as the held objects, so a caller that edits them edits this detail too. Either list is null if
 * it was never set.
 */
package com.caldedex.trucktribe.entity;

import java.util.ArrayList;

/**
 * A tour package's detail (package/details): pictures, prices, itinerary, notice and its latest
 * comment. Every value is a string.
 */
public class TravelDetailObject {
    private ArrayList<ImageItemObject> imgs;
    private String price;
    private String originalPrice;
    private String sales;
    private String origin;
    private String intro;
    private String notice;
    private ArrayList<TravelItemObject> details;
    private String commentNum;
    private String commentUsername;
    private String commentDate;
    private String commentContent;

    public ArrayList<ImageItemObject> getImgs() {
        return imgs;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSales() {
        return sales;
    }

    public String getOrigin() {
        return origin;
    }

    public String getIntro() {
        return intro;
    }

    public String getNotice() {
        return notice;
    }

    public ArrayList<TravelItemObject> getDetails() {
        return details;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCommentUsername() {
        return commentUsername;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentContent() {
        return commentContent;
    }
}

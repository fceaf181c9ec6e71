package com.caldedex.trucktribe.entity;

/**
 * One tour package of the nearby-trips list (package/all).
 */
public class TravelListObject {
    private String id;
    private String title;
    private String pic;
    private String price;
}

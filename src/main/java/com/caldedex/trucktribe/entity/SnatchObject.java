/*
 * Nine private String fields with no constructor or methods, so the shown code neither sets nor
 * reads them.
 */
package com.caldedex.trucktribe.entity;

public class SnatchObject {
    private String pic;
    private String des;
    private String id;
    private String name;
    private String price;
    private String status;
    private String surplus;
    private String num;
    private String code;
}

/*
 * Holds one voucher's number, name, time and condition as strings and exposes only getters, so
 * none of them can be changed through this class.
 */
package com.caldedex.trucktribe.entity;

/**
 * One voucher of the user's voucher list (vouchers).
 */
public class QuanObject {
    private String number;
    private String name;
    private String time;
    private String condition;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getCondition() {
        return condition;
    }
}

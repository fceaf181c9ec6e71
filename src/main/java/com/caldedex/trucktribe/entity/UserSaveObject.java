/*
 * Holds the buyer's mobile, brithDay, userName and creditId as four strings, each with a plain
 * getter and setter and no checks, so a later booking can read back what an earlier one stored.
 */
package com.caldedex.trucktribe.entity;

/**
 * The buyer's details kept in the preferences between two bookings.
 */
public class UserSaveObject {
    private String mobile;
    private String brithDay;
    private String userName;
    private String creditId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBrithDay() {
        return brithDay;
    }

    public void setBrithDay(String brithDay) {
        this.brithDay = brithDay;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }
}

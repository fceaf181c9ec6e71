/*
 * Login contract: log in with uid and password, or request a vercode for a phone number.
 */
package com.caldedex.trucktribe.model;

public interface IloginModel {

    void reqLogin(String uid, String pwd);

    void reqVercode(String phone);

}

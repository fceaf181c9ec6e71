/*
 * Callbacks for starting a login and reacting once it succeeds.
 */
package com.caldedex.trucktribe.ui.base;

public interface IloginView {
    void loginSuccess(int actionCode);
    void login();


    void login(int code);
}

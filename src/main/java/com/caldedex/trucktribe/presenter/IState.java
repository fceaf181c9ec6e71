/*
 * Callback telling whether the action with the given int id succeeded.
 */
package com.caldedex.trucktribe.presenter;

public interface IState {
    void isSuccess(int action, boolean success);
}

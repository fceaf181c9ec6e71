/*
 * Profile model contract: submit a head image, nickname, sex number and message with a state
 * callback, or request user info.
 */
package com.caldedex.trucktribe.model;

import com.caldedex.trucktribe.presenter.IState;

public interface IPersonalModel {
    void submitInfo(String headImg, String nickName, int sexNum, String userMsg, IState state);
    void reqUserInfo();
}

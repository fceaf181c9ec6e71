package com.caldedex.trucktribe.model;

import com.caldedex.trucktribe.presenter.IState;

public interface IPersonalModel {
    /**
     * The outcome of the submit is reported through the given state callback.
     */
    void submitInfo(String key, String value, int flag, String order, IState state);
    void reqUserInfo();
}

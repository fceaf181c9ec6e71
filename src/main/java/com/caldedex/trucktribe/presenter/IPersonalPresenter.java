/*
 * Personal info contract: submitInfo sends avatar path, nick, sex and advice, reporting through
 * IState; the on-methods return the result.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.utils.HttpEntity;

public interface IPersonalPresenter {

    void submitInfo(String mHeaderImagePath, String nick, int sex, String advice, IState stateCallback);

    void onPersoalSuccess(UserInfoObject uiObject);

    void onPersonalFail(HttpEntity.httpError type, String msg);
}

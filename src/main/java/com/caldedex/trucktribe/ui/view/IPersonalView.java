/*
 * Callback contract for a screen that shows one user's info, or reports a failure with an
 * HttpEntity error category and message.
 */
package com.caldedex.trucktribe.ui.view;

import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.utils.HttpEntity;

public interface IPersonalView extends BaseUIView {

    /**
     * 请求失败
     */
    void onFail(HttpEntity.httpError error, String msg);

    void onShowUserInfo(UserInfoObject userInfoObject);
}

/*
 * Callback contract for a talk screen: a header built from user info, a list of talk detail
 * entries, and a failure callback carrying HttpEntity's error category and message.
 */
package com.caldedex.trucktribe.ui.view;

import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public interface ITalkView extends BaseUIView {
    public void showHeader(UserInfoObject userInfoObject);
    public void showData(ArrayList<TalkDetailObject> talkDetailObjects);
    public void loadFail(HttpEntity.httpError errorType, String msg);

}

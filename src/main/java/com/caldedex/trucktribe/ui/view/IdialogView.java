/*
 * Reports success with a channel id, or failure with string code and message.
 */
package com.caldedex.trucktribe.ui.view;

public interface IdialogView extends BaseUIView {
    public void onSuccess(String channelId);

    public void onFail(String errorCode, String errorMsg);
}

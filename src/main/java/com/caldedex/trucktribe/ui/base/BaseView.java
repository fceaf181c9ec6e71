/*
 * Screen callbacks for loading dialogs, empty, network and error states; extending IloginView adds
 * the login callbacks.
 */
package com.caldedex.trucktribe.ui.base;

public interface BaseView extends IloginView{

    void showLoading(String msg);

    void showDiadlogDismiss();

    void hideLoading();

    void showException(String msg);

    void showDialogLoading(String msg,boolean cancelAble);

    void showEmptyView(int emptyRes);

    void showNetError();

    void showNetConnect();

    void showError(String msg);


}

/*
 * Result callbacks for the dialog actions follow, collect, report and delete; follow and collect
 * results carry the requested int state, and onDetailFail pairs with onDeleteSuccess.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.trucktribe.utils.HttpEntity;

public interface IdialogPresenter {

    public void onFocusOnSuccess(int focus);

    public void onFocusonFail(int focus, String msg);

    public void onCollectSuccess(int collect);

    public void onCollectFail(int collect, String msg);

    public void onReportSuccess();

    public void onReportFail(HttpEntity.httpError type, String msg);

    public void onDeleteSuccess();

    public void onDetailFail(HttpEntity.httpError type, String msg);
}

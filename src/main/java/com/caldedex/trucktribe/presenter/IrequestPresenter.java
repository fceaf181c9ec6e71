/*
 * Untyped request callback: onSuccess gets a result the implementer casts, onFail an error type
 * and message; it is also a BaseUIView.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.HttpEntity;

public interface IrequestPresenter extends BaseUIView {
    public void onSuccess(Object obj);

    public void onFail(HttpEntity.httpError type, String msg);
}

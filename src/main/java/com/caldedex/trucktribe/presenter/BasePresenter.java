/*
 * Base for presenters: keeps the given view in baseView, and onDestory drops it and, only when
 * getModel returns a model, has that model clear its requests.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.lib.base.Presenter;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.ui.view.BaseUIView;

public abstract class BasePresenter implements Presenter {
	public BaseUIView baseView;

	public BasePresenter(BaseUIView baseview) {
		this.baseView = baseview;
	}

	@Override
	public void onDestory() {
		if (baseView != null) {
			baseView = null;
		}
		if (getModel() != null) {
			getModel().clearRequest();
		}
	}

	public abstract BaseModel getModel();
}

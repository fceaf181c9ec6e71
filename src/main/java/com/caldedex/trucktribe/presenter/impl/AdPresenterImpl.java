/*
 * Loads the ads for one ad position: initialized asks AdBaseModelImpl for the position given at
 * construction, and the model reports back through onSuccess or onFail, which forward to IAdView
 * while it is set.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.model.impl.AdBaseModelImpl;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.IrequestPresenter;
import com.caldedex.trucktribe.ui.base.IloginView;
import com.caldedex.trucktribe.ui.view.IAdView;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

/**
 * 广告栏位置
 */
public class AdPresenterImpl extends BasePresenter implements IrequestPresenter {

	private AdBaseModelImpl adModel;
	private IAdView adView;
	private int type;

	public AdPresenterImpl(int type, IAdView adView, IloginView iloginView) {
		super(adView);
		this.type = type;
		this.adView = adView;
		// The model is given this presenter as its result target, together with iloginView.
		adModel = new AdBaseModelImpl(this, iloginView);

	}

	public void initialized() {
		adModel.getAd(type);
	}

	public ArrayList<AdIndexObject> getAdList() {
		return adModel.getAdList(type);
	}

	@Override
	public void onSuccess(Object object) {
		if (adView != null) {
			// A result that is not an ArrayList fails here with ClassCastException; the element
			// type is not checked by this cast.
			adView.showAdData((ArrayList<AdIndexObject>) object);
		}
	}

	/**
	 * Here the type parameter is the error kind and hides the ad position field.
	 */
	@Override
	public void onFail(HttpEntity.httpError type, String msg) {
		if (adView != null) {
			adView.onShowAdFail(type, msg);
		}
	}

	@Override
	public BaseModel getModel() {
		return adModel;
	}
}

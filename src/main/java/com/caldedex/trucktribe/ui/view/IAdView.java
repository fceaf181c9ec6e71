/*
 * Callback contract for a screen that gets a list of ad entries on success, or an HttpEntity error
 * category and a message on failure.
 */
package com.caldedex.trucktribe.ui.view;

import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public interface IAdView extends BaseUIView {
    public void showAdData(ArrayList<AdIndexObject> adIndexObjects);

    public void onShowAdFail(HttpEntity.httpError e, String msg);
}

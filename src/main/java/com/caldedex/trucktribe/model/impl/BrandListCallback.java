package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Parses a brand list reply for the outer model's go presenter. Only code 1 reaches showBrandList;
 * any other code and transport errors reach showBrandListFail.
 */
class BrandListCallback implements HttpEntityInterface {
    final GoModelImpl outer;

    BrandListCallback(GoModelImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(int state, String msg, String result, JSONObject data) {
        if (state == 1) {//成功
            ArrayList<BrandListObject> brandList = (ArrayList<BrandListObject>) GsonTools.changeGsonToList(result, BrandListObject.class);

            outer.goPresenter.showBrandList(brandList);
        } else {
            outer.goPresenter.showBrandListFail(HttpEntity.httpError.STATE, msg);
        }

    }

    @Override
    public void onErrorResponse(HttpEntity.httpError code, String msg) {
        outer.goPresenter.showBrandListFail(code, msg);
    }
}

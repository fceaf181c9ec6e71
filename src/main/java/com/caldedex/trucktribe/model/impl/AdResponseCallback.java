/*
 * Handles the ad slider reply for one AdBaseModelImpl and one ad position. On state 1 it parses
 * the result into AdIndexObject items, refills the model's adList in place, caches the raw result
 * and passes the list to the model's presenter; other states and transport errors reach the
 * presenter's onFail.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ShareKey;

import java.util.ArrayList;

import org.json.JSONObject;

class AdResponseCallback implements HttpEntityInterface {
    /**
     * The position given to getAd; here it only builds the cache key.
     */
    final int type;
    final  AdBaseModelImpl outer;
    AdResponseCallback(AdBaseModelImpl outer,int type){
        this.outer=outer;
        this.type=type;
    }
    @Override
    public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
        if (code == 1) {
            ArrayList<AdIndexObject> advList = (ArrayList<AdIndexObject>) GsonTools.changeGsonToList(result, AdIndexObject.class);
            // Clearing and refilling keeps the same list object, so a list getAdList returned
            // earlier also shows the new items, unless getAdList has since replaced the field.
            outer.adList.clear();
            outer.adList.addAll(advList);
            // The raw JSON string is stored, not the parsed list, under the key getAdList reads.
            SharePrefUtil.saveString(DingbaApplication.getInstance(), ShareKey.AD_BANNER  + "_" + type, result);
            outer.presenter.onSuccess(outer.adList);
        } else {
            // A reply that arrived with a state other than 1 is reported as STATE with the
            // server's message.
            outer.presenter.onFail(HttpEntity.httpError.STATE,msg);
        }
    }

    @Override
    public void onErrorResponse(HttpEntity.httpError code, String msg) {
        outer.presenter.onFail(code,msg);
    }
}

/*
 * Ad model that reads ad lists from the preference cache and refreshes them from the network.
 * getAd posts an empty body and hands the reply to AdResponseCallback, which refills adList,
 * caches the raw JSON under a per-position key and notifies the presenter; getAdList reads that
 * same key back.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.model.IAdModel;
import com.caldedex.trucktribe.presenter.IrequestPresenter;
import com.caldedex.trucktribe.ui.base.IloginView;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdBaseModelImpl extends BaseModel implements IAdModel {
    ArrayList<AdIndexObject> adList = new ArrayList<>();
    IrequestPresenter presenter;

    public AdBaseModelImpl(IrequestPresenter presenter, IloginView iloginView) {
        super(iloginView);
        this.presenter = presenter;
    }

    public ArrayList<AdIndexObject> getAdList(int position) {
        // The key is ShareKey.AD_BANNER, an underscore and the position, so position 2 reads
        // AD_BANNER + "_2"; it has to match the key AdResponseCallback writes.
        String advJson = SharePrefUtil.getString(DingbaApplication.getInstance(), ShareKey.AD_BANNER + "_" + position, "");
        // With nothing cached, adList is returned as it stands, which is empty until a reply or an
        // earlier cache read has filled it.
        if (!CommonUtils.isEmpty(advJson)) {
            // This replaces the field with a new list, so a list returned before no longer
            // receives the callback's later clear and refill.
            adList = (ArrayList<AdIndexObject>) GsonTools.changeGsonToList(advJson, AdIndexObject.class);
        }
        return adList;
    }

    public void getAd(int position) {
        httpEntity.postNetwork(URLConstancts.INDEX_SLIDER, new JSONObject(), new AdResponseCallback(this, position));
    }
}

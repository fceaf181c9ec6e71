/*
 * Fetches a travel detail by id for a TravelDetailPresenterImpl through one lazily created shared
 * instance. getInstance builds it with double-checked locking over the volatile sInst, the
 * presenter is set with setDetailPresenter, and getTravelDetail posts the token and id and reports
 * the parsed detail or a failure to that presenter.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.TravelDetailObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.presenter.impl.TravelDetailPresenterImpl;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelModelImpl extends BaseModel {

    private TravelDetailPresenterImpl mDetailPresenter;
    private static volatile TravelModelImpl sInst = null;
    public static TravelModelImpl getInstance(){
        TravelModelImpl inst = sInst;
        if(inst == null){
            synchronized (TravelModelImpl.class){
                inst = sInst;
                if(inst == null){
                    inst = new TravelModelImpl();
                    sInst = inst;
                }
            }
        }
        return inst;
    }

    public TravelDetailPresenterImpl getDetailPresenter() {
        return mDetailPresenter;
    }

    /**
     * Must be set before a detail reply arrives, since both callbacks call mDetailPresenter
     * without a null check; the field is read at reply time, so replacing it sends replies still
     * in flight to the new presenter.
     */
    public void setDetailPresenter(TravelDetailPresenterImpl detailPresenter) {
        mDetailPresenter = detailPresenter;
    }

    public void getTravelDetail(String tid) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            // tid goes under the key tagId, the same key the talk feed uses for its tag.
            object.put("tagId", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.TRAVEL_DETAIL, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                // Only state 1 carries a detail; any other state is a failure.
                if (state == 1) {
                    TravelDetailObject travelObject = GsonTools.changeGsonToBean(data, TravelDetailObject.class);
                    mDetailPresenter.showTravelDetail(travelObject);
                } else {
                    mDetailPresenter.showTravelFail(HttpEntity.httpError.STATE, msg);
                }
            }
            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                    mDetailPresenter.showTravelFail(type,info);
            }
        });
    }
}

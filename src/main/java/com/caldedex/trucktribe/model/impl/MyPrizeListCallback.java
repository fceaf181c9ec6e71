/*
 * Handles one page of the travel list reply for GoModelImpl. On state 1 it parses MyPrizeObject
 * items into the model's travelListArray, resetting it for page 1, and passes the whole gathered
 * list to travelPresenter; other states and transport errors reach showTravelListFail.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

import org.json.JSONObject;

class MyPrizeListCallback implements HttpEntityInterface {
    final GoModelImpl outer;
    /**
     * Page number captured when the request was sent, so each reply decides on clearing by its own
     * page.
     */
    final int page;

    MyPrizeListCallback(GoModelImpl outer, int page) {
        this.outer = outer;
        this.page = page;
    }

    @Override
    public void onResponse(int state, String msg, String result, JSONObject data) {
        if (state == 1) {//成功
            ArrayList<MyPrizeObject> prizeList = (ArrayList<MyPrizeObject>) GsonTools.changeGsonToList(result, MyPrizeObject.class);

            if (page == 1) {//第一页 清除数据
                outer.travelListArray.clear();
            }
            // For example, page 1 with 10 items and then page 2 with 10 leaves 20 items; page 2
            // arriving twice would append its items twice.
            outer.travelListArray.addAll(prizeList);

            // The presenter is handed the model's list object itself, not just this page.
            outer.travelPresenter.showTravelList(outer.travelListArray);
        } else {
            // A non-1 state leaves the gathered list untouched and reports STATE with the server's
            // message.
            outer.travelPresenter.showTravelListFail(HttpEntity.httpError.STATE, msg);
        }
    }

    @Override
    public void onErrorResponse(HttpEntity.httpError code, String msg) {
        outer.travelPresenter.showTravelListFail(code, msg);
    }
}

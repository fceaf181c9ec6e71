/*
 * Handles one page of the news list reply for GoModelImpl. State 1 parses NewsObject items into
 * goTravelArray, clearing it first only for page 1, then sends the whole gathered list to
 * goPresenter.showTravelList; failures reach showTravelListFail with STATE or the transport code.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

import org.json.JSONObject;

class NewsListCallback implements HttpEntityInterface {
    final GoModelImpl outer;
    /**
     * Page number captured when the request was sent; only page 1 clears earlier pages.
     */
    final int page;

    NewsListCallback(GoModelImpl outer, int page) {
        this.outer = outer;
        this.page = page;
    }

    @Override
    public void onResponse(int state, String msg, String result, JSONObject data) {
        if (state == 1) {//成功
            ArrayList<NewsObject> newsList = (ArrayList<NewsObject>) GsonTools.changeGsonToList(result, NewsObject.class);

            if (page == 1) {//第一页 清除数据
                outer.goTravelArray.clear();
            }
            // Later pages append, so if page 3 arrives before page 2 the items stay in arrival
            // order.
            outer.goTravelArray.addAll(newsList);

            // The presenter is handed the model's own list object, which keeps changing as more
            // pages arrive.
            outer.goPresenter.showTravelList(outer.goTravelArray);
        } else {
            // A non-1 state leaves goTravelArray as it was.
            outer.goPresenter.showTravelListFail(HttpEntity.httpError.STATE, msg);
        }
    }

    @Override
    public void onErrorResponse(HttpEntity.httpError code, String msg) {
        outer.goPresenter.showTravelListFail(code, msg);
    }
}

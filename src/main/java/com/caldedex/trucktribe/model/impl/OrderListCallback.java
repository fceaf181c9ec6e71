/*
 * Handles one page of an order list requested by PersonalModelImpl.reqOrderListByType, tagging
 * each order with the requested type and merging the page into the model's shared detalList before
 * handing it to the order presenter. The order presenter must have been set on the model before
 * the reply arrives.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.OrderListObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

import org.json.JSONObject;

class OrderListCallback implements HttpEntityInterface {
    final PersonalModelImpl model;
    final int type;
    final int page;
    OrderListCallback(PersonalModelImpl model, int type, int page){
        this.model = model;
        this.type=type;
        this.page=page;
    }

    @Override
    public void onResponse(int state, String msg, String data, JSONObject response) {
        // States other than 1, and transport errors, reach the presenter's showFail.
        if(state==1){
            ArrayList<OrderListObject> list = (ArrayList) GsonTools.changeGsonToList(data, OrderListObject.class);
            // Each item is stamped with the type that chose the request path, 0 to 2.
            for(int i = 0; i < list.size(); i ++){
                OrderListObject itemData = list.get(i);
                itemData.setType(type);
            }
            // Page 1 replaces the list and later pages append; the presenter receives the whole
            // accumulated list.
            if(page==1){
                model.detalList.clear();
            }
            model.detalList.addAll(list);
            model.mOrderPresenter.showData(model.detalList);
        }else{
            model.mOrderPresenter.showFail(HttpEntity.httpError.STATE, msg);
        }
    }

    @Override
    public void onErrorResponse(HttpEntity.httpError type, String info) {
        model.mOrderPresenter.showFail(type, info);
    }
}

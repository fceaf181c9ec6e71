/*
 * Holds the signed-in user's profile and order requests: loading and editing the profile, listing
 * coupons and paging orders by status. Each request posts a JSON body with the application's token
 * through the inherited httpEntity; profile replies go through PersonalInfoCallback to the
 * presenter field, order pages through OrderListCallback into detalList and the order presenter,
 * while coupon and edit replies go to listeners passed per call. A lazily created shared instance
 * exists alongside the public constructors, and that instance starts with no presenter.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.OrderListObject;
import com.caldedex.trucktribe.entity.QuanObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.model.IPersonalModel;
import com.caldedex.trucktribe.model.IRequestListener;
import com.caldedex.trucktribe.presenter.IState;
import com.caldedex.trucktribe.presenter.impl.OrderPresenterImpl;
import com.caldedex.trucktribe.presenter.impl.PersonalPresenterImpl;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalModelImpl extends BaseModel implements IPersonalModel {
    private ArrayList<QuanObject> quanList = new ArrayList<>();
    PersonalPresenterImpl presenter;
    OrderPresenterImpl mOrderPresenter;
    private UserInfoObject cacheData = new UserInfoObject();
    private static volatile PersonalModelImpl sInst = null;

    /**
     * Double-checked locking: the volatile sInst is read once into a local, and only when it is
     * null is the class lock taken and the field checked again, so concurrent first calls create a
     * single instance.
     */
    public static PersonalModelImpl getInstance() {
        PersonalModelImpl inst = sInst;
        if (inst == null) {
            synchronized (PersonalModelImpl.class) {
                inst = sInst;
                if (inst == null) {
                    inst = new PersonalModelImpl();
                    sInst = inst;
                }
            }
        }
        return inst;
    }

    public PersonalModelImpl(PersonalPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public PersonalModelImpl() {
    }

    /**
     * Coupons are passed straight to request and are not kept in the model; with a null request
     * the replies are dropped.
     */
    public void getQuanList(int page, int pageSize, final IRequestListener request) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", DingbaApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.PERSON_DISCOUNT_COUPON, jsonObject, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                if (state == 1) {
                    ArrayList<QuanObject> list = (ArrayList) GsonTools.changeGsonToList(data, QuanObject.class);
                    if (request != null) {
                        request.onSuccess(list);
                    }
                } else if (request != null) {
                    request.onFail(HttpEntity.httpError.STATE, msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                if (request != null) {
                    request.onFail(type, info);
                }
            }
        });
    }

    @Override
    public void reqUserInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to this instance's presenter, so the instance must have been built with
        // one.
        httpEntity.postNetwork(URLConstancts.GET_USER_INFO, object, new PersonalInfoCallback(this));
    }

    @Override
    public void submitInfo(String headImg, String nickName, int sexNum, String userMsg, final IState iState) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("avatar", headImg);
            object.put("nickname", nickName);
            object.put("gender", sexNum);
            object.put("intro", userMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // iState gets true for any server reply, whatever its state, with the state passed along;
        // e.g. a reply with state 0 gives isSuccess(0, true), while a transport error gives
        // isSuccess(3, false).
        httpEntity.postNetwork(URLConstancts.PERSONAL_COMPILE_MSG, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                iState.isSuccess(state, true);
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                iState.isSuccess(3, false);
            }
        });
    }

    /**
     * Must be called before an order reply arrives, since OrderListCallback calls mOrderPresenter
     * without a null check.
     */
    public void setOrderPresenter(OrderPresenterImpl orderPresenter) {
        mOrderPresenter = orderPresenter;
    }

    public void reqOrderListByType(final int type, final int page, final int pageSize) {
        // type 0 is the unpaid orders, 1 the used ones, 2 the completed ones.
        String[] paths = {URLConstancts.ORDER_NO_PAY, URLConstancts.ORDER_GO_ALREADY, URLConstancts.ORDER_FINSH};
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("pageNo", page);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // paths[type] throws ArrayIndexOutOfBoundsException for a type outside 0 to 2, before
        // anything is sent; page goes to the callback to choose between reset and append.
        httpEntity.postNetwork(paths[type], object, new OrderListCallback(this, type, page));
    }

    /**
     * Filled by OrderListCallback in this package, which resets it on page 1.
     */
    ArrayList<OrderListObject> detalList = new ArrayList<>();

}

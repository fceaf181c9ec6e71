/*
 * Shared model for the booking screens: hot routes, departure choices, contacts, departure and
 * return times, and ticket price. Each method builds a JSON body, mostly with the application
 * token, posts it through the inherited httpEntity and routes the reply in an anonymous callback.
 * Those callbacks read mBookPresenter or mChoiseTimePresenter only when the reply arrives, so the
 * matching setter must be called first, and a later setter on the one shared instance also
 * redirects replies still in flight. Contacts reply to a callback passed in instead.
 */
package com.caldedex.trucktribe.model.impl;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.BookTimeObject;
import com.caldedex.trucktribe.entity.ChoiseListObject;
import com.caldedex.trucktribe.entity.ContactsObject;
import com.caldedex.trucktribe.entity.HotTravelObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.presenter.impl.BookPresenterImpl;
import com.caldedex.trucktribe.presenter.impl.ChoiseTimePresenterImpl;
import com.caldedex.trucktribe.ui.activity.book.ContactListActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BookModelImpl extends BaseModel {
    /**
     * volatile makes the fully built instance visible to other threads as soon as getInstance
     * publishes it.
     */
    private static volatile BookModelImpl sInst = null;
    private BookPresenterImpl mBookPresenter;
    //选择发车列表
    private ChoiseTimePresenterImpl mChoiseTimePresenter;

    /**
     * Double-checked locking: once the instance exists, the unlocked read returns at once; inside
     * the lock the field is read again, so two threads that both passed the first check still
     * create only one instance.
     */
    public static BookModelImpl getInstance() {
        BookModelImpl inst = sInst;
        if (inst == null) {
            synchronized (BookModelImpl.class) {
                inst = sInst;
                if (inst == null) {
                    // No constructor is declared, so this goes through BaseModel's no-arg
                    // constructor, which passes null as the login view to the HttpEntity.
                    inst = new BookModelImpl();
                    sInst = inst;
                }
            }
        }
        return inst;
    }


    /**
     * getHotList, getStartTimeList, getReturnTime and getNoSeatPrice deliver their replies to this
     * presenter.
     */
    public void setBookPresenter(BookPresenterImpl bookPresenter) {
        mBookPresenter = bookPresenter;
    }

    /**
     * 首页获取热门路线
     */
    public void getHotList() {
        JSONObject object = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were added before it.
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.GET_HOT_LIST, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
                // State 1 is success; the result string is parsed as a JSON list of
                // HotTravelObject.
                if(code==1){
                    ArrayList<HotTravelObject> list = (ArrayList<HotTravelObject>) GsonTools.changeGsonToList(result,HotTravelObject.class);
                    mBookPresenter.showHotList(list);
                }else{
                    // A non-1 state and a transport error both end in the same showFail, with no
                    // code or message passed on.
                    mBookPresenter.showFail();
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError code, String msg) {
                mBookPresenter.showFail();
            }
        });
    }

    /**
     * 选择发车时间列表
     */
    public void setChoiseTimePresenter(ChoiseTimePresenterImpl choiseTimePresenter) {
        // Only getChoiseTimeList delivers its replies to this presenter.
        mChoiseTimePresenter = choiseTimePresenter;
    }

    /**
     * pageno goes out as pageNo. No list state is kept here across pages, so any joining of pages
     * is left to the presenter.
     */
    public void getChoiseTimeList(String sId, int pageno, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("sId", sId);
            object.put("pageNo", pageno);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpEntity.postNetwork(URLConstancts.HOT_ROUITE_LIST, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
                if(code==1){
                    ArrayList<ChoiseListObject> list = (ArrayList<ChoiseListObject>) GsonTools.changeGsonToList(result,ChoiseListObject.class);
                    mChoiseTimePresenter.showChoiseList(list);
                }else{
                    // A reply with a non-1 state is reported as STATE with the server's message;
                    // transport errors pass their own code.
                    mChoiseTimePresenter.showChoiseFail(HttpEntity.httpError.STATE,msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError code, String msg) {
                mChoiseTimePresenter.showChoiseFail(code,msg);
            }
        });
    }

    /**
     * 我的联系人接口
     */
    public void getContactsList(final ContactListActivity.OnCallBack callBack) {
        // Replies go to the callBack argument, not to a stored presenter, so this request works
        // without calling either setter.
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.GET_CONTACT_LIST, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
                if (code == 1) {
                    ArrayList<ContactsObject> mContactsList = (ArrayList<ContactsObject>) GsonTools.changeGsonToList(result,ContactsObject.class);

                    callBack.onContactsList(mContactsList);
                }else{
                    // The failure callback carries no code or message, whether the state was not 1
                    // or the transport failed.
                    callBack.onContactsFail();
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError code, String msg) {
                callBack.onContactsFail();
            }
        });

    }

    /**
     * 获取发车时间
     */
    public void getStartTimeList(String dId, String aId) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("dId", dId);
            object.put("aId", aId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.START_TIME_LIST, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
                // Only state 1 reaches the presenter. Failures are shown as a toast and the
                // presenter gets no failure call.
                if (code == 1) {
                    ArrayList<BookTimeObject> list = (ArrayList<BookTimeObject>) GsonTools.changeGsonToList(result,BookTimeObject.class);
                    mBookPresenter.showStartList(list);
                }else{
                    // The toast shows the server's message for a non-1 state.
                    CommonUtil.toast(msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError code, String msg) {
                // Transport errors show a fixed toast text instead of msg.
                CommonUtil.toast("数据返回错误,请重试!");
            }
        });
    }

    /**
     * 获取返程时间
     *
     * @param did  目的地id
     * @param aid  集结地id
     * @param time 点击一时间
     */
    public void getReturnTime(String did, String aid, String time) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("dId", did);
            object.put("aId", aid);
            object.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.END_TIME_LIST, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
                // Only state 1 has any effect; any other state and any transport error produce no
                // presenter call and no toast.
                if (code == 1) {
                    ArrayList<BookTimeObject> list = (ArrayList<BookTimeObject>) GsonTools.changeGsonToList(result,BookTimeObject.class);
                    mBookPresenter.showReturnList(list);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError code, String msg) {

            }
        });

    }

    /**
     * 获取车票价格
     *
     * @param did        目的地ID
     * @param aid        集结地ID
     * @param time       出发时间
     * @param returnTime 返回时间
     */
    public void getNoSeatPrice(String did, String aid, String time, String returnTime) {

        // Unlike the other requests, this body carries no token, only the two ids and the two
        // times.
        JSONObject object = new JSONObject();
        try {
            object.put("dId", did);
            object.put("aId", aid);
            object.put("time", time);
            object.put("returnTime", returnTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpEntity.postNetwork(URLConstancts.GET_TICKET_PRICE, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int code, String msg, String result, JSONObject jsonObject) {
                if (code == 1) {
                    try {
                        // The price is read from the data field of the full reply object, not from
                        // result; for example data {"price": 128.5} gives 128.5f.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // org.json's getDouble also accepts a numeric string, and the cast to
                        // float narrows the value.
                        float price = (float) data.getDouble("price");
                        mBookPresenter.showPrice(price);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    mBookPresenter.showPriceFail();
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError code, String msg) {
                // A transport error and a non-1 state end in the same showPriceFail, so the
                // presenter cannot tell them apart.
                mBookPresenter.showPriceFail();
            }
        });
    }
}

/*
 * Shows the tickets of a travel order, lets the user fetch a discount and pick Alipay or WeChat,
 * then starts payment. getBundleExtras takes the order parcelable under "order".
 * initViewsAndEvents sets up the HTTP helper and ticket list only when that order is present.
 * Alipay first asks the server for an order id and then hands the order to AlipayHelper, while
 * WeChat goes straight to WeChatHelper. The pay button is disabled when payment starts and is
 * turned back on by the result callbacks or the request failure branches.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.Logger;
import com.caldedex.lib.widgets.NoScrollListView;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.alipay.AlipayHelper;
import com.caldedex.trucktribe.alipay.PayCallBack;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.TravelTypeObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.adapter.TravelTicketPayAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.caldedex.trucktribe.wepay.WeChatHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTravelDetailActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleText;

    @Bind(R.id.txt_discount)
    protected TextView discountText;

    @Bind(R.id.layout_weixin)
    protected LinearLayout wchatLayout;

    @Bind(R.id.layout_alipay)
    protected LinearLayout alipayLayout;

    @Bind(R.id.check_weixin)
    protected CheckBox wchatCheck;

    @Bind(R.id.check_alipay)
    protected CheckBox alipayCheck;

    @Bind(R.id.btn_pay)
    protected Button payBtn;

    /**
     * 单条当地游玩项目展示列表
     */
    @Bind(R.id.ticket_type_scroll)
    protected NoScrollListView mTicketList;

    /**
     * Created only in initViewsAndEvents, and only when an order arrived. The discount and Alipay
     * requests both go through it.
     */
    private HttpEntity mHttpEntity;

    private TravelTicketPayAdapter mAdapter;

    /**
     * A new helper with a fresh OrderPayCallBack is built for each server-confirmed Alipay order.
     */
    private AlipayHelper alipayHelper;

    /**
     * Rebuilt on each WeChat pay click, with OrderWechatCallBack receiving the result.
     */
    private WeChatHelper mWechatPayHelper;

    //订单信息实体
    private OrderInfoObject mOrderInfoObject;

    //支付方式  0 支付宝 1微信
    private int payType = 1;

    /**
     * Without an order from getBundleExtras, only the title is set and the list, total and HTTP
     * helper stay unset.
     */
    @Override
    protected void initViewsAndEvents() {
        titleText.setText("支付详情");
        if (mOrderInfoObject != null) {
            mHttpEntity = new HttpEntity();
            initViewToData();
        }
    }

    /**
     * Lists only tickets with a positive count and sums count × price. Example: ticket A with
     * number 2 and price "30" plus ticket B with number 0 and price "50" gives total 60.0, and
     * only A is shown.
     */
    private void initViewToData() {
        mAdapter = new TravelTicketPayAdapter();
        mTicketList.setAdapter(mAdapter);
        ArrayList<TravelTypeObject> ticketList = mOrderInfoObject.getTravelArray();
        // A null travel array leaves the adapter empty and the button with its layout text.
        if (ticketList != null) {
            float total = 0;
            ArrayList<TravelTypeObject> selectList = new ArrayList<>();
            for (int i = 0; i < ticketList.size(); i++) {
                TravelTypeObject itemData = ticketList.get(i);
                if (itemData.getNumber() > 0) {
                    // Prices are strings on TravelTypeObject, so each one is parsed with
                    // Float.valueOf before multiplying.
                    float itemTotal = itemData.getNumber() * Float.valueOf(itemData.getPrice());
                    total = total + itemTotal;
                    selectList.add(itemData);
                }
            }
            mAdapter.setArrayList(selectList);
            mAdapter.notifyDataSetChanged();
            //保存计算的价格总和
            mOrderInfoObject.setTotal(total);
            // setTotal runs first so that getTravelTotalPrice, which supplies the button text,
            // sees the new sum.
            payBtn.setText("确认支付 " + mOrderInfoObject.getTravelTotalPrice() + " 元");
        }
    }


    @OnClick(R.id.layout_discount)
    protected void onDiscountClick() {
        // The loading dialog is closed in both the success and the error callback of reqDiscount.
        showDialogLoading("", true);
        reqDiscount();
    }

    /**
     * 请求折扣券
     */
    private void reqDiscount() {
        // The body carries the session token and the travel id as pId. A JSONException is only
        // printed, and the request is still sent with the fields already put.
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("pId", mOrderInfoObject.getTravelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_TRAVEL_VOLUMER, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                showDiadlogDismiss();
                // Only state 1 counts as success. Any other state just closes the dialog and
                // leaves the stored discount unchanged.
                if (state == 1) {
                    try {
                        // The discount is read from the response's "data" field as a double and
                        // narrowed to float before being stored on the order.
                        float discount = (float) response.getDouble("data");
                        mOrderInfoObject.setDiscount(discount);
                        discountText.setText(String.valueOf(discount));
                        // The price is re-read from the order after setDiscount, so the button
                        // reflects the new discount.
                        float totalWithout = mOrderInfoObject.getTravelTotalPrice();
                        payBtn.setText("确认支付 " + totalWithout + " 元");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                showDiadlogDismiss();
                // On a network error the button is refreshed from the order's current price, with
                // whatever discount it already held.
                payBtn.setText("确认支付 " + mOrderInfoObject.getTravelTotalPrice() + " 元");
            }
        });

    }

    /**
     * 支付宝支付流程中,第一步去获取订单号
     * 获取到服务器生成的订单号之后在执行
     * AlipayHelper.payOrder()方法进行下一步支付
     */
    private void payAlipayOrder() {
        // Sends the buyer identity, start date, discount and one prices entry per ticket in the
        // full travel array, including tickets whose count is 0. Example: A with num 2 and B with
        // num 0 give prices [{priceId A, num 2}, {priceId B, num 0}].
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("pId", mOrderInfoObject.getTravelId());
            object.put("date", mOrderInfoObject.getStartTime());
            object.put("mobile", mOrderInfoObject.getMobile());
            object.put("fullName", mOrderInfoObject.getIndentityName());
            object.put("idCard", mOrderInfoObject.getIndentityCard());

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mOrderInfoObject.getTravelArray().size(); i++) {
                JSONObject itemObject = new JSONObject();
                TravelTypeObject itemData = mOrderInfoObject.getTravelArray().get(i);
                itemObject.put("priceId", itemData.getPriceId());
                itemObject.put("num", itemData.getNumber());
                jsonArray.put(itemObject);
            }
            object.put("prices", jsonArray);
            object.put("discount", mOrderInfoObject.getDiscount());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_TRAVEL_ORDER, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                showDiadlogDismiss();
                if (state == 1) {
                    // On success, data holds the server's order id. It is stored on the order
                    // before AlipayHelper.payOrder receives that order.
                    mOrderInfoObject.setOrderId(data);
                    alipayHelper = new AlipayHelper(new OrderPayCallBack(), PayTravelDetailActivity.this);
                    alipayHelper.payOrder(mOrderInfoObject, 0);
                } else {
                    // On a rejected order the button is re-enabled and the server's msg is shown.
                    // The dialog was already closed above.
                    payBtn.setEnabled(true);
                    CommonUtil.toast(msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                showDiadlogDismiss();
                payBtn.setEnabled(true);
                CommonUtil.toast("支付失败,请重试!");
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_travel_detail;
    }

    /**
     * Closes the screen without touching any payment in progress.
     */
    @OnClick(R.id.back_imgbtn)
    protected void onBackClickListener() {
        finish();
    }

    /**
     * Both selection handlers set payType and mirror it in the two check boxes, so after either
     * tap exactly one box is checked.
     */
    @OnClick(R.id.layout_weixin)
    protected void onWchatClick() {
        payType = 1;
        wchatCheck.setChecked(true);
        alipayCheck.setChecked(false);
    }

    @OnClick(R.id.layout_alipay)
    protected void onAlipayClick() {
        payType = 0;
        wchatCheck.setChecked(false);
        alipayCheck.setChecked(true);
    }

    /**
     * payType 0 goes through the server order request, and payType 1 goes straight to
     * WeChatHelper. The button is disabled after the chosen flow has been started, which prevents
     * a second submission until a callback or failure branch enables it again.
     */
    @OnClick(R.id.btn_pay)
    protected void onPayBtnClick() {
        showDialogLoading("", false);
        if (payType == 0) {
            payAlipayOrder();
        } else if (payType == 1) {
            mWechatPayHelper = new WeChatHelper(this, new OrderWechatCallBack());
            mWechatPayHelper.payTravelOrder(mOrderInfoObject);
        }
        payBtn.setEnabled(false);
    }


    /**
     * The order is read only under "order". If that key is absent, mOrderInfoObject stays null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("order")) {
            mOrderInfoObject = extras.getParcelable("order");
        }
    }

    /**
     * 微信支付结果接口回调
     */
    class OrderWechatCallBack implements PayCallBack {

        /**
         * A WeChat success only closes the dialog and re-enables the button. Unlike the Alipay
         * callback, it neither marks the order paid nor navigates.
         */
        @Override
        public void onPaySuccess() {
            showDiadlogDismiss();
            payBtn.setEnabled(true);
        }

        @Override
        public void onPayFailed(String resultCode, String resultInfo) {
            showDiadlogDismiss();
            payBtn.setEnabled(true);
            CommonUtil.toast(resultInfo);
        }
    }


    /**
     * 支付宝支付结果接口回调
     */
    class OrderPayCallBack implements PayCallBack {

        /**
         * Marks the order paid, confirms with a toast and opens MainActivity through readyGo. This
         * activity is not finished here.
         */
        @Override
        public void onPaySuccess() {
            Logger.i("alipay ------------ successful");
            mOrderInfoObject.setPay(true);
            payBtn.setEnabled(true);
            CommonUtil.toast("订单支付成功!");
            readyGo(MainActivity.class);
        }

        @Override
        public void onPayFailed(String resultCode, String resultInfo) {
            Logger.e("alipay -------------- failed ------ resultCode=" + resultCode +
                    " resultInfo=" + resultInfo);
            CommonUtil.toast(resultInfo);
            payBtn.setEnabled(true);
        }
    }
}

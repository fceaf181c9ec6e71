/*
 * Shows a ticket order's details and takes payment for it through WeChat or Alipay. The order
 * arrives as the "order" parcelable in the launch extras, and initViewsAndEvents derives its
 * one-way or round-trip title and fills the screen from it. Tapping the discount row asks the
 * server for a voucher amount, and the two payment rows toggle payType. The pay button either
 * creates a server order and hands it to AlipayHelper, or passes the order straight to
 * WeChatHelper, and it stays disabled until a network or payment callback re-enables it.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.Logger;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.alipay.AlipayHelper;
import com.caldedex.trucktribe.alipay.PayCallBack;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.caldedex.trucktribe.wepay.WeChatHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailActivity extends BaseActivity implements BaseUIView{
    @Bind(R.id.title_txt)
    protected TextView titleText;
    @Bind(R.id.txt_start_station)
    protected TextView startStationText;
    @Bind(R.id.txt_end_station)
    protected TextView endStationText;
    @Bind(R.id.txt_type)
    protected TextView ticketTypeText;
    @Bind(R.id.txt_ticket_time)
    protected TextView ticketTimeText;
    @Bind(R.id.txt_total)
    protected TextView totalText;
    @Bind(R.id.txt_set_out_time)
    protected TextView setOutTimeText;
    @Bind(R.id.txt_number)
    protected TextView memberText;
    @Bind(R.id.txt_discount)
    protected TextView discountText;
    @Bind(R.id.layout_discount)
    protected LinearLayout discountLayout;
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

    private HttpEntity mHttpEntity;
    private OrderInfoObject mOrderInfoObject;
    private AlipayHelper alipayHelper;
    private WeChatHelper mWechatPayHelper;
    /**
     * Selected payment channel: 1 is WeChat (the default, also set by onWchatClick) and 0 is
     * Alipay (set by onAlipayClick); onPayBtnClick acts only on these two values.
     */
    private int payType = 1;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("支付详情");
        // mOrderInfoObject is filled only by getBundleExtras; without it only the title text is
        // set and mHttpEntity is never created.
        if(mOrderInfoObject!=null){
            updateOrderDetail();
            mHttpEntity = new HttpEntity();
            initViewToData();
        }

    }

    private void initViewToData() {
        startStationText.setText(mOrderInfoObject.getDidName());
        endStationText.setText(mOrderInfoObject.getaName());
        // A blank return time means a single ticket ("单程票"), anything else a return ticket
        // ("双程票").
        if(CommonUtils.isEmpty(mOrderInfoObject.getRtime())){
            ticketTypeText.setText("单程票");
        }else{
            ticketTypeText.setText("双程票");
        }
        ticketTimeText.setText(mOrderInfoObject.getStartTime());
        float totalPrice=mOrderInfoObject.getSeatTotalPrice();
        // Concatenating with an empty string formats the float directly, so a total of 120 shows
        // as "120.0" and the button reads "确认支付 120.0 元".
        totalText.setText(totalPrice+"");
        setOutTimeText.setText(mOrderInfoObject.getStartTime());
        memberText.setText(String.valueOf(mOrderInfoObject.getMember()));
        payBtn.setText("确认支付 " + totalPrice+" 元");
    }


    /**
     * Asks the voucher endpoint what discount applies to this route, date, return date and
     * passenger count. A JSONException while building the body is only logged, so the request is
     * still posted with whatever fields were added.
     */
    private void reqDiscount() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("dId", mOrderInfoObject.getdId());
            object.put("aId", mOrderInfoObject.getaId());
            object.put("time", mOrderInfoObject.getStartTime());
            object.put("returnTime",mOrderInfoObject.getRtime());
            object.put("num", mOrderInfoObject.getMember());
        }catch (JSONException e){
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_VOUCHER, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                // Closes the loading dialog opened by onDiscountClick before the state is checked,
                // so it closes on success and on a non-1 state alike; a non-1 state changes
                // nothing else.
                showDiadlogDismiss();
                if (state == 1) {
                    try{
                        // The "data" field holds the discount as a number; it is stored on the
                        // order, which payAlipayOrder later sends as "discount".
                        float discount=(float)response.getDouble("data");
                        mOrderInfoObject.setDiscount(discount);
                        discountText.setText(String.valueOf(discount));
                        float totalWithout=mOrderInfoObject.getSeatTotalPrice();
                        payBtn.setText("确认支付 " + totalWithout + " 元");
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                showDiadlogDismiss();
                // A network error leaves the discount as it was and only rewrites the button text
                // from the seat total.
                payBtn.setText("确认支付 " + mOrderInfoObject.getSeatTotalPrice() + " 元");
            }
        });
    }

    /**
     * Decides whether the order is a return trip and builds its product title. When outbound seats
     * are present, the choice follows whether return seats exist; otherwise it follows whether a
     * return time is set. Example: no seats, an empty return time and station names A and B give
     * "单程票(A-->B)" with the return flag false.
     */
    private void updateOrderDetail() {
        String orderTitle;
        if( mOrderInfoObject.getGoSeats()!=null){
            ArrayList<SeatObject> backList=mOrderInfoObject.getReturnSeats();
            if (backList==null) {
                orderTitle="单程票";
                mOrderInfoObject.setReturn(false);
            }else {
                orderTitle="双程票";
                mOrderInfoObject.setReturn(true);
            }
        }else {
            if(CommonUtils.isEmpty(mOrderInfoObject.getRtime())){
                mOrderInfoObject.setReturn(false);
                orderTitle="单程票";
            }else{
                mOrderInfoObject.setReturn(true);
                orderTitle="双程票";
            }
        }

        mOrderInfoObject.setProductTitle(orderTitle + "(" + mOrderInfoObject.getDidName() + "-->" +
                mOrderInfoObject.getaName() + ")");
    }


    /**
     * Creates the ticket order on the server first and starts Alipay only once the server returns
     * an order id; the body carries buyer details, passenger ids, route ids, both dates and the
     * chosen seats for each direction.
     */
    private void payAlipayOrder() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("mobile", mOrderInfoObject.getMobile());
            object.put("discount", mOrderInfoObject.getDiscount());
            object.put("dob", mOrderInfoObject.getBirthday());
            object.put("time", mOrderInfoObject.getStartTime());
            object.put("passengers",mOrderInfoObject.getuIds());
            object.put("fullName", mOrderInfoObject.getIndentityName());
            object.put("dId", mOrderInfoObject.getdId());
            object.put("aId", mOrderInfoObject.getaId());
            object.put("returnTime",mOrderInfoObject.getRtime());
            object.put("go", mOrderInfoObject.getGoSeatArray());
            object.put("back", mOrderInfoObject.getReturnArray());
            object.put("num", mOrderInfoObject.getMember());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_TICKET_ORDER, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                // The loading dialog closes as soon as the server answers, before the Alipay flow
                // starts, which is why OrderPayCallBack does not dismiss it.
                showDiadlogDismiss();
                if (state == 1) {
                    // On state 1 the response's data string is the new order id, stored on the
                    // order before the order is handed to AlipayHelper.
                    mOrderInfoObject.setOrderId(data);
                    alipayHelper = new AlipayHelper(new OrderPayCallBack(), PayDetailActivity.this);
                    alipayHelper.payOrder(mOrderInfoObject, 1);
                } else {
                    // A refused order re-enables the pay button and shows the server's message so
                    // the user can retry.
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

    @OnClick(R.id.layout_discount)
    protected void onDiscountClick() {
        // isFastDoubleClick adds a time-based guard on top of the binder's debouncing; an accepted
        // tap opens a loading dialog that both reqDiscount callbacks dismiss.
        if(!CommonUtils.isFastDoubleClick()){
            showDialogLoading("", false);
            reqDiscount();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_detail;
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClickListener(){finish();}
    @OnClick(R.id.layout_weixin)
    protected void onWchatClick(){
        payType=1;
        wchatCheck.setChecked(true);
        alipayCheck.setChecked(false);
    }

    @OnClick(R.id.layout_alipay)
    protected void onAlipayClick(){
        payType=0;
        wchatCheck.setChecked(false);
        alipayCheck.setChecked(true);
    }
    @OnClick(R.id.btn_pay)
    protected void onPayBtnClick(){
        // The dialog and the disabled button are undone by the request callbacks and
        // OrderPayCallBack for Alipay, or by OrderWechatCallBack for WeChat.
        showDialogLoading("", false);
         if(payType==0){
             payAlipayOrder();
        }else if(payType==1){
             // WeChat takes the order as it stands, with no server order created first, unlike the
             // Alipay path.
             mWechatPayHelper=new WeChatHelper(PayDetailActivity.this,new OrderWechatCallBack());
             mWechatPayHelper.payOrder(mOrderInfoObject);
         }
        payBtn .setEnabled(false);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Without an "order" key mOrderInfoObject stays null and initViewsAndEvents fills nothing
        // but the title.
        if(extras.containsKey("order")){
            mOrderInfoObject=extras.getParcelable("order");
        }
    }

    /**
     * Receives WeChat results: both outcomes close the loading dialog and re-enable the pay
     * button, and a failure suggests paying with Alipay instead.
     */
    class OrderWechatCallBack implements PayCallBack {
        @Override
        public void onPaySuccess() {
            showDiadlogDismiss();
            payBtn.setEnabled(true);
        }

        @Override
        public void onPayFailed(String resultCode, String resultInfo) {
            showDiadlogDismiss();
            payBtn .setEnabled(true);
            CommonUtil.toast("支付失败,请使用支付宝支付!");
        }
    }

    /**
     * Receives Alipay results after the server order exists. Success marks the order paid and
     * moves to MainActivity, while failure shows the returned resultInfo text and lets the user
     * tap pay again.
     */
    class OrderPayCallBack implements PayCallBack {
        @Override
        public void onPaySuccess() {
            Logger.i("alipay ------------ successful");
            mOrderInfoObject.setPay(true);
            payBtn .setEnabled(true);
            CommonUtil.toast("订单支付成功!");
            readyGo(MainActivity.class);
        }

        @Override
        public void onPayFailed(String resultCode, String resultInfo) {
            Logger.e("alipay -------------- failed ------ resultCode=" + resultCode + " resultInfo=" + resultInfo);
            CommonUtil.toast(resultInfo);
            payBtn .setEnabled(true);
        }
    }
}

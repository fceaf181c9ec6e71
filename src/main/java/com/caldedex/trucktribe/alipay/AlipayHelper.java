/*
 * Turns an order into a signed payment request and reports the outcome through a PayCallBack.
 * payOrder picks one of the order's two price totals, formats it, builds and signs an order
 * string, then runs the SDK's blocking PayTask on a new thread. That thread posts the raw result
 * to the handler field, which parses it and maps the status code to onPaySuccess or onPayFailed.
 * The activity and callback given to the constructor are shared by both stages.
 */
package com.caldedex.trucktribe.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.caldedex.lib.utils.Logger;
import com.caldedex.trucktribe.entity.OrderInfoObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class AlipayHelper {

    private PayCallBack payCallBack;
    /**
     * Message code that tags pay results; the handler ignores any other code.
     */
    private static final int ALIPAY_REPLYED = 111;
    private Activity activity;

    /**
     * The handler field is built along with the object, and the no-argument Handler constructor
     * binds it to the calling thread's Looper. Construct this on a thread that has a Looper,
     * normally the main thread, which is then where the callbacks run.
     */
    public AlipayHelper(PayCallBack payCallBack, Activity activity) {
        this.payCallBack = payCallBack;
        this.activity = activity;
    }

    /**
     * Pay order.
     *
     * @param orderObject the order
     * @param type 0 uses the travel total price, anything else the seat total price
     */
    public void payOrder(OrderInfoObject orderObject,int type) {

        AlipayUtils alipayUtils = new AlipayUtils();
        float  money;

        // Both price getters also store the computed value into the order with setTotal, so paying
        // changes the order's total as a side effect.
        if (type == 0) {

            money = orderObject.getTravelTotalPrice();

        } else {

            money = orderObject.getSeatTotalPrice();

        }

        // Always gives two decimals: 12.5 becomes "12.50" and 0.3 becomes "0.30".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        String dd = fnum.format(money);
        String alipayOrder = alipayUtils.getOrderInfo(orderObject.getProductTitle(), "商品详情", dd, orderObject.getOrderId());
        String signOrder = alipayUtils.sign(alipayOrder);
        try {
            // 仅需对sign 做URL编码
            signOrder = URLEncoder.encode(signOrder, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, signOrder stays unencoded and is still sent.
            e.printStackTrace();
        }

        // Final so the anonymous Runnable can capture it; the sign and sign_type pairs are
        // appended after the order string.
        final String payInfo = alipayOrder + "&sign=\"" + signOrder + "\"&" + "sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Logger.i("NewsPaperOrderActivity -------- payRunnable had started");
                PayTask payTask = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = payTask.pay(payInfo, true);
                // Hands the result string to the handler, which moves it from the worker thread to
                // the handler's thread.
                handler.obtainMessage(ALIPAY_REPLYED,result).sendToTarget();

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 支付信息回调处理类
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case ALIPAY_REPLYED: {
                    String result = (String) msg.obj;

                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Logger.i("NewsPaperOrder response -------------- resultInfo=" + resultInfo + " resultStatus=" + resultStatus);


                    // Only "9000" counts as success. The four named codes pass an empty status
                    // with a fixed message, and any other code, including a null status, passes
                    // the raw status and result text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallBack.onPaySuccess();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            payCallBack.onPayFailed("","订单正在处理中");
                        }
                        // 4000代表订单支付失败
                        else if (TextUtils.equals(resultStatus, "4000")) {
                            payCallBack.onPayFailed("","订单支付失败");
                        }
                        // 6001代表用户中途取消
                        else if (TextUtils.equals(resultStatus, "6001")) {
                            payCallBack.onPayFailed("","用户中途取消");
                        }
                        // 6002代表网络连接出错
                        else if (TextUtils.equals(resultStatus, "6002")) {
                            payCallBack.onPayFailed("","网络连接出错");
                        } else {
                            payCallBack.onPayFailed(resultStatus,resultInfo);
                        }
                    }
                }
                break;

                default:
                    break;
            }
        }
    };

}

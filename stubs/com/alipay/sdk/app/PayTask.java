// Stand-in for the Alipay SDK's PayTask (billing service, not served here): it never pays and
// answers every order as cancelled by the user (resultStatus 6001). It keeps the last order text
// it was handed, as the SMS stand-in shows its codes, so that tests can see what reached it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static volatile String lastPayInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo, boolean showLoading) {
        lastPayInfo = payInfo;
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

package com.caldedex.trucktribe.alipay;

/**
 * Description :  支付回调
 *
 */
public interface PayCallBack {
    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     * @param errorStatus 错误码
     * @param resultInfo 结果信息
     */
    void onPayFailed(String errorStatus, String resultInfo);
}

/*
 * Builds the order string as key="value" pairs joined by &. It mixes the merchant constants, the
 * caller's values and fixed service settings, with the notify URL built from the server's base
 * URL. sign() signs such a string and returns the signature Base64-encoded on one line.
 */
package com.caldedex.trucktribe.alipay;

import android.util.Base64;

import com.caldedex.trucktribe.utils.URLConstancts;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds the Alipay order string and signs it with the merchant's RSA key (SHA1withRSA, Base64).
 * No merchant key ships with the app: until RSA_PRIVATE holds one (PKCS#8, Base64), the signature
 * is empty.
 */
public class AlipayUtils {
    // 商户PID
    public static final String PARTNER = "ALIPAY_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "ALIPAY_SELLER_ID";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";

    /**
     * 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price, String outTradeNo) {
        // Each value is wrapped in double quotes, and the caller's values are inserted as given.
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + URLConstancts.DING_URL + "payment/alipay/notify" + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * 对订单信息签名
     */
    public String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            // Decodes the Base64 key text into PKCS#8 bytes, which the next line turns into an RSA
            // private key.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
            // The content is signed as its UTF-8 bytes.
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Turns two kinds of orders into WeChat payments: it posts the order to the server, reads back the
 * signed prepay fields and hands them to the WeChat client. The constructor creates and registers
 * the API handle that both pay methods later use, so it must run before either of them. Each pay
 * method puts the order fields and the session token into a JSON body and posts it through the
 * shared HttpEntity. It then reports back through the optional PayCallBack.
 */
package com.caldedex.trucktribe.wepay;

import android.content.Context;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.alipay.PayCallBack;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.TravelTypeObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeChatHelper {

	private Context mContext;
	private IWXAPI api;
	/**
	 * May be null; every use is guarded, so a null callback only silences the reports.
	 */
	private PayCallBack mPayCallBack;
	private HttpEntity mHttpEntity = new HttpEntity();
	public WeChatHelper(Context context, PayCallBack callBack) {
		mContext = context;
		// The false flag is the SDK's signature-check option.
		api = WXAPIFactory.createWXAPI(context,
				"WECHAT_APP_ID", false);
		api.registerApp("WECHAT_APP_ID");
		mPayCallBack = callBack;
	}

	/**
	 * 门票确认订单
	 * @param orderObject
	 */
	public void payOrder(OrderInfoObject orderObject){
		JSONObject object = new JSONObject();
		// A JSONException here is only printed, and the request is still posted with the fields
		// set before the failing put.
		try {
			object.put("token", DingbaApplication.getInstance().getToken());
			object.put("mobile", orderObject.getMobile());
			object.put("discount", orderObject.getDiscount());
			object.put("dob", orderObject.getBirthday());
			object.put("time", orderObject.getStartTime());
			object.put("passengers", orderObject.getuIds());
			object.put("fullName", orderObject.getIndentityName());
			object.put("dId", orderObject.getdId());
			object.put("aId", orderObject.getaId());
			String rtime = orderObject.getRtime();
			// JSONObject.put with a null value removes the key, so a null or empty return time
			// becomes "" and "returnTime" is always sent.
			if (CommonUtils.isEmpty(rtime)) {
				rtime = "";
			}
			object.put("returnTime", rtime);
			object.put("go", orderObject.getGoSeatArray());
			object.put("back", orderObject.getReturnArray());
			object.put("num", orderObject.getMember());
			object.put("price", orderObject.getSeatTotalPrice());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mHttpEntity.postNetwork(URLConstancts.GET_WECHAT_ORDER, object, new HttpEntityInterface() {
			
			@Override
			public void onResponse(int state, String msg, String data, JSONObject neturl) {  
				// 判断返回值
				if (state == 1) {
					PayReq req = new PayReq();  
					try {
						// The prepay fields come from the "data" member of the whole response
						// object, not from the data string argument.
						JSONObject dataJson = neturl.getJSONObject("data");
						req.appId = dataJson.getString("appid");
						req.partnerId = dataJson.getString("partnerid");
						req.prepayId = dataJson.getString("prepayid");
						req.nonceStr = dataJson.getString("noncestr");
						req.timeStamp = dataJson.getString("timestamp");
						req.packageValue = dataJson.getString("package");
						req.sign = dataJson.getString("sign");
						req.extData = "app data"; // optional
						// Success is reported once every field has parsed, before the request
						// reaches WeChat. It means the server prepared the order, not that the
						// user paid.
						if (mPayCallBack != null) {
							mPayCallBack.onPaySuccess();
						}
						api.sendReq(req);  
					} catch (JSONException e) {
						e.printStackTrace();
					}  
				}else if (mPayCallBack != null) {
					// Any state other than 1 is reported as failure code "1" with the server's
					// message.
					mPayCallBack.onPayFailed("1", msg);
				}
			}
			
			@Override
			public void onErrorResponse(HttpEntity.httpError type, String info) {
				if (mPayCallBack != null) {
					mPayCallBack.onPayFailed("1", info);
				}
			}
		});
	}
	
	/**
	 * 旅游确认订单
	 * @param orderObject
	 */
	public void payTravelOrder(OrderInfoObject orderObject){
		JSONObject object = new JSONObject();
		try {
			object.put("token", DingbaApplication.getInstance().getToken());
			object.put("pId", orderObject.getTravelId());
			object.put("date", orderObject.getStartTime());
			object.put("mobile", orderObject.getMobile());
			object.put("fullName", orderObject.getIndentityName());
			object.put("idCard", orderObject.getIndentityCard());
			
			//拼上订单的金额
			JSONArray jsonArray = new JSONArray();
			// Adds one price entry per travel type; with two types the "prices" array holds two
			// {priceId, num} objects.
			for (int i = 0; i < orderObject.getTravelArray().size(); i++) {
				JSONObject itemObject = new JSONObject();
				TravelTypeObject itemData = orderObject.getTravelArray().get(i);
				itemObject.put("priceId", itemData.getPriceId());
				itemObject.put("num", itemData.getNumber());
				jsonArray.put(itemObject);
			}
			object.put("prices", jsonArray);
			object.put("discount", orderObject.getDiscount());
			object.put("price", orderObject.getTravelTotalPrice());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mHttpEntity.postNetwork(URLConstancts.GET_WECHAT_TRAVEL_ORDER, object, new HttpEntityInterface() {
			
			@Override
			public void onResponse(int state, String msg, String data, JSONObject neturl) {  
				// 判断返回值
				if (state == 1) {
					PayReq req = new PayReq();  
					try {
						JSONObject dataJson = neturl.getJSONObject("data");
						req.appId = dataJson.getString("appid");
						req.partnerId = dataJson.getString("partnerid");
						req.prepayId = dataJson.getString("prepayid");
						req.nonceStr = dataJson.getString("noncestr");
						req.timeStamp = dataJson.getString("timestamp");
						req.packageValue = dataJson.getString("package");
						req.sign = dataJson.getString("sign");
						req.extData = "app data"; // optional
						if (mPayCallBack != null) {
							mPayCallBack.onPaySuccess();
						}
						api.sendReq(req);  
					} catch (JSONException e) {
						// A missing prepay field ends here without a callback.
						e.printStackTrace();
					}  
				}else if (mPayCallBack != null) {
					mPayCallBack.onPayFailed("1", msg);
				}
			}
			
			@Override
			public void onErrorResponse(HttpEntity.httpError type, String info) {
				if (mPayCallBack != null) {
					// Network failures report code "1" with the info text.
					mPayCallBack.onPayFailed("1", info);
				}
			}
		});
	}
}

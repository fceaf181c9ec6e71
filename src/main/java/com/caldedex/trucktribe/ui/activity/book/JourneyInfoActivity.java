/*
 * Collects the trip and passenger details for a booking and hands the completed order to the
 * payment screen. The order arrives in the "data" extra and is held in mOrderDetailObject.
 * initViewsAndEvents fills the trip fields, fixes or opens the passenger count, requests the
 * insurance price and restores the buyer's last mobile, name and birthday from shared preferences.
 * Each text change, checkbox toggle, picker choice and contact-list result writes into that order,
 * and checkIsCanPay then recomputes whether the pay button looks active. Pay runs checkMessage,
 * which validates again field by field, saves the buyer details and starts PayDetailActivity with
 * the order. Handlers dereference the order without a null check, so the extra must be present.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.TimePickerView;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ContactsObject;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.UserSaveObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ResultCode;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乘车信息界面
 */

public class JourneyInfoActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView  titleText;
    @Bind(R.id.txt_start_time)
    protected TextView  mTimeTxt;
    @Bind(R.id.txt_seat_out_address)
    protected TextView  mAddressTxt;
    @Bind(R.id.number_edit)
    protected EditText  numberEdit;
    @Bind(R.id.btn_pay)
    protected TextView  buyBtn;
    @Bind(R.id.price_text)
    protected TextView  insuranceText;
    @Bind(R.id.text_safe_title)
    protected TextView  mInsuranceTxt;

    /** 是否同意协议 **/
    @Bind(R.id.negotiate_check)
    protected CheckBox  mNegotiateCheck;
    @Bind(R.id.txt_uids)
    protected TextView  mUidsTxt;
    @Bind(R.id.mobile_edit)
    protected EditText  mMobileTxt;
    @Bind(R.id.txt_minus)
    protected TextView  minusTxt;
    @Bind(R.id.txt_add)
    protected TextView  addTxt;
    @Bind(R.id.linearlayout_member)
    protected LinearLayout   memberLayout;
    @Bind(R.id.edit_username)
    protected EditText  mUserName;
    @Bind(R.id.edit_brithday)
    protected TextView  mBirthdayTxt;
    @Bind(R.id.birthday_layout)
    protected RelativeLayout birthDayLayout;

    /**
     * Order passed in through the "data" extra. Every handler updates it in place, and
     * checkMessage sends this same object on to payment.
     */
    protected OrderInfoObject mOrderDetailObject;
    /**
     * Replaced on each insurance request.
     */
    private HttpEntity        mHttpEntity;
    /**
     * A new picker is built each time the birthday is opened.
     */
    private TimePickerView pvTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journey_info;
    }

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("出行信息");
        // Without an order, nothing beyond the title is filled and no insurance request or restore
        // runs.
        if (mOrderDetailObject != null) {

            mTimeTxt.setText(mOrderDetailObject.getStartTime());
            mAddressTxt.setText(mOrderDetailObject.getDidName());

            // A null outbound seat list means the count is free: it starts at 1 with plus and
            // minus shown. Otherwise the count is locked to the larger of the outbound and return
            // seat lists, e.g. 2 outbound and 3 return seats give 3.
            if (mOrderDetailObject.getGoSeats() == null) {
                // Once the watcher from binding is attached, this setText fires onNumberChange,
                // which stores the member count in the order.
                numberEdit.setText("1");
                memberLayout.setBackgroundResource(R.drawable.bg_edit_user_number);
                minusTxt.setEnabled(true);
                minusTxt.setVisibility(View.VISIBLE);
                addTxt.setEnabled(true);
                addTxt.setVisibility(View.VISIBLE);
                numberEdit.setEnabled(true);
            } else {
                minusTxt.setEnabled(false);
                minusTxt.setVisibility(View.INVISIBLE);
                addTxt.setEnabled(false);
                addTxt.setVisibility(View.INVISIBLE);
                numberEdit.setEnabled(false);
                int number = mOrderDetailObject.getGoSeats().size();
                int backNumber = 0;
                if (mOrderDetailObject.getReturnSeats() != null) {
                    backNumber = mOrderDetailObject.getReturnSeats().size();
                }
                number = Math.max(number, backNumber);
                numberEdit.setText(String.valueOf(number));// 一程和返程数量
            }
            // Either callback of the insurance request dismisses this loading dialog.
            showDialogLoading("", true);
            getInstrunce();
            initUserInfo();

        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @OnClick(R.id.journey_layout)
    protected void onJouryClick() {
        // The contact list answers through onActivityResult, using this code as both request and
        // result code.
        readyGoForResult(ContactListActivity.class, ResultCode.EDIT_CONTACTS_LIST, new Bundle());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code and result code are both EDIT_CONTACTS_LIST is handled.
        if (requestCode == ResultCode.EDIT_CONTACTS_LIST && resultCode == ResultCode.EDIT_CONTACTS_LIST) {
            ArrayList<ContactsObject> dataList = data.getParcelableArrayListExtra("contactIds");
            if (dataList != null && dataList.size() > 0) {
                String uids = "";
                String unames = "";
                // Joins ids and names with commas in list order, e.g. contacts (c1, A) and (c2, B)
                // give uids "c1,c2" and shown names "A,B".
                for (int i = 0; i < dataList.size(); i++) {
                    ContactsObject temp = dataList.get(i);
                    if (i == 0) {
                        uids = temp.getCid();
                        unames = temp.getName();
                    } else {
                        uids += ("," + temp.getCid());
                        unames += ("," + temp.getName());
                    }
                }
                mUidsTxt.setText(unames);
                mOrderDetailObject.setuIds(uids);
            } else {
                mUidsTxt.setText("购买保险必填");
                mOrderDetailObject.setuIds("");
            }
            checkIsCanPay();
        }
    }

    @OnClick(R.id.btn_pay)
    protected void onPayClick() {
        checkMessage();
    }

    @OnCheckedChanged(R.id.negotiate_check)
    protected void onCheckChange() {
        checkIsCanPay();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Leaves mOrderDetailObject null when the key is absent.
        if (extras.containsKey("data")) {
            mOrderDetailObject = (OrderInfoObject) extras.get("data");
        }
    }

    @OnClick(R.id.txt_minus)
    protected void onMinusClick() {
        String text = numberEdit.getText().toString();
        // Empty text counts as 0, and the result is clamped at 0, so minus on "0" or "" shows "0".
        int num = CommonUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
        num--;
        num = Math.max(0, num);
        numberEdit.setText(String.valueOf(num));
    }

    @OnClick(R.id.txt_add)
    protected void onAddClick() {
        String text = numberEdit.getText().toString();
        // No upper limit applies; empty text becomes "1".
        int num = CommonUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
        num++;
        numberEdit.setText(String.valueOf(num));
    }

    /** 
     * 获取首乘保险
     */
    private void getInstrunce() {
        mHttpEntity = new HttpEntity();
        JSONObject object = new JSONObject();
        try {
            // The request body carries the order's dId and aId.
            object.put("dId", mOrderDetailObject.getdId());
            object.put("aId", mOrderDetailObject.getaId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_INSURANCE, object, new HttpEntityInterface() {

            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                showDiadlogDismiss();
                // Only state 1 is handled. "data" is the insurance price; a price above 0 marks
                // the order insured (1), e.g. "10" gives 1 and 10.0.
                if (state == 1) { // 成功
                    try {
                        String insurance = response.getString("data");
                        mOrderDetailObject.setIsInsurance(Float.valueOf(insurance) > 0 ? 1 : 0);
                        mOrderDetailObject.setInsurancePrice(Float.valueOf(insurance));
                        insuranceText.setText(insurance + "元");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                // Any error only dismisses the dialog, leaving the price and the insurance flag
                // unchanged.
                showDiadlogDismiss();
            }
        });

    }

    @OnTextChanged(R.id.number_edit)
    protected void onNumberChange() {
        String member = numberEdit.getText().toString();
        // The label shows the raw text. An empty field stores 0 members, which keeps the pay
        // button inactive.
        mInsuranceTxt.setText("境内短途保险x" + member);
        mOrderDetailObject.setMember(CommonUtils.isEmpty(member) ? 0 : Integer.valueOf(member));
        checkIsCanPay();
    }

    /**
     * 判断是否可以购买
     */
    private void checkIsCanPay() {
        // The button is activated only when the agreement is checked, the member count is
        // non-zero, and mobile, birthday and name are all non-empty. For an insured order, at
        // least one contact id must also be set. Activation changes only the button's look:
        // onPayClick still runs checkMessage.
        boolean isCheck = mNegotiateCheck.isChecked();
        if (isCheck && mOrderDetailObject.getMember() != 0 && !CommonUtils.isEmpty(mOrderDetailObject.getMobile())
                && !CommonUtils.isEmpty(mOrderDetailObject.getBirthday()) && !CommonUtils.isEmpty(mOrderDetailObject.getIndentityName())) {// 同意协议
                if (mOrderDetailObject.getIsInsurance() && CommonUtils.isEmpty(mOrderDetailObject.getuIds())) {// 首乘保险必填
                    buyBtn.setActivated(false);
                } else {
                    buyBtn.setActivated(true);
                }
        } else {
            buyBtn.setActivated(false);
        }
    }

    @OnTextChanged(R.id.mobile_edit)
    protected void onMobileChange() {
        String temp = mMobileTxt.getText().toString();
        // A mobile that fails CommonUtil.mobilePatten is stored as empty and deactivates the
        // button directly, without the full check.
        if (CommonUtil.mobilePatten(temp)) {
            mOrderDetailObject.setMobile(temp);
            checkIsCanPay();
        } else {
            mOrderDetailObject.setMobile("");
            buyBtn.setActivated(false);
        }
    }

    @OnTextChanged(R.id.edit_username)
    protected void onUserNameChange() {
        String temp = mUserName.getText().toString();
        // As with the mobile, a blank name clears the stored name and deactivates pay.
        if (!CommonUtils.isEmpty(temp)) {
            mOrderDetailObject.setIndentityName(temp);
            checkIsCanPay();
        } else {
            mOrderDetailObject.setIndentityName("");
            buyBtn.setActivated(false);
        }
    }

    private void checkMessage() {
        // Checks run in a fixed order, and only the first failure is shown as a toast. The count
        // is re-read from the field rather than taken from the order.
        boolean isCheck = mNegotiateCheck.isChecked();
        if (!isCheck) {
            CommonUtil.toast("请同意协议");
        } else {

            String text = numberEdit.getText().toString();
            int member = CommonUtils.isEmpty(text) ? 0 : Integer.valueOf(text);  // 乘车人数
            if (member == 0) {
                CommonUtil.toast("请填写出行人数");
            } else if (CommonUtils.isEmpty(mOrderDetailObject.getMobile())) {
                CommonUtil.toast("请填写联系电话");
            } else if (mOrderDetailObject.getIsInsurance() && CommonUtils.isEmpty(mOrderDetailObject.getuIds())) {
                CommonUtil.toast("请填写旅客信息");
            } else if (CommonUtils.isEmpty(mOrderDetailObject.getIndentityName())) {
                CommonUtil.toast("请填写姓名");
            } else if (CommonUtils.isEmpty(mOrderDetailObject.getBirthday())) {
                CommonUtil.toast("请选择出生日期");
            } else {
                // Buyer details are saved only after every check passes, so the next visit
                // restores them.
                saveUserInfo();
                Bundle bundle = new Bundle();
                bundle.putParcelable("order", mOrderDetailObject);
                readyGo(PayDetailActivity.class, bundle);
            }
        }
    }

    @OnClick(R.id.birthday_layout)
    protected void onBirthday() {
        onBridthday();
        // Both entry points hide the keyboard using the birthday layout's window token.
        CommonUtil.hideSoftInput(JourneyInfoActivity.this, birthDayLayout.getWindowToken());
    }

    @OnClick(R.id.edit_brithday)
    protected void onBirthdayClick() {
        onBridthday();

        CommonUtil.hideSoftInput(JourneyInfoActivity.this, birthDayLayout.getWindowToken());
    }

    private void onBridthday(){
        pvTime = new TimePickerView(this,TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("选择日期");
        Calendar calendar = Calendar.getInstance();
        // Allowed years run from 100 years before the current year up to the current year, and the
        // picker opens on today.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));

        pvTime.setTime(new Date());
        //是否循环滚动
        pvTime.setCyclic(false);
        //是否是取消消失
        pvTime.setCancelable(true);
        //时间改变监听
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.e("MainActivity","当前选择时间："+ getTime(date));
                String times = getTime(date);
                mBirthdayTxt.setText(getTime(date));
                // The order gets the same yyyy-MM-dd text shown in the field, and eligibility is
                // then rechecked.
                mOrderDetailObject.setBirthday(times);
                checkIsCanPay();
            }
        });
        pvTime.show();
    }


    public static  String getTime(Date date) {
        // Formats with the default locale and time zone, e.g. 5 March 2000 gives "2000-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 购票显示信息
     * */
    private void initUserInfo() {
        // Nothing is restored when the stored string is empty or the parse yields null.
        String userInfo = SharePrefUtil.getString(this, ShareKey.BUYTICKET_USER_INFO, "");
        if (!CommonUtils.isEmpty(userInfo)) {
            UserSaveObject data = GsonTools.changeGsonToBean(userInfo, UserSaveObject.class);
           if(data!=null){
            // Setting the mobile and name text fires their watchers, which store both values in
            // the order. The birthday view has no watcher, so the order's birthday is set here
            // directly.
            mMobileTxt.setText(data.getMobile());
            mBirthdayTxt.setText(data.getBrithDay());
            mOrderDetailObject.setBirthday(data.getBrithDay());
            mUserName.setText(data.getUserName());
           }
        }
    }
    // 保存联系人信息
    private void saveUserInfo() {
        UserSaveObject data = new UserSaveObject();
        // Saves the field texts as one JSON string under the same key that initUserInfo reads.
        data.setMobile(mMobileTxt.getText().toString());
        data.setBrithDay(mBirthdayTxt.getText().toString());
        data.setUserName(mUserName.getText().toString());
        SharePrefUtil.saveString(this, ShareKey.BUYTICKET_USER_INFO, GsonTools.createGsonString(data));
    }
}

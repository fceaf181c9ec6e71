/*
 * Runs the trip-ticket booking screen. An order arrives in the "data" extra, and the user picks a
 * departure date, ticket types and contact details before continuing to payment. Choosing a date
 * from a server list loads that date's ticket types into the order and the adapter. Text and
 * checkbox handlers validate each entry, store it in the shared order object (blank when invalid)
 * and toggle the pay button's activated state. Paying re-checks every field and ticket count,
 * saves the contact details to shared preferences to prefill the next visit, and passes the order
 * on.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.lib.widgets.WheelView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.TravelTypeObject;
import com.caldedex.trucktribe.entity.UserSaveObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.activity.book.PayTravelDetailActivity;
import com.caldedex.trucktribe.ui.adapter.TravelTicketAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  报名页面
 */

public class BookingActivity extends BaseActivity implements BaseUIView {
    /** 标题顶部文字 */
    @Bind(R.id.title_txt)
    protected TextView titleText;

    /** 产品标题 */
    @Bind(R.id.text_title)
    protected TextView procductName;

    /** 产品价格 */
    @Bind(R.id.text_price)
    protected TextView priceTxt;

    /** 产品发车时间 */
    @Bind(R.id.txt_time)
    protected TextView startTimeTxt;

    /** 联系电话 */
    @Bind(R.id.edit_mobile)
    protected EditText mMobileTxt;

    /** 同意协议 */
    @Bind(R.id.check_agree)
    protected CheckBox mNegotiateCheck;

    /** 立即支付 */
    @Bind(R.id.btn_pay)
    protected Button buyBtn;

    /** 门票列表加载列表 */
    @Bind(R.id.ticket_type_recycle)
    protected RecyclerView mRecyclerView;

    /** 门票数据适配器 */
    private TravelTicketAdapter mTicketAdapter;

    /** 身份证号控件 */
    @Bind(R.id.edit_brithday)
    protected EditText mIdentityCard;

    /** 用户姓名 */
    @Bind(R.id.edit_username)
    protected EditText mUserName;

    /**
     * 网络请求
     */
    private HttpEntity mHttpEntity;

    /** 购票详情 */
    private OrderInfoObject mInfoObject;

    /**
     * Builds the screen only when the "data" extra supplied an order. Otherwise the order, the
     * network entity and the ticket adapter all stay null, and the input handlers do nothing.
     */
    @Override
    protected void initViewsAndEvents() {
        titleText.setText("旅行购票详情");
        if (mInfoObject != null) {
            procductName.setText(mInfoObject.getProductTitle());
            priceTxt.setText(mInfoObject.getDidName());

            /*购票数据初始化*/
            mInfoObject.setMember(1);

            // mHttpEntity exists only on this path. onStartTimeSelect returns early when the order
            // is null, and getAddones is reached only from its dialog, so neither posts through a
            // null entity.
            mHttpEntity = new HttpEntity();

            /*门票数据加载列表初始化*/
            mTicketAdapter = new TravelTicketAdapter();
            mRecyclerView.setAdapter(mTicketAdapter);
            // Prefill runs last, after the order and adapter exist, because each setText it makes
            // fires the bound text handler. That handler validates the value and copies it into
            // the order.
            initUserInfo();
        }
    }

    /**
     * 获取门票附加信息
     */
    private void getAddones(){
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, so the request still posts with whatever keys
            // were put.
            jsonObject.put("pId",mInfoObject.getTravelId());
            jsonObject.put("date",mInfoObject.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_PACKAGE_PRICE, jsonObject, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String status, String data, JSONObject jo) {
                // State 1 counts as success. Any other state, and any network error, leaves the
                // previous ticket list in place.
                if (state == 1) {
                    ArrayList<TravelTypeObject> typeObjectArrayList = (ArrayList<TravelTypeObject>) GsonTools.changeGsonToList(data,TravelTypeObject.class);
                    // The list is stored in the order first, because setTicketType and
                    // checkMessage both read it from there.
                    mInfoObject.setTravelArray(typeObjectArrayList);
                    setTicketType();
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError e, String errorMsg) {

            }
        });
    }

    /**
     * 设置门票列表
     */
    private void setTicketType(){
        // Hands the adapter the order's own list and redraws the list. It is called only after
        // mInfoObject has a travel array.
        mTicketAdapter.setArrayList(mInfoObject.getTravelArray());
        mTicketAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_booking;
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClik(){
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.main_book_layout);
    }

    @OnClick(R.id.layout_start_time)
    protected void onStartTimeSelect() {
        // Without an order, mHttpEntity was never created, so this return also keeps it from being
        // used.
        if (mInfoObject == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pId", mInfoObject.getTravelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_TRAVEL_TIME_LIST, jsonObject, new HttpEntityInterface() {
            @Override
            public void onResponse(int state,String status,String data,JSONObject jo){
                if (state == 1) {
                    ArrayList<String> dataList = new ArrayList<String>();
                    try {
                        // Expects a "data" array of objects, each with a "date" string. One
                        // malformed entry throws before dealStartTime runs, so no dialog opens at
                        // all.
                        JSONArray jsonArray = jo.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            dataList.add(jsonArray.getJSONObject(i).getString("date"));
                        }
                        dealStartTime(dataList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onErrorResponse(HttpEntity.httpError e, String errorMsg) {

            }
        });
    }

    /**
     * 处理出发时间
     * @param dataList  出发时间列表
     */
    private void dealStartTime(ArrayList<String> dataList) {
        // A null or empty date list shows a toast instead of an empty wheel.
        if ( null == dataList || dataList.size() == 0) {
            CommonUtil.toast("数据为空");
            return;
        }

        View dialogView = LayoutInflater.from(this).inflate(R.layout.wheel_time_view, null);
        final WheelView wv = (WheelView) dialogView.findViewById(R.id.wheel_view_wv);
        wv.setData(dataList);
        wv.setDefault(0);
        String toastStr = "请选择出发时间";
        new AlertDialog.Builder(this).setTitle(toastStr).setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming stores the chosen date, then reloads the ticket types, since
                        // getAddones sends this new start time. Finally it rechecks the pay
                        // button.
                        String text = wv.getSelectedText();
                        startTimeTxt.setText(text);
                        mInfoObject.setStartTime(text);
                        getAddones();
                        checkIsCanPay();
                    }
                }).show();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Without the "data" key, mInfoObject stays null and the screen shows only its title.
        if (extras.containsKey("data")) {
            mInfoObject = extras.getParcelable("data");
        }
    }

    @OnClick(R.id.btn_pay)
    protected void onPayClick(){
        if (mInfoObject == null) {
            return;
        }
        checkMessage();
    }

    /**
     * 协议点击
     */
    @OnCheckedChanged(R.id.check_agree)
    protected void onCheckChange(){
        if (mInfoObject == null) {
            return;
        }
        checkIsCanPay();
    }

    /**
     * 检查是否可以支付
     */
    private void checkIsCanPay(){
        // The button is activated only when all five conditions hold. For example, with the box
        // checked, member 1, a valid mobile and card stored but an empty name, it is deactivated.
        // Start date and ticket counts are not part of this check; checkMessage covers them at pay
        // time.
        boolean isCheck = mNegotiateCheck.isChecked();
        if (isCheck && mInfoObject.getMember() != 0
                && !CommonUtils.isEmpty(mInfoObject.getMobile())
                && !CommonUtils.isEmpty(mInfoObject.getIndentityCard())
                && !CommonUtils.isEmpty(mInfoObject.getIndentityName())){
            // Activation changes only the button's state; clicks still reach onPayClick, which
            // validates everything again.
            buyBtn.setActivated(true);
        } else {
            buyBtn.setActivated(false);
        }
    }

    /**
     * 联系电话改变
     */
    @OnTextChanged(R.id.edit_mobile)
    protected void onMobileChange(){
        if (mInfoObject == null) {
            return;
        }
        String temp = mMobileTxt.getText().toString();
        // An invalid number clears the stored mobile instead of keeping the last valid one, so a
        // half-typed edit cannot pass checkMessage.
        if (CommonUtil.mobilePatten(temp)){
            mInfoObject.setMobile(temp);
            checkIsCanPay();
        } else {
            mInfoObject.setMobile("");
            buyBtn.setActivated(false);
        }
    }

    /**
     * 身份证变化
     */
    @OnTextChanged(R.id.edit_brithday)
    protected void onIdentityCardChange(){
        if (mInfoObject == null) {
            return;
        }
        String temp = mIdentityCard.getText().toString();
        // getValidateCode decides whether the card text is accepted. A failing value blanks the
        // stored card the same way the mobile is blanked.
        if (CommonUtil.getValidateCode(temp)){
            mInfoObject.setIndentityCard(temp);
            checkIsCanPay();
        } else {
            mInfoObject.setIndentityCard("");
            buyBtn.setActivated(false);
        }
    }

    /**
     * 用户姓名变化
     */
    @OnTextChanged(R.id.edit_username)
    protected void onUserNameChange(){
        if (mInfoObject == null) {
            return;
        }
        String temp = mUserName.getText().toString();
        // Any non-empty name is accepted. Clearing the field blanks the stored name and
        // deactivates the button.
        if (!CommonUtils.isEmpty(temp)){
            mInfoObject.setIndentityName(temp);
            checkIsCanPay();
        } else {
            mInfoObject.setIndentityName("");
            buyBtn.setActivated(false);
        }
    }


    /**
     * 验证信息
     */
    private void checkMessage() {
        boolean isCheck = mNegotiateCheck.isChecked();
        // Checks run in a fixed order, and only the first failure is shown as a toast.
        if (!isCheck){
            CommonUtil.toast("请同意协议");
        } else if (CommonUtils.isEmpty(mInfoObject.getStartTime())) {
            CommonUtil.toast("请选择出行时间");
        } else if (CommonUtils.isEmpty(mInfoObject.getMobile())) {
            CommonUtil.toast("请填写联系电话");
        } else if (CommonUtils.isEmpty(mInfoObject.getIndentityName())) {
            CommonUtil.toast("请填写姓名");
        } else if (CommonUtils.isEmpty(mInfoObject.getIndentityCard())){
            CommonUtil.toast("请填写正确的身份证信息");
        } else {
            ArrayList<TravelTypeObject> mArrayList = mInfoObject.getTravelArray();
            if (mArrayList == null || mArrayList.size() == 0){
                CommonUtil.toast("请选择票务信息");
            } else {
                // isSelect stays true only when no ticket type has a count above zero. For counts
                // 0, 0, 2 the loop clears it at the third entry and stops.
                boolean isSelect = true;
                for (int i = 0 ;i < mArrayList.size() ; i++){
                    TravelTypeObject type = mArrayList.get(i);
                    if (type.getNumber() > 0){
                        isSelect = false;
                        break;
                    }
                }
                if (isSelect){
                    CommonUtil.toast("请选择票务信息");
                } else {
                    // Contact details are saved only after every check has passed, taken from the
                    // raw field text. The whole order then goes to PayTravelDetailActivity under
                    // "order".
                    saveUserInfo();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", mInfoObject);
                    readyGo(PayTravelDetailActivity.class, bundle);
                }
            }
        }

    }

    /**
     * 本地获取用户信息
     */
    private void initUserInfo(){
        // An empty or absent saved value leaves the fields blank, and a null parse result is
        // skipped too.
        String userInfo = SharePrefUtil.getString(this, ShareKey.JOURNEY_USER_INFO, "");
        if (!CommonUtils.isEmpty(userInfo)){
            UserSaveObject data = GsonTools.changeGsonToBean(userInfo,UserSaveObject.class);
            if (data != null){
                mMobileTxt.setText(data.getMobile());
                mIdentityCard.setText(data.getCreditId());
                mUserName.setText(data.getUserName());
            }
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(){
        // Stores the three field texts as one JSON string under the same key that initUserInfo
        // reads back.
        UserSaveObject data = new UserSaveObject();
        data.setMobile(mMobileTxt.getText().toString());
        data.setCreditId(mIdentityCard.getText().toString());
        data.setUserName(mUserName.getText().toString());

        SharePrefUtil.saveString(this,ShareKey.JOURNEY_USER_INFO
                ,GsonTools.createGsonString(data));
    }

}

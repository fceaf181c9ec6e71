/*
 * Rental request form: stations, two times, party size, phone and a note are typed or picked, then
 * sent as one JSON post to URLConstancts.BAO_CHE. Time texts are filled by a TimePickerView whose
 * choice is written back, formatted by getTime, into the tapped TextView. onSendClick checks
 * fields in screen order and stops at the first bad one with a toast. A loading dialog covers the
 * post, both callbacks dismiss it, and only a success closes the screen.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCarActivity extends BaseActivity {

    @Bind(R.id.title_txt)
    protected TextView titleText;

    @Bind(R.id.edit_start)
    protected EditText mStartEditText;
    @Bind(R.id.edit_location)
    protected EditText mLocationEditText;
    @Bind(R.id.text_start_time)
    protected TextView mStartTimeText;
    @Bind(R.id.text_location_time)
    protected TextView mLocationTimeText;
    @Bind(R.id.edit_member)
    protected EditText mMemberEdit;
    @Bind(R.id.edit_mobile)
    protected EditText mMobileEdit;
    @Bind(R.id.edit_brief)
    protected EditText mBriefEdit;

    @Bind(R.id.main_layout)
    protected LinearLayout mLayout;

    /**
     * Holds the picker built on the latest time tap; each tap replaces it with a fresh one.
     */
    private TimePickerView pvTime;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("我要租车");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_car;
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        this.finish();
    }

    @OnClick(R.id.text_mobile_1)
    protected void onMobile1Click() {
        // Calls go through CommonUtil.callPhone with a fixed number; the two phone handlers differ
        // only in that number.
        String phoneNum = "13000000000";
        CommonUtil.callPhone(PersonalCarActivity.this, phoneNum);
    }

    @OnClick(R.id.text_mobile_2)
    protected void onMobile2Click() {
        String phoneNum = "13000000001";
        CommonUtil.callPhone(PersonalCarActivity.this, phoneNum);
    }

    @OnClick(R.id.btn_submit)
    protected void onSendClick() {
        // A tap flagged by CommonUtils.isFastDoubleClick does nothing, an extra guard on top of
        // the binder's debouncing.
        if (CommonUtils.isFastDoubleClick())
            return;
        String start = mStartEditText.getText().toString();
        if (CommonUtils.isEmpty(start)) {
            CommonUtil.toast("请填写出发站点");
            return;
        }
        String location = mLocationEditText.getText().toString();
        if (CommonUtils.isEmpty(location)) {
            CommonUtil.toast("请填写目的站点");
            return;
        }
        String startTime = mStartTimeText.getText().toString();
        if (CommonUtils.isEmpty(startTime)) {
            CommonUtil.toast("请填写开始日期");
            return;
        }
        String locationTime = mLocationTimeText.getText().toString();
        if (CommonUtils.isEmpty(locationTime)) {
            CommonUtil.toast("请填写返程日期");
            return;
        }
        String member = mMemberEdit.getText().toString();
        if (CommonUtils.isEmpty(member)) {
            CommonUtil.toast("请填写出行人数");
            return;
        }
        String mobile = mMobileEdit.getText().toString();
        // A number that is present but fails CommonUtil.mobilePatten gets the same toast as an
        // empty one.
        if (CommonUtils.isEmpty(mobile) || !CommonUtil.mobilePatten(mobile)) {
            CommonUtil.toast("请填写联系方式");
            return;
        }
        String brief = mBriefEdit.getText().toString();
        if (CommonUtils.isEmpty(brief)) {
            CommonUtil.toast("请填写简介");
            return;
        }
        // The dialog is shown only after every check passes, so a failed check never leaves it up;
        // both callbacks below dismiss it.
        showDialogLoading("", false);
        HttpEntity httpEntity = new HttpEntity();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", DingbaApplication.getInstance().getToken());
            jsonObject.put("mobile", mobile);
            jsonObject.put("goName", start);
            jsonObject.put("arriveName", location);
            jsonObject.put("goTime", startTime);
            jsonObject.put("endTime", locationTime);
            jsonObject.put("peopleNum", member);
            jsonObject.put("require", brief);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.BAO_CHE, jsonObject, new HttpEntityInterface() {
            @Override
            public void onResponse(int responseStatusCode, String errorMessage, String data, JSONObject dataResult) {
                PersonalCarActivity.this.showDiadlogDismiss();
                // Only status 1 counts as success; for example a reply with status 0 shows the
                // server's errorMessage and leaves the form open with its input for another try.
                if (responseStatusCode != 1) {
                    CommonUtil.toast(errorMessage);
                    return;
                }
                CommonUtil.toast("提交成功!");
                PersonalCarActivity.this.finish();
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError httpError, String errorMessage) {
                PersonalCarActivity.this.showDiadlogDismiss();
                // A failed request shows a fixed retry message rather than errorMessage, and the
                // form stays filled.
                CommonUtil.toast("提交失败,请重试!");

            }
        });
    }

    @OnClick(R.id.text_start_time)
    protected void onStartTimeClickc() {
        // Opens the picker first, then hides the keyboard through mLayout's window token so an
        // edit field's keyboard does not stay over the picker.
        onBridthday(mStartTimeText);
        CommonUtil.hideSoftInput(PersonalCarActivity.this, mLayout.getWindowToken());
    }


    @OnClick(R.id.text_location_time)
    protected void onLocationTimeClick() {
        onBridthday(mLocationTimeText);
        CommonUtil.hideSoftInput(PersonalCarActivity.this, mLayout.getWindowToken());

    }

    /**
     * Builds a new picker for the given TextView each time, preset to now with month, day, hour
     * and minute wheels; the selected date replaces that TextView's text.
     */
    private void onBridthday(final TextView textView) {
        pvTime = new TimePickerView(PersonalCarActivity.this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTime.setTitle("选择日期");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // only the current year can be picked
        pvTime.setRange(year, year);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.e("MainActivity", "当前选择时间：" + getTime(date));
                // The year is not chosen on the wheels but still appears in the text, taken from
                // the date the picker returns.
                String times = getTime(date);
                textView.setText(times);
            }
        });
        pvTime.show();
    }

    public static String getTime(Date date) {
        // Gives a four-digit year, two-digit month and day, then 24-hour hours and minutes; a
        // fresh formatter per call means no SimpleDateFormat instance is shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}

/*
 * Collects a passenger's name, ID number and phone, checks them in order, and posts them to the
 * ADD_CONTACT endpoint. On a reply with status 1 it fills a ContactsObject with the server's uid,
 * posts it on the event bus under code 30 for ContactListActivity, and closes; any other outcome
 * re-enables the save button and shows a toast. The ContactsObject is built next to the JSON body
 * so the callback can finish it without reading the form again.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ContactsObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserActivity extends BaseActivity implements BaseUIView{

    @Bind(R.id.text_user_name)
    protected EditText userNameText;
    @Bind(R.id.text_user_number)
    protected EditText userNumText;
    @Bind(R.id.text_user_phone)
    protected EditText userPhoneText;
    @Bind(R.id.title_txt)
    protected TextView titleText;
    @Bind(R.id.radio_group)
    protected RadioGroup mRadioGroup;

    /**
     * Created in initViewsAndEvents and replaced on each save attempt, so each request gets a
     * fresh HttpEntity.
     */
    private HttpEntity mHttpEntity;


    @Override
    protected void initViewsAndEvents() {
        titleText.setText("编辑旅客信息");

        mHttpEntity = new HttpEntity();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_user;
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_save)
    protected void onSaveUserInfo() {

        String name = userNameText.getText().toString();
        String identity = userNumText.getText().toString();
        String phone = userPhoneText.getText().toString();

        // Checks stop at the first failure with one toast: name present, ID present, an
        // 18-character ID that passes getValidateCode, then a phone matching mobilePatten; an
        // empty phone goes straight to the pattern check. A 17-character ID hits the third branch
        // without getValidateCode being called, since || stops at the length test.
        if (CommonUtils.isEmpty(name)) {
            CommonUtil.toast("请填写姓名");
        } else if(CommonUtils.isEmpty(identity)) {
            CommonUtil.toast("请填写身份证");
        } else if (identity.length()!=18 || !CommonUtil.getValidateCode(identity)) {
            CommonUtil.toast("请填写正确身份证号码");
        } else if(! CommonUtil.mobilePatten(phone)){
                CommonUtil.toast("请填写正确的手机号码");
        } else {
            int index = mRadioGroup.getCheckedRadioButtonId();
            if (index==R.id.radio_men) {

            }
            mHttpEntity = new HttpEntity();
            JSONObject jsonObject = new JSONObject();
            final ContactsObject userData = new ContactsObject();
            try {
                jsonObject.put("token",DingbaApplication.getInstance().getToken());
                jsonObject.put("nickName",name);
                jsonObject.put("cardId",identity);
                jsonObject.put("mobile",phone);

                // userData mirrors the request fields so the list screen can show the contact
                // without fetching it again; its cid is set only once the reply arrives.
                userData.setCardID(identity);
                userData.setName(name);
                userData.setPhone(phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Off till the answer comes, so a second tap cannot add the passenger twice.
            findViewById(R.id.btn_save).setEnabled(false);
            mHttpEntity.postNetwork(URLConstancts.ADD_CONTACT, jsonObject, new HttpEntityInterface() {
                @Override
                public void onResponse(int status, String msg, String jsonString, JSONObject jsonData) {
                    // Status 1 is the only success case; the uid under data becomes the contact's
                    // cid and the contact is marked checked before it is handed over.
                    if (status == 1) {
                        String cid = "";
                        try {
                            // If data or uid cannot be read, the exception is caught here and the
                            // event is still posted; ContactListActivity's empty-cid check then
                            // decides whether it is shown.
                            cid = jsonData.getJSONObject("data").getString("uid");
                            userData.setCid(cid);
                            userData.setCheck(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Posted before finish(); ContactListActivity picks it up in
                        // onEventMainThread by the code 30.
                        EventBus.getDefault().post(new EventCenter<ContactsObject>(30,userData));
                        finish();
                    } else {
                        // A non-1 status re-enables the button so the user can retry after the
                        // toast.
                        findViewById(R.id.btn_save).setEnabled(true);
                        CommonUtil.toast("保存失败,请重试!");
                    }
                }
                @Override
                public void onErrorResponse(HttpEntity.httpError type, String reason) {
                    // Network-level errors end the same way as a non-1 status, with the button
                    // enabled again.
                    findViewById(R.id.btn_save).setEnabled(true);
                    CommonUtil.toast("保存失败,请重试!");
                }
            });
        }
    }

}

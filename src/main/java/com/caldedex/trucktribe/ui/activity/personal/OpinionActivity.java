/*
 * Collects feedback text and posts it, with the user's token, to URLConstancts.SUBJECT_ON. Each
 * keystroke updates a remaining-character hint, and the submit button is enabled only while the
 * box is non-empty. Submitting shows a loading dialog, builds the JSON on a new thread and hands
 * it to HttpEntity.postNetwork. Both response callbacks turn the outcome into a Message for the
 * handler, which dismisses the dialog, shows a toast and closes the screen on success.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能简述：意见反馈
 */
public class OpinionActivity extends BaseActivity {

    @Bind(R.id.title_txt)
    protected TextView topTitleTxt;

    @Bind(R.id.edt_opinion_write)
    protected EditText opinionWriteEdt;//输入内容

    @Bind(R.id.txt_opinion_info)
    protected TextView opinionInfoTxt;

    @Bind(R.id.btn_opinion_submit)
    protected Button opinionSubmitBtn;


    /**
     * Created in initViewsAndEvents, so submitInfo depends on that setup having run first.
     */
    private HttpEntity httpEntity;

    /**
     * The character budget behind the remaining-count hint; with 30 characters typed the hint
     * reports 120 - 30 = 90 left.
     */
    private int MAX = 120;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initViewsAndEvents() {
        topTitleTxt.setText(getResources().getText(R.string.opinion_title));
        httpEntity = new HttpEntity();
        //提交按钮默认不可点击
        onEditTextChange();
    }


    @OnClick(R.id.back_imgbtn)
    protected void toFinish(View v){
        if(!CommonUtils.isFastDoubleClick()){
            finish();
        }
    }

    @OnClick(R.id.btn_opinion_submit)
    protected void toSubmitOpinion(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            // The dialog is shown before the request starts, and only the handler dismisses it, on
            // either outcome.
            showDialogLoading("提交中，请稍后……", false);
            submitInfo();
        }
    }

    //提交信息
    private void submitInfo() {
        // The request is built and sent off the UI thread; results reach the screen only as
        // messages to the handler, which was created with the activity on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("token", DingbaApplication.getInstance().getToken());
                    object.put("content", opinionWriteEdt.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                httpEntity.postNetwork(URLConstancts.SUBJECT_ON, object, new HttpEntityInterface() {
                    @Override
                    public void onResponse(int state, String msg, String data, JSONObject response) {
                        Message message = handler.obtainMessage();
                        // State 1 counts as success and becomes what 0. Any other state becomes
                        // what 1 and carries the server's msg for the toast.
                        if (state == 1) {
                            message.what = 0;
                        } else {
                            message.what = 1;
                            message.obj = msg;

                        }
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onErrorResponse(HttpEntity.httpError type, String info) {
                        // Transport errors use the same failure path: what 1, with the error info
                        // as the toast text.
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.obj = info;
                        handler.sendMessage(message);
                    }
                });
            }


        }).start();

    }

    @OnTextChanged(value = R.id.edt_opinion_write, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onEditTextChange() {
        //获取当前输入字符个数
        int length = opinionWriteEdt.getText().toString().length();
        //获取还可以输入的字符个数
        int lest = MAX - length;
        // Typing "abc" gives length 3, so the hint reads 117 and the button turns on. Clearing the
        // box disables the button again but leaves the last hint text unchanged.
        if (length > 0) {
            opinionInfoTxt.setText("还可以输入" + lest + "个字");
            opinionInfoTxt.setTextColor(getResources().getColor(R.color.user_comment_color));
            opinionSubmitBtn.setEnabled(true);
            opinionSubmitBtn.setBackgroundColor(getResources().getColor(R.color.bg_city_grid_btn));
        } else {
            opinionSubmitBtn.setEnabled(false);
            opinionSubmitBtn.setBackgroundColor(getResources().getColor(R.color.gray_btn_bg_color));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            View v = getCurrentFocus();//得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            // The keyboard is hidden only when CommonUtil.isShouldHideInput approves the focused
            // view and the touch. The event still goes on to super, so normal touch handling
            // continues.
            if (CommonUtil.isShouldHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }



    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has begun finishing are dropped, so no toast
            // or finish runs on a closing screen.
            if (!isFinishing()) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        showDiadlogDismiss();
                        CommonUtil.toast("提交成功");
                        finish();
                        break;
                    case 1:
                        showDiadlogDismiss();
                        // String.valueOf turns a null obj into the text "null" instead of
                        // throwing.
                        CommonUtil.toast(String.valueOf(msg.obj));
                        break;
                    default:
                        break;
                }

            }
        }

    };

    @Override
    protected LinearLayout getTopLayout() {
        return (LinearLayout) ButterKnife.findById(this,R.id.rlayout_opinion_top);
    }
}

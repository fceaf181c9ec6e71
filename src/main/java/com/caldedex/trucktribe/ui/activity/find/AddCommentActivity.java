/*
 * Lets the user write a comment counted against INPUT_SIZE and posts it in one of two modes chosen
 * by the bundle's type: 0 sends talkId and the replied-to id to the talk comment URL, any other
 * value sends talkId as tagId to the travel comment URL. A text watcher keeps a remaining-count
 * label and the submit button's enabled state in step with the input, and the send key reuses
 * onSubmitClick. A successful talk comment is announced on EventBus, and every success closes the
 * screen.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论，回复别人的评论
 */
public class AddCommentActivity extends BaseActivity {

    @Bind(R.id.title_txt)
    protected TextView titleTxt;
    @Bind(R.id.btn_submit)
    protected Button submitBtn;
    @Bind(R.id.txt_add_comment)
    protected TextView addEdit;
    @Bind(R.id.txt_info)
    protected TextView infoTxt;
    private HttpEntity httpEntity;
    private String talkId = "";//要回复帖子的ID，发表评论时使用
    private String commonId = "";//回复评论是，必须输入
    private String replayName = "";
    /**
     * 0 selects the talk comment request and its EventBus announcement; every other value, such as
     * the 1 sent by TravelCommentActivity, selects the travel comment request.
     */
    private int type = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        addEdit.setFocusable(true);
        addEdit.requestFocus();
        CommonUtil.openSoftInput(this, addEdit);

        String titleStr;
        // A non-empty cid from the bundle switches to reply mode and hints the replied-to name;
        // TravelCommentActivity sends no cid, so its comments keep the plain comment title.
        if (!CommonUtils.isEmpty(commonId)) {
            addEdit.setHint("回复 " + replayName + " :");
            titleStr = getString(R.string.txt_reply_comment);
        } else {
            titleStr = getString(R.string.btn_comment);
        }
        titleTxt.setText(titleStr);

        addEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // lest is the count still allowed: 150 characters give 140 - 150 = -10, which
                // shows an exceeded-by-10 message in the warning colour with submit disabled. At 0
                // characters only the text changes, so the colour and button stay as the last edit
                // left them and onSubmitClick's empty check stops the submit.
                int length = addEdit.getText().length();
                int lest = INPUT_SIZE - length;
                if (length == 0) {
                    infoTxt.setText("还可以输入" + lest + "个字");
                } else if (lest >= 0) {
                    infoTxt.setText("还可以输入" + lest + "个字");
                    infoTxt.setTextColor(getResources().getColor(R.color.user_comment_color));
                    submitBtn.setEnabled(true);
                } else {
                    infoTxt.setText("已经超出" + Math.abs(lest) + "个字");
                    infoTxt.setTextColor(getResources().getColor(R.color.gplus_color_4));
                    submitBtn.setEnabled(false);
                }
            }

        });
        addEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null KeyEvent, which is why event is checked
                // first. This path calls onSubmitClick directly, so it checks the length limit
                // that the disabled submitBtn enforces for taps.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (addEdit.getText().length() <= INPUT_SIZE) {
                        onSubmitClick();
                    }
                    // The action is consumed even when the text is too long, so an over-limit send
                    // does nothing.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.back_imgbtn)
    protected void onFinishClick() {
        finish();
    }

    /**
     * Shared limit for the counter, the button state and the send-key check.
     */
    public static final int INPUT_SIZE = 140;

    /**
     * 提交
     */
    @OnClick(R.id.btn_submit)
    protected void onSubmitClick() {
        final String contextTxt = addEdit.getText().toString();
        if (CommonUtils.isEmpty(contextTxt)) {
            CommonUtil.toast("评论内容不能为空!");
            addEdit.requestFocus();
        } else if (!CommonUtils.isFastDoubleClick()) {
            showDialogLoading("Loading...", true);

            // A fresh HttpEntity replaces any earlier one on each submit, and the request is
            // tagged with the class simple name so onDestroy can cancel it.
            httpEntity = new HttpEntity();
            JSONObject postEntity = new JSONObject();
            try {
                postEntity.put("token", DingbaApplication.getInstance().getToken());
                // talkUid carries commonId, which is an empty string unless a cid was passed.
                if (type == 0) {
                    postEntity.put("talkId", talkId);
                    postEntity.put("talkUid", commonId);
                } else {
                    postEntity.put("tagId", talkId);
                }
                postEntity.put("content", contextTxt);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = type == 0 ? URLConstancts.TALK_PUBSHIP_COMMENT : URLConstancts.ADD_TRAVEL_COMMENT;

            httpEntity.postNetwork(url, postEntity, new HttpEntityInterface() {
                @Override
                public void onResponse(int state, String msg, String data, JSONObject response) {
                    // Callbacks that arrive after the activity has begun finishing skip the dialog
                    // and all UI work.
                    if (!isFinishing()) {
                        showDiadlogDismiss();
                        if (state == 1) {
                            // For talk comments a local copy of the comment is built from the
                            // stored user info with the time text 刚刚 and posted under code 11;
                            // travel comments only get a toast, since TravelCommentActivity
                            // reloads its list on restart.
                            if (type == 0) {
                                TalkComObject addObject = new TalkComObject();
                                UserInfoObject userInfoObject = DingbaApplication.getInstance().getUserInfo();
                                addObject.setContent(contextTxt);
                                addObject.setHeadImg(userInfoObject.getHeadImg());
                                addObject.setNickName(userInfoObject.getNickName());
                                addObject.setUid(userInfoObject.getUid());
                                addObject.setTime("刚刚");
                                EventBus.getDefault().post(new EventCenter<TalkComObject>(11, addObject));
                            } else {
                                CommonUtil.toast("评论成功!");
                            }
                            finish();
                        } else {
                            // On failure the screen stays open with the text intact, so the user
                            // can submit again.
                            CommonUtil.toast(msg);
                        }
                    }
                }

                @Override
                public void onErrorResponse(HttpEntity.httpError type, String info) {
                    if (!isFinishing()) {
                        showDiadlogDismiss();
                        CommonUtil.toast(info);
                    }

                }
            }, this.getClass().getSimpleName());
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("talkId"))
            talkId = extras.getString("talkId");
        if (extras.containsKey("cid"))
            commonId = extras.getString("cid");
        if (extras.containsKey("cname"))
            replayName = extras.getString("cname");
        if (extras.containsKey("type"))
            type = extras.getInt("type");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // httpEntity is null when nothing was submitted; otherwise requests still tagged with the
        // class simple name are cancelled.
        if (httpEntity != null) {
            httpEntity.canelAllRequestByTag(this.getClass().getSimpleName());
        }
    }

    @Override
    protected LinearLayout getTopLayout() {
        return ButterKnife.findById(this, R.id.layout_speakcomment_top);
    }
}

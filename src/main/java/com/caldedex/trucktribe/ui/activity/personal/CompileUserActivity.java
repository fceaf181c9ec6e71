/*
 * Edits the user's profile: head photo, nickname and profile text. Fields come from the "userInfo"
 * extra or from the presenter's onShowUserInfo callback, both through loadMsgData; tapping a row
 * opens either the photo cropper or a CompileAlertDialog whose result is written back into that
 * row's text view. A change turns the save text red, and toSave sends the current text views plus
 * an optional Base64 photo through PersonalPresenterImpl. The activity is also the TextWatcher of
 * the open dialog's input, working on dialogTitle, compileEdt and clearImg, which setDialog resets
 * for each dialog.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.FileUtil;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.presenter.IState;
import com.caldedex.trucktribe.presenter.impl.PersonalPresenterImpl;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.IPersonalView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ImageParameterUtil;
import com.caldedex.trucktribe.utils.ResultCode;
import com.caldedex.trucktribe.view.CompileAlertDialog;

import de.greenrobot.event.EventBus;

public class CompileUserActivity extends BaseActivity implements IPersonalView, TextWatcher {

    @Bind(R.id.layout)
    protected LinearLayout layout;
    @Bind(R.id.img_compile_headPhoto)
    protected ImageView compileHeadPhotoImg;
    @Bind(R.id.txt_compile_nickName)
    protected TextView compileNickNameTxt;
    @Bind(R.id.txt_compile_userMsg)
    protected TextView compileUserMsgTxt;

    @Bind(R.id.title_txt)
    protected TextView titleText;
    @Bind(R.id.txt_top_text)
    protected TextView saveTxt;
    private UserInfoObject mUserInfoObject;

    private PersonalPresenterImpl presenter;

    /**
     * Message toSave shows when the nickname check fails; setWrite stores it just before the
     * toast.
     */
    private String toastInfo = "";// 提示信息
    /**
     * Head image value from the loaded user data; onActivityResult compares the cropped file path
     * with it before marking the save text.
     */
    private String headImg;

    /**
     * Local path of the cropped photo; stays empty until a crop returns, and empty means
     * submitInfo sends no photo.
     */
    private String headImgPath = "";
    private String dialogTitle;// 对话框标题
    private ImageView clearImg;//清除键
    private EditText compileEdt;// 对话框输入框

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("编辑个人资料");

        // 初始化
        presenter = new PersonalPresenterImpl(CompileUserActivity.this);
        // Filled from the "userInfo" extra when one was passed; otherwise from the server.
        if (mUserInfoObject != null) {
            loadMsgData(mUserInfoObject);
        } else {
            presenter.initialized();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_compile_user;
    }

    /**
     * 返回点击事件
     *
     * @param view
     */
    @OnClick(R.id.back_imgbtn)
    protected void toFinish(View view) {
        if (!CommonUtils.isFastDoubleClick()) {
            finish();
        }
    }

    /**
     * 右上角保存
     *
     * @param view
     */
    @OnClick(R.id.txt_top_text)
    protected void toSave(View view) {
        // Checks run in order: no network toasts and stops; an empty nickname focuses the nickname
        // view and toasts the string resource; otherwise a loading dialog opens and the data is
        // sent with sexNum fixed at 1.
        String nickName = compileNickNameTxt.getText().toString();
        String userMsg = compileUserMsgTxt.getText().toString();
        if (!NetStateReceiver.isNetworkAvailable()) {
            CommonUtil.toast("目前网络暂时不可用");
        } else if (CommonUtils.isEmpty(nickName)) {
            setWrite(compileNickNameTxt, "" + getResources().getText(R.string.compile_nickname));
            CommonUtil.toast(toastInfo);
        } else {
            showDialogLoading("Loading...", false);
            submitInfo(nickName, 1, userMsg);
        }
    }

    /**
     * requestFocus runs before setFocusable; the message is only stored here, and the caller shows
     * it.
     */
    private void setWrite(View view, String info) {
        view.requestFocus();
        view.setFocusable(true);
        toastInfo = info;
    }

    /**
     * 提交信息
     *
     * @param nickName
     * @param sexNum
     * @param userMsg
     */
    private void submitInfo(String nickName, int sexNum, String userMsg) {

        // This local headImg hides the field of the same name: it is empty when no photo was
        // cropped, otherwise the Base64 text of the file at headImgPath.
        String headImg;
        if (CommonUtils.isEmpty(headImgPath)) {
            headImg = "";
        } else {
            // 图片转成Base64
            headImg = FileUtil.getPicBase64(headImgPath);
        }
        //保存
        presenter.submitInfo(headImg, nickName, sexNum, userMsg, new IState() {
            @Override
            public void isSuccess(int state, boolean isSuccess) {
                // Success needs both isSuccess and state 1; then event code 13 is posted on the
                // default EventBus before the screen closes. The loading dialog is dismissed in
                // every case.
                if (isSuccess && state == 1) {

                    EventBus.getDefault().post(new EventCenter<String>(13));
                    CommonUtil.toast("保存成功");
                    finish();
                } else {
                    CommonUtil.toast("保存失败");
                }
                showDiadlogDismiss();
            }
        });
    }

    /**
     * 头像点击
     *
     * @param view
     */
    @OnClick(R.id.rlayout_compile_headPhoto)
    protected void toHeadPhoto(View view) {

        readyGoForResult(PhotoTailorActivity.class, ResultCode.PERSON_USER_TAILOR);
    }

    /**
     * 修改昵称  1 - 8个字符，中英文、数字
     *
     * @param view
     */
    @OnClick(R.id.rlayout_compile_nickName)
    protected void toNickName(View view) {
        setDialog("请输入您的昵称", "8个字符以内，支持中英文、数字", compileNickNameTxt);
    }

    /**
     * 修改个人简介  1 - 30个字符
     */
    @OnClick(R.id.rlayout_compile_userMsg)
    protected void toUserMsg(View view) {
        setDialog("请输入您的个人简介", "30个字符以内", compileUserMsgTxt);
    }

    /**
     * 弹出对话框
     *
     * @param title    标题
     * @param hint     输入提示
     * @param textView 显示内容的textview
     */
    private void setDialog(final String title, String hint, final TextView textView) {

        // info keeps the row's text from before editing; confirm compares against it to decide
        // whether to mark the save text, and cancel uses it for the empty-nickname check.
        final String info = textView.getText().toString();
        final CompileAlertDialog dialog = new CompileAlertDialog(CompileUserActivity.this, getmScreenWidth());
        // The dialog's input and clear button are stored in fields and this activity is added as
        // the input's TextWatcher, so onTextChanged and afterTextChanged act on the dialog opened
        // last, with dialogTitle choosing their rules.
        compileEdt = dialog.getCompileEdt();
        clearImg = dialog.getClearImg();
        dialogTitle = title;
        compileEdt.addTextChangedListener(this);
        // The title picks the limits: nickname at most 8 characters, profile text at most 30, age
        // numeric with at most 2; a ninth nickname character is simply not accepted.
        switch (title) {
            case "请输入您的昵称":
                compileEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                break;
            case "请输入您的个人简介":
                compileEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
            case "请输入年龄":
                compileEdt.setInputType(InputType.TYPE_CLASS_NUMBER);// 数字键盘
                compileEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});// 限制输入的字符长度
                break;
        }
        dialog.setDialogTitle(title).setEdtHint(hint).setEdtText(info).setCancle("取消").
                setConfirm("确定").setSelection(info.length()).setDialogInterface(new CompileAlertDialog.IdialogClick() {
            @Override
            public void onCacnlClick() {
                // Cancel is refused only in the nickname dialog when both the earlier text and the
                // current input are empty; every other cancel dismisses without touching the row.
                if (CommonUtils.isEmpty(info) && title.equals("请输入您的昵称") && CommonUtils.isEmpty(compileEdt.getText().toString())) {
                    CommonUtil.toast("请输入昵称");
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSelectClick() {
                String string = compileEdt.getText().toString();
                // An empty nickname is refused; any other text, an empty profile text included, is
                // written to the row, and the save text turns red only if it differs from info.
                // Nothing here sets it back to its earlier colour.
                if (title.equals("请输入您的昵称") && CommonUtils.isEmpty(string)) {
                    CommonUtil.toast("请输入昵称");
                } else {
                    textView.setText(string);

                    if (!string.equals(info)) {
                        saveTxt.setTextColor(Color.RED);
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onClearClick() {
                compileEdt.setText("");
            }
        }).show();
    }

    /**
     * 设置对话框宽度
     *
     * @param dialog
     */
    private void setDialogLocation(Dialog dialog) {
        // Stretches the dialog window to the full screen width in pixels and anchors it to the
        // bottom of the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // 获取手机屏幕的大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        lp.width = screenWidth; // 宽度为手机屏幕的宽度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * hideLoading runs first; the head image value is kept in the field and turned into a load
     * address by ImageParameterUtil before Glide shows it.
     */
    public void loadMsgData(UserInfoObject data) {
        hideLoading();
        this.headImg = data.getHeadImg();
        // 显示
        Glide.with(this).load(ImageParameterUtil.getCompileHeadImg(headImg)).into(compileHeadPhotoImg);
        compileNickNameTxt.setText(data.getNickName());
        compileUserMsgTxt.setText(data.getInfo());
    }

    @Override
    public void onFail(HttpEntity.httpError type, String msg) {
        // NETWORK and VOLLEY errors show the network error view and a fixed notice; any other type
        // shows the error view with the given message.
        if (type == HttpEntity.httpError.NETWORK || type == HttpEntity.httpError.VOLLEY) {
            showNetError();
            CommonUtil.toast(getString(R.string.notify_network_error));
        } else { // 软件问题
            showError(getString(R.string.error));
            CommonUtil.toast(msg);
        }
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ResultCode.PERSON_USER_TAILOR:// 头像点击发起
                    if (data != null) {
                        headImgPath = data.getStringExtra("result_path");
                        Glide.with(CompileUserActivity.this).load("file://" + headImgPath).into(compileHeadPhotoImg);
                        // The save text turns red only when the network is up and the new path
                        // differs from the stored head image value; offline, the photo is shown
                        // but not marked.
                        if (NetStateReceiver.isNetworkAvailable() && !headImgPath.equals(headImg)) { // 网络正常
                            saveTxt.setTextColor(Color.RED);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onShowUserInfo(UserInfoObject data) {
        loadMsgData(data);
    }

    @Override
    protected View getLoadingTargetView() {
        return layout;
    }

    @Override
    protected LinearLayout getTopLayout() {
        return ButterKnife.findById(this, R.id.rlayout_compile_top);
    }

    /**
     * After reconnecting, the presenter fetches user info again and onShowUserInfo rewrites all
     * three fields from the server.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        super.onNetworkConnected(type);
        showNetConnect();
        presenter.initialized();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The extra is optional; without it mUserInfoObject stays null and the server fills the fields.
        if (extras.containsKey("userInfo")) {
            mUserInfoObject = (UserInfoObject) extras.get("userInfo");

        }
    }

    @Override
    protected void onNetworkDisConnected() {
        super.onNetworkDisConnected();
        showNetError();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * In the nickname dialog, when CommonUtil.stringFilter changes the text, the input is replaced
     * with the filtered text and the cursor moved to its end. The clear button is hidden for empty
     * input and shown otherwise, judged on the unfiltered text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 对输入的内容进行删选
        String string = compileEdt.getText().toString();

        String filter = CommonUtil.stringFilter(string);// 对输入的内容进行删选
        if (!string.equals(filter) && dialogTitle.equals("请输入您的昵称")) {// 过滤之后出现变化：出现特殊符号
            compileEdt.setText(filter);// 现实过滤后的字符
            compileEdt.setSelection(filter.length());// 将光标移到末端

        }
        if (CommonUtils.isEmpty(string)) {
            clearImg.setVisibility(View.GONE);
        } else {
            clearImg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        String string = s.toString();

        // In the age dialog, input that is exactly "0" is cleared with a toast; "10" or "05" pass
        // this check because their length is 2.
        if (dialogTitle.equals("请输入年龄") && string.length() == 1 && string.equals("0")) {
            s.clear();
            CommonUtil.toast("首字符不能输入0");
        }
    }
}

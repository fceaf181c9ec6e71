/*
 * Handles phone-number login with an SMS verification code. The click handlers validate input
 * before calling LoginPresenterImpl, which receives this activity as its BaseUIView;
 * getCodeSuccess, loginSuccess and loginFail then handle the outcomes. The "type" extra, kept in
 * jumpType, decides where a successful login leads. The code button is enabled only while the
 * mobile field holds 11 characters that pass CommonUtil.mobilePatten.
 */
package com.caldedex.trucktribe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.widgets.TimeButton;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.presenter.impl.LoginPresenterImpl;
import com.caldedex.trucktribe.ui.activity.personal.RegisterActivity;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ResultCode;

import de.greenrobot.event.EventBus;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements BaseUIView {

  public static final int MAIN_ACTIVITY = 1;
  /**
   * Created in initViewsAndEvents and also returned by getPresenter; null before that point.
   */
  private LoginPresenterImpl loginPresenter;

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_login;
  }

  @Bind(R.id.edit_moblie) protected EditText moblieEdit;
  @Bind(R.id.edit_code) protected EditText codeEdit;
  @Bind(R.id.btn_verticode) protected TimeButton codeBtn;
  @Bind(R.id.btn_login) protected Button loginBtn;
  @Bind(R.id.title_txt) protected TextView mTitleText;

  @Override protected void initViewsAndEvents() {
    mTitleText.setText("登陆");
    loginPresenter = new LoginPresenterImpl(this);
  }

  @OnClick(R.id.back_imgbtn) protected void onBackClick() {
    finish();
  }

  public static final int MAIN_RELOGIN = 2;

  /**
   * 点击登录
   */
  @OnClick(R.id.btn_login) protected void onLoginSubmitClick() {

    if (!CommonUtils.isFastDoubleClick()) {

      String mobile = moblieEdit.getText().toString();
      String code = codeEdit.getText().toString();
      // The checks stop at the first failure, in the order network, empty mobile, mobile format,
      // then code. For example, an empty mobile with no network shows only the network message.
      if (!NetStateReceiver.isNetworkAvailable()) {
        CommonUtil.toast(getString(R.string.network));
      } else if (mobile.length() == 0) {
        CommonUtil.toast(getString(R.string.toast_mobile_empty));
      } else if (!CommonUtil.mobilePatten(mobile)) {
        CommonUtil.toast("手机号码不正确，请重试！");
      } else if (code.length() != 0) {
        // The loading dialog opened here is closed by showDiadlogDismiss in loginSuccess or
        // loginFail.
        showDialogLoading("Loading...", false);
        loginPresenter.login(mobile, code);
      } else {
        CommonUtil.toast("验证码不能为空!");
      }
    }
  }

  @OnClick(R.id.btn_verticode) protected void onGetVerticode() {

    if (!CommonUtils.isFastDoubleClick()) {
      String mobile = moblieEdit.getText().toString();
      if (NetStateReceiver.isNetworkAvailable()) {
        if (CommonUtil.mobilePatten(mobile)) {
          loginPresenter.getVercode(mobile);
        } else {
          CommonUtil.toast("手机号码不正确，请重试！");
        }
      } else {
        CommonUtil.toast("网络无连接，无法获取验证码");
      }
    }
  }

  @OnTextChanged(R.id.edit_moblie) protected void mobileTextChange() {
    String mobileTxt = moblieEdit.getText().toString();
    // Example: a 10-character entry disables the button without testing the pattern; at 11
    // characters the mobilePatten result decides.
    if (mobileTxt.length() == 11) {
      if (CommonUtil.mobilePatten(mobileTxt)) {
        codeBtn.setEnabled(true);
      } else {
        codeBtn.setEnabled(false);
      }
    } else {
      codeBtn.setEnabled(false);
    }
  }

  @OnClick(R.id.regise_text) protected void onRegiseClick() {
    // the register screen answers this screen's caller in its place
    startActivity(new Intent(this, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    finish();
  }

  @Override public void getCodeSuccess() {
    CommonUtil.toast("验证码获取成功，请注意查收！");
    // Triggers the TimeButton's own onClick handling directly rather than through a user tap, and
    // then moves focus into the code field.
    codeBtn.onClick();
    codeEdit.setFocusable(true);
    codeEdit.setFocusableInTouchMode(true);
    codeEdit.requestFocus();
  }

  @Override public void loginSuccess() {
    // MAIN_ACTIVITY (1) goes to MainActivity; MAIN_RELOGIN (2) posts event code 12 and closes; any
    // other value, including the default -1, sets ResultCode.LOGIN as the result, posts code 31
    // and closes.
    if (jumpType == MAIN_ACTIVITY) {
      readyGoThenKill(MainActivity.class);
    } else if (jumpType == MAIN_RELOGIN) {
      EventBus.getDefault().post(new EventCenter<>(12));
      finish();
    } else {
      setResult(ResultCode.LOGIN);
      EventBus.getDefault().post(new EventCenter<>(31));
      finish();
    }
    // Runs after the navigation call in every branch, so the loading dialog is dismissed whichever
    // path was taken.
    showDiadlogDismiss();
  }

  private boolean changeUser() {
    return false;
  }

  @Override public void loginFail(HttpEntity.httpError type, String msg) {
    showDiadlogDismiss();
    CommonUtil.toast(msg);
  }

  /**
   * -1 when no "type" extra is given, which selects the default branch in loginSuccess.
   */
  private int jumpType = -1;

  @Override protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    if (extras.containsKey("type")) {
      jumpType = extras.getInt("type");
    }
  }

  @Override protected boolean isSwipeBack() {
    return false;
  }

  @Override protected Presenter getPresenter() {
    return loginPresenter;
  }

  @Override protected void onDestroy() {
    codeBtn.onDestroy();
    super.onDestroy();
  }
}

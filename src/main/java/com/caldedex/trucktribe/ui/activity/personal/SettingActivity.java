/*
 * Settings screen with cache clearing, an about page and logout. initViewsAndEvents sets the title
 * and enables the logout button only when CommonUtil reports a logged-in user. Clearing and logout
 * each go through a confirmation SelectAlertDialog. Logout then posts the stored token to the
 * logout endpoint; on code 1 it clears user info, moves to MainActivity and posts an EventBus
 * event.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.DataClearManager;
import com.caldedex.lib.widgets.alertdialog.SelectAlertDialog;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

	@Bind(R.id.title_txt)
	protected TextView topTitleTxt;
	@Bind(R.id.btn_set_cancel)
	protected Button logoutBtn;

	/**
	 * Created in initViewsAndEvents and reused for the logout request, so cancel() depends on that
	 * setup having run first.
	 */
	private HttpEntity httpEntity;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_set;
	}

	@Override
	protected LinearLayout getTopLayout() {
		return (LinearLayout) ButterKnife.findById(this, R.id.rlayout_set_top);
	}
	@Override
	protected void initViewsAndEvents() {
		CommonUtil.setTitleTypeface(this, topTitleTxt);
		topTitleTxt.setText(getResources().getText(R.string.set_title));
		httpEntity = new HttpEntity();
		// A logged-out user cannot start a logout, because the button is disabled.
		if (CommonUtil.isLogin()) {
			logoutBtn.setEnabled(true);
		} else {
			logoutBtn.setEnabled(false);
		}
	}


	@OnClick(R.id.rlayout_set_clear)
	protected void toClear(View view) {
		// Rapid repeated taps are ignored, in addition to the binder's debouncing listener.
		if (CommonUtils.isFastDoubleClick())
			return;
		new SelectAlertDialog(this).setCancelTxt("取消").setSelectTxt("确认")
				.setInfoTxtString(getResources().getString(R.string.dialog_clear))
				.setDialogInterface(new SelectAlertDialog.IdialogClick() {
					@Override
					public void onCacelClick() {

					}

					@Override
					public void onSelectClick() {
						// The cache is cleared only after the user confirms; the cancel callback
						// does nothing, so dismissing the dialog leaves the cache intact.
						DataClearManager.clearAllCache(SettingActivity.this);
						CommonUtil.toast("缓存已经清理!");
					}
				}).show();
	}

	@OnClick(R.id.rlayout_set_about)
	protected void toAbout(View view) {
		if (CommonUtils.isFastDoubleClick())
			return;
		readyGo(AboutActivity.class);
	}

	@OnClick(R.id.btn_set_cancel)
	protected void toCancel(View view) {
		if (CommonUtils.isFastDoubleClick())
			return;
		cancel();
	}

	@Override
	public void loginSuccess(int type) {
		readyGo(OpinionActivity.class);
	}

	private void cancel() {
		new SelectAlertDialog(this).setCancelTxt("取消").setSelectTxt("确认")
				.setInfoTxtString(getString(R.string.dialog_cancel))
				.setDialogInterface(new SelectAlertDialog.IdialogClick() {
					@Override
					public void onCacelClick() {
					}

					@Override
					public void onSelectClick() {
						JSONObject object = new JSONObject();
						try {
							// If putting the token fails, the request is still sent with an empty
							// object.
							object.put("token", DingbaApplication.getInstance()
									.getToken());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						httpEntity.postNetwork(URLConstancts.PERSONAL_LOGIN_OUT,
								object, new HttpEntityInterface() {
									@Override
									public void onResponse(int code,String msg, String data, JSONObject response) {
										// Any code other than 1 is ignored with no toast, and the
										// user stays logged in locally.
										if (code == 1) {
											DingbaApplication.getInstance().clearUserInfo();
											CommonUtil.toast("退出登录成功");
											// User info is cleared before readyGoThenKill moves to
											// MainActivity.
											readyGoThenKill(MainActivity.class);
											// notify other screens that the login state changed
											EventBus.getDefault().post(new EventCenter<>(32));
										}
									}

									@Override
									public void onErrorResponse(HttpEntity.httpError type,String msg) {
										// A network failure only shows the message; the local
										// login state is left unchanged.
										CommonUtil.toast(msg);
									}
								});
					}
		}).show();
	}

	@OnClick(R.id.back_imgbtn)
	protected void onBackClick() {
		finish();
	}
}

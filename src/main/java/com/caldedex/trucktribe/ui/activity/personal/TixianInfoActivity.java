/*
 * Shows an account-entry form with number and name fields under a fixed title.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class TixianInfoActivity extends BaseActivity {

	@Bind(R.id.title_txt)
	protected TextView mTitleText;

	@Bind(R.id.number_edit)
	protected EditText mNumberEdit;

	@Bind(R.id.name_edit)
	protected EditText mNameEdit;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_tixian_info;
	}

	@Override
	protected void initViewsAndEvents() {
		mTitleText.setText("填写账号信息");
	}

	@OnClick(R.id.back_imgbtn)
	protected void onBackClick() {
		finish();
	}
	/**
	 * Submit only closes the screen: neither edit field is read, so whatever was typed is
	 * discarded, just as with back.
	 */
	@OnClick(R.id.submit_btn)
	protected void onSubmitClick() {
		finish();
	}


}

/*
 * Shows a screen with a fixed title; its back button closes the screen and its doposit button
 * opens TixianInfoActivity.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class TixianActivity extends BaseActivity {

	@Bind(R.id.title_txt)
	protected TextView mTitleText;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_tixian;
	}

	@Override
	protected void initViewsAndEvents() {
		mTitleText.setText("提现");
	}

	@OnClick(R.id.back_imgbtn)
	protected void onBackClick() {
		finish();
	}

	@OnClick(R.id.doposit)
	protected void onDopositClick() {
		// The bundle is empty, so TixianInfoActivity receives no extras from here.
		Bundle bundle = new Bundle();
		readyGo(TixianInfoActivity.class, bundle);
	}

}

/*
 * Shows a balance screen with a fixed title; the back button closes it and the recharge view opens
 * TixianActivity.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class MyYueActivity extends BaseActivity {

    @Bind(R.id.title_txt)
    protected TextView mTitleText;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_yue;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleText.setText("我的余额");
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @OnClick(R.id.recharge)
    protected void onRechageClick(){
        // No bundle is passed here, unlike the detail navigation in MyPrizeActivity.
        readyGo(TixianActivity.class);
    }

}

/*
 * Shows a form with a number field and a name field under a fixed title; the views are bound by
 * the matching ViewBinder before initViewsAndEvents sets the title.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class MyPrizeInfoActivity extends BaseActivity {

    @Bind(R.id.title_txt)
    protected TextView mTitleText;
    @Bind(R.id.number_edit)
    protected EditText mNumberEdit;
    @Bind(R.id.name_edit)
    protected EditText mNameEdit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_prize_info;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleText.setText("填写资料");
    }


    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    /**
     * Submitting closes the screen with finish, the same way the back button does.
     */
    @OnClick(R.id.submit_btn)
    protected void onSubmitClick() {
        finish();
    }
}

/*
 * Shows the activity_call_center layout; initViewsAndEvents does nothing, so no views are set up
 * here.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

/**
 * 客服热线界面
 */
public class CallCenterActivity extends BaseActivity {


    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_call_center;
    }

}

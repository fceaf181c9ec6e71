/*
 * Shows the activity_message layout; initViewsAndEvents does nothing, so no views are set up here.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

/**
 * 消息列表界面
 */
public class MessageActivity extends BaseActivity {


    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }
}

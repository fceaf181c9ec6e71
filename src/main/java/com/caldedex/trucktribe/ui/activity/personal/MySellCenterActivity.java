/*
 * Shows the activity_my_sell_center layout through BaseActivity, and initViewsAndEvents does no
 * view setup.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class MySellCenterActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_sell_center;
    }

    @Override
    protected void initViewsAndEvents() {

    }
}

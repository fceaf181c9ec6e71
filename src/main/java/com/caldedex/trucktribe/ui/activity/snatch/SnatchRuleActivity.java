/*
 * Displays the static rules layout activity_snatch_rule under the title 夺宝规则; it loads nothing,
 * and its only action is the back button, which finishes the activity.
 */
package com.caldedex.trucktribe.ui.activity.snatch;

import android.view.View;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * 夺宝规则: opened from the snatch page with no extras; shows its title and goes back.
 */
public class SnatchRuleActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_snatch_rule;
    }

    @Override
    protected void initViewsAndEvents() {
        TextView titleText = ButterKnife.findById(this, R.id.title_txt);
        titleText.setText("夺宝规则");
        // Finishing returns to whichever screen started this one, with no result set.
        ButterKnife.findById(this, R.id.back_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

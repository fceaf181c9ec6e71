/*
 * Displays the static layout activity_my_actived under the title 我的夺宝, with the back button
 * finishing the activity; it reads no extras and loads no data.
 */
package com.caldedex.trucktribe.ui.activity.snatch;

import android.view.View;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * 我参与的夺宝: opened from the snatch page with no extras; shows its title and goes back.
 */
public class MyActivedActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_actived;
    }

    @Override
    protected void initViewsAndEvents() {
        TextView titleText = ButterKnife.findById(this, R.id.title_txt);
        titleText.setText("我的夺宝");
        // ButterKnife.findById looks each view up directly, so no bind call is needed for these
        // two views.
        ButterKnife.findById(this, R.id.back_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

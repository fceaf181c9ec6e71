/*
 * Shows a fixed page: sets the title and loads an HTML file bundled in the app's assets into a
 * ProgressWebView.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.webview.ProgressWebView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.title_txt)
    protected TextView topTitleTxt;
    @Bind(R.id.web_level_declare)
    protected ProgressWebView serveDeclare;

    @Override
    protected void initViewsAndEvents() {
        topTitleTxt.setText("关于");
        String url = "file:///android_asset/description_of_levels.html";

        serveDeclare.loadUrl(url);
    }

    @OnClick(R.id.back_imgbtn)
    protected void toFinish(View view) {
        // isFastDoubleClick is a second guard on top of the binder's debounce, so a tap it reports
        // as too quick after the last one leaves the screen open.
        if (!CommonUtils.isFastDoubleClick()) {
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

}

/*
 * Shows the user agreement: the title comes from a string resource, the web view loads an HTML
 * file bundled in the app's assets, and the back button closes the screen.
 */
package com.caldedex.trucktribe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.webview.ProgressWebView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

  @Bind(R.id.web_level_declare) protected ProgressWebView serveDeclare;
  @Bind(R.id.title_txt) protected TextView topTitleTxt;

  @Override protected void initViewsAndEvents() {
    topTitleTxt.setText(getResources().getText(R.string.user));
    String url = "file:///android_asset/user_agreement.html";
    serveDeclare.loadUrl(url);
  }

  @OnClick(R.id.back_imgbtn) protected void toFinish(View view) {
    // Skips finishing when isFastDoubleClick reports this tap as too soon after the last one.
    if (!CommonUtils.isFastDoubleClick()) {
      finish();
    }
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_agreement;
  }
}

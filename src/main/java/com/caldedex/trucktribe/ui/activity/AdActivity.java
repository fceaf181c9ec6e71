/*
 * Shows one ad page, with the ad's name as the title and its URL in the progress web view, both
 * read from a parcelable passed under the "data" extra. An optional "type" extra equal to
 * MAIN_JUMP makes the web result step open MainActivity first and turns off swipe-back. On finish
 * the window's views are cleared on a later message-loop turn.
 */
package com.caldedex.trucktribe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.caldedex.lib.base.BaseWebActivity;
import com.caldedex.lib.webview.ProgressWebView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.utils.CommonUtil;

public class AdActivity extends BaseWebActivity {

  /**
   * Stays null when the launching extras hold no "data" key; the page then sets no title and loads
   * nothing.
   */
  private AdIndexObject adData;
  public static final int MAIN_JUMP = 1;
  /**
   * -1 when no "type" extra was given; only the value MAIN_JUMP changes behaviour.
   */
  private int jumpType = -1;

  @Bind(R.id.title_txt) protected TextView titleTxt;

  @Override protected void initViewsAndEvents() {
    cancelBtn = (ImageButton) findViewById(R.id.back_imgbtn);
    webView = (ProgressWebView) findViewById(R.id.webview_ad);
    CommonUtil.setTitleTypeface(this, titleTxt);
    if (adData != null) {
      titleTxt.setText(adData.getSlide_name());
      webView.loadUrl(adData.getSlide_url());
    }
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_ad;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    if (extras.containsKey("data")) {
      adData = extras.getParcelable("data");
    }
    if (extras.containsKey("type")) {
      jumpType = extras.getInt("type");
    }
  }

  @Override protected void setResultWebview() {
    if (jumpType == MAIN_JUMP) {
      Intent intent = new Intent(this, MainActivity.class);
      startActivity(intent);
    }
    super.setResultWebview();
  }

  @Override protected boolean isSwipeBack() {
    return jumpType == MAIN_JUMP ? false : true;
  }

  @Override public void finish() {
    // new Handler() attaches to the calling thread's looper, so the removal runs after
    // super.finish() below has returned; any Error thrown while clearing is caught and ignored.
    new Handler().post(new Runnable() {
      public void run() {
        try {
          ViewGroup view = (ViewGroup) getWindow().getDecorView();
          view.removeAllViews();
        } catch (Error e) {
        }
      }
    });
    super.finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}

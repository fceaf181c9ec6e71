/*
 * Shows a full-screen splash image that scales up over AD_TIME milliseconds and then moves on to
 * MainActivity. initViewsAndEvents starts the animation, and its end listener calls finishLaunch,
 * which passes the fast-double-click guard before goMain hands off through readyGoThenKill. The
 * back key is consumed, so it cannot close the splash.
 */
package com.caldedex.trucktribe.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.Bind;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;

/**
 * Function:launch activity
 */
public class LaunchActivity extends BaseActivity {

  @Bind(R.id.main_img) protected ImageView mImageView;
  private static final float SCALE_END = 1.13F;
  public static final int AD_TIME = 1500;

  @Override protected void initViewsAndEvents() {
    startAnimator();
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_launch;
  }

  /**
   * Returning true marks back as handled; every other key goes to the default handling.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected boolean reqFullScreen() {
    return true;
  }

  private void finishLaunch() {
    // If isFastDoubleClick returns true, goMain is not called, and nothing else in this class
    // calls it.
    if (!CommonUtils.isFastDoubleClick()) {
      goMain();
    }
  }

  private void goMain() {
    Bundle bundle = new Bundle();
    readyGoThenKill(MainActivity.class, bundle);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected boolean isSwipeBack() {
    return false;
  }

  private void startAnimator() {
    // Both axes run from 0.95 to 1.08 together, so the image keeps its proportions while growing
    // about 13.7% (1.08 / 0.95) over 1500 ms.
    ObjectAnimator animatorX =
        ObjectAnimator.ofFloat(mImageView, "scaleX", 0.95F, 1.08F);
    ObjectAnimator animatorY =
        ObjectAnimator.ofFloat(mImageView, "scaleY", 0.95F, 1.08F);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(AD_TIME).play(animatorX).with(animatorY);
    animatorSet.start();
    // The end callback arrives only after the 1500 ms run, so this listener is registered in time
    // even though start() comes first.
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        finishLaunch();
      }
    });
  }
}

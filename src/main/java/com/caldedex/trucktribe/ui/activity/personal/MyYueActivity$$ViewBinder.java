/*
 * Binds MyYueActivity's title view by id and sends debounced clicks on the back button and the
 * recharge view to onBackClick and onRechageClick. Only mTitleText is stored in a field, so unbind
 * clears just that one, and both click listeners stay on their views.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class MyYueActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.MyYueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_txt, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The recharge view only needs a listener, so it is not cast or stored.
    view = finder.findRequiredView(source, R.id.recharge, "method 'onRechageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechageClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
  }
}

/*
 * Connects a PhotoTailorActivity to its layout. It looks up the crop view and two buttons, stores
 * the crop view in clipLayout, and sends back and submit clicks to the activity through debouncing
 * listeners. unbind clears only the stored field.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class PhotoTailorActivity$$ViewBinder<T extends PhotoTailorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.clipImageLayout, "field 'clipLayout'");
    target.clipLayout = finder.castView(view, R.id.clipImageLayout, "field 'clipLayout'");
    view = finder.findRequiredView(source, R.id.imgbtn_back, "method 'onFinish'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFinish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.clipLayout = null;
  }
}

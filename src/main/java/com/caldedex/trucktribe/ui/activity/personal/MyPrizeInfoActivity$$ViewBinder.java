/*
 * Binds MyPrizeInfoActivity's title and its two input fields by id and routes debounced clicks on
 * the back and submit buttons to onBackClick and onSubmitClick. bind has to run before the
 * activity reads mTitleText, mNumberEdit or mNameEdit. unbind sets those three fields back to null
 * but leaves the button listeners on their views.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class MyPrizeInfoActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.MyPrizeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_txt, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.number_edit, "field 'mNumberEdit'");
    target.mNumberEdit = finder.castView(view, R.id.number_edit, "field 'mNumberEdit'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The submit button is used only as a click source and has no matching field in the activity.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mNumberEdit = null;
    target.mNameEdit = null;
  }
}

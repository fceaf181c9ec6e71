/*
 * Connects a TixianInfoActivity to its layout. The title text and the two input fields mNumberEdit
 * and mNameEdit are stored on the activity, and the back and submit buttons send clicks through
 * debouncing listeners. unbind nulls the three stored fields and leaves the listeners on the
 * views.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class TixianInfoActivity$$ViewBinder<T extends TixianInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_txt, "field 'mTitleText'");
    // Each required lookup fails with the quoted field description if its id is missing, so the
    // layout must contain both edit fields.
    view = finder.findRequiredView(source, R.id.number_edit, "field 'mNumberEdit'");
    target.mNumberEdit = finder.castView(view, R.id.number_edit, "field 'mNumberEdit'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mNumberEdit = null;
    target.mNameEdit = null;
  }
}

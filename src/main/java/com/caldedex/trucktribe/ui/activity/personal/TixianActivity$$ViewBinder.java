/*
 * Connects a TixianActivity to its layout. The title text is stored in mTitleText, and the back
 * and doposit buttons send clicks to onBackClick and onDopositClick through debouncing listeners.
 * unbind clears only the title field.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class TixianActivity$$ViewBinder<T extends TixianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_txt, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    // If the doposit view is missing, binding fails with the quoted description instead of leaving
    // the click unwired.
    view = finder.findRequiredView(source, R.id.doposit, "method 'onDopositClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDopositClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
  }
}

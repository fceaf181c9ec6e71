/*
 * Binds AboutActivity's title text and web view fields and sends back-button taps, debounced, to
 * toFinish with the tapped view; unbind nulls both fields but leaves the click listener on the
 * button. Every lookup is required, so a layout lacking one of these ids fails in bind.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'topTitleTxt'");
    target.topTitleTxt = finder.castView(view, R.id.title_txt, "field 'topTitleTxt'");
    view = finder.findRequiredView(source, R.id.web_level_declare, "field 'serveDeclare'");
    target.serveDeclare = finder.castView(view, R.id.web_level_declare, "field 'serveDeclare'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'toFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinish(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topTitleTxt = null;
    target.serveDeclare = null;
  }
}

/*
 * Binds AgreementActivity's title text and web view to title_txt and web_level_declare, and sends
 * back-button clicks to toFinish. Unbind clears the two fields but leaves the click listener on
 * the view.
 */
package com.caldedex.trucktribe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.webview.ProgressWebView;
import com.caldedex.trucktribe.R;

public class AgreementActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.AgreementActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'topTitleTxt'");
    target.topTitleTxt = finder.castView(view, R.id.title_txt, "field 'topTitleTxt'");
    view = finder.findRequiredView(source, R.id.web_level_declare, "field 'serveDeclare'");
    target.serveDeclare = finder.castView(view, R.id.web_level_declare, "field 'serveDeclare'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'toFinish'");
    // The debouncing listener drops repeat taps that arrive too close together, so toFinish is not
    // run again for the same burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toFinish(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topTitleTxt = null;
    target.serveDeclare = null;
  }
}

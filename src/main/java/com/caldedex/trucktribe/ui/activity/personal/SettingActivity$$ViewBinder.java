/*
 * Connects a SettingActivity to its layout. The title text and logout button are stored in fields,
 * and clicks on the logout button, the clear-cache row, the about row and the back button go to
 * the activity through debouncing listeners. unbind nulls only the two stored fields and leaves
 * the listeners on the views.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'topTitleTxt'");
    target.topTitleTxt = finder.castView(view, R.id.title_txt, "field 'topTitleTxt'");
    // A single lookup serves both the field binding and the click listener for the logout button.
    view = finder.findRequiredView(source, R.id.btn_set_cancel, "field 'logoutBtn' and method 'toCancel'");
    target.logoutBtn = finder.castView(view, R.id.btn_set_cancel, "field 'logoutBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toCancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_set_clear, "method 'toClear'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toClear(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_set_about, "method 'toAbout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toAbout(p0);
      }
    });
    // onBackClick takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.topTitleTxt = null;
    target.logoutBtn = null;
  }
}

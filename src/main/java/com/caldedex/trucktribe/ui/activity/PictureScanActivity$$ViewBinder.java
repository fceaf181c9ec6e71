/*
 * Wires PictureScanActivity to its layout. bind looks up the pager and the dot group and casts
 * them into the target's fields. It also attaches debounced click listeners that forward the back
 * and save buttons to the activity's handlers. unbind clears only those two fields; the listeners
 * stay on their views.
 */
package com.caldedex.trucktribe.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PictureScanActivity$$ViewBinder<T extends PictureScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted description names the field or method in the error ButterKnife raises when a
    // required view is missing.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.dot_rGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.dot_rGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.imgbtn_back, "method 'onBackClick'");
    // DebouncingOnClickListener drops clicks that come too soon after another, so one tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_save, "method 'onSaveImgClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSaveImgClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.radioGroup = null;
  }
}

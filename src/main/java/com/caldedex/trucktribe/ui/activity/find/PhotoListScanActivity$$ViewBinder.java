/*
 * Connects PhotoListScanActivity to its layout. bind looks up each view by resource id and casts
 * it into the matching activity field. It also hooks debounced click listeners for submit, back
 * and the select area to the activity's handler methods. unbind clears the four view fields. Each
 * lookup is required, so a missing id fails with the given description.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PhotoListScanActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.find.PhotoListScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_load_info, "field 'loadInfoTxt'");
    target.loadInfoTxt = finder.castView(view, R.id.txt_load_info, "field 'loadInfoTxt'");
    // The submit button is stored in a field and also wired to onSubmit, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager_imgs, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_imgs, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'checkImg'");
    target.checkImg = finder.castView(view, R.id.img_check, "field 'checkImg'");
    // The back image and the select area only get a click handler, so they have no field and
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select, "method 'onCheckClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loadInfoTxt = null;
    target.submitBtn = null;
    target.viewPager = null;
    target.checkImg = null;
  }
}

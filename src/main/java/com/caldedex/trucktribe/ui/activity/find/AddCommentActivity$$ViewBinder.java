/*
 * Looks up AddCommentActivity's title, submit button, input and counter views by id and stores
 * them in its fields, while clicks on the submit button and the back button go to onSubmitClick
 * and onFinishClick. unbind nulls the four fields but leaves the listeners set.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class AddCommentActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.find.AddCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    // One lookup serves both the submitBtn field and its click listener, so the description names
    // both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_add_comment, "field 'addEdit'");
    // addEdit is cast to TextView, matching its declared field type.
    target.addEdit = finder.castView(view, R.id.txt_add_comment, "field 'addEdit'");
    view = finder.findRequiredView(source, R.id.txt_info, "field 'infoTxt'");
    target.infoTxt = finder.castView(view, R.id.txt_info, "field 'infoTxt'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onFinishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTxt = null;
    target.submitBtn = null;
    target.addEdit = null;
    target.infoTxt = null;
  }
}

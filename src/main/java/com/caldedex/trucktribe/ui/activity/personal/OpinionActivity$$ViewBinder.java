/*
 * Binds the feedback screen's four views into OpinionActivity's fields and connects three event
 * routes. Each text change in the feedback box calls onEditTextChange, the submit button calls
 * toSubmitOpinion and the back button calls toFinish, and each click passes the clicked view.
 * Clicks go through debounced listeners, and the activity adds its own isFastDoubleClick check on
 * top. unbind nulls the four fields but leaves the listeners attached.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class OpinionActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'topTitleTxt'");
    target.topTitleTxt = finder.castView(view, R.id.title_txt, "field 'topTitleTxt'");
    // The feedback box is both a field and a text-change source, so the same found view is cast
    // into the field and also given a TextWatcher. Only onTextChanged forwards to the activity;
    // the other two callbacks are empty.
    view = finder.findRequiredView(source, R.id.edt_opinion_write, "field 'opinionWriteEdt' and method 'onEditTextChange'");
    target.opinionWriteEdt = finder.castView(view, R.id.edt_opinion_write, "field 'opinionWriteEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.txt_opinion_info, "field 'opinionInfoTxt'");
    target.opinionInfoTxt = finder.castView(view, R.id.txt_opinion_info, "field 'opinionInfoTxt'");
    view = finder.findRequiredView(source, R.id.btn_opinion_submit, "field 'opinionSubmitBtn' and method 'toSubmitOpinion'");
    target.opinionSubmitBtn = finder.castView(view, R.id.btn_opinion_submit, "field 'opinionSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmitOpinion(p0);
      }
    });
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
    target.opinionWriteEdt = null;
    target.opinionInfoTxt = null;
    target.opinionSubmitBtn = null;
  }
}

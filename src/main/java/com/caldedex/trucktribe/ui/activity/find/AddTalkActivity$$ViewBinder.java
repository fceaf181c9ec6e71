/*
 * Binds the talk-posting activity's views and handlers at runtime. bind looks up each required
 * view by id in the source, casts it into the matching field of the target, and attaches listeners
 * that forward text edits and debounced clicks to the activity's methods. unbind clears the four
 * view fields afterwards.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity; it can write the
 * fields directly because they are protected and in the same package.
 */
public class AddTalkActivity$$ViewBinder<T extends AddTalkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.txt_addTalk, "field 'addTalkTxt'");
    target.addTalkTxt = finder.castView(view, R.id.txt_addTalk, "field 'addTalkTxt'");
    view = finder.findRequiredView(source, R.id.edit_txt_content, "field 'contentTxt' and method 'onContextTextChange'");
    target.contentTxt = finder.castView(view, R.id.edit_txt_content, "field 'contentTxt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContextTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.gridview_photo, "field 'photoGridview'");
    target.photoGridview = finder.castView(view, R.id.gridview_photo, "field 'photoGridview'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSendClick'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    // The debouncing listener filters rapid repeated clicks before doClick runs; the activity adds
    // its own isFastDoubleClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    // The cancel button is bound by method only, so no field is set here and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.imgbtn_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Only field references are dropped; listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.addTalkTxt = null;
    target.contentTxt = null;
    target.photoGridview = null;
    target.submitBtn = null;
  }
}

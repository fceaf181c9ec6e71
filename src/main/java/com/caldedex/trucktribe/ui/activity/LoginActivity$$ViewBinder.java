/*
 * Connects LoginActivity's mobile, code, code-button, login-button and title fields to their
 * layout views and wires their events. Any text change in the mobile field calls mobileTextChange,
 * and clicks on the code button, login button, back button and register text call their handlers.
 * Unbind nulls only the five fields; the listeners stay on the views.
 */
package com.caldedex.trucktribe.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.widgets.TimeButton;
import com.caldedex.trucktribe.R;

public class LoginActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.LoginActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing edit_moblie view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.edit_moblie, "field 'moblieEdit' and method 'mobileTextChange'");
    target.moblieEdit = finder.castView(view, R.id.edit_moblie, "field 'moblieEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        target.mobileTextChange();
      }

      @Override public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }

      @Override public void afterTextChanged(Editable arg0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_code, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.edit_code, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.btn_verticode, "field 'codeBtn' and method 'onGetVerticode'");
    target.codeBtn = finder.castView(view, R.id.btn_verticode, "field 'codeBtn'");
    // Debouncing drops clicks that come too close together; onGetVerticode and onLoginSubmitClick
    // add their own isFastDoubleClick guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onGetVerticode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onLoginSubmitClick'");
    target.loginBtn = finder.castView(view, R.id.btn_login, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onLoginSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_txt, "field 'mTitleText'");
    // The back button and register text have no field; they are looked up only to attach click
    // handlers.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.regise_text, "method 'onRegiseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onRegiseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.moblieEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.loginBtn = null;
    target.mTitleText = null;
  }
}

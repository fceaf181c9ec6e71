/*
 * Connects CompileUserActivity's layout to its fields and click handlers: six views are assigned
 * to fields and five click targets are wired, each to one handler that receives the tapped view.
 * The save text view is both a field and a click target, so a single lookup serves both. unbind
 * nulls the six fields only; the listeners stay attached to their views.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class CompileUserActivity$$ViewBinder<T extends CompileUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // target and finder are final so the anonymous listeners below can call into the activity;
    // each findRequiredView fails at bind time when its id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.txt_top_text, "field 'saveTxt' and method 'toSave'");
    target.saveTxt = finder.castView(view, R.id.txt_top_text, "field 'saveTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_compile_headPhoto, "field 'compileHeadPhotoImg'");
    target.compileHeadPhotoImg = finder.castView(view, R.id.img_compile_headPhoto, "field 'compileHeadPhotoImg'");
    view = finder.findRequiredView(source, R.id.txt_compile_nickName, "field 'compileNickNameTxt'");
    target.compileNickNameTxt = finder.castView(view, R.id.txt_compile_nickName, "field 'compileNickNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_compile_userMsg, "field 'compileUserMsgTxt'");
    target.compileUserMsgTxt = finder.castView(view, R.id.txt_compile_userMsg, "field 'compileUserMsgTxt'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'toFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinish(p0);
      }
    });
    // The row containers, not the text and image views inside them, take the taps for editing
    // photo, nickname and profile text.
    view = finder.findRequiredView(source, R.id.rlayout_compile_headPhoto, "method 'toHeadPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHeadPhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_compile_nickName, "method 'toNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNickName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_compile_userMsg, "method 'toUserMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMsg(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.saveTxt = null;
    target.compileHeadPhotoImg = null;
    target.compileNickNameTxt = null;
    target.compileUserMsgTxt = null;
    target.layout = null;
  }
}

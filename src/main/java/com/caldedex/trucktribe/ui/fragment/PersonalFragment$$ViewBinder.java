/*
 * Wires PersonalFragment to its layout. Four views are looked up by id and stored in its fields,
 * and ten more ids get click listeners that call the matching fragment method. Each listener is a
 * DebouncingOnClickListener, so a rapid repeat tap is ignored. unbind clears only the four fields,
 * and the click listeners stay on their views.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from the source, and
    // castView fails when the view is not the field's type, so every id here must exist in the
    // inflated layout.
    view = (View) finder.findRequiredView(source, R.id.img_headImg, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.img_headImg, "field 'headImg'");
    view = (View) finder.findRequiredView(source, R.id.text_user_name, "field 'userNameText'");
    target.userNameText = (TextView) finder.castView(view, R.id.text_user_name, "field 'userNameText'");
    view = (View) finder.findRequiredView(source, R.id.text_user_info, "field 'userInfoText'");
    target.userInfoText = (TextView) finder.castView(view, R.id.text_user_info, "field 'userInfoText'");
    view = (View) finder.findRequiredView(source, R.id.state_text, "field 'stateText'");
    target.stateText = (TextView) finder.castView(view, R.id.state_text, "field 'stateText'");
    // For click bindings the view is not kept in a field. Only the listener holds target, which is
    // captured here as final.
    view = (View) finder.findRequiredView(source, R.id.img_setting, "method 'onSettingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_message, "method 'onMessageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    // The order, circle, quan, card, yue and head handlers go through the fragment's login check.
    // The setting, message, feedback and call-center handlers pass an activity straight to
    // readyGo.
    view = (View) finder.findRequiredView(source, R.id.layout_order, "method 'onLayoutOrderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutOrderClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_circle, "method 'onLayoutCircleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutCircleClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_quan, "method 'onLayoutQuanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutQuanClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_card, "method 'onLayoutCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutCardClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_yue, "method 'onLayoutyueClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutyueClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_feedback, "method 'onLayoutFeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutFeedbackClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_callcenter, "method 'onLayoutCallCenterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutCallCenterClick();
      }
    });
    // The handler for head_layout, onHeadClick, calls loginClick with type 5.
    view = (View) finder.findRequiredView(source, R.id.head_layout, "method 'onHeadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeadClick();
      }
    });
  }

  /**
   * After this, headImg and the three text fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.userNameText = null;
    target.userInfoText = null;
    target.stateText = null;
  }
}

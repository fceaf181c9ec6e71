/*
 * Binds AdActivity's titleTxt to the layout view title_txt, which must exist and be a TextView,
 * and nulls the field again on unbind.
 */
package com.caldedex.trucktribe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class AdActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.AdActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
  }

  @Override public void unbind(T target) {
    target.titleTxt = null;
  }
}

/*
 * Binds GuideActivity's ViewPager and three radio buttons to their layout ids and nulls all four
 * fields on unbind. Each lookup throws if its view is missing, and the error message names the
 * field.
 */
package com.caldedex.trucktribe.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class GuideActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.GuideActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_view, "field 'guideView'");
    target.guideView = finder.castView(view, R.id.guide_view, "field 'guideView'");
    view = finder.findRequiredView(source, R.id.radio_first, "field 'firstBtn'");
    target.firstBtn = finder.castView(view, R.id.radio_first, "field 'firstBtn'");
    view = finder.findRequiredView(source, R.id.radio_second, "field 'secondBtn'");
    target.secondBtn = finder.castView(view, R.id.radio_second, "field 'secondBtn'");
    view = finder.findRequiredView(source, R.id.radio_third, "field 'thirdBtn'");
    target.thirdBtn = finder.castView(view, R.id.radio_third, "field 'thirdBtn'");
  }

  @Override public void unbind(T target) {
    target.guideView = null;
    target.firstBtn = null;
    target.secondBtn = null;
    target.thirdBtn = null;
  }
}

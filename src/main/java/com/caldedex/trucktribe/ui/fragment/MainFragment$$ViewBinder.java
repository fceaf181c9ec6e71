/*
 * Looks up MainFragment's radio group, its three tab buttons and the custom pager by id, casts
 * each to its field type and assigns it directly, so those fields must be visible within the
 * package. Any missing id makes bind fail. The field dingBtn is bound to circle_rbtn, the id
 * MainFragment's check listener maps to page 0. unbind clears all five fields.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.caldedex.lib.widgets.viewpager.CustomViewPager;
import com.caldedex.trucktribe.R;

// Generated code from Butter Knife. Do not modify!
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_radio, "field 'mainRadio'");
    target.mainRadio = finder.castView(view, R.id.main_radio, "field 'mainRadio'");
    view = finder.findRequiredView(source, R.id.circle_rbtn, "field 'dingBtn'");
    target.dingBtn = finder.castView(view, R.id.circle_rbtn, "field 'dingBtn'");
    view = finder.findRequiredView(source, R.id.find_rbtn, "field 'findBtn'");
    target.findBtn = finder.castView(view, R.id.find_rbtn, "field 'findBtn'");
    view = finder.findRequiredView(source, R.id.personal_rbtn, "field 'personalBtn'");
    target.personalBtn = finder.castView(view, R.id.personal_rbtn, "field 'personalBtn'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainPager'");
    target.mainPager = finder.castView(view, R.id.main_viewpager, "field 'mainPager'");
  }

  @Override public void unbind(T target) {
    target.mainRadio = null;
    target.dingBtn = null;
    target.findBtn = null;
    target.personalBtn = null;
    target.mainPager = null;
  }
}

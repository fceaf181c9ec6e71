/*
 * Connects the rental form's layout to PersonalCarActivity: bind looks up each view by id in
 * source, stores nine of them in the activity's fields and attaches click handlers to six, and
 * unbind clears those fields again. Each lookup is required, so a layout missing any of these ids
 * makes bind fail rather than leave a field null. Both time texts are stored and also clickable,
 * while the back, two phone and submit views only get handlers. bind must run after the content
 * view exists and before the activity reads any bound field.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PersonalCarActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.PersonalCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the target member in the error raised when the id is missing;
        // castView then converts the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.edit_start, "field 'mStartEditText'");
        target.mStartEditText = finder.castView(view, R.id.edit_start, "field 'mStartEditText'");
        view = finder.findRequiredView(source, R.id.edit_location, "field 'mLocationEditText'");
        target.mLocationEditText = finder.castView(view, R.id.edit_location, "field 'mLocationEditText'");
        // One lookup serves both the field and the click handler, which is why its description
        // names both.
        view = finder.findRequiredView(source, R.id.text_start_time, "field 'mStartTimeText' and method 'onStartTimeClickc'");
        target.mStartTimeText = finder.castView(view, R.id.text_start_time, "field 'mStartTimeText'");
        // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to the
        // activity's picker handler; the clicked view argument is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onStartTimeClickc();
            }
        });
        view = finder.findRequiredView(source, R.id.text_location_time, "field 'mLocationTimeText' and method 'onLocationTimeClick'");
        target.mLocationTimeText = finder.castView(view, R.id.text_location_time, "field 'mLocationTimeText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onLocationTimeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_member, "field 'mMemberEdit'");
        target.mMemberEdit = finder.castView(view, R.id.edit_member, "field 'mMemberEdit'");
        view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mMobileEdit'");
        target.mMobileEdit = finder.castView(view, R.id.edit_mobile, "field 'mMobileEdit'");
        view = finder.findRequiredView(source, R.id.edit_brief, "field 'mBriefEdit'");
        target.mBriefEdit = finder.castView(view, R.id.edit_brief, "field 'mBriefEdit'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.main_layout, "field 'mLayout'");
        // Views with only a handler are looked up but not kept, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.text_mobile_1, "method 'onMobile1Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onMobile1Click();
            }
        });
        view = finder.findRequiredView(source, R.id.text_mobile_2, "method 'onMobile2Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onMobile2Click();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSendClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onSendClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are nulled; the click listeners stay on their views and still
        // reference the activity.
        target.titleText = null;
        target.mStartEditText = null;
        target.mLocationEditText = null;
        target.mStartTimeText = null;
        target.mLocationTimeText = null;
        target.mMemberEdit = null;
        target.mMobileEdit = null;
        target.mBriefEdit = null;
        target.mLayout = null;
    }
}

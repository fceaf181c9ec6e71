/*
 * Wires the views of JourneyInfoActivity's layout to its fields and event methods through
 * ButterKnife. bind looks up each view id in the source through the finder, casts the view to the
 * field's type and stores it on the target. For interactive views it also attaches a listener that
 * forwards to the matching target method, and unbind later clears the stored fields. bind must run
 * after the layout exists, since every lookup is required, and the attached listeners keep calling
 * the target for as long as the views live.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class JourneyInfoActivity$$ViewBinder<T extends JourneyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id only names the field or method for the error raised when a view
   * is missing or has the wrong type. Binding stops at the first such failure, so later fields
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.txt_start_time, "field 'mTimeTxt'");
    target.mTimeTxt = finder.castView(view, R.id.txt_start_time, "field 'mTimeTxt'");
    view = finder.findRequiredView(source, R.id.txt_seat_out_address, "field 'mAddressTxt'");
    target.mAddressTxt = finder.castView(view, R.id.txt_seat_out_address, "field 'mAddressTxt'");
    // Each text watcher forwards from onTextChanged, so the handler runs on every edit. That
    // includes text set from code, such as numberEdit.setText in the activity. The before and
    // after callbacks stay empty.
    view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit' and method 'onNumberChange'");
    target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNumberChange();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
      }
    });
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending in the same frame, so a fast double tap on pay reaches onPayClick once.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'buyBtn' and method 'onPayClick'");
    target.buyBtn = finder.castView(view, R.id.btn_pay, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.price_text, "field 'insuranceText'");
    target.insuranceText = finder.castView(view, R.id.price_text, "field 'insuranceText'");
    view = finder.findRequiredView(source, R.id.text_safe_title, "field 'mInsuranceTxt'");
    target.mInsuranceTxt = finder.castView(view, R.id.text_safe_title, "field 'mInsuranceTxt'");
    // Fires on every checked change, whether made by the user or from code, so the pay button's
    // state is recomputed whenever the agreement box toggles.
    view = finder.findRequiredView(source, R.id.negotiate_check, "field 'mNegotiateCheck' and method 'onCheckChange'");
    target.mNegotiateCheck = finder.castView(view, R.id.negotiate_check, "field 'mNegotiateCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        target.onCheckChange();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_uids, "field 'mUidsTxt'");
    target.mUidsTxt = finder.castView(view, R.id.txt_uids, "field 'mUidsTxt'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mMobileTxt' and method 'onMobileChange'");
    target.mMobileTxt = finder.castView(view, R.id.mobile_edit, "field 'mMobileTxt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileChange();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.txt_minus, "field 'minusTxt' and method 'onMinusClick'");
    target.minusTxt = finder.castView(view, R.id.txt_minus, "field 'minusTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMinusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_add, "field 'addTxt' and method 'onAddClick'");
    target.addTxt = finder.castView(view, R.id.txt_add, "field 'addTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddClick();
      }
    });
    // Bound only as a field, with no listener; the activity sets its background when the seat
    // count is editable.
    view = finder.findRequiredView(source, R.id.linearlayout_member, "field 'memberLayout'");
    target.memberLayout = finder.castView(view, R.id.linearlayout_member, "field 'memberLayout'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mUserName' and method 'onUserNameChange'");
    target.mUserName = finder.castView(view, R.id.edit_username, "field 'mUserName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserNameChange();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
      }
    });
    // The birthday text and its surrounding layout each get their own click listener, and both
    // handlers open the same date picker.
    view = finder.findRequiredView(source, R.id.edit_brithday, "field 'mBirthdayTxt' and method 'onBirthdayClick'");
    target.mBirthdayTxt = finder.castView(view, R.id.edit_brithday, "field 'mBirthdayTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_layout, "field 'birthDayLayout' and method 'onBirthday'");
    target.birthDayLayout = finder.castView(view, R.id.birthday_layout, "field 'birthDayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBirthday();
      }
    });
    // The back button and the journey row have no fields, only click handlers, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.journey_layout, "method 'onJouryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onJouryClick();
      }
    });
  }

  /**
   * Clears only the view fields. Listeners attached in bind stay on the views, and the target's
   * other state is untouched.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.mTimeTxt = null;
    target.mAddressTxt = null;
    target.numberEdit = null;
    target.buyBtn = null;
    target.insuranceText = null;
    target.mInsuranceTxt = null;
    target.mNegotiateCheck = null;
    target.mUidsTxt = null;
    target.mMobileTxt = null;
    target.minusTxt = null;
    target.addTxt = null;
    target.memberLayout = null;
    target.mUserName = null;
    target.mBirthdayTxt = null;
    target.birthDayLayout = null;
  }
}

/*
 * Connects the booking screen's layout to its activity. bind looks up ten required views by id,
 * casts each into the matching target field, and attaches listeners that forward text edits,
 * checkbox changes and clicks to the target's handler methods. The back button and the start-time
 * row get click listeners only. unbind clears the ten view fields but leaves every listener on its
 * view. Because every lookup is required, bind can only succeed once the layout holding all twelve
 * ids is in place.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class BookingActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.find.BookingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding. castView then casts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'procductName'");
    target.procductName = finder.castView(view, R.id.text_title, "field 'procductName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.text_price, "field 'priceTxt'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'startTimeTxt'");
    target.startTimeTxt = finder.castView(view, R.id.txt_time, "field 'startTimeTxt'");
    // This view serves both a field and a handler, so it is looked up once and reused for the cast
    // and for the listener.
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mMobileTxt' and method 'onMobileChange'");
    target.mMobileTxt = finder.castView(view, R.id.edit_mobile, "field 'mMobileTxt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count) {
        // Only onTextChanged forwards, so the handler runs after every change, including text set
        // from code. It ignores the arguments and reads the field's current text itself.
        target.onMobileChange();
      }

      @Override
      public void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.check_agree, "field 'mNegotiateCheck' and method 'onCheckChange'");
    target.mNegotiateCheck = finder.castView(view, R.id.check_agree, "field 'mNegotiateCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
        CompoundButton p0,
        boolean p1) {
        // The button and its new state are ignored. The handler re-reads the checkbox itself.
        target.onCheckChange();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'buyBtn' and method 'onPayClick'");
    target.buyBtn = finder.castView(view, R.id.btn_pay, "field 'buyBtn'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onPayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_type_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.ticket_type_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_brithday, "field 'mIdentityCard' and method 'onIdentityCardChange'");
    target.mIdentityCard = finder.castView(view, R.id.edit_brithday, "field 'mIdentityCard'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count) {
        target.onIdentityCardChange();
      }

      @Override
      public void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mUserName' and method 'onUserNameChange'");
    target.mUserName = finder.castView(view, R.id.edit_username, "field 'mUserName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count) {
        target.onUserNameChange();
      }

      @Override
      public void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The back button and the start-time row have no field, so only a click listener is attached
    // to each.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onBackClik();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_start_time, "method 'onStartTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onStartTimeSelect();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The listeners set in bind still hold the target until the
    // views themselves are released.
    target.titleText = null;
    target.procductName = null;
    target.priceTxt = null;
    target.startTimeTxt = null;
    target.mMobileTxt = null;
    target.mNegotiateCheck = null;
    target.buyBtn = null;
    target.mRecyclerView = null;
    target.mIdentityCard = null;
    target.mUserName = null;
  }
}

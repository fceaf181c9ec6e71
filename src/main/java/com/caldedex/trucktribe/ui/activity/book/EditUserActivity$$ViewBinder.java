/*
 * Binds EditUserActivity's five form views into its fields and sends the back and save buttons to
 * onBackClick and onSaveUserInfo through debounced listeners; unbind nulls the five fields.
 * Neither button is kept in a field, so each listener goes on a view found directly, and
 * EditUserActivity reaches the save button through findViewById instead.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class EditUserActivity$$ViewBinder<T extends EditUserActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_txt, "field 'titleText'"), R.id.title_txt, "field 'titleText'"));
    target.userNameText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_user_name, "field 'userNameText'"), R.id.text_user_name, "field 'userNameText'"));
    target.userNumText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_user_number, "field 'userNumText'"), R.id.text_user_number, "field 'userNumText'"));
    target.userPhoneText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_user_phone, "field 'userPhoneText'"), R.id.text_user_phone, "field 'userPhoneText'"));
    // Only its checked id is read on save; a layout without radio_group makes bind throw here
    // rather than later.
    target.mRadioGroup = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'"), R.id.radio_group, "field 'mRadioGroup'"));
    ((View)finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onBackClick();
      }
    });
    ((View)finder.findRequiredView(source, R.id.btn_save, "method 'onSaveUserInfo'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // DebouncingOnClickListener drops a click that comes right after another, but a later tap
        // reaches onSaveUserInfo again; the activity itself disables the button while a request
        // runs.
        target.onSaveUserInfo();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.titleText = null;
    target.userNameText = null;
    target.userNumText = null;
    target.userPhoneText = null;
    target.mRadioGroup = null;
  }
}

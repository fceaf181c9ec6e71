/*
 * Wires a ContactListActivity's views and clicks through ButterKnife: bind looks up each required
 * view in the source by id, casts it into the target's field, and attaches debounced click
 * listeners that forward to the activity's handlers; unbind later clears the same four fields.
 * bind needs the layout already inflated, since findRequiredView throws when an id is absent.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_contacts, "field 'mRecyclerView'"), R.id.recycle_contacts, "field 'mRecyclerView'"));
    target.mTitleTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt'"), R.id.title_txt, "field 'mTitleTxt'"));
    // The add view is fetched once and kept in a local so the same instance both fills mAddTxt and
    // gets the click listener; the description names both uses for the error message if the id is
    // missing.
    View addView = (View)finder.findRequiredView(source, R.id.txt_add_contacts, "field 'mAddTxt' and method 'onAddContacts'");
    target.mAddTxt = ((TextView)finder.castView(addView, R.id.txt_add_contacts, "field 'mAddTxt'"));
    addView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onAddContacts();
      }
    });
    View saveView = (View)finder.findRequiredView(source, R.id.btn_save, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = ((Button)finder.castView(saveView, R.id.btn_save, "field 'mSaveBtn'"));
    saveView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onSaveClick();
      }
    });
    ((View)finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackImgClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // The back button has no field, so only its listener is set and unbind has nothing to
        // clear for it.
        target.onBackImgClick();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the view fields are nulled; the listeners set in bind stay on the views and still hold
    // the target.
    target.mRecyclerView = null;
    target.mTitleTxt = null;
    target.mAddTxt = null;
    target.mSaveBtn = null;
  }
}

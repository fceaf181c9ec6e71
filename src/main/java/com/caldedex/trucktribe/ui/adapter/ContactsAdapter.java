/*
 * Shows a checkable list of contacts with name and card number, keeping each check state on the
 * ContactsObject itself. A tap on the row or on the checkbox updates both the object and the box.
 * A change to the box is reported to OnSelectChange. getSelectArray reads the stored flags back,
 * so a selection survives view recycling and can be read without the views.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ContactsObject;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter {
    private ArrayList<ContactsObject> mArrayList;
    private OnSelectChange mOnSelectChange;

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        mOnSelectChange = onSelectChange;
    }

    public ArrayList<ContactsObject> getArrayList() {
        return mArrayList;
    }

    public void setArrayList(ArrayList<ContactsObject> arrayList) {
        mArrayList = arrayList;
    }

    /**
     * Returns checked contacts in list order, or an empty list when none are checked or none are
     * loaded.
     */
    public ArrayList<ContactsObject> getSelectArray() {
        ArrayList<ContactsObject> objects = new ArrayList<>();
        // The null test sits in the loop condition, so a null list yields an empty result rather
        // than an exception.
        for (int i = 0; mArrayList != null && i < mArrayList.size(); i++) {
            ContactsObject object = mArrayList.get(i);
            if (object.isCheck()) {
                objects.add(object);
            }
        }
        return objects;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_choise, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactsViewHolder viewHolder = (ContactsViewHolder) holder;
        // This is reached only when getItemCount is nonzero, which needs a non-null list.
        ContactsObject itemData = mArrayList.get(position);
        if (viewHolder != null && itemData != null) {
            viewHolder.fill(itemData);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContentLayout;
        private CheckBox mCheckBox;
        private TextView mTextView;
        private TextView mCardTxt;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mTextView = (TextView) itemView.findViewById(R.id.txt_name);
            mCardTxt = (TextView) itemView.findViewById(R.id.txt_cardId);
            mContentLayout = (LinearLayout) itemView.findViewById(R.id.layout_item_content);

        }

        public void fill(final ContactsObject data) {
            if (data != null) {
                mTextView.setText(data.getName());
                // A row tap flips the flag and the box. When the box was in step with the flag,
                // setChecked then fires the checkbox listener below, which stores the same value
                // and calls onChangeData.
                mContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean checked = data.isCheck() ? false : true;
                        data.setCheck(checked);
                        mCheckBox.setChecked(checked);
                    }
                });
                // Set on every bind, so the listener writes to the contact now bound and not to
                // one the holder showed before.
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        data.setCheck(isChecked);
                        if (mOnSelectChange != null) {
                            mOnSelectChange.onChangeData(data);
                        }
                    }
                });
                // This runs after the new listener is attached. If the recycled box showed a
                // different state, the listener fires, writes the same value back and calls
                // onChangeData.
                mCheckBox.setChecked(data.isCheck());
                mCardTxt.setText(data.getCardID());

            }
        }
    }

    /**
     * Called with the contact whose checkbox changed, after its check flag has been updated.
     */
    public interface OnSelectChange {
        public void onChangeData(ContactsObject object);
    }
}

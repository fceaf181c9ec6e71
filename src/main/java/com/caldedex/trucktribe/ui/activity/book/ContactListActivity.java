/*
 * Shows a selectable list of contacts and hands the chosen ones back to the caller.
 * initViewsAndEvents fills the adapter from BookModelImpl's asynchronous callback and tracks
 * selection to set the save button's activated state, and onSaveClick returns the adapter's
 * selected items as a result under EDIT_CONTACTS_LIST. Adding a contact opens EditUserActivity for
 * a result, but the new entry arrives through the event bus in onEventMainThread, which appends it
 * to mArrayList, the same list the adapter holds.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.eventbus.IEventReceiverListenter;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ContactsObject;
import com.caldedex.trucktribe.model.impl.BookModelImpl;
import com.caldedex.trucktribe.ui.adapter.ContactsAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.ResultCode;

import java.util.ArrayList;

public class ContactListActivity extends BaseActivity implements IEventReceiverListenter {

    @Bind(R.id.recycle_contacts)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.title_txt)
    protected TextView mTitleTxt;

    @Bind(R.id.txt_add_contacts)
    protected TextView mAddTxt;
    @Bind(R.id.btn_save)
    protected Button mSaveBtn;

    private ContactsAdapter mAdapter;

    /**
     * Stays null until the fetch succeeds or an added contact arrives, which is why
     * onEventMainThread creates it on demand.
     */
    private ArrayList<ContactsObject> mArrayList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mactivity_c;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleTxt.setText("联系人列表");
        mAdapter = new ContactsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_zero_5)).build();
        mRecyclerView.addItemDecoration(divider);


        // The fetch returns later, and onContactsList replaces mArrayList with the delivered list
        // as a whole.
        BookModelImpl.getInstance().getContactsList(new OnCallBack() {
            @Override
            public void onContactsList(ArrayList<ContactsObject> data) {
                mArrayList = data;
                mAdapter.setArrayList(mArrayList);
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onContactsFail() {
                CommonUtil.toast("获取失败,请重试!");
            }
        });

        mAdapter.setOnSelectChange(new ContactsAdapter.OnSelectChange() {
            @Override
            public void onChangeData(ContactsObject data) {
                ArrayList<ContactsObject> array = mAdapter.getSelectArray();
                // setActivated only changes the button's drawable state; it stays clickable
                // whether or not anything is selected.
                if (array!=null&&array.size()>0) {
                    mSaveBtn.setActivated(true);
                } else {
                    mSaveBtn.setActivated(false);
                }
            }
        });
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackImgClick() {
        finish();
    }

    @OnClick(R.id.btn_save)
    protected void onSaveClick() {
        Intent intent = new Intent();
        // The caller reads the selection under the key "contactIds"; the items go in as
        // Parcelables, so ContactsObject must stay Parcelable.
        intent.putParcelableArrayListExtra("contactIds",mAdapter.getSelectArray());
        setResult(ResultCode.EDIT_CONTACTS_LIST,intent);
        finish();
    }

    @OnClick(R.id.txt_add_contacts)
    protected void onAddContacts() {
        // This check sits on top of the binder's debounced listener, so a quick second tap does
        // not open a second editor.
        if (!CommonUtils.isFastDoubleClick()) {
            readyGoForResult(EditUserActivity.class,ResultCode.ADD_USER_INFO);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true tells BaseActivity to bind this screen to the event bus, which is what
        // lets onEventMainThread get the contact EditUserActivity posts.
        return true;
    }

    @Override
    public void onEventMainThread(EventCenter center) {
        // 30 is the code EditUserActivity posts after a successful save; the payload is cast to
        // ContactsObject unchecked, so any other sender of 30 must send that type.
        if (center.getEventCode()==30) {
            ContactsObject temp = (ContactsObject)center.getData();
            // A contact with an empty cid, as when the reply's uid could not be read, is not added
            // to the list.
            if (!CommonUtils.isEmpty(temp.getCid())) {
                if (mArrayList==null) {
                    mArrayList = new ArrayList<>();
                }
                mArrayList.add(temp);
                mAdapter.setArrayList(mArrayList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Contract for BookModelImpl.getContactsList: success delivers the full list for the adapter,
     * failure only shows a toast here.
     */
    public interface OnCallBack {
        void onContactsList(ArrayList<ContactsObject> data);
        void onContactsFail();
    }
}

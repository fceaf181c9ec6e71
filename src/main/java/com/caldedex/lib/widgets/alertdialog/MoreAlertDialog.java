/*
 * Shows a bottom-anchored action sheet that lists the titles of a list of DialogObject entries
 * above a cancel button. The constructor does all the work: it inflates the layout, fills the
 * ListView with the titles in list order, wires the clicks, then builds and shows the dialog at
 * once, so callers need not call show(). Tapping a row passes the matching DialogObject to the
 * callback and closes the sheet. The other methods adjust the dialog that is already showing.
 */
package com.caldedex.lib.widgets.alertdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldedex.lib.R;
import com.caldedex.lib.entity.DialogObject;

import java.util.ArrayList;

public class MoreAlertDialog {
    private Context mContext;
    private Dialog dialog;
    private ListView listView;
    private Button cancelBtn;
    private ArrayList<DialogObject> arrayList;
    private boolean isCancale = true;
    private DialogListItemClick itemClick = null;

    public MoreAlertDialog(Context context,ArrayList<DialogObject> list,DialogListItemClick itemClick){
        mContext = context;
        arrayList = list;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_more_alert_layout, null);
        listView = (ListView) layout.findViewById(R.id.list_view);
        cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        ArrayList<String> titles = new ArrayList<>();
        // Titles are copied in list order so that adapter position i maps back to arrayList.get(i)
        // in the item listener; an empty list gives a sheet with only the cancel button.
        for (int i = 0;i<arrayList.size();i++){
            titles.add(arrayList.get(i).getTitle());
        }
        listView.setAdapter(new ArrayAdapter<String>(context,R.layout.item_dialog_text,titles));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down, but this listener can only fire once the dialog
                // is showing, so it is set by then.
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Calls the callback passed to the constructor, which must not be null; the
                // callback runs before the sheet is dismissed.
                itemClick.onClickItem(arrayList.get(position));
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(mContext, R.style.dialog).create();
        dialog.show();
        // isCancale still holds its default true here, so back and outside touches close the sheet
        // unless setCancale(false) is called later.
        dialog.setCancelable(isCancale);
        dialog.setCanceledOnTouchOutside(isCancale);
        // The content view is set on the window after show(), replacing the AlertDialog's own
        // content.
        dialog.getWindow().setContentView(layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    /**
     * Replaces the bottom gravity set in the constructor with the given Gravity value.
     */
    public void setLocation(int graity){
        dialog.getWindow().setGravity(graity);
    }

    public void setCancale(boolean cancale) {
        isCancale = cancale;
        dialog.setCancelable(isCancale);
        dialog.setCanceledOnTouchOutside(isCancale);
    }

    public void show(){
        dialog.show();
    }

    public interface DialogListItemClick{
        void onClickItem(DialogObject object);
    }

    public static class DialogKey{
        public static final String COLLECT = "1";
        public static final String CANCEL_COLLECT = "2";
        public static final String FOCUS = "3";
        public static final String CANCEL_FOCUS = "4";
        public static final String REPORT = "5";
        public static final String DELETE = "6";
    }
}

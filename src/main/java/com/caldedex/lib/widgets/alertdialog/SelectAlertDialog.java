/*
 * Builds and immediately shows a confirmation dialog with a message and two buttons, then plays an
 * entry animation on its content. The chained setters change the message and button labels on the
 * views of the dialog that is already on screen. setDialogInterface supplies the callback that
 * both buttons report to. By default the dialog cannot be dismissed with back or an outside touch,
 * so it closes through a button unless setCancale(true) is called.
 */
package com.caldedex.lib.widgets.alertdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldedex.lib.R;
import com.caldedex.lib.base.OnNoDoubleClickListener;

public class SelectAlertDialog {
    private Context mContext;
    private View mDialogView;
    private Dialog dialog;
    private TextView infoTxt;
    private Button cancelBtn;
    private Button selectBtn;
    private boolean isCancale = false;
    private IdialogClick dialogInterface = null;

    public SelectAlertDialog(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_select_layout, null);
        infoTxt = (TextView) layout.findViewById(R.id.info_alert);
        cancelBtn = (Button) layout.findViewById(R.id.btn_cancel);
        selectBtn = (Button) layout.findViewById(R.id.btn_select);
        cancelBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(dialogInterface != null){
                    dialog.dismiss();
                    dialogInterface.onCacelClick();
                }
            }
        });
        selectBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The select button dismisses whether or not a callback is set, but only after
                // onSelectClick returns, so the callback runs while the dialog is still showing.
                if(dialogInterface != null){
                    dialogInterface.onSelectClick();
                }
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.setCancelable(isCancale);
        dialog.setCanceledOnTouchOutside(isCancale);
        // The width comes from the dimen_280 resource, and the transparent background lets the
        // layout's own drawable show instead of the default dialog frame.
        dialog.getWindow().setContentView(layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_280);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialogView = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        // The loaded animation is cast to AnimationSet, so R.anim.modal_in must define a set or
        // this line throws ClassCastException.
        AnimationSet modalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        mDialogView.startAnimation(modalInAnim);
    }

    public SelectAlertDialog setDialogInterface(IdialogClick dialogInterface) {
        this.dialogInterface = dialogInterface;
        return this;
    }

    public SelectAlertDialog setInfoTxtString(String str) {
        this.infoTxt.setText(str);
        return this;
    }

    public SelectAlertDialog setCancelTxt(String str){
        this.cancelBtn.setText(str);
        return this;
    }

    public SelectAlertDialog setSelectTxt(String str){
        this.selectBtn.setText(str);
        return this;
    }

    /**
     * Updates the field and the dialog together; the constructor makes the same two calls with the
     * default false.
     */
    public void setCancale(boolean cancale) {
        isCancale = cancale;
        dialog.setCancelable(isCancale);
        dialog.setCanceledOnTouchOutside(isCancale);
    }

    public void show(){
        dialog.show();
    }

    public interface IdialogClick{
        void onCacelClick();
        void onSelectClick();
    }
}

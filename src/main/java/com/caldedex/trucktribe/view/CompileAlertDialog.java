/*
 * Builds a non-cancelable dialog from a layout with a title, one edit line, a clear image and
 * cancel and confirm buttons, sized to four fifths of the given screen width. Its setters return
 * the same object, so a caller can chain them before show(). Each of the three clicks goes to
 * whichever IdialogClick was set last and is ignored while none is set. The caller reads or
 * empties the field through getCompileEdt() and closes the dialog with dismiss().
 */
package com.caldedex.trucktribe.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldedex.trucktribe.R;

/**
 * Edit dialog: a title, one input line with a clear button, cancel and confirm. The buttons only
 * report to the IdialogClick; the caller decides when to dismiss.
 */
public class CompileAlertDialog {
    private Dialog dialog;
    private TextView titleTxt;
    private EditText compileEdt;
    private ImageView clearImg;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Read when a click happens, not when the listeners are attached, so it may be set or replaced
     * after construction.
     */
    private IdialogClick dialogInterface;

    public CompileAlertDialog(Context context, int screenWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_compile_layout, null);
        titleTxt = (TextView) view.findViewById(R.id.compile_dialog_title);
        compileEdt = (EditText) view.findViewById(R.id.compile_dialog_edt);
        clearImg = (ImageView) view.findViewById(R.id.compile_dialog_clear);
        cancelBtn = (Button) view.findViewById(R.id.compile_dialog_cancel);
        confirmBtn = (Button) view.findViewById(R.id.compile_dialog_confirm);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    // The clear image only reports the tap; the edit field keeps its text unless
                    // the listener empties it.
                    dialogInterface.onClearClick();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    dialogInterface.onCacnlClick();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    dialogInterface.onSelectClick();
                }
            }
        });
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // With this, the back key and touches outside do not close the dialog, so it closes only
        // through dismiss().
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 864, and 1079
        // gives 4316 / 5 = 863.
        params.width = screenWidth * 4 / 5;
        // The width takes effect only once the changed attributes are set back on the window.
        dialog.getWindow().setAttributes(params);
    }

    public EditText getCompileEdt() {
        return compileEdt;
    }

    public ImageView getClearImg() {
        return clearImg;
    }

    public CompileAlertDialog setDialogTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    public CompileAlertDialog setEdtHint(String hint) {
        compileEdt.setHint(hint);
        return this;
    }

    public CompileAlertDialog setEdtText(String text) {
        compileEdt.setText(text);
        return this;
    }

    public CompileAlertDialog setCancle(String text) {
        cancelBtn.setText(text);
        return this;
    }

    public CompileAlertDialog setConfirm(String text) {
        confirmBtn.setText(text);
        return this;
    }

    /**
     * EditText rejects an index beyond the current text length, so call this after setEdtText.
     */
    public CompileAlertDialog setSelection(int index) {
        compileEdt.setSelection(index);
        return this;
    }

    public CompileAlertDialog setDialogInterface(IdialogClick dialogInterface) {
        this.dialogInterface = dialogInterface;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface IdialogClick {
        void onCacnlClick();

        void onSelectClick();

        void onClearClick();
    }
}

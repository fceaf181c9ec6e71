/*
 * Presents an app update prompt with a version line, a scrollable change description, a download
 * button and a close icon. Callers chain the setters, then call show(). The Dialog runs onCreate
 * once, on its first show, and that is when the fields are read into the views, so values set
 * afterwards are not displayed. Both clicks only notify the listener and never dismiss the dialog
 * themselves. Force mode removes every way to close it except through the listener.
 */
package com.caldedex.lib.widgets.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldedex.lib.R;

public class UpdateVersionDialog extends Dialog {
    private boolean isForce = false;
    private UpdateClickListener listener;
    private String versionStr, contentStr;


    public UpdateVersionDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    public UpdateVersionDialog setListener(UpdateClickListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateVersionDialog setVersionStr(String versionStr) {
        this.versionStr = versionStr;
        return this;
    }

    public UpdateVersionDialog setContentStr(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }

    public UpdateVersionDialog setForce(boolean force) {
        isForce = force;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_alert_dialog);
        ImageView closeImg = (ImageView) findViewById(R.id.img_close);
        TextView versionTxt = (TextView) findViewById(R.id.txt_version_info);
        TextView contentTxt = (TextView) findViewById(R.id.txt_content);
        TextView downBtn = (TextView) findViewById(R.id.txt_download);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, neither tap has any effect.
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        // A fixed label precedes the version; if setVersionStr was never called, string
        // concatenation prints "null".
        versionTxt.setText("最新版本：" + versionStr);
        contentTxt.setText(contentStr);
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownClick();
                }
            }
        });
        // When isForce is true the close icon is hidden and unclickable, and back or outside
        // touches no longer cancel; when it is false all three stay enabled.
        if (isForce) {
            closeImg.setVisibility(View.GONE);
        }
        closeImg.setClickable(!isForce);
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
        // Lets a long description scroll inside its TextView.
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void show() {
        super.show();
        // The width from dimen_290 is applied on every show, after super.show() has created the
        // content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_290);
        getWindow().setAttributes(params);
    }

    public interface UpdateClickListener {
        void onCloseClick();

        void onDownClick();
    }

}

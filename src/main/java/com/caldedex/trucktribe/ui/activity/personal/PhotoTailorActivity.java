/*
 * Lets the user pick one photo, crop it, and return the saved crop to the caller. On start it
 * opens PhotoSelectActivity in single-selection mode, and onActivityResult loads the chosen photo
 * into clipLayout or finishes when nothing comes back. On submit, a background thread clips and
 * saves the bitmap, then passes an Intent to handler, which sets RESULT_OK with a result_path
 * extra and closes the screen.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.FileUtil;
import com.caldedex.lib.widgets.clip.ClipImageLayout;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.ui.activity.find.PhotoSelectActivity;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.ResultCode;

import java.io.IOException;
import java.util.ArrayList;

public class PhotoTailorActivity extends BaseActivity {

    @Bind(R.id.clipImageLayout)
    protected ClipImageLayout clipLayout;

    /**
     * Set only from the picker result; while it is null, submit returns an empty result_path.
     */
    private PhotoObject selectPhoto;

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectNumber", 1);
        bundle.putBoolean("singleModel", true);
        // The picker opens before any crop is possible, so the crop layout stays empty until
        // onActivityResult delivers a photo.
        readyGoForResult(PhotoSelectActivity.class,ResultCode.PERSON_USER_TAILOR_SELECT,bundle);

        clipLayout.setHorizontalPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_50));
    }

    @OnClick(R.id.imgbtn_back)
    protected void onFinish(View v) {
        if (CommonUtils.isFastDoubleClick())
            return;
        finish();
    }

    @OnClick(R.id.btn_submit)
    protected void onSubmitClick() {
        showDialogLoading("正在裁剪...", false);
        new Thread() {
            public void run() {
                super.run();
                // Clipping and writing the file run off the main thread; the result comes back
                // only through handler, because activity and UI calls belong on the main thread.
                Bitmap bitmap = clipLayout.clip();
                String resultPath = "";
                try {
                    if (selectPhoto != null) {
                        // If saving throws, the error is printed and resultPath stays empty, so
                        // the caller still gets RESULT_OK but with an empty path.
                        resultPath = FileUtil.saveBitmap(selectPhoto.getOriginalPath(),bitmap, mContext, false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra("result_path", resultPath);

                Message message = handler.obtainMessage();
                message.obj = intent;

                try {
                    // Keeps the loading dialog up for an extra 700 ms before the result is
                    // delivered.
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            showDiadlogDismiss();
            Intent intent = (Intent) msg.obj;
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_tailor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode&resultCode){
            case ResultCode.PERSON_USER_TAILOR_SELECT://相册
                if (data != null) {
                    ArrayList<PhotoObject> photos = data.getParcelableArrayListExtra("photos");
                    // Only the first photo is used, which matches the selectNumber of 1 sent to
                    // the picker.
                    selectPhoto = photos.get(0);
                    if (selectPhoto != null){
                        clipLayout.setImageUrl(selectPhoto.getOriginalPath());
                    }else {
                        finish();
                    }
                }
                break;
        }
        // A cancelled picker closes this screen, since there is nothing to crop.
        if(resultCode == RESULT_CANCELED && requestCode == ResultCode.PERSON_USER_TAILOR_SELECT){
            finish();
        }
    }
}

/*
 * Lets the user compose a post of text plus up to nine photos and send it to the server. Setup
 * opens the photo picker at once; returned photos are appended to selectPics, which the grid
 * adapter displays, and the submit button is enabled only while there is at least one photo and
 * some text. Sending builds a JSON body on a worker thread, then hands it through mHandler to the
 * main thread for the network post. The static selectList and photoList of PhotoSelectPresenter
 * are cleared whenever a picker result is consumed or the screen is abandoned.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.FileUtil;
import com.caldedex.lib.widgets.alertdialog.SelectAlertDialog;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.listener.RecyclerItemClickListener;
import com.caldedex.trucktribe.presenter.impl.PhotoSelectPresenter;
import com.caldedex.trucktribe.ui.adapter.AddPicGridViewAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ResultCode;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc : 发布说说页面
 */
public class AddTalkActivity extends BaseActivity {

    @Bind(R.id.txt_addTalk)
    protected TextView addTalkTxt;

    @Bind(R.id.edit_txt_content)
    protected EditText contentTxt;

    @Bind(R.id.gridview_photo)
    protected GridView photoGridview;

    @Bind(R.id.btn_submit)
    protected Button submitBtn;

    /**
     * True only while the picker opened during setup is pending; the grid's add click sets it
     * false, so cancelling a later pick keeps the screen open.
     */
    private boolean isFirst = true;

    /**
     * Maximum photos per post; the picker is asked only for the remaining capacity.
     */
    public static final int PAGE_NUMBER = 9;

    /**
     * The adapter holds this same list, so additions and removals show after notifyDataSetChanged.
     */
    private ArrayList<PhotoObject> selectPics = new ArrayList<>();

    private AddPicGridViewAdapter adapter;

    private HttpEntity mHttpEntity;

    @Override
    protected void initViewsAndEvents() {
        CommonUtil.setTitleTypeface(this, submitBtn);
        CommonUtil.setTitleTypeface(this, addTalkTxt);

        adapter = new AddPicGridViewAdapter(selectPics, this, getmScreenWidth(), new RecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectPics.remove(position);
                adapter.notifyDataSetChanged();
                // Same enable rule as onContextTextChange; removing the last photo disables submit
                // even when text is present.
                if (selectPics.size() == 0) {
                    submitBtn.setEnabled(false);
                } else {
                    int cLength = contentTxt.getText().length();
                    if (cLength > 0) {
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(false);
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = false;
                openPicActivity();
            }
        });
        photoGridview.setAdapter(adapter);
        isFirst = true;
        // Opening the picker right away, with isFirst true, means cancelling it closes this
        // activity in onActivityResult.
        openPicActivity();

        mHttpEntity = new HttpEntity();
    }

    private void openPicActivity() {
        Bundle bundle = new Bundle();
        // With 3 photos already chosen, the picker may add 6 more; with 9 it may add 0.
        bundle.putInt("selectNumber", PAGE_NUMBER - selectPics.size());
        bundle.putBoolean("singleModel", false);
        readyGoForResult(PhotoSelectActivity.class, ResultCode.TALK_ADD_IMAGES, bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_speak;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Photos passed in the launching extras join the selection.
        if (extras.containsKey("photos")) {
            ArrayList<PhotoObject> list = extras.getParcelableArrayList("photos");
            selectPics.addAll(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so the masked value is 103 only for a successful photo selection
        switch (requestCode & resultCode) {
            case ResultCode.TALK_ADD_IMAGES:
                // New picks are appended rather than replacing earlier ones; clearing the
                // presenter's static lists resets the picker for its next launch, and the submit
                // state is then rechecked.
                if (data != null) {
                    ArrayList<PhotoObject> list = data.getParcelableArrayListExtra("photos");
                    selectPics.addAll(list);
                    PhotoSelectPresenter.selectList.clear();
                    PhotoSelectPresenter.photoList.clear();
                    adapter.notifyDataSetChanged();
                    onContextTextChange();
                }
                break;

            default:
                break;
        }

        // A cancelled result masks to 0 in the switch above and lands here; only cancelling the
        // picker opened during setup closes the screen.
        if (resultCode == RESULT_CANCELED && requestCode == ResultCode.TALK_ADD_IMAGES && isFirst) {
            PhotoSelectPresenter.selectList.clear();
            PhotoSelectPresenter.photoList.clear();
            finish();
        }
    }

    /**
     * Submit is enabled only when both counts are positive; for example, 2 photos with empty text
     * leaves it disabled.
     */
    @OnTextChanged(R.id.edit_txt_content)
    protected void onContextTextChange() {
        if (selectPics.size() > 0) {
            String txt = contentTxt.getText().toString();
            if (txt.length() > 0) {
                submitBtn.setEnabled(true);
            } else {
                submitBtn.setEnabled(false);
            }
        } else {
            submitBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.imgbtn_cancel)
    protected void onCancelClick() {
        // Ignoring fast repeat taps keeps a second confirmation dialog from stacking.
        if (!CommonUtils.isFastDoubleClick()) {
            SelectAlertDialog dialog = new SelectAlertDialog(AddTalkActivity.this);
            // Confirming discards the selection state and closes the screen; cancelling only
            // dismisses the dialog.
            dialog.setCancelTxt("取消").setSelectTxt("确认").setInfoTxtString(getString(R.string.dialog_cancel_addtalk)).setDialogInterface(new SelectAlertDialog.IdialogClick() {
                @Override
                public void onCacelClick() {
                }

                @Override
                public void onSelectClick() {
                    PhotoSelectPresenter.selectList.clear();
                    PhotoSelectPresenter.photoList.clear();
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onBackMenuPressed() {
        // The back action goes through the same discard confirmation.
        onCancelClick();
    }

    @OnClick(R.id.btn_submit)
    protected void onSendClick() {
        if (!CommonUtils.isFastDoubleClick()) {
            // The loading dialog stays up until one of the response callbacks in mHandler
            // dismisses it.
            showDialogLoading("",false);
            // Each image is read and base64-encoded on a worker thread, which keeps the main
            // thread responsive during the encoding.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < selectPics.size(); i++) {
                        String imgTemp = FileUtil.getPicBase64(selectPics.get(i).getOriginalPath());
                        JSONObject itemObject = new JSONObject();
                        // If putting the image fails, the array append is skipped and that photo
                        // is left out of the request.
                        try {
                            itemObject.put("img", imgTemp);
                            jsonArray.put(itemObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    String contentTxtStr = contentTxt.getText().toString();
                    try {
                        object.put("token", DingbaApplication.getInstance().getToken());
                        object.put("imgs", jsonArray);
                        object.put("content", contentTxtStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // mHandler is created during activity construction on the main thread, so
                    // handleMessage and the network call start there.
                    Message message = mHandler.obtainMessage();
                    message.obj = object;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = (JSONObject) msg.obj;
            mHttpEntity.postNetwork(URLConstancts.POST_TALK, object, new HttpEntityInterface() {
                @Override
                public void onResponse(int state, String msg, String data, JSONObject response) {
                    showDiadlogDismiss();
                    // State 1 is treated as success and closes the screen; any other state shows
                    // the server's message. Both callbacks dismiss the loading dialog first.
                    if (state == 1){
                        finish();
                    }else{
                        CommonUtil.toast(msg);
                    }
                }

                @Override
                public void onErrorResponse(HttpEntity.httpError type, String info) {
                    showDiadlogDismiss();
                    CommonUtil.toast(info);
                }
            });
        }
    };

    @Override
    protected LinearLayout getTopLayout() {
        // The view with id layout_addtalk_top must be a LinearLayout, or this cast fails.
        return (LinearLayout) ButterKnife.findById(this, R.id.layout_addtalk_top);
    }
}

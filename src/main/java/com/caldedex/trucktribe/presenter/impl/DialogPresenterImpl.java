/*
 * Builds the more-action dialogs for a talk and runs the chosen action through DialogModelImpl.
 * Each entry carries a string id: "1" collect, "2" uncollect, "3" follow, "4" unfollow, "5"
 * report, "6" delete. The model reports back through the IdialogPresenter methods, which turn the
 * int state back into the same id before calling IdialogView, so the view learns which entry
 * finished. Which entries a dialog offers depends on whether the signed-in user wrote the talk.
 */
package com.caldedex.trucktribe.presenter.impl;

import android.content.Context;

import com.caldedex.lib.entity.DialogObject;
import com.caldedex.lib.utils.Logger;
import com.caldedex.lib.widgets.alertdialog.MoreAlertDialog;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.DialogModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.IdialogPresenter;
import com.caldedex.trucktribe.ui.view.IdialogView;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class DialogPresenterImpl extends BasePresenter implements IdialogPresenter {

    private DialogModelImpl dialogModel;
    private IdialogView dialogView;

    /**
     * Used both for the entry label strings and as the dialogs' context.
     */
    private Context mContext;

    public DialogPresenterImpl(IdialogView dialogView, Context context) {
        super(dialogView);
        this.dialogView = dialogView;
        this.mContext = context;
        // The model is given this presenter for its results.
        dialogModel = new DialogModelImpl(this);
    }

    @Override
    public void initialized() {
    }

    /**
     * type is passed on as the follow state: the callbacks treat 0 as unfollow and any other value
     * as follow.
     */
    public void focusOnOpreator(String uId, int type) {
        dialogModel.onFocusOn(uId, type);
    }

    public void talkDetailShow(TalkDetailObject talkObject) {
        ArrayList<DialogObject> mList = new ArrayList<DialogObject>();
        // Nothing is shown when the talk or the signed-in user is missing.
        if (talkObject != null) {
            UserInfoObject userInfoObject = DingbaApplication.getInstance().getUserInfo();
            if (userInfoObject != null) {
                // Only talks by someone else get a report entry; for the user's own talk the list
                // stays empty.
                if (!userInfoObject.getUid().equals(talkObject.getUid())) {
                    mList.add(new DialogObject("5", mContext.getString(R.string.dialog_report)));
                }
                final String talkId = talkObject.getTalkId();
                MoreAlertDialog alertDialog = new MoreAlertDialog(mContext, mList, new MoreAlertDialog.DialogListItemClick() {

                    @Override
                    public void onClickItem(DialogObject data) {
                        switch (data.getId()) {
                            case "5":
                                // Reports the talk; the second argument is sent as "1".
                                dialogModel.onReport(talkId, "1");
                                break;
                            // Collect ids go to onCollect with 1 to collect and 0 to uncollect.
                            case "1"://未收藏该动态
                                dialogModel.onCollect(talkId, 1, 1);
                                break;
                            case "2"://已收藏该动态
                                dialogModel.onCollect(talkId, 1, 0);
                                break;
                            default:
                                break;
                        }

                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Collects or uncollects without a dialog; the callbacks treat collect 0 as uncollect and any
     * other value as collect.
     */
    public void collectTalk(String talkId, int collect) {
        dialogModel.onCollect(talkId, 1, collect);
    }

    public void personListShow(TalkDetailObject talkObject) {
        ArrayList<DialogObject> mList = new ArrayList<DialogObject>();
        UserInfoObject userInfoObject = DingbaApplication.getInstance().getUserInfo();
        if (userInfoObject != null && talkObject != null) {
            // Only the author of the talk gets a delete entry, so other users see an empty dialog.
            if (userInfoObject.getUid().equals(talkObject.getUid())) {
                mList.add(new DialogObject("6", mContext.getString(R.string.dialog_delete)));
            }
            final String talkId = talkObject.getTalkId();
            MoreAlertDialog alertDialog = new MoreAlertDialog(mContext, mList, new MoreAlertDialog.DialogListItemClick() {
                @Override
                public void onClickItem(DialogObject data) {
                    switch (data.getId()) {
                        case "6":
                            // Delete sends the app's current token along with the talk id.
                            dialogModel.onDelete(talkId, DingbaApplication.getInstance().getToken());
                            break;
                        default:
                            break;
                    }
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Owners get a delete entry and others a follow ("3") entry; a talk carries no follow state.
     * The listener also handles the unfollow ("4") id.
     */
    public void talkListShowDialog(TalkDetailObject talkObject) {
        ArrayList<DialogObject> mList = new ArrayList<DialogObject>();
        UserInfoObject userInfoObject = DingbaApplication.getInstance().getUserInfo();
        if (userInfoObject != null && talkObject != null) {
            Logger.i("用户UId_" + userInfoObject.getUid() + "说说内容_" + talkObject.getContent());
            if (!userInfoObject.getUid().equals(talkObject.getUid())) {// 判断是否是自己的动态
                DialogObject focusDilog = new DialogObject("3", mContext.getString(R.string.dialog_focus));
                mList.add(focusDilog);
            } else {
                mList.add(new DialogObject("6", mContext.getString(R.string.dialog_delete)));
            }
            final String talkId = talkObject.getTalkId();
            // The author id is captured for the follow calls, since the listener runs after this
            // method returns.
            final String uid = talkObject.getUid();
            MoreAlertDialog alertDialog = new MoreAlertDialog(mContext, mList, new MoreAlertDialog.DialogListItemClick() {
                @Override
                public void onClickItem(DialogObject data) {
                    switch (data.getId()) {
                        case "6":// 删除动态
                            dialogModel.onDelete(talkId, DingbaApplication.getInstance().getToken());
                            break;
                        case "3":// 添加关注
                            dialogModel.onFocusOn(uid, 1);
                            break;
                        case "4":// 取消关注
                            dialogModel.onFocusOn(uid, 0);
                            break;
                        default:
                            break;
                    }
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Maps the int state back to the entry id: 0 to "4" unfollow, any other value to "3" follow.
     */
    @Override
    public void onFocusOnSuccess(int focus) {
        // dialogView is set only in the constructor; onDestory clears baseView, not this field.
        if (dialogView != null) {
            if (focus == 0) {
                dialogView.onSuccess("4");
            } else {
                dialogView.onSuccess("3");
            }
        }
    }

    @Override
    public void onFocusonFail(int focus, String msg) {
        if (dialogView != null) {
            if (focus == 0) {
                dialogView.onFail("4", msg);
            } else {
                dialogView.onFail("3", msg);
            }
        }
    }

    @Override
    public void onCollectSuccess(int collect) {
        if (dialogView != null) {
            // 0 maps to "2", the uncollect entry; any other value to "1".
            if (collect == 0) {
                dialogView.onSuccess("2");
            } else {
                dialogView.onSuccess("1");
            }
        }
    }

    @Override
    public void onCollectFail(int collect, String msg) {
        if (dialogView != null) {
            if (collect == 0) {
                dialogView.onFail("2", msg);
            } else {
                dialogView.onFail("1", msg);
            }
        }
    }

    @Override
    public void onReportSuccess() {
        if (dialogView != null) {
            dialogView.onSuccess("5");
        }
    }

    @Override
    public void onReportFail(HttpEntity.httpError type, String msg) {
        if (dialogView != null) {
            dialogView.onFail("5", msg);
        }
    }

    @Override
    public void onDeleteSuccess() {
        if (dialogView != null) {
            dialogView.onSuccess("6");
        }
    }

    /**
     * Failures here are reported under the delete id "6", pairing with onDeleteSuccess; report
     * results use "5".
     */
    @Override
    public void onDetailFail(HttpEntity.httpError type, String msg) {
        if (dialogView != null) {
            dialogView.onFail("6", msg);
        }
    }

    @Override
    public BaseModel getModel() {
        // Returned so onDestory has this model clear its requests.
        return dialogModel;
    }
}

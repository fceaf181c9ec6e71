/*
 * Fills a personal-center header with the user's head image, nickname and info, and routes taps on
 * its entries to other activities. PersonalPresenterImpl is created in onFirstUserVisible, or
 * earlier by an event. onShowUserInfo updates the header and keeps the object for the profile
 * editor. Entries that need an account call loginClick with a type from 1 to 6. loginClick either
 * calls loginSuccess at once or passes the type to login, and loginSuccess maps each type to an
 * activity. Event-bus codes 31 and 13 call initialized again, and code 32 blanks the header.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.eventbus.IEventReceiverListenter;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.presenter.impl.PersonalPresenterImpl;
import com.caldedex.trucktribe.ui.activity.personal.CallCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.CompileUserActivity;
import com.caldedex.trucktribe.ui.activity.personal.MessageActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyPrizeActivity;
import com.caldedex.trucktribe.ui.activity.personal.MySellCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyYueActivity;
import com.caldedex.trucktribe.ui.activity.personal.OpinionActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalOrderActivity;
import com.caldedex.trucktribe.ui.activity.personal.SettingActivity;
import com.caldedex.trucktribe.ui.base.BaseFragment;
import com.caldedex.trucktribe.ui.view.IPersonalView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements IPersonalView,IEventReceiverListenter {


    @Bind(R.id.img_headImg)
    protected ImageView headImg;

    @Bind(R.id.text_user_name)
    protected TextView userNameText;
    @Bind(R.id.text_user_info)
    protected TextView userInfoText;
    @Bind(R.id.state_text)
    protected TextView stateText;

    /**
     * Created in onFirstUserVisible, or by onEventMainThread when a login comes first.
     */
    private PersonalPresenterImpl mPresenter;
    /**
     * Whatever onShowUserInfo last received. It is null before the first load and after a logout,
     * and case 5 passes it on as is.
     */
    private UserInfoObject mUserInfoObject;
    /**
     * Nothing is set up here. The presenter waits for onFirstUserVisible or an event.
     */
    @Override
    protected void initViewsAndEvents() {

    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_personal;
    }
    /**
     * Setting and message open without a login check or the fast-double-click filter.
     */
    @OnClick(R.id.img_setting)
    protected void onSettingClick(){
        readyGo(SettingActivity.class);
    }
    @OnClick(R.id.img_message)
    protected void onMessageClick(){
        readyGo(MessageActivity.class);
    }
    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Assigned unconditionally, so a presenter already created by an event is replaced by a
        // new one.
        mPresenter=new PersonalPresenterImpl(this);
        mPresenter.initialized();

    }



    /**
     * Types come from the click handlers: 1 order, 2 circle, 3 quan, 4 card, 5 head, 6 yue. Any
     * other value does nothing. The single Bundle is filled only by cases 2 and 5.
     */
    @Override
    public void loginSuccess(int type) {
        Bundle bundle=new Bundle();
        switch (type){
            case 1:
                readyGo(PersonalOrderActivity.class);
                break;
            case 2:
                // With no user info in the application, case 2 opens nothing. Otherwise it sends
                // that user's uid under "uid".
                if (DingbaApplication.getInstance().getUserInfo()!=null){
                    String userId=DingbaApplication.getInstance().getUserInfo().getUid();
                    bundle.putString("uid",userId);
                    readyGo(PersonalCenterActivity.class,bundle);
                }

                break;
            case 3:
                readyGo(MyPrizeActivity.class);
                break;
            case 4:
                readyGo(MySellCenterActivity.class);
                break;
            case 5:

                bundle.putParcelable("userInfo",mUserInfoObject);
                readyGo(CompileUserActivity.class,bundle);
                break;
            case 6:
                readyGo(MyYueActivity.class);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.layout_order)
    protected void onLayoutOrderClick(){
        loginClick(1);
    }
    @OnClick(R.id.layout_circle)
    protected void onLayoutCircleClick(){
        loginClick(2);
    }
    @OnClick(R.id.layout_quan)
    protected void onLayoutQuanClick(){
        loginClick(3);
    }
    @OnClick(R.id.layout_card)
    protected void onLayoutCardClick(){
        loginClick(4);
    }
    @OnClick(R.id.layout_yue)
    protected void onLayoutyueClick(){
        // Uses type 6, not 5, because 5 belongs to the head click, which opens
        // CompileUserActivity.
        loginClick(6);
    }
    @OnClick(R.id.layout_feedback)
    protected void onLayoutFeedbackClick(){
        // Feedback and call center skip loginClick, so they need no login.
        readyGo(OpinionActivity.class);
    }
    @OnClick(R.id.layout_callcenter)
    protected void onLayoutCallCenterClick(){
        readyGo(CallCenterActivity.class);
    }

    /**
     * A failed load changes nothing on screen, and the header keeps its previous contents.
     */
    @Override
    public void onFail(HttpEntity.httpError type, String msg) {

    }

    @Override
    public void onShowUserInfo(UserInfoObject data) {
        mUserInfoObject=data;
        // A null result only clears mUserInfoObject, and the views keep what they showed.
        if (data!=null){
            // An empty head-image URL gets the default drawable directly. Otherwise Glide shows
            // that drawable as a placeholder while loading, then cross-fades to the center-cropped
            // image.
            if (CommonUtils.isEmpty(data.getHeadImg())){
                headImg.setImageResource(R.drawable.default_image);
            }else{
                Glide.with(this).load(data.getHeadImg()).
                        placeholder(R.drawable.default_image).
                        crossFade().
                        centerCrop().
                        into(headImg);
            }
            userNameText.setText(data.getNickName());
            userInfoText.setText(data.getInfo());
        }

    }

    /**
     * Returning true opts this fragment into the event bus, which is how onEventMainThread
     * receives codes 31, 13 and 32.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        // reload the user info when event code 31 (login) or 13 (profile edited) arrives
        if (event.getEventCode() == 31 || event.getEventCode() == 13) {
            // A login from another tab can come before this tab was first shown.
            if (mPresenter == null) {
                mPresenter = new PersonalPresenterImpl(this);
            }
            mPresenter.initialized();

        } else if (event.getEventCode() == 32) {
            // logged out: the header shows nobody, as at a start with no user
            mUserInfoObject = null;
            // Only the head image, name and info views are reset; stateText keeps its content.
            headImg.setImageResource(R.drawable.default_image);
            userNameText.setText("");
            userInfoText.setText("");
        }
    }
    @OnClick(R.id.head_layout)
    protected void onHeadClick(){
        loginClick(5);
    }
    /**
     * Repeat taps caught by isFastDoubleClick are dropped. A logged-in user goes straight to
     * loginSuccess, and everyone else to login(type), which carries on to it after logging in.
     */
    private void loginClick(int type){
        if (!CommonUtils.isFastDoubleClick()){
            if (CommonUtil.isLogin()){
                loginSuccess(type);
            }else{
                login(type);
            }
        }
    }

}

/*
 * Gives every screen the same setup. onCreate applies window options, joins the app's activity
 * stack, reads extras, registers EventBus and the network observer, sets the layout and then calls
 * initViewsAndEvents, and onDestroy undoes these steps. Subclasses steer it by overriding hooks
 * such as getContentViewLayoutID, getLoadingTargetView, isBindEventBusHere and isSwipeBack.
 * Loading, empty, error and network-error overlays go through one VaryViewHelperController, and
 * dialog loading goes through one ProgressDialog. login(code) starts LoginActivity for a result
 * and remembers code, and a matching result calls loginSuccess with that code.
 */
package com.caldedex.trucktribe.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.caldedex.lib.base.BaseAppManager;
import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.loading.VaryViewHelperController;
import com.caldedex.lib.netstatus.NetChangeObserver;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ResultCode;
import com.jude.swipbackhelper.SwipeBackHelper;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of every screen: layout and view binding, extras, loading overlays, progress dialog,
 * EventBus, network observer, swipe back and the login round trip (request and result 99).
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    protected Context mContext;
    private VaryViewHelperController mVaryViewHelperController;
    private ProgressDialog mDialog;
    private NetChangeObserver mNetChangeObserver;
    /**
     * Set by login(int) and handed back to loginSuccess when LoginActivity returns, so the screen
     * knows which action asked for login. login() uses 0.
     */
    private int loginCode;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs first.
        if (reqFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isSwipeBack()) {
            SwipeBackHelper.onCreate(this);
        }
        BaseAppManager.getInstance().addActivity(this);
        // Extras are read before the layout and initViewsAndEvents, so subclasses can use them
        // while building views.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        setStatusBar();
        // Returning 0 skips setContentView and leaves the subclass to set its own content.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
        // Called both before and after initViewsAndEvents. The first call catches a target view
        // that comes from the layout, and the second catches one built during initViewsAndEvents.
        // The null check makes the second call a no-op when the first already succeeded.
        initLoadingView();
        initViewsAndEvents();
        initLoadingView();
    }

    /**
     * The loading overlays cover getLoadingTargetView(), once that view exists.
     */
    private void initLoadingView() {
        if (mVaryViewHelperController == null && getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds ButterKnife fields on every setContentView, including the one in onCreate.
        ButterKnife.bind(this);
    }

    private void setStatusBar() {
        // Below Lollipop the status bar is left as the theme sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().setStatusBarColor(setBarCompatColor());
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        LinearLayout top = getTopLayout();
        // With a translucent status bar the content draws under the bar, so the top layout gets
        // extra top padding equal to the bar height. If the platform dimen is not found, the
        // height is 0 and the padding stays the same. Example: a bar height of 72 and a top
        // padding of 10 give 82.
        if (top != null && isApplyStatusBarTranslucency()) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            top.setPadding(top.getPaddingLeft(), top.getPaddingTop() + height, top.getPaddingRight(), top.getPaddingBottom());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBack()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestory();
        }
        // Dismisses any showing dialog, because a dialog left open when its activity is destroyed
        // leaks its window.
        showDiadlogDismiss();
        // Removes the observer registered in onCreate, so network changes stop reaching this
        // destroyed activity.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (isSwipeBack()) {
            SwipeBackHelper.onDestroy(this);
        }
        ButterKnife.unbind(this);
        BaseAppManager.getInstance().removeActivity(this);
    }

    protected void getBundleExtras(Bundle extras) {
    }

    protected View getLoadingTargetView() {
        return null;
    }

    protected Presenter getPresenter() {
        return null;
    }

    protected LinearLayout getTopLayout() {
        return null;
    }

    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    public int setBarCompatColor() {
        return getResources().getColor(R.color.title_bg);
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean isSwipeBack() {
        // Swipe-back is on by default. Return false to skip all three SwipeBackHelper calls.
        return true;
    }

    protected boolean reqFullScreen() {
        return false;
    }

    protected void onBackMenuPressed() {
        finish();
    }

    /**
     * The system back key goes through onBackMenuPressed, so overriding that one method changes
     * what back does.
     */
    @Override
    public void onBackPressed() {
        onBackMenuPressed();
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }

    public int getmScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of ResultCode.LOGIN counts as logged in. Any other result, such as
        // RESULT_CANCELED when the user backs out of login, is ignored.
        if (requestCode == ResultCode.LOGIN && resultCode == ResultCode.LOGIN) {
            loginSuccess(loginCode);
        }
    }

    @Override
    public void login() {
        login(0);
    }

    @Override
    public void login(int code) {
        loginCode = code;
        readyGoForResult(LoginActivity.class, ResultCode.LOGIN);
    }

    @Override
    public void loginSuccess(int actionCode) {
    }

    public void getCodeSuccess() {
    }

    public void loginSuccess() {
    }

    public void loginFail(HttpEntity.httpError type, String msg) {
    }

    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        // Every overlay call does nothing when no loading target view was provided.
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoading(msg);
        }
    }

    @Override
    public void hideLoading() {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.restore();
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showEmptyView(int emptyRes) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(null, emptyRes, null);
        }
    }

    @Override
    public void showNetError() {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showNetworkError(null);
        }
    }

    /**
     * A reconnect only clears the current overlay through hideLoading.
     */
    @Override
    public void showNetConnect() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showError(msg, null);
        }
    }

    @Override
    public void showDialogLoading(String msg, boolean cancelAble) {
        // One dialog is created lazily and reused, so repeated calls update its message and
        // cancelability instead of stacking new dialogs.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setMessage(msg);
        mDialog.setCancelable(cancelAble);
        // Skipped while the activity is finishing, since showing a dialog on a finishing activity
        // can fail with a bad window token.
        if (!mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void showDiadlogDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

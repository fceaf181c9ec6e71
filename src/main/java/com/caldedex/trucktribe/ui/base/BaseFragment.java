/*
 * Gives each tab page the same setup as the activities. The layout is inflated in onCreateView,
 * then bound and given its loading overlay and network observer in onViewCreated, and then
 * initViewsAndEvents runs. onFirstUserVisible fires once, when onActivityCreated has run and the
 * user-visible hint is true, whichever of the two comes last. This lets pages such as those in a
 * ViewPager defer loading until they are first shown, and network callbacks stay silent until
 * then. Dialog loading is delegated to the host activity, and login mirrors the activity's round
 * trip through the fragment's own startActivityForResult.
 */
package com.caldedex.trucktribe.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldedex.lib.loading.VaryViewHelperController;
import com.caldedex.lib.netstatus.NetChangeObserver;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.utils.ResultCode;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the tab pages: layout and view binding, onFirstUserVisible once the page is first
 * shown with its view in place, loading overlays, EventBus, network hooks and the login round trip.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    private VaryViewHelperController mVaryViewHelperController;
    private NetChangeObserver mNetChangeObserver;
    /**
     * True once onActivityCreated has run, so the view and the activity exist when
     * onFirstUserVisible fires.
     */
    private boolean isPrepared;
    /**
     * Cleared just before onFirstUserVisible, so that method runs at most once per instance. It
     * also gates the network callbacks.
     */
    private boolean isFirstVisible = true;
    /**
     * Action code saved by login(int) and passed back to loginSuccess on a successful result.
     */
    private int loginCode;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // view is destroyed and recreated.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout ID of 0 falls back to the Fragment default, which has no view.
        if (getContentViewLayoutID() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                // Before the page is first shown, connectivity changes are ignored, leaving the
                // first load to onFirstUserVisible.
                if (!isFirstVisible) {
                    onNetworkConnected(type);
                }
            }

            @Override
            public void onNetDisConnect() {
                if (!isFirstVisible) {
                    onNetworkDisConnected();
                }
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        checkFirstVisible();
    }

    /**
     * setUserVisibleHint may arrive before or after onActivityCreated. Calling checkFirstVisible
     * from both means the later of the two fires it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // Example: a pager page created offscreen reaches onActivityCreated with the hint false,
        // so nothing fires. The first swipe to it sets the hint true and fires it.
        if (isPrepared && isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer and the bindings are released with the view, since both were set up in
        // onViewCreated.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs once, when the page is first shown and its view exists.
     */
    protected void onFirstUserVisible() {
    }

    protected View getLoadingTargetView() {
        return null;
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }

    /**
     * Named like the activity method but returns the child manager, so fragments added through it
     * are nested in this fragment.
     */
    protected FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // Started from the fragment, so the result comes back to this onActivityResult rather than
        // only to the activity's.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), ResultCode.LOGIN);
    }

    @Override
    public void loginSuccess(int actionCode) {
    }

    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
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
        // Uses one progress dialog per screen, the host activity's, when the host implements
        // BaseView. Otherwise nothing shows.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showDialogLoading(msg, cancelAble);
        }
    }

    @Override
    public void showDiadlogDismiss() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showDiadlogDismiss();
        }
    }
}

/*
 * Main screen activity. Setup reads a first-open flag from shared preferences and starts a forced
 * update check through UpdateManager. The back key needs two presses within two seconds to finish,
 * and destroying the activity calls the application's exitApp. The BaseActivity hooks turn
 * swipe-back off and ask for a translucent status bar.
 */
package com.caldedex.trucktribe.ui.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.UpdateManager;

public class MainActivity extends BaseActivity {
    private boolean isFirstLoad = false;
    private long exitTime = 0;
    private Handler mHandler = new Handler();

    @Override
    protected void initViewsAndEvents() {
        isFirstLoad = SharePrefUtil.getBoolean(this, ShareKey.IS_FRIST_OPEN_APP, false);
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.forceUpdate();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last recorded one only shows the toast and
            // stores its time. Presses at 10000 and 11500 ms finish the activity, while presses at
            // 10000 and 12500 ms toast twice. Since exitTime starts at 0, the first press always
            // toasts.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_exit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        // For the back key, handled stays false.
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DingbaApplication.getInstance().exitApp();
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}

package com.caldedex.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.caldedex.lib.webview.ProgressWebView;
import com.jude.swipbackhelper.SwipeBackHelper;

import butterknife.ButterKnife;

/**
 * Base of the web pages: extras, layout and view binding, then initViewsAndEvents, where the
 * subclass sets cancelBtn and webView. Back (key or cancelBtn) goes back in the page history and
 * leaves once there is none.
 */
public abstract class BaseWebActivity extends AppCompatActivity {
    protected ImageButton cancelBtn;
    protected ProgressWebView webView;

    protected abstract void initViewsAndEvents();

    protected abstract int getContentViewLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAppManager.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (isSwipeBack()) {
            SwipeBackHelper.onCreate(this);
        }
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        initViewsAndEvents();
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResultWebview();
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBack()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * One page back in the web history, or leaves the screen.
     */
    protected void setResultWebview() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        setResultWebview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSwipeBack()) {
            SwipeBackHelper.onDestroy(this);
        }
        ButterKnife.unbind(this);
        BaseAppManager.getInstance().removeActivity(this);
    }
}

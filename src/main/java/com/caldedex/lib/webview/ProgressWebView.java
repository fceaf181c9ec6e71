package com.caldedex.lib.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.caldedex.lib.R;

/**
 * A WebView with a thin progress line along its top while a page loads. Links open in it;
 * JavaScript and local files are allowed.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setMax(100);
        addView(progressbar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.lib_web_progress_height), 0, 0));
        setWebChromeClient(new ProgressWebChromeClient(progressbar));
        setWebViewClient(new ProgressWebViewClient());
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}

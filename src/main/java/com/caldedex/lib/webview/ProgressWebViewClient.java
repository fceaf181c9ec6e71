/*
 * Keeps link navigation inside the WebView by default; setSelfOpen(false) falls back to the
 * default WebViewClient decision.
 */
package com.caldedex.lib.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProgressWebViewClient extends WebViewClient {

	// WebView自己加载页面
	private boolean isSelfOpen = true;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl tells the WebView this load has already been handled here.
		if (isSelfOpen) {
			view.loadUrl(url);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	public void setSelfOpen(boolean isSelfOpen) {
		this.isSelfOpen = isSelfOpen;
	}

}

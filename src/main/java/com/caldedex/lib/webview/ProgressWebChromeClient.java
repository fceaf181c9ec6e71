/*
 * Drives a ProgressBar from WebView load progress and forwards full-screen custom-view show and
 * hide events to an optional FullClickListener. The WebChromeClient default handling still runs in
 * each case.
 */
package com.caldedex.lib.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {

	private ProgressBar progressbar;
	private FullClickListener listener;

	public void setListener(FullClickListener listener) {
		this.listener = listener;
	}

	public ProgressWebChromeClient(ProgressBar progressbar) {
		super();
		this.progressbar = progressbar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and sets
		// its progress. For example, 100 followed by a new load at 10 makes the bar visible at 10.
		if (newProgress == 100) {
			progressbar.setVisibility(View.GONE);
		} else {
			if (progressbar.getVisibility() == View.GONE) {
				progressbar.setVisibility(View.VISIBLE);
			}
			progressbar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// 自定义全屏视图
		if (listener != null) {
			// The listener runs before the default handling; with no listener set, only the
			// default runs.
			listener.onShowFullView(view, callback);
		}
		super.onShowCustomView(view, callback);
	}

	@Override
	public void onHideCustomView() {
		// 自定义关闭视图
		if (listener != null) {
			listener.onHideFullView();
		}
		super.onHideCustomView();
	}

	public interface FullClickListener {
		public void onShowFullView(View view, CustomViewCallback callback);

		public void onHideFullView();
	}

}

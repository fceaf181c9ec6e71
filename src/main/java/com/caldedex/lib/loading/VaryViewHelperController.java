/*
 * Swaps a placeholder layout in place of a content view through an IVaryViewHelper, and swaps the
 * original view back later. The placeholders are an empty page, a network error, an error message,
 * empty data and loading. Each show method inflates a layout, fills its icon and text, can make
 * the whole layout clickable, passes it to showLayout and sets isShow. restore undoes this only
 * while isShow is set.
 */
package com.caldedex.lib.loading;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldedex.lib.R;
import com.caldedex.lib.utils.CommonUtils;

public class VaryViewHelperController {
	private IVaryViewHelper helper;

	/**
	 * Set by every show method and cleared by restore, so restoreView runs once per shown
	 * placeholder.
	 */
	private boolean isShow = false;

	public VaryViewHelperController(View view) {
		this(new VaryViewHelper(view));
	}

	public VaryViewHelperController(IVaryViewHelper helper) {
		this.helper = helper;
	}

	/**
	 * 空页面
	 */
	public void showNothing() {
		View layout = helper.inflate(R.layout.layout_nothing);
		helper.showLayout(layout);
		isShow = true;
	}

	/**
	 * 网络失败
	 * 
	 * @param onClickListener
	 */
	public void showNetworkError(OnClickListener onClickListener) {
		View layout = helper.inflate(R.layout.message);

		ImageView img = (ImageView) layout.findViewById(R.id.message_icon);
		img.setImageResource(R.drawable.default_image);

		// A null listener leaves the placeholder layout with no click handler.
		if (onClickListener != null) {
			layout.setOnClickListener(onClickListener);
		}
		helper.showLayout(layout);
		isShow = true;
	}

	/**
	 * 错误页面显示
	 * 
	 * @param errorMsg
	 *            字符串
	 */
	public void showError(String errorMsg, OnClickListener onClickListener) {
		View layout = helper.inflate(R.layout.message);
		TextView txt = (TextView) layout.findViewById(R.id.message_info);
		txt.setVisibility(View.VISIBLE);
		// An empty message falls back to the common_error_msg string resource, so the text view
		// always shows something.
		if (!CommonUtils.isEmpty(errorMsg)) {
			txt.setText(errorMsg);
		} else {
			txt.setText(helper.getContext().getResources()
					.getString(R.string.common_error_msg));
		}
		ImageView img = (ImageView) layout.findViewById(R.id.message_icon);
		img.setImageResource(R.drawable.ic_error);
		if (onClickListener != null) {
			layout.setOnClickListener(onClickListener);
		}
		helper.showLayout(layout);
		isShow = true;
	}

	/**
	 * 空数据
	 * 
	 * @param onClickListener
	 */
	public void showEmpty(String emptyMsg, int img, OnClickListener onClickListener) {
		View layout = helper.inflate(R.layout.layout_empty);
		ImageView emptyImg = (ImageView) layout.findViewById(R.id.img_empty);
		emptyImg.setImageResource(img);
		// The text view is touched only when a message is given; otherwise only the image is set
		// and the text keeps the visibility the layout defines.
		if (!CommonUtils.isEmpty(emptyMsg)) {
			TextView txt = (TextView) layout.findViewById(R.id.txt_empty);
			txt.setVisibility(View.VISIBLE);
			txt.setText(emptyMsg);
		}
		if (onClickListener != null) {
			layout.setOnClickListener(onClickListener);
		}
		helper.showLayout(layout);
		isShow = true;
	}

	/**
	 * 显示加载中
	 */
	public void showLoading(String msg) {
		View layout = helper.inflate(R.layout.loading);
		if (!CommonUtils.isEmpty(msg)) {
		}
		helper.showLayout(layout);
		isShow = true;
	}

	/**
	 * 恢复原始界面
	 */
	public void restore() {
		// Calling restore twice, or before any show method, does nothing.
		if (isShow) {
			helper.restoreView();
			isShow = false;
		}
	}

	public boolean isShow() {
		return isShow;
	}

}

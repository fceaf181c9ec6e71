package com.caldedex.lib.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

	/**
	 * Return the content view for this helper's restoreView() will attach.
	 * @return
	 */
	public View getView();
	
	/**
	 * Inflate the layout resource and setup the inflatedView.
	 * @param layoutResId resource id like "R.layout.loading_layout"
	 * @return
	 */
	public View inflate(int layoutResId);
	
	/**
	 * Show the layout view.
	 * @param view
	 */
	public void showLayout(View view);
	
	/**
	 * Restore the default content view for VaryViewHelper.
	 */
	public void restoreView();
	
	/**
	 * Return current showing layout view, if already restored to the default content view, will return null.
	 * @return
	 */
	public View getCurrentLayout();
	
	/**
	 * Return this helper's context.
	 * @return
	 */
	public Context getContext();
}

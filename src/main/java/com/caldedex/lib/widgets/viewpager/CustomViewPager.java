/*
 * ViewPager whose swiping can be switched off: while isScrollable is false, which is its default,
 * both touch handlers return false, so pages change only from code. When scrolling is enabled, an
 * IllegalArgumentException from the parent handler is printed and the event is reported as
 * unhandled instead of crashing.
 */
package com.caldedex.lib.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean isScrollable;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(this.isScrollable){
			try{
				return super.onTouchEvent(event);
			}catch(IllegalArgumentException ex){
				ex.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(this.isScrollable){
			try{
				return super.onInterceptTouchEvent(event);
			}catch(IllegalArgumentException ex){
				ex.printStackTrace();
			}
		}
		return false;
	}

	public boolean isScrollable() {
		return isScrollable;
	}

	public void setScrollable(boolean isScrollable) {
		this.isScrollable = isScrollable;
	}

}

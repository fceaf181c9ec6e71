/*
 * Declares two lifecycle callbacks a presenter implements: initialized and onDestory.
 */
package com.caldedex.lib.base;

public interface Presenter {
	void onDestory();
	void initialized();
}

/*
 * Single click callback carrying an int type and an untyped object for the receiver to interpret.
 */
package com.caldedex.trucktribe.listener;

public interface OnRecycleViewClickListener {
    void onItemClickListener(int type,Object object);
}

package com.caldedex.lib.base;

import android.view.View;

import com.caldedex.lib.utils.CommonUtils;

/**
 * A click listener that drops a click coming too soon after the last one.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

/*
 * Loads one animation resource in the constructor and reuses that same Animation for every view it
 * starts on; setLinearInterpolator returns this for chaining.
 */
package com.caldedex.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * An animation resource, loaded once, to start on a view.
 */
public class AnimationUtil {
    private Animation animation;

    public AnimationUtil(Context context, int animRes) {
        animation = AnimationUtils.loadAnimation(context, animRes);
    }

    public AnimationUtil setLinearInterpolator() {
        animation.setInterpolator(new LinearInterpolator());
        return this;
    }

    /**
     * Views started from one instance share the Animation object.
     */
    public void startAnimation(View view) {
        view.startAnimation(animation);
    }
}

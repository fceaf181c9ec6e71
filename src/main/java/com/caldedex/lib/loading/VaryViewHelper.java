/*
 * Replaces a target view inside its parent with another view at the same child index and with the
 * target's layout params, and puts the target back on restore. The parent, index and params are
 * captured on the first showLayout, so the target must be in a parent or a window by then, and
 * every later swap reuses those saved values.
 */
package com.caldedex.lib.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a target view in its parent for an overlay (loading, error, empty) and back.
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void init() {
        params = view.getLayoutParams();
        // With no parent, the window's content frame is used; viewIndex then stays 0 if the view
        // isn't among its children.
        parentView = view.getParent() != null ? (ViewGroup) view.getParent() : (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        for (int index = 0; index < parentView.getChildCount(); index++) {
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View layout) {
        if (parentView == null) {
            init();
        }
        currentView = layout;
        // Nothing happens when the layout already sits at the index, so showing the same overlay
        // twice is harmless.
        if (parentView.getChildAt(viewIndex) != layout) {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
            parentView.removeViewAt(viewIndex);
            parentView.addView(layout, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated with no parent, so the XML root's own layout params are dropped; showLayout
        // gives it the target's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}

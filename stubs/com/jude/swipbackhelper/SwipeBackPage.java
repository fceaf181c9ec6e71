// Small working replacement for the SwipeBackHelper library's page (not served by any registry
// here): wraps the activity's content in a layout that watches for a drag from the left edge.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * On attach, wraps the decor view's first child in SwipeLayout; a touch starting within 24dp of
 * the left edge and dragged over 24dp is intercepted, and lifting past a third of the width
 * finishes the activity.
 */
public class SwipeBackPage {
    private final Activity activity;
    private boolean enable = true;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout();
        layout.addView(content);
        decor.addView(layout);
    }

    private class SwipeLayout extends FrameLayout {
        private final float edge = 24 * getResources().getDisplayMetrics().density;
        private float downX = -1;

        SwipeLayout() {
            super(activity);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = enable && ev.getX() <= edge ? ev.getX() : -1;
            }
            return downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > edge;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (downX < 0) {
                return super.onTouchEvent(ev);
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f) {
                activity.finish();
            }
            return true;
        }
    }
}

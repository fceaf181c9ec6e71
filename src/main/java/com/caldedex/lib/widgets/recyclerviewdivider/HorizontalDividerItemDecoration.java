/*
 * Reserves a strip of mSize pixels below each item that has a divider and paints it in the
 * Builder's colour. hasDivider decides for both getItemOffsets and onDraw, so the space and the
 * line always match. onDraw paints before the items themselves are drawn.
 */
package com.caldedex.lib.widgets.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldedex.lib.R;

/**
 * A line of the given size and colour under every row of a vertical list but the last.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mSize;
    private Paint mPaint;

    private HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.size;
        mPaint = new Paint();
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // No divider for a view without an adapter position, such as one being removed, or for the
        // adapter's last item. With 5 items, positions 0 to 3 get one.
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the item's bottom margin and adding its translation keeps the line
            // under the item while it animates.
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder {
        /**
         * Default height of 1 pixel; the colour defaults to the divider colour resource.
         */
        private int size = 1;
        private int color;

        public Builder(Context context) {
            color = context.getResources().getColor(R.color.lib_divider);
        }

        /**
         * Divider height in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

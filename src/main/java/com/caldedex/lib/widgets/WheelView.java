/*
 * Keeps a list of strings, the selected index and a drag offset in pixels. onDraw places each row
 * by its distance from the selected index, plus that offset. onTouchEvent adds finger movement to
 * the offset and moves the selection one row each time the offset passes half a row height.
 * Lifting the finger drops the offset, so the wheel snaps to the selected row. setData and
 * setDefault reset the offset and redraw.
 */
package com.caldedex.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldedex.lib.R;

import java.util.ArrayList;

/**
 * A picker wheel: five rows visible, the middle one selected; dragging turns it row by row.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private ArrayList<String> mData = new ArrayList<>();
    private int mSelected;
    /**
     * Vertical shift of all rows during a drag, kept within half a row height either way after
     * each move.
     */
    private float mOffset;
    private float mLastY;
    private int mItemHeight;
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = getResources().getDimensionPixelSize(R.dimen.lib_wheel_item_height);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(getResources().getColor(R.color.lib_divider));
        mLinePaint.setStrokeWidth(2);
    }

    public void setData(ArrayList<String> data) {
        // A null list is replaced by an empty one, and the selection starts again at the first
        // item.
        mData = data == null ? new ArrayList<String>() : data;
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    public void setDefault(int index) {
        // An index outside the list is ignored and leaves the selection as it was.
        if (index >= 0 && index < mData.size()) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return mSelected;
    }

    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height, the view asks for five rows, or less if the parent's limit is
        // smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Draws one row beyond the two visible above and below the selected one, indices mSelected
        // - 3 to mSelected + 3, so a row sliding in during a drag is already drawn.
        for (int i = mSelected - VISIBLE_ROWS / 2 - 1; i <= mSelected + VISIBLE_ROWS / 2 + 1; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            boolean chosen = i == mSelected;
            mTextPaint.setColor(getResources().getColor(chosen ? R.color.lib_wheel_chosen : R.color.lib_text_gray));
            mTextPaint.setTextSize(getResources().getDimension(chosen ? R.dimen.lib_wheel_text_chosen : R.dimen.lib_wheel_text));
            float rowCenter = centerY + (i - mSelected) * mItemHeight + mOffset;
            // Subtracting half of ascent plus descent puts the text's vertical centre on
            // rowCenter.
            canvas.drawText(mData.get(i), x, rowCenter - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // a row pulled past half its height becomes the selected one
                while (mOffset > mItemHeight / 2f && mSelected > 0) {
                    mSelected--;
                    mOffset -= mItemHeight;
                }
                // With 40 px rows, an offset of -25 passes -20, so the next item is selected and
                // the offset becomes 15. At either end of the list the loops stop, and the clamp
                // below holds the offset at half a row.
                while (mOffset < -mItemHeight / 2f && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += mItemHeight;
                }
                mOffset = Math.max(-mItemHeight / 2f, Math.min(mItemHeight / 2f, mOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the offset snaps the wheel to whichever row is selected.
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Spreads the letters of LETTERS evenly down its height and maps a touch's y position to one of
 * them. While a finger is down, each change of letter updates choose, calls the listener, and
 * fills and shows the dialog TextView. Lifting or cancelling clears the choice and hides the
 * dialog. The chosen letter is drawn in its own colour until then.
 */
package com.caldedex.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldedex.lib.R;

/**
 * The A-Z index beside a list. Touching or sliding over a letter reports it and shows it large
 * in the given TextView until the finger lifts.
 */
public class SlideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog;
    /**
     * Index into LETTERS of the touched letter, or -1 when none is touched.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDimension(R.dimen.lib_slide_bar_text));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 27 letters gets an equal slot, so a 540 px bar gives 20 px slots.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.lib_slide_bar_chosen : R.color.lib_text_gray));
            // ascent is negative, so subtracting ascent and descent centres the text's baseline
            // vertically in its slot.
            float y = singleHeight * i + (singleHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales the touch height to a slot index: y 100 on a 540 px bar gives 100 / 540 * 27 = 5,
        // the letter F. A y slightly above the top truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Moves within one letter do nothing, and indices past either end, from a finger
                // dragged off the bar, are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the gesture's move and up events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

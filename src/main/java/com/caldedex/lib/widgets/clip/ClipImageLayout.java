/*
 * Shows a picture in a child ImageView drawn through mMatrix, the one transform that fitting,
 * pinching, dragging and clip() all use. onLayout places the square frame, and on a size change or
 * a pending fit, fitImage scales the picture to just cover it. setImageUrl loads a downsampled
 * bitmap and fits it at once only if the view has a width; otherwise mNeedFit defers the fit to
 * the next layout. Each pinch or drag posts to mMatrix, then keepFrameCovered pushes the picture
 * back over the frame and hands the matrix to the ImageView.
 */
package com.caldedex.lib.widgets.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldedex.lib.R;

/**
 * Shows a picture under a square crop frame (the width less the horizontal padding on each side,
 * centred). The picture can be dragged and pinched but always covers the frame; clip() returns
 * the part inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    /**
     * Pinching can enlarge the picture to at most four times the scale at which it just covers the
     * frame.
     */
    private static final float MAX_ZOOM = 4f;

    private ImageView mImageView;
    private Matrix mMatrix = new Matrix();
    private int mHorizontalPadding;
    private Rect mFrame = new Rect();
    /**
     * Set when a new picture or padding needs fitting. It is cleared only when fitImage runs with
     * a picture and a non-empty frame.
     */
    private boolean mNeedFit;
    private float mMinScale;
    private Paint mShadePaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = getResources().getDimensionPixelSize(R.dimen.lib_clip_padding);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        mShadePaint.setColor(getResources().getColor(R.color.lib_clip_shade));
        mBorderPaint.setColor(getResources().getColor(R.color.lib_clip_border));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.lib_clip_border));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // With mMinScale 0.5 and a current scale of 1.8, a factor of 1.25 asks for 2.25.
                // That is clamped to 2.0, so the matrix is scaled by 2.0 / 1.8 around the pinch's
                // focus.
                float scale = currentScale();
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                mMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int padding) {
        mHorizontalPadding = padding;
        mNeedFit = true;
        requestLayout();
    }

    /**
     * Shows the picture at the path, scaled down to about the screen's size.
     */
    public void setImageUrl(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the picture's size, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Doubles the sample size while halving again would still leave the longer side at least
        // the screen's longer side. A 4000 px picture on a 1920 px screen gives sample 2 and
        // decodes at 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        mImageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        mNeedFit = true;
        // Without a width the frame is not yet known, so onLayout does the fit.
        if (getWidth() > 0) {
            fitImage();
        }
    }

    /**
     * The part of the picture inside the frame, at screen size; null without a picture.
     */
    public Bitmap clip() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null || mFrame.isEmpty()) {
            return null;
        }
        // The result has the frame's size in view pixels, not the picture's own resolution.
        Bitmap bitmap = Bitmap.createBitmap(mFrame.width(), mFrame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moving the frame's corner to the origin and applying the on-screen matrix draws exactly
        // what the frame shows.
        canvas.translate(-mFrame.left, -mFrame.top);
        canvas.concat(mMatrix);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame side is the width less padding on both sides, capped by the height and never
        // negative. A 1080 by 1920 view with 40 px padding gives a 1000 px frame at left 40, top
        // 460.
        int size = Math.max(0, Math.min(getWidth() - 2 * mHorizontalPadding, getHeight()));
        int frameLeft = (getWidth() - size) / 2;
        int frameTop = (getHeight() - size) / 2;
        mFrame.set(frameLeft, frameTop, frameLeft + size, frameTop + size);
        if (changed || mNeedFit) {
            fitImage();
        }
    }

    /**
     * Scales the picture to just cover the frame and centres it.
     */
    private void fitImage() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null || mFrame.isEmpty()) {
            return;
        }
        mNeedFit = false;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame. A 2000 by 1500 picture on a 1000 px
        // frame gets max(0.5, 0.667) = 0.667, about 1333 by 1000, then is centred in the view,
        // which is also the frame's centre.
        mMinScale = Math.max((float) mFrame.width() / dw, (float) mFrame.height() / dh);
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate((getWidth() - dw * mMinScale) / 2, (getHeight() - dh * mMinScale) / 2);
        mImageView.setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Reading only MSCALE_X is enough because the matrix is only ever scaled evenly on both
        // axes and translated.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so no part of the frame is left uncovered, and shows the matrix.
     */
    private void keepFrameCovered() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // The scale never drops below mMinScale, so the picture is at least as large as the frame
        // and at most one side per axis can fall inside it.
        if (rect.left > mFrame.left) {
            dx = mFrame.left - rect.left;
        } else if (rect.right < mFrame.right) {
            dx = mFrame.right - rect.right;
        }
        if (rect.top > mFrame.top) {
            dy = mFrame.top - rect.top;
        } else if (rect.bottom < mFrame.bottom) {
            dy = mFrame.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event before the drag handling below.
        mScaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // a finger more or less moves the centre; start again from there
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next touch's first event set a fresh anchor.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width and the side strips only the frame's
        // height, so the shade never overlaps itself; the border is stroked last.
        canvas.drawRect(0, 0, width, mFrame.top, mShadePaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mShadePaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame, mBorderPaint);
    }
}

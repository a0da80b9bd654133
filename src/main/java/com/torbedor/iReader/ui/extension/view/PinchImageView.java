/*
 * Shows a picture through an image matrix driven by two gesture detectors. Pinching scales the
 * matrix about the fingers' focus, between the starting scale and four times it, and dragging
 * moves the picture only when it is zoomed in. A confirmed single tap reports to the listener and
 * closes the picture when it is back at the starting scale. setInitalScale builds the starting
 * matrix, so the image rect must be set before it, and attaching to a window reports onStart.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture of a book page that can be pinched to zoom and dragged. It opens growing from the
 * rect it was tapped at (starting scale) and closes when it is tapped at that scale.
 */
public class PinchImageView extends ImageView {

    /** Told when the picture closes (isFinish: it is gone), starts, or is tapped. */
    public interface onImageStateChange {
        void onClose(boolean isFinish);

        void onStart();

        void singlePress();
    }

    /**
     * Zoom limit as a multiple of the starting scale.
     */
    public static final float MAX_SCALE = 4f;

    public float mStartingScale = 1f;
    /**
     * Current scale, which the pinch, drag and tap handlers compare with mStartingScale.
     */
    public float mScaleAdjust = 1f;
    public float mStartX;
    public float mStartY;
    public boolean hasOpenAnim;
    public boolean needAnimationOnShow;
    public Rect imageViewRect;
    public Bitmap bgNinePath;
    public onImageStateChange stateListener;
    public final Matrix drawMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the wanted scale to the range from start to start times 4; for example,
                // start 0.5, current 1.8 and factor 1.25 give 2.25, which is clamped to 2.
                float scale = Math.max(mStartingScale, Math.min(mStartingScale * MAX_SCALE, mScaleAdjust * detector.getScaleFactor()));
                // The matrix already holds the old scale, so only the ratio is applied; at a clamp
                // the ratio is 1 and the picture stops changing size.
                float factor = scale / mScaleAdjust;
                mScaleAdjust = scale;
                drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(drawMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the starting scale, drags are ignored and the picture stays in place.
                if (mScaleAdjust > mStartingScale) {
                    drawMatrix.postTranslate(-dx, -dy);
                    setImageMatrix(drawMatrix);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (stateListener != null) {
                    stateListener.singlePress();
                }
                // After a pinch, exact equality is reliable where the clamp has set the value back
                // to mStartingScale.
                if (mScaleAdjust == mStartingScale) {
                    dismiss();
                }
                return true;
            }
        });
    }

    public void setisHasOpenAnim(boolean hasOpenAnim) {
        this.hasOpenAnim = hasOpenAnim;
    }

    public void setisNeedAnimationOnShow(boolean need) {
        needAnimationOnShow = need;
    }

    public void setImageViewRect(Rect rect) {
        imageViewRect = rect;
    }

    /** The frame drawn behind the picture. */
    public void setImageViewBgNinePath(Bitmap bitmap) {
        bgNinePath = bitmap;
        setBackground(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    /** The point (screen) the picture grows from. */
    public void setStartingPosition(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    /** The scale the picture starts (and closes) at. */
    public void setInitalScale(float scale) {
        mStartingScale = scale;
        mScaleAdjust = scale;
        drawMatrix.setScale(scale, scale);
        // The scaled picture's top-left is moved to the rect's corner, so the rect has to be set
        // before this call to take effect.
        if (imageViewRect != null) {
            drawMatrix.postTranslate(imageViewRect.left, imageViewRect.top);
        }
        setImageMatrix(drawMatrix);
    }

    public void setonImageViewStateChangeListener(onImageStateChange listener) {
        stateListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Closes the picture: back at its starting scale, the listener is told it is finished. */
    public void dismiss() {
        mScaleAdjust = mStartingScale;
        if (stateListener != null) {
            stateListener.onClose(true);
        }
    }
}

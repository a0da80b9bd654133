/*
 * Draws the editor's picture through a matrix built from a scale and a centre point, and moves
 * that centre as the user drags. setScale, setCenter and drags all rebuild the matrix.
 * getCroppedBitmap inverts the current matrix to map the border rectangle from view coordinates to
 * bitmap pixels, so setBorderRect must come first or the whole bitmap is returned.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The picture of the avatar editor: scaled to fill the crop frame, centred on it, movable by
 * dragging; gives back the part inside the frame.
 */
public class UploadIconImageView extends ImageView {
    private float mScale = 1f;
    /**
     * The centre of the scaled picture, in view coordinates.
     */
    private float mCenterX, mCenterY;
    private Rect mBorderRect;
    private float mLastX, mLastY;

    public UploadIconImageView(Context context) {
        super(context);
        // The MATRIX scale type makes the view draw with the matrix set in applyMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public UploadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScale(float scale) {
        mScale = scale;
        applyMatrix();
    }

    public void setBorderRect(Rect rect) {
        mBorderRect = rect;
    }

    /** Puts the picture's centre at the point. */
    public void setCenter(float x, float y) {
        mCenterX = x;
        mCenterY = y;
        applyMatrix();
    }

    private void applyMatrix() {
        if (getDrawable() == null) {
            // With no drawable there are no intrinsic sizes to centre by. The stored scale and
            // centre are applied on a later setScale or setCenter.
            return;
        }
        Matrix m = new Matrix();
        m.postScale(mScale, mScale);
        // The picture is scaled first, then shifted so its middle lands on the centre. A 400 px
        // wide picture at scale 1.5 is 600 px wide, so centred on x 360 its left edge is 360 - 300
        // = 60.
        m.postTranslate(mCenterX - getDrawable().getIntrinsicWidth() * mScale / 2f,
                mCenterY - getDrawable().getIntrinsicHeight() * mScale / 2f);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move shifts the centre by the finger's travel since the last event, so the
                // picture follows the finger.
                setCenter(mCenterX + event.getX() - mLastX, mCenterY + event.getY() - mLastY);
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The part of the picture inside the crop frame (the whole picture when there is no frame). */
    public Bitmap getCroppedBitmap() {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        if (mBorderRect == null) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to the bitmap's own pixels.
        getImageMatrix().invert(inverse);
        RectF src = new RectF(mBorderRect);
        inverse.mapRect(src);
        // The region is clamped to the bitmap, so a frame reaching past the picture's edge gives a
        // smaller crop. A region that is empty or lies wholly outside the picture returns null.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}

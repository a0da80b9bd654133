/*
 * Draws its children rotated about the Y axis by rotateAngle degrees, with the pivot on the left
 * or right edge at half height. Callers set the edge with setIsLeftRotate and the angle with
 * setRotateY. setRotateY invalidates, so each frame of a flip animation redraws through
 * dispatchDraw.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdConstraintLayout;

public class ConstraintLayout3D extends YdConstraintLayout {
    public Camera camera = new Camera();
    public boolean leftRotate = true;
    public Matrix matrix = new Matrix();
    public float rotateAngle = 0.0f;

    public ConstraintLayout3D(Context context) {
        super(context);
    }

    public ConstraintLayout3D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout3D(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        this.camera.save();
        this.camera.rotateY(this.rotateAngle);
        this.camera.applyToCanvas(canvas);
        this.camera.getMatrix(this.matrix);
        if (!this.leftRotate) {
            this.matrix.preTranslate((float) (-getWidth()), (float) (-getHeight() >> 1));
            this.matrix.postTranslate((float) getWidth(), (float) (getHeight() >> 1));
        } else {
            this.matrix.preTranslate(0.0f, (float) (-getHeight() >> 1));
            this.matrix.postTranslate(0.0f, (float) (getHeight() >> 1));
        }
        canvas.setMatrix(this.matrix);
        this.camera.restore();
        super.dispatchDraw(canvas);
    }

    public void setIsLeftRotate(boolean leftRotate) {
        this.leftRotate = leftRotate;
    }

    public void setRotateY(float rotateY) {
        this.rotateAngle = rotateY;
        invalidate();
    }
}

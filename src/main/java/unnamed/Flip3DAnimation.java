package unnamed;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis from one angle to another, in 3D (the nearer edge grows),
 * around the centre given; depth is how far back the camera moves at the half-way point, scaled by
 * the screen density, and reverse brings it forward again on the way.
 */
public class Flip3DAnimation extends Animation {
    private final float fromDegree;
    private final float toDegree;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private final float density;
    private Camera camera;

    public Flip3DAnimation(Context context, float fromDegree, float toDegree, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegree + (toDegree - fromDegree) * interpolatedTime;
        float z = depth * density * (reverse ? 1 - Math.abs(2 * interpolatedTime - 1) : interpolatedTime);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0, 0, z);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}

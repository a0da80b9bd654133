package com.torbedor.iReader.read.Core.Class;

import android.graphics.PointF;

/**
 * Two screen points, e.g. the start and end handles of a text selection.
 */
public class TwoPointF {
    public PointF mPoint1 = new PointF();
    public PointF mPoint2 = new PointF();

    /** Distance between the two points. */
    public float getDistance() {
        return getDistanceOf(mPoint1.x, mPoint1.y, mPoint2.x, mPoint2.y);
    }

    public static float getDistanceOf(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}

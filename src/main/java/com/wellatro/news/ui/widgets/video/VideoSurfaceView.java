/*
 * A SurfaceView that keeps the height its parent measures and, once a nonzero ratio is set, makes
 * its width that height times the ratio; a zero ratio leaves the measured size as it is.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {

    private float aspectRatio = 0;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Here height holds the measured width and width the measured height; e.g. measured 720 by
        // 400 with ratio 1.5 gives 600 by 400.
        int height = getMeasuredWidth();
        int width = getMeasuredHeight();
        int desiredWidth = aspectRatio != 0 ? (int) (width * aspectRatio) : height;
        setMeasuredDimension(desiredWidth, width);
    }

    /**
     * Only a changed ratio triggers requestLayout, so repeating the same value costs no new
     * measure pass.
     */
    public void setVideoWidthHeightRatio(float ratio) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }
}

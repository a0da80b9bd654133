/*
 * A SurfaceView that keeps its measured height and sets its width from the video's width-to-height
 * ratio.
 */
package com.wellatro.news.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {

	private float aspectRatio = 0.0f;

	public VideoSurfaceView(Context context) {
		super(context);
	}

	public VideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// A ratio of 0 means none has been set, so the measurement from super stands; otherwise a
		// height of 540 with ratio 16/9 gives a width of 960.
		if (aspectRatio != 0.0f) {
			width = (int) (height * aspectRatio);
		}
		setMeasuredDimension(width, height);
	}

	public void setVideoWidthHeightRatio(float aspectRatio) {
		// A relayout is requested only when the ratio actually changes.
		if (this.aspectRatio != aspectRatio) {
			this.aspectRatio = aspectRatio;
			requestLayout();
		}
	}
}

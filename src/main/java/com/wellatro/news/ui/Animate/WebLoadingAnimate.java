/*
 * Shows a loading spinner while a web page loads. The view paints nothing itself and hands its
 * canvas to a ProgressCircleDrawable, which the constructor builds with this view, the channel
 * group and a top offset. startAnimation and stopAnimation forward to the drawable, onDraw asks it
 * to draw, and setGroup passes a new group on to it. The background follows the night-mode
 * setting, read once at construction. Once the view leaves the window the drawable is stopped and
 * dropped, and from then on each of these calls does nothing.
 */
package com.wellatro.news.ui.Animate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.wellatro.news.R;

import unnamed.ChannelGroup;
import unnamed.NightModeSettings;
import unnamed.ProgressCircleDrawable;

/**
 * 加载网页时候的控件，是一个转圈圈
 */
public class WebLoadingAnimate extends View {

    /**
     * Top edge used by layout in place of whatever the parent passes.
     */
    int top;

    ChannelGroup group;
    ProgressCircleDrawable loadingDrawable;

    public WebLoadingAnimate(Context context, ChannelGroup group, int top) {
        super(context);
        applyBackground();
        this.group = group;

        loadingDrawable = new ProgressCircleDrawable(context, this, group, top);
        this.top = top;
    }

    private void applyBackground() {
        if (!NightModeSettings.getInstance().isNightMode()) {
            setBackgroundResource(R.color.panel_bg);
        } else {
            setBackgroundResource(R.color.panel_bg_nt);
        }
    }

    public void startAnimation() {
        if (loadingDrawable != null) {
            loadingDrawable.start();
        }
    }

    public void stopAnimation() {
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loadingDrawable != null) {
            loadingDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // The parent's top is replaced by the stored one: laid out with t=0, b=800 and top=120,
        // the view spans 120 to 800.
        super.layout(l, top, r, b);
    }

    public void setGroup(ChannelGroup group) {
        // A null group is ignored, and so is any group that arrives after detachment.
        if (group != null && loadingDrawable != null) {
            this.group = group;
            loadingDrawable.setItem(group);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingDrawable != null) {
            loadingDrawable.stop();
            loadingDrawable = null;
        }
    }
}

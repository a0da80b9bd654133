/*
 * Draws an upload status, either as a static centred icon or, while running, as a looping arrow
 * that falls into a background image. setStatus picks the icon and sets running for status 1.
 * onDraw then draws the icon, or starts the animator if needed and draws the clipped arrow at
 * arrowOffset. The animator's update listener recomputes arrowOffset from the progress and
 * invalidates, which drives the next draw.
 */
package com.torbedor.iReader.batch.ui.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;

public class UploadStatusView extends View {
    public Bitmap frameBitmap;
    public Bitmap trailBitmap;
    public Bitmap statusIcon;

    /**
     * Status code from setStatus: 1 runs the arrow animation, 4 and 5 pick their own icons, and
     * any other value uses the wait icon.
     */
    public int status;
    public boolean pressed;
    public boolean running;
    public int arrowOffset;
    public ValueAnimator animator;
    /**
     * Length of one arrow pass in milliseconds; the animator restarts from 0 after each pass
     * without end.
     */
    public static final int DURATION = 1200;
    public Bitmap arrowBitmap;
    public Bitmap backgroundBitmap;
    public boolean stateFlag;

    public UploadStatusView(Context context) {
        super(context);
        initResources();
    }

    public UploadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public UploadStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initResources registers it.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float progress = (float) valueAnimator.getAnimatedValue();
            // The arrow starts fully above the top (minus its own height) and moves down by half
            // the view height plus a quarter of the icon height. For height 100, icon 40 and arrow
            // 30, progress 0 gives -30 and progress 1 gives -30 + 60 = 30.
            arrowOffset = (int) (-arrowBitmap.getHeight() + (getHeight() / 2 + statusIcon.getHeight() / 4) * progress);
            invalidate();
        }
    };


    @TargetApi(11)
    private void initResources() {
        arrowBitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(), R.drawable.upload_run_arrow);
        backgroundBitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(), R.drawable.upload_run_bg);
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        status = 0;
    }

    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Clearing running matters because drawStatus restarts the animator on any draw while running
     * is true.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            running = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStatus(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        postInvalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        int iconId = R.drawable.icon_wait;
        running = false;
        switch (this.status) {
            case 1:
                // animated arrow is drawn instead of a static icon
                running = true;
                break;
            case 4:
                iconId = R.drawable.upload_error;
                break;
            case 5:
                iconId = R.drawable.upload_finish;
                break;
        }
        // For status 1 this loads the wait icon, but drawStatus swaps in the pause icon before
        // drawing.
        statusIcon = VolleyLoader.getInstance().get(PluginRely.getAppContext(), iconId);
        invalidate();
    }

    @TargetApi(11)
    private void drawStatus(Canvas canvas) {
        if (running) {
            if (!animator.isRunning()) {
                animator.start();
            }

            // The pause icon is not drawn here; its height only positions the clip and the
            // background below.
            statusIcon = VolleyLoader.getInstance().get(PluginRely.getAppContext(), R.drawable.icon_pause);
            canvas.save();
            // The arrow is clipped to y between 15 and h/2 + 3/8 of the icon height. For height
            // 100 and icon 40 that is 50 + 20 - 5 = 65, while the background drawn next has its
            // bottom at 70 and paints over the arrow's lower end.
            canvas.clipRect(0, 15, getWidth(), getHeight() / 2 + statusIcon.getHeight() / 2 - statusIcon.getHeight() / 8);
            canvas.drawBitmap(arrowBitmap, getWidth() / 2 - arrowBitmap.getWidth() / 2, arrowOffset, null);
            canvas.restore();
            canvas.drawBitmap(backgroundBitmap, getWidth() / 2 - backgroundBitmap.getWidth() / 2,
                    getHeight() / 2 + statusIcon.getHeight() / 2 - backgroundBitmap.getHeight(), null);
        } else {
            canvas.drawBitmap(statusIcon, getWidth() / 2 - statusIcon.getWidth() / 2, getHeight() / 2 - statusIcon.getHeight() / 2, null);
        }
    }

}

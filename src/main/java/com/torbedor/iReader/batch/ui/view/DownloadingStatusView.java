/*
 * Draws one download status icon centred in the view and, while downloading, a looping arrow above
 * a fixed base. setState picks the bitmap and sets the animating flag. onDraw hands off to
 * drawStatus, which either centres currentBitmap or, when animating, starts the shared
 * ValueAnimator if it is idle and draws the clipped arrow at arrowOffsetY plus the base. The
 * animator repeats forever with StatusUpdateListener attached, and setArrowOffsetY stores the y
 * offset that each later draw reads.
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

/**
 * 封装下载中状态的view
 *
 */
public class DownloadingStatusView extends View {

    public static final int STATE_WAITING = 0;     // 等待下载
    public static final int STATE_DOWNLOADING = 1; // 正在下载
    public static final int STATE_PAUSED = 2;      // 暂停
    public static final int STATE_UNUSED = 3;
    public static final int STATE_ERROR = 4;       // 下载失败
    public static final int STATE_FINISHED = 5;     // 下载完成

    public int state;
    public boolean pressed;

    public Bitmap currentBitmap;       // 指向当前要显示的bitmap
    public boolean animating;         // 当前是否正在播放动画
    /**
     * One looping animator per view; setReverse(true) swaps in a new instance, so a reference kept
     * from before that call points to a cancelled animator.
     */
    public ValueAnimator animator;
    public static final int ANIMATION_DURATION = 1200;

    public Bitmap arrowBitmap;         // 指向下载动画箭头
    public Bitmap bottomBitmap;        // 指向下载动画底部
    public Bitmap errorBitmap;
    public Bitmap downloadedBitmap;

    public int arrowOffsetY; // 箭头Y轴坐标偏移量

    public boolean reverse;

    /**
     * Field initializers run after the super constructor and before initResources, so this is
     * already set when the first animator registers it; setReverse attaches the same instance to
     * its replacement.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener = new StatusUpdateListener(this);

    public DownloadingStatusView(Context context) {
        super(context);
        initResources();
    }

    public DownloadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public DownloadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    @TargetApi(11)
    private void initResources() {
        arrowBitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(),
                R.drawable.icon_downloading_arrow);
        bottomBitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(),
                R.drawable.icon_downloading_bottom);

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(ANIMATION_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(updateListener);

        this.state = STATE_WAITING;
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

    /**
     * 播放动画
     */
    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * 停止当前动画
     */
    public void stopAnimation() {
        // Clearing animating sends the next draw to the static branch, which draws whatever
        // currentBitmap last held; no redraw is requested here.
        if (animator != null) {
            animator.cancel();
            animating = false;
        }
    }

    /**
     * 是否翻转动画
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        if (reverse) {
            // The old animator is cancelled before being replaced. If it was running, the new one
            // is started in its place.
            boolean wasRunning = animator.isRunning();
            animator.cancel();
            animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.setDuration(ANIMATION_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(updateListener);
            if (wasRunning) {
                animator.start();
            }
        }
    }

    /**
     * 设置箭头Y坐标偏移量
     */
    public static int setArrowOffsetY(DownloadingStatusView view, int offsetY) {
        view.arrowOffsetY = offsetY;
        return offsetY;
    }

    /**
     * 更新当前状态
     */
    public void setState(int state) {
        this.state = state;
        // icon_wait stays for STATE_WAITING, STATE_DOWNLOADING, STATE_UNUSED and any unknown code;
        // while downloading, drawStatus replaces it with icon_pause on each draw.
        int drawableId = R.drawable.icon_wait;
        // Cleared up front so that only STATE_DOWNLOADING sets it; the animator itself isn't
        // stopped here.
        animating = false;
        switch (state) {
            case STATE_ERROR:
                drawableId = R.drawable.icon_download_error;
                break;
            case STATE_FINISHED:
                drawableId = R.drawable.icon_downloaded;
                break;
            case STATE_DOWNLOADING:
                animating = true;
                break;
            case STATE_PAUSED:
                drawableId = R.drawable.icon_pause_light;
                animating = false;
                break;
            case STATE_UNUSED:
            default:
                animating = false;
                break;
        }
        currentBitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(),
                drawableId);
        invalidate();
    }

    /**
     * 根据state绘制当前状态到canvas
     *
     * @param canvas 绘制目标,画布
     */
    @TargetApi(11)
    private void drawStatus(Canvas canvas) {
        // The animator starts lazily on the first animated draw, so entering STATE_DOWNLOADING
        // needs no separate start call; the isRunning check keeps later frames from restarting it.
        if (animating) {
            if (!animator.isRunning()) {
                animator.start();
            }
            currentBitmap = VolleyLoader.getInstance().get(
                    PluginRely.getAppContext(), R.drawable.icon_pause);

            // 绘制箭头并截区
            canvas.save();
            // With h the icon_pause height, the clip runs from y=15 to height/2 + h/2 - h/8; for a
            // 100 px view and h=40 that is 50+20-5 = 65, so arrow pixels outside 15 to 65 aren't
            // drawn.
            canvas.clipRect(0, 15, getWidth(), getHeight() / 2
                    + currentBitmap.getHeight() / 2 - currentBitmap.getHeight() / 8);
            canvas.drawBitmap(
                    arrowBitmap,
                    getWidth() / 2 - arrowBitmap.getWidth() / 2,
                    arrowOffsetY, null);
            // Restoring first keeps the base out of the clip; the base top is height/2 + h/2 -
            // baseHeight, putting its bottom edge on the icon frame's bottom, e.g. 50+20-10 = 60
            // for a 10 px base.
            canvas.restore();

            // 绘制底部
            canvas.drawBitmap(
                    bottomBitmap,
                    getWidth() / 2 - bottomBitmap.getWidth() / 2,
                    getHeight() / 2
                            + currentBitmap.getHeight() / 2
                            - bottomBitmap
                            .getHeight(),
                    null);
        } else {
            canvas.drawBitmap(
                    currentBitmap,
                    getWidth() / 2 - currentBitmap.getWidth() / 2,
                    getHeight() / 2 - currentBitmap.getHeight() / 2, null);
        }
    }

    // ----------------------------- getter/setter方法 ----------------------------------

    public static Bitmap getCurrentBitmap(DownloadingStatusView view) {
        // Static getters take the view explicitly; the setters only store bitmaps and request no
        // redraw.
        return view.currentBitmap;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public static Bitmap getArrowBitmap(DownloadingStatusView view) {
        return view.arrowBitmap;
    }

    public void setArrowBitmap(Bitmap arrowBitmap) {
        this.arrowBitmap = arrowBitmap;
    }

    public void setBottomBitmap(Bitmap bottomBitmap) {
        this.bottomBitmap = bottomBitmap;
    }
}

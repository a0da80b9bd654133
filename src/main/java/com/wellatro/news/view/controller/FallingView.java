/*
 * Plays a timed overlay in which bitmaps decoded from file paths fall and spin over a translucent
 * dark background. startFalling clears old items, builds up to twenty new ones and starts a linear
 * five-second animator. Each frame, the animator moves every item by its speeds times the real
 * seconds elapsed, then redraws. The listener hears action 1 when the run ends on its own, and
 * action 0 when a click dismisses it. The items list is shared between the animator, onDraw and
 * the recycle calls.
 */
package com.wellatro.news.view.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import unnamed.FallingItem;

public class FallingView extends FrameLayout implements View.OnClickListener {

    /**
     * Filled by setFallingViewCount and emptied by recycleItems. Each item owns its bitmap, so
     * removing items without recycling would leave those bitmaps for the garbage collector.
     */
    public ArrayList<FallingItem> items = new ArrayList<>();
    public ValueAnimator animator;
    /**
     * Holds the wall-clock time of the last frame, not the start of the run. The update listener
     * moves it forward on every frame.
     */
    public long startTime;
    public Paint paint;
    public FallingView.ActionListener actionListener;
    /**
     * Set by onAnimationCancel, which the animator reports before onAnimationEnd. This lets the
     * end callback tell a cancelled run from a finished one.
     */
    public boolean cancelled;

    public FallingView(Context context) {
        super(context);
        initView();
    }

    public final void recycleItems() {
        for (FallingItem fallingItem : items) {
            fallingItem.recycle();
        }
        items.clear();
    }


    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FallingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A hardware layer plus a translucent black background makes the whole view a dim overlay
        // drawn by the GPU.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setBackgroundColor(Color.parseColor("#99000000"));
        initAnimator();
        setOnClickListener(this);
    }

    public final void initAnimator() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                long currentTime = System.currentTimeMillis();
                // Movement uses real elapsed seconds rather than the animated fraction. For
                // example, a 16 ms frame with speedY 300 moves an item down 4.8 pixels, whatever
                // the frame rate.
                float delta = (currentTime - startTime) / 1000f;
                startTime = currentTime;
                for (int i = 0; i < items.size(); i++) {
                    FallingItem item = items.get(i);
                    item.y +=
                            item.speedY * delta;
                    item.rotation += item.rotationSpeed * delta;
                }
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                cancelled = false;
                // Made visible at start, and set back to GONE in onAnimationEnd, so the overlay
                // only exists while a run lasts.
                setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                if (actionListener != null) {
                    if (!cancelled) {
                        // 1: finished without being cancelled
                        actionListener.onActionTriggered(1);
                    }
                }
            }

            @Override public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setInterpolator(new LinearInterpolator());
        // The run length is fixed at five seconds. Items that have not fallen out of view by then
        // simply disappear with the view.
        animator.setDuration(5000);
    }

    public void startFalling(@NonNull ArrayList<String> newImagePathList) {
        // Remember to recycle bitmaps in items
        recycleItems();
        // Must set falling drawable first
        setFallingViewCount(newImagePathList);
        // The timer is reset just before start, so the first frame's delta covers only the startup
        // gap and not the time since the last run.
        startTime = System.currentTimeMillis();
        animator.start();
    }

    public void stopFalling() {
        // Items are removed before cancelling, so any final redraw draws nothing. The cancel then
        // triggers onAnimationEnd, which hides the view without reporting action 1.
        recycleItems();
        invalidate();

        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override public void onClick(View v) {
        stopFalling();
        // Reports 0 after stopFalling, so the listener sees the dismissal after the overlay is
        // already hidden.
        if (actionListener != null) {
            // 0: dismissed by click
            actionListener.onActionTriggered(0);
        }
    }

    @Override public void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            FallingItem item = items.get(i);
            Matrix matrix = new Matrix();
            // Rotates each bitmap about its own centre. For a 40x20 bitmap at x 100, y 50, it is
            // shifted by -20,-10, rotated, then moved by 120,60. Its centre ends at 120,60 and its
            // unrotated corner at 100,50.
            matrix.setTranslate(-item.width / 2.0f, -item.height / 2.0f);
            matrix.postRotate(item.rotation);
            matrix.postTranslate(item.width / 2.0f + item.x,
                    item.height / 2.0f + item.y);
            canvas.drawBitmap(item.bitmap, matrix, paint);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Always attempts twenty items, cycling through the paths. With three paths, item 5 uses path
     * index 2. An empty list throws ArithmeticException from the modulo. Paths that fail to decode
     * are skipped, so fewer than twenty items can result. The measured width passed in is zero if
     * the view has not been measured yet.
     */
    public void setFallingViewCount(@NonNull ArrayList<String> newImagePathList) {
        // 初始化20个
        for (int i = 0; i < 20; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(newImagePathList.get(i % newImagePathList.size()));
            if (bitmap != null) {
                FallingItem item = new FallingItem(getContext(), i, 20,
                        bitmap, 1.2f, 0.8f, this.getMeasuredWidth());
                items.add(item);
            }
        }
    }

    public interface ActionListener {
        void onActionTriggered(int action);
    }
}

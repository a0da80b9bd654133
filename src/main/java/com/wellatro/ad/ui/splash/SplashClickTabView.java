/*
 * Plays a looping highlight over a tap prompt: a 1.5 second frame sweep through drawables listed
 * in a resource array, then a 2 second pause, then again. The AnimatorSet restarts itself from its
 * end callback until it is cancelled, which happens when the view leaves the window.
 * setDynamicText replaces the prompt, falling back to a default string resource on null or empty
 * text.
 */
package com.wellatro.ad.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.ad.R;

/**
 * 闪屏点击tab
 */
public class SplashClickTabView extends ConstraintLayout {
    public ImageView highlightImage;
    public TextView clickTabText;
    public AnimatorSet animatorSet;
    /**
     * Set when the set is cancelled and never cleared, so once stopped the loop does not restart
     * itself again.
     */
    public boolean cancelled;
    public int[] highlightResIds;
    /**
     * Time of the last frame swap in milliseconds; 0 means no frame has been shown yet.
     */
    public long lastUpdateTime;

    public SplashClickTabView(Context context) {
        super(context);
        init();
    }

    public SplashClickTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashClickTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_click_tab, this, true);
        highlightImage = findViewById(R.id.splash_highlight);
        clickTabText = findViewById(R.id.splash_click_tab);
        animatorSet = new AnimatorSet();
        TypedArray typedArray = getResources().obtainTypedArray(R.array.ad_splash_highlight);
        highlightResIds = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            highlightResIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        // Values 0 to 29 index highlightResIds directly, so the resource array needs at least 30
        // entries.
        ValueAnimator highlightAnimator = ValueAnimator.ofInt(0, 29);
        highlightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // A swap is skipped when the last one was 20 ms ago or less; lastUpdateTime
                // persists across cycles, so the first tick of a new cycle is checked against the
                // previous cycle's last swap.
                if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime > 20) {
                    lastUpdateTime = System.currentTimeMillis();
                    highlightImage.setImageResource(highlightResIds[index]);
                }
            }
        });
        highlightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The image is hidden for the 2 second pause and shown again by the set's start
                // callback.
                highlightImage.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        highlightAnimator.setDuration(1500);
        ValueAnimator waitAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        waitAnimator.setDuration(2 * 1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                highlightImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Cancel calls onAnimationCancel before onAnimationEnd, so the flag is already set
                // here and the loop ends instead of restarting.
                if (!cancelled) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // One cycle lasts 1500 + 2000 = 3500 ms.
        animatorSet.playSequentially(highlightAnimator, waitAnimator);
        animatorSet.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the set would keep restarting itself after the view leaves the window.
        animatorSet.cancel();
    }

    public void setDynamicText(String text) {
        if (clickTabText != null) {
            if (!TextUtils.isEmpty(text)) {
                clickTabText.setText(text);
            } else {
                clickTabText.setText(getResources().getString(R.string.ad_click_launch_tip_default_2));
            }
        }
    }
}

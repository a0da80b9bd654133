/*
 * Plays a looping two-wave highlight over a tap prompt. Two image views step through the same
 * drawable array in one AnimatorSet: the first from 200 to 1200 ms, the second from 800 to 1800
 * ms. So the waves overlap and each cycle lasts 1800 ms. The set restarts from its end callback
 * until cancelled, which happens when the view leaves the window. setDynamicText sets the prompt
 * or a default string resource.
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
 * 闪屏光波点击tab
 */
public class SplashLightWaveTabView extends ConstraintLayout {
    public ImageView highlightImage;
    public TextView clickTabText;
    public AnimatorSet animatorSet;
    public boolean cancelled;
    public int[] highlightResIds;
    public long lastUpdateTime;

    public SplashLightWaveTabView(Context context) {
        super(context);
        init();
    }

    public SplashLightWaveTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashLightWaveTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_light_wave_tab, this, true);
        highlightImage = findViewById(R.id.splash_highlight);
        // Kept as a local that only the second animator's listener captures, so only that listener
        // updates this image.
        ImageView secondHighlight = findViewById(R.id.splash_highlight2);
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
                // Only the first wave is throttled: it swaps its drawable only when more than 20
                // ms passed since the last swap, tracked in lastUpdateTime across cycles.
                if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime > 20) {
                    lastUpdateTime = System.currentTimeMillis();
                    highlightImage.setImageResource(highlightResIds[index]);
                }
            }
        });
        highlightAnimator.setStartDelay(200);
        highlightAnimator.setDuration(1000);
        ValueAnimator secondHighlightAnimator = ValueAnimator.ofInt(0, 29);
        secondHighlightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // The second wave swaps on every update, with no throttle.
                secondHighlight.setImageResource(highlightResIds[index]);
            }
        });
        // 800 ms delay plus 1000 ms duration ends this wave at 1800 ms, 600 ms after the first,
        // which sets the cycle length.
        secondHighlightAnimator.setStartDelay(800);
        secondHighlightAnimator.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Only the first image is made visible here; the second keeps the visibility from
                // the layout.
                highlightImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A cancel runs onAnimationCancel first, so by this point the flag blocks the
                // restart.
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
        animatorSet.playTogether(highlightAnimator, secondHighlightAnimator);
        animatorSet.start();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            // Cancelling sets cancelled, which ends the restart loop for good on this instance.
            animatorSet.cancel();
        }
    }

    public void setDynamicText(String text) {
        if (clickTabText != null) {
            if (!TextUtils.isEmpty(text)) {
                clickTabText.setText(text);
            } else {
                clickTabText.setText(getContext().getString(R.string.ad_click_launch_tip_default_2));
            }
        }
    }
}

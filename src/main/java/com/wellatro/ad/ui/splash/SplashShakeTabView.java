/*
 * Inflates a fixed shake-prompt layout into itself, starts its Lottie animation at once, and shows
 * a caption that falls back to a default string.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.ad.R;
import com.wellatro.ad.R;
import com.wellatro.ad.R;

public class SplashShakeTabView extends ConstraintLayout {

    public LottieAnimationView lottieView;
    public TextView dynamicTextView;

    public SplashShakeTabView(Context context) {
        super(context);
        init();
    }

    public SplashShakeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashShakeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this; inflating with attach set to true makes the layout's views
     * children of this one, so findViewById finds them and the animation starts as soon as the
     * view is built.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_shake_tab, this, true);
        lottieView = findViewById(R.id.splash_shake);
        dynamicTextView = findViewById(R.id.tv_dynamic_text);
        lottieView.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setDynamicText(String dynamicText) {
        if (dynamicTextView != null) {
            // Null or empty text shows the default tip resource instead.
            dynamicTextView.setText(TextUtils.isEmpty(dynamicText) ? getContext().getString(R.string.ad_click_launch_tip_default_1) : dynamicText);
        }
    }
}

/*
 * Inflates a fixed up-scroll prompt layout into itself, plays its Lottie animation from
 * construction, and shows a caption with a default fallback; unlike the shake view, it exposes
 * only the caption view.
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

public class SplashUpScrollTabView extends ConstraintLayout {

    public TextView dynamicTextView;

    public SplashUpScrollTabView(Context context) {
        super(context);
        init();
    }

    public SplashUpScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashUpScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor; the animation view stays local to this method, so nothing
     * outside holds a reference to stop it.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_up_scroll_tab, this, true);
        LottieAnimationView lottieView = findViewById(R.id.slide_tip_anim_scroll);
        dynamicTextView = findViewById(R.id.tv_dynamic_text);
        lottieView.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setDynamicText(String dynamicText) {
        if (dynamicTextView != null) {
            // A null or empty caption is replaced by the default tip string.
            dynamicTextView.setText(TextUtils.isEmpty(dynamicText) ? getContext().getString(R.string.ad_click_launch_tip_default_1) : dynamicText);
        }
    }
}

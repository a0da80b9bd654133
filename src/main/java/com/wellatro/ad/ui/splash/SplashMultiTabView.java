/*
 * Builds the multi-interaction tab from its layout once setConfig supplies an ad config. setConfig
 * stores the config, reads the tab type and calls updateTabView. updateTabView picks a Lottie
 * animation, its height and which texts show for that type, then starts the animation. Prompt text
 * comes from the config's tab edit text, with a per-type default when that is empty. Types 5 and 6
 * embed a light-wave tab view, while type 7 uses this layout's own text views.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;

import unnamed.DensityUtils;

/**
 * 闪屏多交互tab
 */
public class SplashMultiTabView extends ConstraintLayout {
    public SplashScreenConfig config;
    /**
     * Set only through setConfig; types 5, 6 and 7 are handled, and other values leave the layout
     * as inflated.
     */
    public int tabType;

    public SplashMultiTabView(Context context) {
        super(context);
        init();
    }

    public SplashMultiTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashMultiTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_multi_tab, this, true);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void updateTabView() {
        FrameLayout clickTabContainer = findViewById(R.id.splash_click_tab_container);
        LottieAnimationView lottieAnimationView = findViewById(R.id.splash_tab_anim);
        ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
        TextView editText = findViewById(R.id.splash_edit_text);
        TextView tabText = findViewById(R.id.splash_tab_text);
        switch (tabType) {
            // 5: 滑动, 6: 摇一摇
            case 5:
            // Each call adds one more light-wave child to the container; nothing here removes
            // earlier ones.
            case 6:
                clickTabContainer.setVisibility(VISIBLE);
                ViewGroup view = new SplashLightWaveTabView(getContext());
                // The embedded view's prompt is set through this class's setDynamicText, so an
                // empty tab edit gives the type-specific default; type 5 shows the tap-or-slide
                // text.
                setDynamicText((TextView) view.findViewById(R.id.splash_click_tab), config.getTabEdit());
                clickTabContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (tabType == 5) {
                    lottieAnimationView.setImageAssetsFolder("splash/slide/images");
                    lottieAnimationView.setAnimation("splash/slide/data.json");
                    // Heights are converted from dp: 130 for slide, 68 for shake and 98 for the
                    // combined animation.
                    layoutParams.height = DensityUtils.dp2px(130);
                } else if (tabType == 6) {
                    lottieAnimationView.setImageAssetsFolder("splash/shake/images");
                    lottieAnimationView.setAnimation("splash/shake/data.json");
                    layoutParams.height = DensityUtils.dp2px(68);
                }

                editText.setVisibility(GONE);
                tabText.setVisibility(GONE);
                break;
            // 7: 摇一摇或滑动
            case 7:
                clickTabContainer.setVisibility(GONE);
                lottieAnimationView.setImageAssetsFolder("splash/shakeorslide/images");
                lottieAnimationView.setAnimation("splash/shakeorslide/data.json");
                layoutParams.height = DensityUtils.dp2px(98);
                editText.setVisibility(VISIBLE);
                tabText.setVisibility(VISIBLE);
                // getDefaultText has no case for 7, so empty text here shows the generic
                // detail-page text.
                setDynamicText(editText, config.getTabEdit());
                break;
            default:
                break;
        }
        // Runs for every type; for a type other than 5, 6 or 7, the params are reapplied unchanged
        // and playAnimation is still called.
        lottieAnimationView.setLayoutParams(layoutParams);
        lottieAnimationView.playAnimation();
    }

    private String getDefaultText() {
        String defaultText = "";
        switch (tabType) {
            case 6: {
                defaultText = "点击或摇一摇跳转至详情页";
                break;
            }
            case 5: {
                defaultText = "点击或滑动跳转至详情页";
                break;
            }
            default: {
                defaultText = "跳转至详情页或第三方应用";
            }
        }
        return defaultText;
    }

    public void setDynamicText(TextView textView, String text) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            } else {
                textView.setText(getDefaultText());
            }
        }
    }

    public void setConfig(SplashScreenConfig config) {
        this.config = config;
        // config must be non-null; the tab type is read once here, so later changes to the config
        // object do not redraw the tab.
        tabType = config.getTabType();
        updateTabView();
    }
}

/*
 * Builds the splash header from its layout: a countdown skip button, its label and a hint line.
 * The constructors load UI data once and tint the button border. bind then supplies the ad config,
 * wires the skip tap and starts the countdown, and hide stops that countdown before removing the
 * header. bind must run before setVideoWifiHintVisibility, which reads the config that bind
 * stores.
 */
package com.wellatro.ad.ui.splash;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.widget.AdSkipButton;

import unnamed.AdDownloadHelper;
import unnamed.AppConfig;
import unnamed.ResourceUtils;
import unnamed.ScaleAdHelper;

/**
 * 普通闪屏页的Header
 */
public class NormalSplashHeader extends RelativeLayout {
    /**
     * Comes from the shared app config when one was delivered, otherwise a fresh default instance,
     * so it is never null after construction.
     */
    public AdSplashScreenUIData uiData;
    public AdSkipButton skipButton;
    public TextView skipText;
    public TextView videoWifiHint;

    public NormalSplashHeader(Context context) {
        super(context);
        initViews();
    }

    public NormalSplashHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NormalSplashHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void hide() {
        skipButton.stopCountdown();
        setVisibility(View.GONE);
    }

    public void resetSkipButton() {
        skipButton.reset();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_normal_splash_header, this, true);
        skipText = findViewById(R.id.skipBtn_text);
        skipButton = findViewById(R.id.skipBtn);
        videoWifiHint = findViewById(R.id.videoWifiLoadedHint);
        uiData = AppConfig.getInstance().getSplashScreenUIData();
        // 没有下发配置时使用默认的UI数据
        if (uiData == null) {
            uiData = new AdSplashScreenUIData();
        }
        // The color string is parsed once here, so later edits to uiData do not recolor the
        // button.
        skipButton.setBorderColor(ResourceUtils.parseColor(uiData.getSkipBtnBorderColor()));
    }

    public SplashScreenConfig config;

    public void bind(final SplashScreenConfig config, final View.OnClickListener clickListener, long delayedTime, AnimatorListenerAdapter animatorListenerAdapter) {
        this.config = config;
        // A noFlag of 1 selects the no-ad skip label; every other value, including 0, selects the
        // with-ad label.
        if (config.getNoFlag() == 1) {
            skipText.setText(R.string.ad_skip_no_ad_text);
        } else {
            skipText.setText(R.string.ad_skip_with_ad_text);
        }
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On every tap the order is: stop the countdown, report the skip for this config,
                // then run the caller's optional listener.
                skipButton.stopCountdown();
                AdDownloadHelper.reportSkip(config);
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        skipButton.startCountdown(delayedTime, animatorListenerAdapter);

        // 视频模板或伸缩广告时展示视频已预加载提示
        setVideoWifiHintVisibility(config.getTemplate() == 36 || config.getTemplate() == 86
                || ScaleAdHelper.isScaleAd(config.scaleAd));
    }

    public void setVideoWifiHintVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // With session 3 the hint keeps the visibility the layout gave it; config must already be
        // set by bind or this throws.
        if (config.session != 3) {
            videoWifiHint.setVisibility(visibility);
        }
    }
}

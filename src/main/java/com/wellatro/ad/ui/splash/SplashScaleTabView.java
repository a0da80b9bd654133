/*
 * A fixed-size tap prompt placed at the bottom center of a FrameLayout parent. It starts hidden
 * and is shown once an advertisement of a displayable type is set. When tapped it posts a
 * SplashEvent carrying that advertisement on the default EventBus.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtils;
import unnamed.SplashEvent;

/**
 * 点击启动tab
 */
public class SplashScaleTabView extends YdTextView implements View.OnClickListener {
    public AdvertisementCard advertisement;

    public SplashScaleTabView(Context context) {
        super(context);
        init();
    }

    public SplashScaleTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashScaleTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
        // 0xffffffff is the int -1, so a type of -1 hides the tab and any other type shows it.
        if (advertisement.getType() == 0xffffffff) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public final void init() {
        setBackgroundResource(R.drawable.ad_splash_click_tip_bg);
        setText(getResources().getString(R.string.ad_click_launch_tip_default_2));
        setTextColor(getResources().getColor(R.color.ad_white));
        // With no unit given, the size is 17 sp.
        setTextSize(17);
        setGravity(Gravity.CENTER);
        // 312 by 48 dp, raised 79 dp above the parent's bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.dp2px(312),
                DensityUtils.dp2px(48));
        layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(79));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);
        // Starting GONE keeps the tab from being tapped before setAdvertisement makes it visible.
        setVisibility(View.GONE);
        // 伸缩广告点击事件
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 普通伸缩点击事件
        EventBus.getDefault().post(new SplashEvent(advertisement));
    }
}

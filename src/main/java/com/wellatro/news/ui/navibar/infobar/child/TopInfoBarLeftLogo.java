/*
 * Left-hand logo of the top bar, visible only while a skin is enabled, and re-checked on each
 * ThemeChangedEvent received while attached. Holding the logo image for five seconds flips
 * experience mode. The current value is read from ChannelState, and the opposite value is written
 * to ChannelState, InsightConfig and ExperienceModeHelper. An ExperienceModeEvent carrying that
 * value is then posted and a toast is shown.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bun.miitmdid.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelState;
import unnamed.InsightConfig;
import unnamed.ThemeChangedEvent;
import unnamed.ToastUtil;
import unnamed.SkinManager2;
import unnamed.LongPressHelper;
import unnamed.ExperienceModeHelper;
import unnamed.ExperienceModeEvent;

public class TopInfoBarLeftLogo extends YdFrameLayout {
    public ImageView imageView;

    public TopInfoBarLeftLogo(Context context) {
        super(context);
        init();
    }

    public TopInfoBarLeftLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarLeftLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void reset() {
    }

    /**
     * GONE rather than INVISIBLE, so the logo takes up no room in the bar when no skin is enabled.
     */
    public final void updateVisibility() {
        reset();
        if (SkinManager2.getInstance().isSkinEnabled()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131560164, this);
        imageView = (ImageView) findViewById(R.id.image);
        // a 5 second long press toggles experience mode
        LongPressHelper.setLongClick(new Handler(), imageView, 5000L, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ExperienceModeEvent event = new ExperienceModeEvent();
                // Only ChannelState decides the direction of the flip; InsightConfig and
                // ExperienceModeHelper are overwritten to match it.
                if (!ChannelState.getInstance().isExperienceMode()) {
                    ChannelState.getInstance().setExperienceMode(true);
                    InsightConfig.getInstance().setExperienceMode(true);
                    ExperienceModeHelper.setEnabled(true);
                    event.setEnabled(true);
                    // Posted only after all three stores hold the new value, so a subscriber that
                    // reads any of them sees the updated mode.
                    EventBus.getDefault().post(event);
                    ToastUtil.show("已开启体验模式", true);
                } else {
                    ChannelState.getInstance().setExperienceMode(false);
                    InsightConfig.getInstance().setExperienceMode(false);
                    ExperienceModeHelper.setEnabled(false);
                    event.setEnabled(false);
                    EventBus.getDefault().post(event);
                    ToastUtil.show("已关闭体验模式", true);
                }
                // Returning true marks the long press as consumed in both branches.
                return true;
            }
        });
        // Runs after the listener is set, so the initial visibility reflects the skin state at
        // construction.
        updateVisibility();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached; onDetachedFromWindow unregisters before the
        // superclass runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Every other event type is ignored here.
        if (event instanceof ThemeChangedEvent) {
            updateVisibility();
        }
    }
}

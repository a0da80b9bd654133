/*
 * Top-bar play button whose container background follows the skin state and the local-channel
 * style, and which on click starts audio playback for the current channel. The channel comes from
 * setChannel or from a DefaultChannelChangedEvent. onClick reads it, and a null channel or the one
 * excluded id ends in a debug toast instead. While attached, the view is subscribed to the default
 * EventBus. On attach, if the manager reports a pending top-bar tip, a tip popup is shown and
 * marked as shown.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.PlayIconTipPopup;
import com.wellatro.news.voice.ui.AudioPlayActivity;
import unnamed.DefaultChannelChangedEvent;
import unnamed.ThemeChangedEvent;
import unnamed.InsightConfig;
import unnamed.ChannelMusicEvent;
import unnamed.AudioPlayManager;
import unnamed.ReportEvent;
import unnamed.PlayIconRefreshEvent;
import unnamed.SkinManager2;
import unnamed.DebugToast;
import unnamed.DensityUtils;

public class TopInfoBarPlayIcon extends YdFrameLayout implements View.OnClickListener {
    public Channel channel;
    /**
     * True for Winter Olympic and World Cup channels; while it is set, ThemeChangedEvent does not
     * rebuild the background.
     */
    public boolean specialTheme;
    public LinearLayout container;

    public TopInfoBarPlayIcon(Context context) {
        super(context);
        init();
    }

    public TopInfoBarPlayIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarPlayIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The alternate background is chosen when a skin is enabled, or when the local channel style
     * is 1 and the skin type is "local". For example, with no skin, style 1 and type "local"
     * select the alternate, while style 0 with type "local" falls to the default. Calling equals
     * on the literal means a null type simply selects the default.
     */
    public final void updateBackground() {
        String type = SkinManager2.getInstance().getType();
        if (SkinManager2.getInstance().isSkinEnabled() || (InsightConfig.getInstance().getLocalChannelStyle() == 1 && "local".equals(type))) {
            container.setBackground(ResourceUtils.getDrawable(2131233732));
        } else {
            container.setBackground(ResourceUtils.getDrawable(2131233731));
        }
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131560167, this);
        setOnClickListener(this);
        // The container must be found before updateBackground, which dereferences it.
        container = (LinearLayout) findViewById(2131362863);
        updateBackground();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        if (PopupTipsManager.getInstance().isTtsTopBarTipPending()) {
            PlayIconTipPopup popupWindow = new PlayIconTipPopup(getContext());
            // Anchored on this view with horizontal and vertical offsets of 10 dp each, converted
            // to pixels.
            popupWindow.show(this, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
            // Marked immediately after showing, so the next attach sees the manager's updated
            // state.
            PopupTipsManager.getInstance().markTtsTopBarShown();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ThemeChangedEvent && !specialTheme) {
            updateBackground();
        } else if (event instanceof DefaultChannelChangedEvent) {
            DefaultChannelChangedEvent defaultChannelChangedEvent = (DefaultChannelChangedEvent) event;
            // A change event with changed false keeps the current channel and background.
            if (defaultChannelChangedEvent.changed) {
                this.channel = defaultChannelChangedEvent.channel;
                if (Channel.isWinterOlympic(this.channel)) {
                    specialTheme = true;
                    applyTint(R.color.white);
                } else if (Channel.isWorldCup(this.channel)) {
                    specialTheme = true;
                    applyTint(2131100495);
                } else {
                    specialTheme = false;
                    updateBackground();
                }
            }
        } else if (event instanceof PlayIconRefreshEvent) {
            updateBackground();
        }
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // The local copy is used for the null check; the event below reads the field again.
        Channel channel = this.channel;
        if (channel != null && !"u13746".equals(channel.fromId)) {
            // The order is fixed: announce the channel's audio, reset the player, open the player
            // screen only when hosted in NavibarHomeActivity, then log and submit the report.
            EventBus.getDefault().post(new ChannelMusicEvent(this.channel.fromId, true));
            AudioPlayManager.INSTANCE.reset();
            if (getContext() instanceof NavibarHomeActivity) {
                AudioPlayActivity.launch((NavibarHomeActivity) getContext());
            }
            Logger2.d("audioplay", "onPlayClicked -- TopInfoBarPlayIcon");
            new ReportEvent.Builder(2502)
                    .page(47)
                    .cardId(6688)
                    .submit();
        } else {
            // Reached for a null channel or the excluded id; no playback state is touched.
            DebugToast.show(getContext(), "视频暂不支持语音播报");
        }
    }

    public void applyTint(@ColorRes int colorId) {
    }
}

/*
 * Top-bar icon view whose image follows the skin state, and which is tinted instead when the
 * default channel changes to a Winter Olympic or World Cup channel. It listens on the default
 * EventBus only while attached to a window. The specialTheme flag records that a channel tint is
 * showing, so theme-change events leave the icon alone until a regular channel arrives. A click
 * submits a report and opens the more-function popup anchored on the image.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResourceUtils;
import unnamed.DefaultChannelChangedEvent;
import unnamed.MoreFunctionPopup;
import unnamed.ThemeChangedEvent;
import unnamed.ReportEvent;
import unnamed.SkinManager2;

public class TopInfoBarFabuIcon extends YdFrameLayout implements View.OnClickListener {
    public Channel channel;
    /**
     * True while a channel tint is applied; while it is set, ThemeChangedEvent is ignored.
     */
    public boolean specialTheme;
    public YdImageView imageView;

    public TopInfoBarFabuIcon(Context context) {
        super(context);
        init();
    }

    public TopInfoBarFabuIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarFabuIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * With a skin enabled, the 512 stable flag is cleared and the image is set through a source
     * attribute; otherwise the flag is added and a fixed drawable is set directly.
     */
    public final void updateIcon() {
        if (SkinManager2.getInstance().isSkinEnabled()) {
            imageView.clearStableAttrs(512L);
            imageView.setSrcAttr(2130970094);
        } else {
            imageView.addStableAttrs(512L);
            imageView.setImageDrawable(ResourceUtils.getDrawable(2131233741));
        }
    }

    /**
     * Every constructor calls this. The layout must be inflated before findViewById, and
     * updateIcon must run after it, or imageView would still be null.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131560161, this);
        imageView = (YdImageView) findViewById(R.id.image);
        setOnClickListener(this);
        updateIcon();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so a detached view receives no
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ThemeChangedEvent && !specialTheme) {
            updateIcon();
        } else if (event instanceof DefaultChannelChangedEvent) {
            DefaultChannelChangedEvent defaultChannelChangedEvent = (DefaultChannelChangedEvent) event;
            // An event with changed false leaves both the channel and the icon untouched.
            if (defaultChannelChangedEvent.changed) {
                this.channel = defaultChannelChangedEvent.channel;
                if (Channel.isWinterOlympic(this.channel)) {
                    specialTheme = true;
                    applyTint(com.bytedance.sdk.openadsdk.R.color.white);
                } else if (Channel.isWorldCup(this.channel)) {
                    specialTheme = true;
                    applyTint(2131100495);
                } else {
                    // Leaving a special channel clears the flag and restores the skin-dependent
                    // icon.
                    specialTheme = false;
                    updateIcon();
                }
            }
        }
    }

    public void applyTint(@ColorRes int colorId) {
        imageView.addStableAttrs(512L);
        // mutate before wrapping keeps the tint on this drawable instance instead of on constant
        // state shared with other users of the same resource.
        Drawable drawable = DrawableCompat.wrap(ResourceUtils.getDrawable(2131233740).mutate());
        DrawableCompat.setTint(drawable, getResources().getColor(colorId));
        imageView.setImageDrawable(drawable);
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // The report is submitted before the popup is shown, with page 17 used for both.
        new ReportEvent.Builder(801).page(17).cardName("More_Function").submit();
        MoreFunctionPopup.show(getContext(), imageView, false, 17);
    }
}

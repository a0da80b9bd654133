/*
 * A clickable top-bar icon that, when tapped, submits a report event and opens a publish popup
 * anchored on its image view. While the view is attached to a window it listens on the default
 * EventBus. A theme change restores the themed icon unless a special channel is showing. An active
 * channel change tints the icon white or with a fixed colour for two special channels, and
 * restores the themed icon for any other channel. The isSpecialChannel flag is written by channel
 * events and read by theme events, which keeps a theme switch from wiping out a tint.
 */
package com.wellatro.news.ui.navibar.infobar.childV2;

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
import unnamed.ChannelChangedEvent;
import unnamed.PublishPopupHelper;
import unnamed.ThemeChangedEvent;
import unnamed.ReportEvent;

public class TopInfoBarFabuIconV2 extends YdFrameLayout implements View.OnClickListener {
    public YdImageView iconView;
    /**
     * True while the last active channel event named one of the special channels; theme events
     * skip resetting the icon while it is set.
     */
    public boolean isSpecialChannel;

    public TopInfoBarFabuIconV2(Context context) {
        super(context);
        init();
    }

    public TopInfoBarFabuIconV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarFabuIconV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor: inflates the layout into this frame, keeps its image child
     * and makes the whole frame the click target, so a tap anywhere in it reaches onClick.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131560162, this);
        this.iconView = (YdImageView) findViewById(R.id.image);
        setOnClickListener(this);
    }

    public void setIconTint(@ColorRes int color) {
        // The stable-attr flag added here is cleared again in resetIcon, so the two calls must
        // stay paired.
        this.iconView.addStableAttrs(512L);
        // mutate() comes before tinting so the tint lands on this drawable's own state and not on
        // constant state shared with other users of the same resource.
        Drawable drawable = DrawableCompat.wrap(ResourceUtils.getDrawable(2131233737).mutate());
        DrawableCompat.setTint(drawable, getResources().getColor(color));
        this.iconView.setImageDrawable(drawable);
    }

    public final void resetIcon() {
        this.iconView.clearStableAttrs(512L);
        // Clears the flag set by setIconTint before handing the image back to setSrcAttr.
        this.iconView.setSrcAttr(2130970095);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached view gets no events;
        // onDetachedFromWindow undoes it before the superclass call.
        EventBus.getDefault().register(this);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The report is submitted before the popup opens, so every tap is counted even if showing
        // the popup fails.
        new ReportEvent.Builder(801).page(17).card("More_Function").submit();
        PublishPopupHelper.show(getContext(), this.iconView, false, 17);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // While a special channel is active, a theme event skips this branch and leaves the tint
        // in place.
        if ((event instanceof ThemeChangedEvent) && !this.isSpecialChannel) {
            resetIcon();
            return;
        }
        if (!(event instanceof ChannelChangedEvent)) {
            return;
        }
        ChannelChangedEvent channelEvent = (ChannelChangedEvent) event;
        // Inactive channel events change neither the flag nor the icon.
        if (!channelEvent.active) {
            return;
        }
        // Special event channels use a tinted icon instead of the themed one.
        Channel channel = channelEvent.channel;
        // The winter check runs first, so a channel matching both checks gets white.
        if (Channel.isWinterOlympic(channel)) {
            this.isSpecialChannel = true;
            setIconTint(com.bytedance.sdk.openadsdk.R.color.white);
        } else if (Channel.isWorldCup(channel)) {
            this.isSpecialChannel = true;
            setIconTint(2131100495);
        } else {
            this.isSpecialChannel = false;
            resetIcon();
        }
    }
}

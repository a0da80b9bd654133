/*
 * Shows a small tappable bubble carrying the signed-in user's avatar and, when tapped, opens a
 * channel. Callers ask for it through showForType with a position type of 0, 1 or -1; each type is
 * gated by a ChannelSpec feature flag from PluginManager, type 1 appears after a one-second delay
 * through a reusable DelayedShowTask, and showBubble appears and logs a show event only when the
 * source and channel ids match fixed values. The static flags are shared by every instance; a
 * PopularChannelEvent received over EventBus while attached sets both and hides the bubble. A
 * click hides it, logs a click event and navigates.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.util.AnimationUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.ChannelSpec;
import unnamed.PopularChannelEvent;
import unnamed.ReportEvent;
import unnamed.PluginManager;

public class LikePopularBubble extends FrameLayout implements View.OnClickListener {

    /**
     * Static, so one PopularChannelEvent affects every bubble; this file only ever sets them to
     * true.
     */
    public static boolean isPopularChannelEntered = false;
    public static boolean isPopularChannelShown = false;
    /**
     * The last type passed to showForType, recorded even when no bubble was shown; read by
     * reportClick.
     */
    public int bubbleType = -1;
    public DelayedShowTask delayedShowTask;
    /**
     * Written by hideBubble before it hides, so showIfHidden restores only a bubble that was
     * VISIBLE at the last hide. A second hideBubble while already GONE records GONE, and
     * showIfHidden then does nothing.
     */
    public int lastVisibility = View.GONE;

    public LikePopularBubble(Context context) {
        super(context);
        initView();
    }

    public LikePopularBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LikePopularBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * onClick passes bubbleType, so the field and the argument agree; each type maps to its own
     * page and card pair on click event 1910.
     */
    public final void reportClick(int type) {
        if (type == 0) {
            new ReportEvent.Builder(1910).page(17).card(128).submit();
        } else if (bubbleType == 1) {
            new ReportEvent.Builder(1910).page(34).card(131).submit();
        } else if (bubbleType == -1) {
            new ReportEvent.Builder(1910).page(17).card(126).submit();
        }
    }

    /**
     * Only type 1 attaches the document's source and id to show event 1909; any type outside 0, 1
     * and -1 logs nothing.
     */
    public final void reportShow(String source, String docId, int type) {
        if (type == 0) {
            new ReportEvent.Builder(1909).page(17).card(128).submit();
        } else if (type == 1) {
            new ReportEvent.Builder(1909).page(34).card(131).sourceFrom(source).docId(docId).submit();
        } else if (type == -1) {
            new ReportEvent.Builder(1909).page(17).card(126).submit();
        }
    }

    public final boolean isPopularSource(String source) {
        // Case-insensitive match against a fixed id; a null argument gives false.
        return "g181".equalsIgnoreCase(source);
    }

    public final boolean isPopularChannel(String channelId) {
        return "-998".equalsIgnoreCase(channelId);
    }

    public final void initView() {
        // Inflates into this view; the avatar is loaded only for a non-anonymous account with a
        // non-empty profile URL, otherwise the layout's default image stays.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_like_popular_bubble, this, true);
        final YdNetworkImageView avatarView = (YdRoundedImageView) findViewById(R.id.like_popular_bubble_avatar);
        avatarView.withRoundAsCircle_2(true);
        final String key = AccountManager2.getInstance().getCurrentAccount().profileUrl;
        if (!TextUtils.isEmpty(key) && !AccountManager2.getInstance().getCurrentAccount().isAnonymous()) {
            avatarView.setImageUrl(key, 4, true);
        }
        setOnClickListener(this);
    }

    /**
     * Shows the bubble for the given position type; type 1 shows it after a delay.
     */
    public void showForType(final String sourceFrom, final String channelId, final String docSourceFrom, final String docId, final int type, boolean animated) {
        // Returning here also leaves bubbleType unchanged.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        if (type == 0) {
            // Type 0 shows only while the flag is on and the channel has not yet been entered.
            if (PluginManager.getInstance().get(ChannelSpec.class).isAutoHiddenBubbleEnabled() && !isPopularChannelEntered) {
                showBubble(sourceFrom, channelId, docSourceFrom, docId, 0, animated);
            }
        } else if (type == 1) {
            if (PluginManager.getInstance().get(ChannelSpec.class).isAnimatedBubbleEnabled() && !isPopularChannelShown) {
                // Reuses one task with updated arguments; an earlier pending post is removed, so
                // repeated calls within a second queue a single run.
                if (delayedShowTask == null) {
                    delayedShowTask = new DelayedShowTask(sourceFrom, channelId, docSourceFrom, docId, 1, animated);
                } else delayedShowTask.setArgs(sourceFrom, channelId, docSourceFrom, docId, 1, animated);
                removeCallbacks(delayedShowTask);
                postDelayed(delayedShowTask, 1000);
            }
        } else if (type == -1) {
            // Type -1 ignores both static flags and is blocked only by its own feature flag.
            if (!PluginManager.getInstance().get(ChannelSpec.class).isUnanimatedBubbleHidden()) {
                showBubble(sourceFrom, channelId, docSourceFrom, docId, -1, animated);
            }
        }
        // Set even when a flag blocked the show; for type 1 it is set before the delayed bubble
        // appears.
        bubbleType = type;
    }

    public void showIfHidden() {
        // Brings back only a bubble that hideBubble found visible.
        if (lastVisibility == View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hideForType(int type, boolean animated) {
        // Only type 0 does anything. With the auto-hidden flag on it hides only after the channel
        // was entered; with it off it always hides.
        if (type == 0) {
            if (PluginManager.getInstance().get(ChannelSpec.class).isAutoHiddenBubbleEnabled()) {
                if (isPopularChannelEntered) {
                    hideBubble(animated);
                }
            } else {
                hideBubble(animated);
            }
        }
    }

    /** The channel's refresh state: state 0 (refreshed) hides the bubble, animated or not. */
    public void onChannelStatus(int refreshState, boolean animated) {
        // Any state other than 0 is ignored, and state 0 still passes the auto-hidden check in
        // hideForType.
        hideForType(refreshState, animated);
    }

    public void hideBubble(boolean animated) {
        // Recorded before the GONE check, so repeated hides overwrite it.
        lastVisibility = getVisibility();
        if (getVisibility() == View.GONE) {
            return;
        }
        if (animated) {
            AnimationUtil.fadeOutGone(this);
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void showBubble(String sourceFrom, String channelId, String docSourceFrom, String docId, int type, boolean animated) {
        // Nothing appears and nothing is logged unless both ids match. The visibility and
        // feature-flag checks live in showForType, so the delayed task, which calls this directly,
        // is not rechecked when it runs.
        if (isPopularSource(sourceFrom) && isPopularChannel(channelId)) {
            if (animated) {
                AnimationUtil.fadeIn(this);
            } else {
                setVisibility(View.VISIBLE);
            }
            reportShow(docSourceFrom, docId, type);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so each attach registers once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Either flag alone forces the channel to refresh on arrival.
        if (PluginManager.getInstance().get(ChannelSpec.class).isAutoHiddenBubbleEnabled()) {
            AppBaseFragment.isForceRefreshChannel = true;
        }
        if (PluginManager.getInstance().get(ChannelSpec.class).isAnimatedBubbleEnabled()) {
            AppBaseFragment.isForceRefreshChannel = true;
        }
        hideBubble(false);
        reportClick(bubbleType);
        // getContext() must be an Activity, or this cast throws ClassCastException.
        NavibarHomeActivity.launchToChannel((Activity) getContext(), "-999", false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delayedShowTask != null) {
            removeCallbacks(delayedShowTask);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopularChannelEnter(PopularChannelEvent reEvent) {
        isPopularChannelEntered = true;
        isPopularChannelShown = true;
        hideBubble(false);
    }

    public static void showBubbleFor(LikePopularBubble bubble, String sourceFrom, String channelId, String docSourceFrom, String docId, int type, boolean animated) {
        bubble.showBubble(sourceFrom, channelId, docSourceFrom, docId, type, animated);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface POSITION {
    }

    /**
     * An inner class holding its bubble; setArgs lets one instance be reposted with new values
     * instead of allocating a new task.
     */
    public class DelayedShowTask implements Runnable {
        public String sourceFrom;
        public String channelId;
        public boolean animated;
        public String docSourceFrom;
        public String docId;
        public int type;

        public DelayedShowTask(String sourceFrom, String channelId, String docSourceFrom, String docId, int type, boolean animated) {
            setArgs(sourceFrom, channelId, docSourceFrom, docId, type, animated);
        }

        public void setArgs(String sourceFrom, String channelId, String docSourceFrom, String docId, int type, boolean animated) {
            this.sourceFrom = sourceFrom;
            this.channelId = channelId;
            this.docSourceFrom = docSourceFrom;
            this.docId = docId;
            this.type = type;
            this.animated = animated;
        }

        @Override
        public void run() {
            // Goes straight to showBubble, so the checks in showForType are not repeated when the
            // delay ends.
            showBubbleFor(LikePopularBubble.this, sourceFrom, channelId, docSourceFrom, docId, type, animated);
        }
    }

}

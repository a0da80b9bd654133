/*
 * A top-bar search icon that, when tapped, opens the channel search screen for the current channel
 * and records a report event and a tracker event. The channel id comes only from setGroup, which
 * the containing bar calls through TopBarHost; until it receives a group with a non-empty id, taps
 * do nothing. Icon theming follows the same EventBus pattern as the publish icon: theme events
 * reset the themed icon unless a special-channel tint is active, and active channel events set or
 * clear that tint. The other TopBarHost callbacks are empty.
 */
package com.wellatro.news.ui.navibar.infobar.childV2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import unnamed.EventTracker;
import unnamed.ResourceUtils;
import unnamed.ChannelChangedEvent;
import unnamed.ThemeChangedEvent;
import unnamed.GroupBgListener;
import unnamed.TopBarHost;
import unnamed.ReportEvent;
import unnamed.PageEnumProvider;

public class TopInfoBarOnlySearchIconV2 extends YdFrameLayout implements View.OnClickListener, TopBarHost {
    public YdImageView iconView;
    public Group group;
    public boolean isSpecialChannel;
    /**
     * Passed unchanged to the search activity; nothing here modifies it.
     */
    public String separator = " | ";
    /**
     * Written only by setGroup. It can lag behind group: if a later group has an empty id, group
     * changes but this keeps the earlier id.
     */
    public String channelId;

    public TopInfoBarOnlySearchIconV2(Context context) {
        super(context);
        init();
    }

    public TopInfoBarOnlySearchIconV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarOnlySearchIconV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setIconTint(@ColorRes int color) {
        this.iconView.addStableAttrs(512L);
        Drawable drawable = DrawableCompat.wrap(ResourceUtils.getDrawable(2131233229).mutate());
        DrawableCompat.setTint(drawable, getResources().getColor(color));
        this.iconView.setImageDrawable(drawable);
    }

    public final void resetIcon() {
        this.iconView.clearStableAttrs(512L);
        this.iconView.setSrcAttr(2130969786);
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131560165, this);
        this.iconView = (YdImageView) findViewById(R.id.right_upload_button);
        setOnClickListener(this);
        // Unlike the publish icon, this view applies the themed image at construction instead of
        // waiting for the first event.
        resetIcon();
    }

    @Override
    // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    // android.view.View
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View v) {
        // The action source string is only recorded in the tracker map; it does not affect which
        // screen opens.
        launchSearch("newsListTop");
    }

    private void setChannel(String channel) {
        this.channelId = channel;
    }

    public final void launchSearch(String actionSrc) {
        // With no channel id set, no report, search launch or tracking happens.
        if (TextUtils.isEmpty(this.channelId)) {
            return;
        }
        String searchHint = ResourceUtils.getString(2131821983);
        // The page id is read through PageEnumProvider only when the context is a
        // HipuBaseAppCompatActivity, and is 0 otherwise. The cast requires that activity type to
        // implement the provider.
        int pageId = getContext() instanceof HipuBaseAppCompatActivity ? ((PageEnumProvider) getContext()).getPageEnumId() : 0;
        // When channelId equals the current group's id the label is from_recommendation. Otherwise
        // "-999" also gives from_recommendation, "-998" gives from_hot, and any other id gives
        // search_from_channel. Example: group null and channelId "-998" gives from_hot; group "g1"
        // and channelId "g1" gives from_recommendation.
        String fromType = (this.group == null || !this.channelId.equals(this.group.id)) ? "-999".equals(this.channelId) ? "from_recommendation" : "-998".equals(this.channelId) ? "from_hot" : "search_from_channel" : "from_recommendation";
        ReportEvent.Builder page = new ReportEvent.Builder(1401).page(pageId).card(fromType).channelId(this.channelId).position(0);
        // Group ids are attached only when a group has been set, whether or not its id became
        // channelId.
        if (this.group != null) {
            page.groupId(this.group.id).groupFromId(this.group.fromId);
        }
        page.submit();
        // The cast requires the view to live in an Activity context; any other context throws
        // ClassCastException here, after the report has already been submitted.
        SearchChannelActivity.launchSearchActivity((Activity) getContext(), null, "search", this.channelId, searchHint, this.separator, false, 1, 1);
        HashMap<String, String> values = new HashMap<>();
        values.put("actionSrc", actionSrc);
        values.put("srcChnId", this.channelId);
        // The tracker map mirrors the report: the group keys are added only when a group exists,
        // and groupFromId may be null.
        if (this.group != null) {
            values.put("groupId", this.group.id);
            values.put("groupFromId", this.group.fromId);
        }
        EventTracker.onEvent(getContext(), "triggleSearch", values);
    }

    /**
     * Bar style, font scale, hidden state and the background listener are all ignored by this
     * view.
     */
    @Override
    public void setBarStyle(TopInfoBar.BarStyle barStyle) {
    }

    @Override
    public void onFontScaleChanged() {
    }

    @Override
    public void setHidden(boolean hidden) {
    }

    @Override
    public void setGroup(Group group) {
        this.group = group;
        // A null group, or one with an empty id, still replaces group but leaves the previous
        // channelId in place.
        if (this.group != null && !TextUtils.isEmpty(this.group.id)) {
            setChannel(this.group.id);
        }
    }

    @Override
    public void setGroupTopbarBgChangeListener(GroupBgListener listener) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Same rule as in the publish icon: theme events do nothing while a special channel's tint
        // is showing.
        if ((event instanceof ThemeChangedEvent) && !this.isSpecialChannel) {
            resetIcon();
            return;
        }
        if (!(event instanceof ChannelChangedEvent)) {
            return;
        }
        ChannelChangedEvent channelEvent = (ChannelChangedEvent) event;
        if (!channelEvent.active) {
            return;
        }
        // Special event channels use a tinted icon instead of the themed one.
        Channel channel = channelEvent.channel;
        // Checked before the world-cup case, so a channel matching both checks gets white.
        if (Channel.isWinterOlympic(channel)) {
            this.isSpecialChannel = true;
            setIconTint(R.color.white);
        } else if (Channel.isWorldCup(channel)) {
            this.isSpecialChannel = true;
            setIconTint(2131100495);
        } else {
            this.isSpecialChannel = false;
            resetIcon();
        }
    }
}

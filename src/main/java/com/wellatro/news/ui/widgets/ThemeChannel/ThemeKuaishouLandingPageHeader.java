/*
 * Header for a themed channel landing page: it inflates its own layout and fills a cover image, a
 * channel name and a summary from a channel-info response. bindChannelInfo is the entry point and
 * calls three setters. Each setter writes to a different view and returns early when its own piece
 * of data is null or empty, so the view keeps whatever it showed before. setAlphaOfHeader fades
 * only the overlay view, which lets a scrolling container dim the header without changing its
 * content.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.image.YdRoundedImageView;

/**
 * Custom header view in Kuaishou theme channel
 */
public class ThemeKuaishouLandingPageHeader extends FrameLayout {

    /**
     * These views are looked up in initViews, which every constructor calls, so they are set once
     * construction finishes.
     */
    public YdRoundedImageView coverImage;
    public TextView nameText;
    public TextView summaryText;

    public View headerOverlay;

    public ThemeKuaishouLandingPageHeader(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ThemeKuaishouLandingPageHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeKuaishouLandingPageHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns early when the info, its theme info or the cover URL is missing or empty, so a
     * previously loaded image stays in place.
     */
    public final void loadCoverImage(FetchNewsListResponse.ChannelInfo channelResult) {
        if (channelResult == null
                || channelResult.getChannelThemeInfo() == null
                || TextUtils.isEmpty(channelResult.getChannelThemeInfo().getHeaderCoverImage())) {
            return;
        }
        coverImage.setImageUrl(channelResult.getChannelThemeInfo().getHeaderCoverImage(), 0, true);
    }

    /**
     * Same early-return rule as the cover: a null theme info or an empty summary leaves the
     * current summary text unchanged.
     */
    public final void updateSummary(FetchNewsListResponse.ChannelInfo channelResult) {
        if (channelResult == null
                || channelResult.getChannelThemeInfo() == null
                || TextUtils.isEmpty(channelResult.getChannelThemeInfo().getHeaderSummary())) {
            return;
        }
        summaryText.setText(channelResult.getChannelThemeInfo().getHeaderSummary());
    }

    /**
     * A null info does nothing. Otherwise the order of the three calls does not matter, because
     * each one touches only its own view.
     */
    public void bindChannelInfo(FetchNewsListResponse.ChannelInfo info) {
        if (info == null) {
            return;
        }
        loadCoverImage(info);
        updateChannelName(info);
        updateSummary(info);
    }

    /**
     * The name comes from the channel's name field and is skipped when the channel is null or the
     * name is empty.
     */
    public final void updateChannelName(FetchNewsListResponse.ChannelInfo info) {
        if (info == null || info.getChannel() == null || TextUtils.isEmpty(info.getChannel().name)) {
            return;
        }
        nameText.setText(info.getChannel().name);
    }

    /**
     * Inflates into this frame first, so the lookups below search the views it just added.
     */
    public final void initViews() {
        inflate(getContext(), 2131560087, this);
        coverImage = findViewById(2131364059);
        nameText = findViewById(2131364062);
        summaryText = findViewById(2131364061);
        headerOverlay = findViewById(2131365722);
    }

    /**
     * The value goes unchanged to the overlay's View alpha, where 0 is fully transparent and 1 is
     * fully opaque.
     */
    public void setAlphaOfHeader(float alpha) {
        headerOverlay.setAlpha(alpha);
    }

}

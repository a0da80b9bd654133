/*
 * Binds a PolicyInfoCard into a row with an icon, a colored title, content text, a source and time
 * line, and a click action. The constructor sets up the icon and finds the views; each bind sets
 * every view and then chooses the click target. A non-empty source doc id opens as a news page;
 * failing that, a non-empty source URL opens in a web view; otherwise the row has no click
 * listener. Both click paths end in trackClick.
 */
package com.wellatro.news.profile.viewholder.sticky;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.PolicyInfoCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ClickUtil2;
import unnamed.DrawableUtils;
import unnamed.ReportEvent;

public class PolicyInfoCardViewHolder extends BaseViewHolder<PolicyInfoCard> {
    public final YdNetworkImageView imageView = findViewById(2131362492);
    public final TextView titleView;
    public final TextView contentView;
    public final TextView sourceView;
    public final View infoLayout;
    public final TextView timeView;

    public PolicyInfoCardViewHolder(ViewGroup parent) {
        super(parent, 2131558997);
        imageView.setImageFormat(ImageFormat.PNG);
        imageView.withStrokeWidth_2(0);
        titleView = findViewById(2131362495);
        contentView = findViewById(2131362490);
        sourceView = findViewById(2131362493);
        infoLayout = findViewById(2131362491);
        timeView = findViewById(2131362494);
    }

    @Override
    public void onBindViewHolder(PolicyInfoCard card) {
        if (card == null) {
            return;
        }
        // Display info supplies only the icon and title color here. The title text comes from
        // card.title below, whereas the one-word card takes its name from display info.
        if (card.mDisplayInfo != null) {
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerIcon)) {
                imageView.setImageUrl(card.mDisplayInfo.headerIcon, 4, false);
            } else {
                imageView.setImageUrl("", 4, false);
            }
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerNameColor)) {
                titleView.setTextColor(DrawableUtils.parseColor(card.mDisplayInfo.headerNameColor, 2131100543));
            } else {
                titleView.setTextColor(ContextCompat.getColor(getContext(), 2131100543));
            }
        } else {
            imageView.setImageUrl("", 4, false);
            titleView.setTextColor(ContextCompat.getColor(getContext(), 2131100543));
        }

        titleView.setText(card.title);
        contentView.setText(card.getContent());
        // Hidden unless the source is non-empty and the publish time is nonzero; both views get
        // their text regardless.
        if (TextUtils.isEmpty(card.getPublishSource()) || card.getPublishTime() == 0) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
        sourceView.setText(card.getPublishSource());
        timeView.setText(ClickUtil2.formatTime(card.getPublishTime()));

        // The doc id wins over the URL, so a card with both opens as news and its URL is ignored.
        if (!TextUtils.isEmpty(card.getSourceDocId())) { // open as news
            // When the doc id is set but the context is not an Activity, the listener is cleared
            // and the URL branch is not tried. Such a row does nothing on tap.
            if (getContext() instanceof Activity) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsActivity.launchActivity((Activity) getContext(),
                                card.getSourceDocId(), Card.PageType.News, card.displayType, null, null);
                        trackClick(card);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        } else if (!TextUtils.isEmpty(card.getSourceUrl())) { // open as url
            // This path needs no Activity check because it hands the launcher the plain context.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HipuWebViewActivity.launchUrlDoc(getContext(), card, card.getSourceUrl(), card.title, 0);
                    trackClick(card);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Reports a click with event value 2502 and page value 727, tagged with the card's channel
     * ids. It is called after either launch.
     */
    public final void trackClick(PolicyInfoCard card) {
        new ReportEvent.Builder(2502)
                .page(727)
                .channelFromId(card.channelFromId)
                .channelId(card.channelId)
                .send();
    }
}

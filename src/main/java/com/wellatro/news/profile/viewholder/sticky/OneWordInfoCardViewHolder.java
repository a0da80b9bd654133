/*
 * Binds a OneWordInfoCard into a row with a header icon and name, content text, a source and time
 * line, and a click that opens the source document. The constructor inflates the layout, sets the
 * icon to PNG format with zero stroke, and looks up the views. Each bind of a non-null card
 * rewrites every view, including the empty fallbacks, and replaces the click listener. As a
 * result, a reused holder shows nothing left over from its previous card.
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
import com.wellatro.news.ui.newslist.data.OneWordInfoCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ClickUtil2;
import unnamed.DrawableUtils;
import unnamed.ReportEvent;

public class OneWordInfoCardViewHolder extends BaseViewHolder<OneWordInfoCard> {
    public final YdNetworkImageView imageView = findViewById(2131362485);
    public final TextView nameView;
    public final TextView contentView;
    public final TextView sourceView;
    public final View infoLayout;
    public final TextView timeView;

    public OneWordInfoCardViewHolder(ViewGroup parent) {
        super(parent, 2131558986);
        imageView.setImageFormat(ImageFormat.PNG);
        imageView.withStrokeWidth_2(0);
        nameView = findViewById(2131362488);
        contentView = findViewById(2131362483);
        sourceView = findViewById(2131362486);
        infoLayout = findViewById(2131362484);
        timeView = findViewById(2131362487);
    }

    @Override
    public void onBindViewHolder(OneWordInfoCard card) {
        // A null card returns early and leaves every view as it was.
        if (card == null) {
            return;
        }
        // With no display info, the else branch resets the name, icon and color to the same
        // defaults used below for each missing field.
        if (card.mDisplayInfo != null) {
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerName)) {
                nameView.setText(card.mDisplayInfo.headerName);
            } else {
                nameView.setText("");
            }
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerIcon)) {
                imageView.setImageUrl(card.mDisplayInfo.headerIcon, 4, false);
            } else {
                imageView.setImageUrl("", 4, false);
            }
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerNameColor)) {
                // The value passed to parseColor here is the same one resolved through
                // ContextCompat.getColor when the color string is empty.
                nameView.setTextColor(DrawableUtils.parseColor(card.mDisplayInfo.headerNameColor, 2131100236));
            } else {
                nameView.setTextColor(ContextCompat.getColor(getContext(), 2131100236));
            }
        } else {
            nameView.setText("");
            imageView.setImageUrl("", 4, false);
            nameView.setTextColor(ContextCompat.getColor(getContext(), 2131100236));
        }

        contentView.setText(card.getInfoContent());
        // The source and time row appears only when both are present; an empty source or a publish
        // time of 0 hides it. Text is still written to both views either way.
        if (TextUtils.isEmpty(card.getPublishSource()) || card.getPublishTime() == 0) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
        sourceView.setText(card.getPublishSource());
        timeView.setText(ClickUtil2.formatTime(card.getPublishTime()));
        // The launch needs an Activity. In any other context the listener is cleared, so one set
        // by an earlier bind cannot fire.
        if (getContext() instanceof Activity) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsActivity.launchActivity((Activity) getContext(),
                            card.getSourceDocId(), Card.PageType.News, card.displayType, null, null);
                    // The click is reported after the launch call with page value 726. The policy
                    // holder uses 727 and the video holders 725, all under event value 2502.
                    new ReportEvent.Builder(2502)
                            .page(726)
                            .channelFromId(card.channelFromId)
                            .channelId(card.channelId)
                            .send();
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }
}

/*
 * Lays out champions as equal-width tiles in one horizontal row, rebuilding every tile on each
 * setData call. Each tile carries its ColumnItem as its tag. onClick reads the tag back and,
 * depending on the item's template, either launches a channel built from the item or opens the
 * item's target as a web page. Items with an empty target or another template do nothing on tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.ArrayList;

import unnamed.ChannelLauncher;
import unnamed.ColumnItem;

/**
 * Olympic champions navigation row: one tile (picture, name) per champion; a tap opens the
 * champion's channel, or its page when the tile links to a url.
 */
public class OlympicChampionCardView extends LinearLayout implements View.OnClickListener {

    public OlympicChampionCardView(Context context) {
        this(context, null);
    }

    public OlympicChampionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(ArrayList<ColumnItem> champions) {
        // Removes tiles from a previous call so they don't pile up.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ColumnItem champion : champions) {
            View tile = inflater.inflate(R.layout.olympic_champion_item, this, false);
            ((YdNetworkImageView) tile.findViewById(R.id.champion_image)).setImageUrl(champion.image, 4, true);
            ((TextView) tile.findViewById(R.id.champion_name)).setText(champion.name);
            tile.setTag(champion);
            tile.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly, so three champions each get a third of
            // the width.
            addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onClick(View v) {
        // In this class only the tiles made in setData get this listener, and each is tagged with
        // a ColumnItem.
        ColumnItem champion = (ColumnItem) v.getTag();
        if (TextUtils.isEmpty(champion.target)) {
            return;
        }
        if (champion.template == ColumnItem.ColumnTemplate.CHANNEL) {
            // The channel launcher needs an Activity, so a channel tap from any other context is
            // ignored.
            if (getContext() instanceof Activity) {
                Channel channel = new Channel();
                // For a channel tile the target serves as both id and fromId.
                channel.id = champion.target;
                channel.fromId = champion.target;
                channel.name = champion.name;
                channel.image = champion.image;
                ChannelLauncher.launch((Activity) getContext(), channel, "");
            }
        } else if (champion.template == ColumnItem.ColumnTemplate.URL) {
            HipuWebViewActivity.start(getContext(), champion.target, champion.impId, champion.meta);
        }
    }
}

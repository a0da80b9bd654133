/*
 * Binds a WinterOlympicBackgroundCard in three steps: the base bind, then the title text, then the
 * background image, which is hidden when the card has no channel image URL. The base class is
 * given no action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.WinterOlympicBackgroundCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

/**
 * Head card of the winter olympic channel: its title over the channel's background image.
 */
public class WinterOlympicBackgroundViewHolder extends BaseItemViewHolderWithExtraData<WinterOlympicBackgroundCard, IActionHelper<WinterOlympicBackgroundCard>> {
    private final YdNetworkImageView backgroundView;
    private final TextView titleView;

    public WinterOlympicBackgroundViewHolder(ViewGroup parent) {
        super(parent, R.layout.winter_olympic_background_view_holder, null);
        backgroundView = findViewById(R.id.winter_olympic_background);
        titleView = findViewById(R.id.winter_olympic_title);
    }

    @Override
    public void onBindViewHolder(WinterOlympicBackgroundCard card, @Nullable ActionHelperRelatedData data) {
        // The base bind runs before the null check, so it is called with a null card too.
        super.onBindViewHolder(card, data);
        if (card == null) {
            return;
        }
        titleView.setText(card.getmTitle());
        // An empty or null URL hides the view. Otherwise the view is made visible again, which a
        // recycled holder needs after a card that had no image.
        if (TextUtils.isEmpty(card.getAdChannelImage())) {
            backgroundView.setVisibility(View.GONE);
        } else {
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setImageUrl(card.getAdChannelImage(), 4, true);
        }
    }
}

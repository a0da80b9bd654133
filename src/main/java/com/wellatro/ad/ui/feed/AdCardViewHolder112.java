/*
 * Shows a single-image ad whose height follows the card's own width and height. A tap on the
 * btnToggle view opens the feedback dialog. Any other tap reports the click with a timestamp and
 * opens the "/m/vine" route for this card.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdAutoFitWidthImageView;

import unnamed.AdDownloadHelper;
import unnamed.Router;
import unnamed.TimeUtil2;

public class AdCardViewHolder112 extends AdCardWithFeedbackViewHolder {
    public final YdAutoFitWidthImageView imageView;

    public AdCardViewHolder112(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_112);
        compactTag = true;
        imageView = (YdAutoFitWidthImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void onClick(View view) {
        // The base reportClick runs for every tap, including taps on the feedback toggle.
        reportClick();
        if (view.getId() == R.id.btnToggle) {
            showFeedbackDialog(itemView, findViewById(R.id.btnToggle));
        } else {
            AdDownloadHelper.reportClick(adCard, true, TimeUtil2.getTimestamp(), true, null, buildClickParam());
            // adCard is cast to Card to read channelFromId and id, so this holder expects its ad
            // card to also be a Card.
            Router.getInstance().path("/m/vine")
                    .withInt("vine_type", 0)
                    .withString("vine_from_id", ((Card) adCard).channelFromId)
                    .withString("vine_play_card_id", ((Card) adCard).id)
                    .navigate();
        }
    }

    @Override
    public int getStyleType() {
        return -1;
    }

    @Override
    public void bindExtraContent() {
        // For example, width 1000 and height 500 give a ratio of 0.5. A zero or negative size
        // falls back to 1.6.
        if (adCard.width > 0 && adCard.height > 0) {
            imageView.setLengthWidthRatio(adCard.height / (float) adCard.width);
        } else {
            imageView.setLengthWidthRatio(1.6f);
        }
        loadImage(imageView, adCard.getImageUrl(), 7);
    }

}

/*
 * Shared base for the hot-event card holders. It picks the image to show for the bound
 * HotEventCard and adds a report carrying the card id to the inherited click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.ReportEvent;

public class HotEventBaseViewHolder extends NewsBaseViewHolder<HotEventCard, CommonNewsCardViewHelper<HotEventCard>> {

    public HotEventBaseViewHolder(View itemView, CommonNewsCardViewHelper<HotEventCard> cardViewHelper) {
        super(itemView, cardViewHelper);
    }

    public HotEventBaseViewHolder(ViewGroup parent, int layout, CommonNewsCardViewHelper<HotEventCard> cardViewHelper) {
        super(parent, layout, cardViewHelper);
    }

    public String getImageUrl() {
        String url;
        // Prefers the single image field. It falls back to the first entry of imageUrls, or to an
        // empty string when that list is null or empty.
        if (!TextUtils.isEmpty(card.image)) {
            url = card.image;
        } else {
            url = card.imageUrls == null || card.imageUrls.isEmpty() ? "" : card.imageUrls.get(0);
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        // The inherited click handling runs first, then the report is sent with the card id.
        super.onClick(v);
        new ReportEvent.Builder(2502)
                .setPage(17)
                .setCard(1057)
                .setDocId(card.id)
                .send();
    }
}

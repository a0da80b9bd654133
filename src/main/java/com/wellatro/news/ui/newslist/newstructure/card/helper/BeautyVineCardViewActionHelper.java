/*
 * Variant of the picture-card helper for VideoLiveCard that opens cards through VineNewsLauncher
 * instead of NewsActivity. It reports card type 0 for every card, and both constructors clear
 * mActionSrc to an empty string.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.widget.ImageView;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.VineNewsLauncher;

public class BeautyVineCardViewActionHelper extends BeautyCardViewActionHelper<VideoLiveCard> {

    public BeautyVineCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
        // Runs after the superclass field initialiser, so favorite reports from this helper carry
        // an empty actionSrc.
        mActionSrc = "";
    }

    public static BeautyVineCardViewActionHelper createFrom() {
        return new BeautyVineCardViewActionHelper();
    }

    @Override
    public void openDocFromComment(VideoLiveCard card) {
        // Delegates with a null view, which the two-argument form does not read.
        openDocFromComment(card, null);
    }

    @Override
    public void openDocWithShareElement(VideoLiveCard card, ImageView view) {
        if (card == null) {
            return;
        }

        // The view is not used; the launcher gets the context and 1, and the card.
        new VineNewsLauncher(context, 1)
                .setCard(card)
                .launch(context);
    }

    @Override
    public int getReportCardType(VideoLiveCard card) {
        // Returns 0 for every card, null included, so all reports from this helper use that type.
        return 0;
    }

    public BeautyVineCardViewActionHelper() {
        mActionSrc = "";
    }

    public void openDocFromComment(VideoLiveCard card, ImageView view) {
        if (card == null) {
            return;
        }

        // Same launch as openDocWithShareElement, with the launcher also told to scroll to
        // comments.
        new VineNewsLauncher(context, 1)
                .setCard(card)
                .setScrollToComment(true)
                .launch(context);
    }
}

/*
 * Opens long-video cards in the in-app web view. openDocInBrowser takes the card's first serial
 * entry and hands it to openDoc, which launches that entry's URL with source "top". A deprecated
 * private method reports event 601 on page 38, with a card label chosen from the display type.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

import unnamed.Logger2;
import unnamed.ReportEvent;

public class LongVideoViewHelper extends NewsBaseCardViewHelper<LongVideoCard> {

    @Deprecated
    private void reportYouKuEvent(LongVideoCard mCard) {
        String fromCard = "";
        int card = 0;
        // Display types 660, 661 and 662 map to cards 213, 214 and 215; any other type reports an
        // empty label with card 0.
        if (mCard.displayType == 660) {
            fromCard = "CardYoukuMovie";
            card = 213;
        } else if (mCard.displayType == 661) {
            fromCard = "CardYoukuSerial";
            card = 214;
        } else if (mCard.displayType == 662) {
            fromCard = "CardYoukuShows";
            card = 215;
        }
        Logger2.d("LongVideCard", "fromCard:" + fromCard + "  card:" + card);
        new ReportEvent.Builder(601)
                .page(38)
                .addParam("from_card", fromCard)
                .card(card)
                .send();
    }

    public LongVideoViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public LongVideoViewHelper() {
    }

    public void openDoc(LongVideoCard card, LongVideoSerialInfo video) {
        String url = video.getUrl();
        // An empty URL does nothing, with no log or report.
        if (!TextUtils.isEmpty(url)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                    .url(url)
                    .from("top"));
        }
    }

    @Override
    public void openDocInBrowser(LongVideoCard card) {
        List<LongVideoSerialInfo> serial_infos = card.serial_infos;
        // Only the first entry is opened; a null or empty list just logs a warning.
        if (serial_infos != null && serial_infos.size() > 0) {
            openDoc(card, serial_infos.get(0));
        } else {
            Logger2.w("LongVideo", "serial_infos is null");
        }
    }

}

/*
 * Extends the news adapter so that each item reports a span of 1 or 2. It uses those spans to find
 * where a run of span-1 items starts and ends around a given position. Both index methods scan
 * dataList through getSpanSize, which counts out-of-range positions as span 1.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class MixNewRecyclerViewAdapter extends NewRecyclerViewAdapter implements IMixFeedIndex {
    @Inject
    public MixNewRecyclerViewAdapter(ActionHelperRelatedData actionHelperRelatedData, AdvertisementReport advertisementReport) {
        super(actionHelperRelatedData, advertisementReport);
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.keyword.presentation.IMixFeedIndex
    public int getIndexAfter(int i) {
        // Walks forward from i plus one to the first span-2 item and returns the index just before
        // it, or returns the last index if it runs off the list. With spans 2,1,1,2,1, i of 0
        // gives 2 and i of 3 gives 4; an empty list gives -1.
        while (true) {
            i++;
            if (i >= 0 && i < this.dataList.size()) {
                if (getSpanSize(i) == 2) {
                    return i - 1;
                }
            } else {
                return this.dataList.size() - 1;
            }
        }
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.keyword.presentation.IMixFeedIndex
    public int getIndexBefore(int i) {
        // Walks backward from i minus one and returns the index after the first span-2 item, or 0
        // if none is found. With spans 2,1,1,2,1, i of 2 gives 1 and i of 4 gives 4.
        for (int i2 = i - 1; i2 >= 0 && i2 < this.dataList.size(); i2--) {
            if (getSpanSize(i2) == 2) {
                return i2 + 1;
            }
        }
        return 0;
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter
    public int getSpanSize(int i) {
        // Out-of-range positions report span 1 instead of raising an index error.
        if (i < 0 || i >= this.dataList.size()) {
            return 1;
        }
        Card card = this.dataList.get(i);
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            // Only a VideoLiveCard with both displayType 25 and mDisplayMode 3 takes span 1; every
            // other card, of any type, takes span 2.
            if (videoLiveCard.displayType == 25 && videoLiveCard.mDisplayMode == 3) {
                return 1;
            }
        }
        return 2;
    }
}

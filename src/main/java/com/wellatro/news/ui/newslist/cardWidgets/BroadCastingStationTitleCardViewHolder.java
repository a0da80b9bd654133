/*
 * Binds the broadcasting station header card, whose two buttons each send a report event and then
 * open a page through the header helper. Binding adds nothing beyond the base holder. The click
 * handlers read the holder's card when tapped, so the reported page id is that of the most
 * recently bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BroadCastStationHeaderViewHelper;

import unnamed.ReportEvent;

public class BroadCastingStationTitleCardViewHolder extends  BaseItemViewHolderWithExtraData<BroadcastingStationTitleCard,
        BroadCastStationHeaderViewHelper> {

    public BroadCastingStationTitleCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.broadcasting_station_header, BroadCastStationHeaderViewHelper.createFrom());

        findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons send the same event type and source and differ only in event id;
                // the report is sent before the page is launched.
                new ReportEvent.Builder(801).setSource(17).
                        setEventId(1202).setPageId(card.pageId).send();
                actionHelper.launchBookPage();
            }
        });

        findViewById(R.id.classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ReportEvent.Builder(801).setSource(17).
                        setEventId(1203).setPageId(card.pageId).send();
                actionHelper.launchClassificationPage();
            }
        });
    }

    @Override
    public void onBindViewHolder(BroadcastingStationTitleCard card, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);

    }

}

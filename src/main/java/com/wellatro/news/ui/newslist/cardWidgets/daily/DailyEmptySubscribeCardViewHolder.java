/*
 * Binds nothing per card; the constructor sets one click listener on the whole item that asks the
 * holder's helper to open the subscription square.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.DailyCardViewHelper;

/**
 * The daily subscribe card when nothing is subscribed yet: a tap opens the subscription square.
 */
public class DailyEmptySubscribeCardViewHolder extends BaseItemViewHolderWithExtraData<DailySubscribeCard, DailyCardViewHelper<DailySubscribeCard>> {

    public DailyEmptySubscribeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_daily_empty_subscribe_item_view, new DailyCardViewHelper<DailySubscribeCard>());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the helper is not set, a tap does nothing.
                if (actionHelper != null) {
                    actionHelper.subscribeSquare();
                }
            }
        });
    }
}

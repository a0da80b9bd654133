/*
 * Shows the list row that marks where the last refresh stopped and lets the user tap it to refresh
 * again. Binding hands the card and related data to the base class, then sets the row text from
 * the card's description or from a string resource. A tap asks the adapter's presenter to refresh
 * when the adapter is a NewRecyclerViewAdapter. It then reports the click against the refreshed
 * channel when that channel is still known, and always records a tracker event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.data.LastRefreshPosCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.thor.presentation.IRefreshAdapter;

import unnamed.AppContext;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.StringUtil;

public class LastRefreshPosViewHolder extends BaseItemViewHolderWithExtraData<LastRefreshPosCard, IActionHelper<LastRefreshPosCard>>
        implements View.OnClickListener {

    private final TextView txv;

    public LastRefreshPosViewHolder(ViewGroup parent) {
        super(parent, 2131558964, null);

        txv = (TextView) findViewById(R.id.text);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The adapter is tested against NewRecyclerViewAdapter but cast to INewsAdapter, so the
        // refresh call relies on that class also being an INewsAdapter.
        final IRefreshAdapter refreshAdapter = this.relatedData.adapter;

        if (refreshAdapter instanceof NewRecyclerViewAdapter) {
            ((INewsAdapter)refreshAdapter).getPresenter().clickRefresh();
        }

        if (getContext() != null) {
            // The channel is looked up again by the id in the refresh data, and the report is
            // skipped when the manager no longer knows that id.
            Channel channel = ChannelManager.getInstance().getChannelById(relatedData.refreshData.channel.id);
            if (channel != null) {
                new ReportEvent.Builder(302)
                        .setPosition(17)
                        .setAction("refresh_clickbar")
                        .setFromId(channel.fromId)
                        .setChannelId(channel.id)
                        .setChannelName(channel.name)
                        .setChannelGroup(ChannelState.getInstance().channelGroup)
                        .report();
            }
        }

        EventTracker.track(AppContext.get(), "refreshByLastPos");
    }

    @Override
    public void onBindViewHolder(LastRefreshPosCard item, ActionHelperRelatedData data) {
        super.onBindViewHolder(item, data);

        final String description = item.getDescription();
        if (!StringUtil.isEmpty(description)) {
            txv.setText(description);
        } else {
            // A null or empty description falls back to a fixed string resource.
            txv.setText(getContext().getText(2131821334));
        }
    }

}

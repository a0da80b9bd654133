/*
 * Binds a two-item top-channel card made of a themed header row, a nested channel header holder,
 * and left and right item views that show the first two entries of the card's content list. On
 * each bind it gives the extra data to the exposure helper and hands the channel header to the
 * nested holder along with the adapter position. It then fills both item views, or clears them
 * when there are fewer than two entries, and sends a report event. Clicks are routed by view id:
 * the header row goes to the action helper, and the item views open and report entry 0 or 1.
 * Attach and detach are passed on to the nested holder so its event subscription follows this
 * holder's lifetime.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.widgets.WemediaTopChannelItemCardView;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.CardExtraData;
import unnamed.ContentListActionHelper;
import unnamed.RecyclableViewHolder;
import unnamed.ReportEvent;
import unnamed.WemediaTopChannelCardActionHelper;

@NBSInstrumented
public class WemediaTopChannelCardViewHolder extends BaseItemViewHolderWithExtraData<WemediaTopChannelCard, WemediaTopChannelCardActionHelper>
        implements View.OnClickListener, RecyclableViewHolder {

    public final ThemeSepcialHeaderView headerView;
    public final WemediaTopChannelItemCardView leftItemView;
    public final WemediaTopChannelItemCardView rightItemView;
    /**
     * Built from a view found in this holder's layout; as a field initializer it runs right after
     * the super constructor and before the constructor body.
     */
    public final WemediaTopChannelHeaderViewHolder headerViewHolder = new WemediaTopChannelHeaderViewHolder(findView(2131301308));

    /**
     * Opens and reports clicked entries; it is given each bind's extra data before any click can
     * use it.
     */
    public final ContentListActionHelper<Card> exposureList = new ContentListActionHelper<>();

    /**
     * Stays null until the first bind, which is why onItemClick checks it.
     */
    public WemediaTopChannelCard currentCard;

    public WemediaTopChannelCardViewHolder(ViewGroup parent) {
        super(parent, 2131429197, new WemediaTopChannelCardActionHelper());
        headerView = (ThemeSepcialHeaderView) findView(2131297418);
        headerView.setOnClickListener(this);
        leftItemView = (WemediaTopChannelItemCardView) findView(2131299335);
        leftItemView.setOnClickListener(this);
        rightItemView = (WemediaTopChannelItemCardView) findView(2131300966);
        rightItemView.setOnClickListener(this);
    }

    /**
     * Maps a slot index to an entry of the bound list. An index outside 0..size-1, for example 1
     * when the list holds one entry, or a card that was never bound makes the click do nothing.
     * Opening and reporting happen only while an action helper exists.
     */
    public final void onItemClick(int position) {
        if (currentCard == null || currentCard.contentList == null) {
            return;
        }
        int count = currentCard.contentList.size();
        if (position >= 0 && position < count) {
            Card card = currentCard.contentList.get(position);
            if (actionHelper != null) {
                exposureList.openContent(card);
                exposureList.reportContentClick(card);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        headerViewHolder.onAttach();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // The three ids match the views found in the constructor: header row, left item (slot 0)
        // and right item (slot 1); any other id does nothing.
        if (id == 2131297418) {
            if (actionHelper != null) {
                actionHelper.onHeaderClick();
            }
        } else if (id == 2131299335) {
            onItemClick(0);
        } else if (id == 2131300966) {
            onItemClick(1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        headerViewHolder.onDetach();
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void onBindViewHolder(WemediaTopChannelCard card, CardExtraData extraData) {
        super.onBindViewHolder(card, extraData);
        // Set before the nested header binds, so any click after this bind uses the current extra
        // data.
        exposureList.setExtraData(extraData);
        // The adapter position is passed so the header's follow and open actions use this card's
        // list position.
        headerViewHolder.bindData(card, extraData, getAdapterPosition());
        currentCard = card;
        if (actionHelper != null) {
            actionHelper.bindCard(currentCard);
        }
        // Missing display info gives an empty title, and the more-info indicator is turned on
        // every time.
        headerView.setHeaderTitle(currentCard.mDisplayInfo == null ? "" : currentCard.mDisplayInfo.headerName, false)
                .setMoreInfo(true, "");
        // Collects the two ids as "first,second": ids a1 and b2 give "a1,b2". It stays empty when
        // the list has fewer than two entries.
        StringBuilder docids = new StringBuilder();
        // Both slots are filled only with at least two entries, so a one-entry list clears both
        // slots rather than showing a half-filled card.
        if (currentCard.contentList != null && currentCard.contentList.size() >= 2) {
            leftItemView.setData(currentCard.contentList.get(0));
            rightItemView.setData(currentCard.contentList.get(1));
            docids.append(currentCard.contentList.get(0).id);
            docids.append(",");
            docids.append(currentCard.contentList.get(1).id);
        } else {
            leftItemView.setData(null);
            rightItemView.setData(null);
        }
        // Report the ids of the two shown items together with the channel they come from
        ReportEvent.Builder reportBuilder = new ReportEvent.Builder(2602);
        // Sent on every bind, so rebinding the same card reports again; with fewer than two
        // entries the doc id string is empty.
        reportBuilder.setPage(88)
                .setCardType(720)
                .setDocIds(docids.toString())
                .setFromId(currentCard != null && currentCard.getWeMediaChannel() != null ? currentCard.getWeMediaChannel().fromId : "")
                .send();
    }
}

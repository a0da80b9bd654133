/*
 * Shows a discovery card as a header above a horizontal RecyclerView of its items, and reports
 * header taps, forward scrolls and which items are visible. init builds the list once per holder,
 * with spacing decoration and a scroll listener. onBindViewHolder then supplies the card, replaces
 * the adapter data and scrolls back to the start. The scroll listener and a delayed check after
 * binding both call storageCardExposeOnlineInfo, which reports each visible position through the
 * shared action helper. The nested 144 subclass adds no behaviour; it only gives the factory a
 * distinct class to return for display type 144.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeMultiCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.adapter.DiscoveryCardViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.Logger2;
import unnamed.DensityUtils;

public class DiscoveryOneThemeMultiCardParentViewHolder
        extends BaseItemViewHolderWithExtraData<DiscoveryCard, DiscoveryOneThemeMultiCardActionHelper>
        implements View.OnClickListener {
    private static final String TAG = "DiscoveryCollectionCardView";

    private RecyclerView mRecyclerView;

    private DiscoveryCardHeaderView mHeader;
    private DiscoveryCardViewAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by onScrolled from the latest horizontal delta and read when scrolling stops, so it
     * reflects only the last movement before idle.
     */
    private boolean needReportLeftScroll;
    private DiscoveryCard mCardData;

    public DiscoveryOneThemeMultiCardParentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_discovery_hroizontal_scroll_recycler, new DiscoveryOneThemeMultiCardActionHelper());

        init();
    }

    private void init() {
        mHeader = (DiscoveryCardHeaderView) findViewById(R.id.header);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mHeader.setOnClickListener(this);
        adapter = new DiscoveryCardViewAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // The card padding comes from the feed controller's current padding resource. It is passed
        // to the decoration twice, next to the size_10 dimension, and both values are resolved
        // once at construction.
        int cardPadding = getContext().getResources().getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());

        mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.getDimensionPixelSize(R.dimen.size_10), cardPadding, cardPadding));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log(TAG, "onScrollStateChanged=" + newState);
                // Fires once per settle, and only when the last delta was positive, meaning the
                // list moved toward later items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && needReportLeftScroll) {
                    actionHelper.reportScrollLeft();
                }

                // Every settle reports all visible items again, so the same item can be reported
                // many times.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.log(TAG, "onScrolled=" + dx);
                // A dx of 0 or less clears the flag, so scrolling back toward the start is not
                // reported.
                needReportLeftScroll = dx > 0;
            }
        });

    }

    /**
     * Walks visible adapter positions from first to last inclusive. For example, positions 2 to 4
     * give three reports, with indices 2, 3 and 4.
     */
    private void storageCardExposeOnlineInfo(LinearLayoutManager layoutManager) {
        int endPosition = layoutManager.findLastVisibleItemPosition();
        int startPosition = layoutManager.findFirstVisibleItemPosition();

        // endPosition >= 0 skips the no-items case (-1).
        if (endPosition >= 0 && endPosition >= startPosition && actionHelper != null) {
            while (startPosition <= endPosition) {
                actionHelper.reportCardExpose(adapter.getItemCard(startPosition), startPosition);
                startPosition++;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // mCardData is null until the first bind, so a header tap before that passes null to the
        // helper.
        if (view.getId() == R.id.header) {
            actionHelper.reportClickHeader();
            actionHelper.onClickHeader(mCardData);
        }
    }

    @Override
    public void onBindViewHolder(DiscoveryCard data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);

        mCardData = data;
        actionHelper.setDiscoveryCollectionCard(mCardData);
        actionHelper.setPosInPage(getAdapterPosition());

        // Missing display info gives a null title here, unlike the empty string used by the 145
        // holder.
        mHeader.setSubTitle(mCardData.albumDes)
                .setTitle(mCardData.mDisplayInfo == null ? null : mCardData.mDisplayInfo.headerName);

        adapter.setData(DiscoveryCollectionUtils.buildOneThemeMultiCardList(mCardData), actionHelper);
        // A recycled holder's list keeps its old scroll offset, so each bind scrolls back to
        // position 0.
        mRecyclerView.smoothScrollToPosition(0);
        // Waits 500 ms so the smooth scroll can finish. If the list is still moving then, the idle
        // state change does the reporting instead.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // report exposure only once scrolling has settled
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(layoutManager);
                }
            }
        }, 500);

    }

    public static class DiscoveryDtype144CardParentViewHolder extends DiscoveryOneThemeMultiCardParentViewHolder {
        public DiscoveryDtype144CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

}

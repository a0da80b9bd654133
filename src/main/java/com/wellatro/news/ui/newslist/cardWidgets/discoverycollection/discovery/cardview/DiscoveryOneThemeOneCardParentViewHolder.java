/*
 * Shows a discovery card as a clickable header above a horizontal RecyclerView of its items, which
 * DiscoveryCollectionUtils.buildOneThemeOneCardDataList builds and DiscoveryCardViewAdapter
 * receives along with the action helper. Binding fills the header, replaces the adapter data,
 * scrolls back to the start and, after a 500 ms delay, reports the visible items as exposed. A
 * scroll listener shares the needReportLeftScroll flag and the layout manager with the exposure
 * method. When scrolling settles, it reports a left scroll if the last movement had a positive dx,
 * then reports whichever items are visible.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeOneCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.adapter.DiscoveryCardViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.Logger2;
import unnamed.DensityUtils;

public class DiscoveryOneThemeOneCardParentViewHolder extends BaseItemViewHolderWithExtraData<DiscoveryCard, DiscoveryOneThemeOneCardActionHelper> implements View.OnClickListener {

    private static final String TAG = "DiscoveryCollectionCardView";
    /**
     * Card from the latest bind; the header click passes it to the helper, so it is null until the
     * first bind.
     */
    private DiscoveryCard mCardData;
    private DiscoveryCardViewAdapter adapter;
    private DiscoveryCardHeaderView mHeader;
    private RecyclerView mRecyclerView;
    /**
     * Every onScrolled call writes this flag, and it is read only when the scroll state turns
     * idle, so the direction of the last movement before settling decides whether a left scroll is
     * reported.
     */
    private boolean needReportLeftScroll;
    /**
     * Kept as a field because exposure reporting asks it for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;


    public DiscoveryOneThemeOneCardParentViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_discovery_card_cell_common,
                new DiscoveryOneThemeOneCardActionHelper());
        init();
    }

    private void init() {
        mHeader = (DiscoveryCardHeaderView) findViewById(R.id.headerView);
        mRecyclerView = (RecyclerView) findViewById(R.id.discovery_one_theme_one_card_recyclerView);
        mHeader.setOnClickListener(this);
        adapter = new DiscoveryCardViewAdapter();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The card padding resource from FeedUiController is passed twice to the decoration,
        // alongside the dip6 dimension.
        int padding = getContext().getResources()
                .getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());
        mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.getDimensionPx(R.dimen.dip6), padding, padding));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.debug(TAG, "onScrollStateChanged=" + newState);
                // Idle marks the end of a drag or fling; both reports below wait for it, so
                // positions passed during motion are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (needReportLeftScroll) {
                        actionHelper.reportScrollLeft();
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.debug(TAG, "onScrolled=" + dx);
                // In this non-reversed horizontal layout a positive dx moves the list toward later
                // items; zero or negative clears the flag.
                needReportLeftScroll = dx > 0;
            }
        });
    }

    /**
     * Reports each item from the first to the last visible adapter position, inclusive, with its
     * position as the index; for example, start 1 and end 3 report items 1, 2 and 3.
     */
    private void storageCardExposeOnlineInfo(LinearLayoutManager layoutManager) {
        int endPosition = layoutManager.findLastVisibleItemPosition();
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        // With endPosition 0 only the first item is visible, and it is reported; NO_POSITION
        // (-1) on an empty list is skipped by this check.
        if (endPosition >= 0 && endPosition >= startPosition) {
            for (int i = startPosition; i <= endPosition; i++) {
                actionHelper.reportCardExpose(adapter.getItemCard(i), i);
            }
        }
    }

    /**
     * The four nested dtype classes add only a constructor that forwards the parent, so each
     * behaves exactly like the outer holder and differs only as a separate class.
     */
    public static class DiscoveryDtype140CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype140CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public static class DiscoveryDtype141CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype141CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public static class DiscoveryDtype142CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype142CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public static class DiscoveryDtype143CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype143CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.headerView) {
            actionHelper.reportClickHeader();
            // A header click passes index 0, after the header click itself has been reported.
            actionHelper.onClick(mCardData, 0);
        }
    }

    @Override
    public void onBindViewHolder(DiscoveryCard item, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(item, extraData);
        mCardData = item;
        actionHelper.setDiscoveryCollectionCard(item);
        mHeader.setSubTitle(mCardData.albumDes)
                .setTitle(mCardData.mDisplayInfo == null ? "" : mCardData.mDisplayInfo.headerName);
        adapter.setData(DiscoveryCollectionUtils.buildOneThemeOneCardDataList(mCardData), actionHelper);
        // A recycled holder may still be scrolled from its previous card, so the row is moved back
        // to its first item.
        mRecyclerView.smoothScrollToPosition(0);
        // If the list is still moving after 500 ms, nothing is reported here, because the scroll
        // listener reports once the state turns idle; otherwise the visible items are reported
        // now.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(layoutManager);
                }
            }
        }, 500);
    }
}

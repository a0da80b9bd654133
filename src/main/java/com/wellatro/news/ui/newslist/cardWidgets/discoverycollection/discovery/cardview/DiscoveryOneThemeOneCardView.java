/*
 * Shows a discovery card as a standalone LinearLayout that inflates the shared cell layout into
 * itself, with a clickable header above a horizontal RecyclerView of card items. The action helper
 * comes from outside through setActionHelper and may be absent, so every report and click passes a
 * null check and is dropped when the helper is missing. setItemData accepts only items whose card
 * is a DiscoveryCard; it fills the header and adapter, scrolls to the start and reports visible
 * items after 500 ms. Later, when scrolling comes to rest, it reports a left scroll if the last
 * movement went forward, then reports the visible items.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeOneCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.adapter.DiscoveryCardViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.Logger2;
import unnamed.DensityUtils;

public class DiscoveryOneThemeOneCardView extends LinearLayout implements View.OnClickListener {

    private static final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private static final String TAG = "DiscoveryCollectionCardView";
    private ListViewItemData mItemData;
    private DiscoveryCard mCardData;
    /**
     * Optional; while it is null, header clicks, left-scroll reports and exposure reports do
     * nothing, and the adapter receives null as its helper.
     */
    private DiscoveryOneThemeOneCardActionHelper mHelper;
    private DiscoveryCardViewAdapter adapter;
    private DiscoveryCardHeaderView mHeader;
    private RecyclerView mRecyclerView;
    /**
     * Updated by each onScrolled call and consulted only when scrolling becomes idle.
     */
    private boolean needReportLeftScroll;
    private LinearLayoutManager layoutManager;

    public DiscoveryOneThemeOneCardView(Context context) {
        super(context);
        init();
    }

    public DiscoveryOneThemeOneCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoveryOneThemeOneCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this view makes the layout's header and RecyclerView children of this
        // LinearLayout, which the lookups below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_discovery_card_cell_common, this, true);
        mHeader = (DiscoveryCardHeaderView) findViewById(R.id.headerView);
        mRecyclerView = (RecyclerView) findViewById(R.id.discovery_one_theme_one_card_recyclerView);
        mHeader.setOnClickListener(this);
        adapter = new DiscoveryCardViewAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        int padding = getContext().getResources()
                .getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());
        // Uses the same spacing as the view holder version: the dip6 dimension plus the card
        // padding resource passed twice.
        mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.getDimensionPx(R.dimen.dip6), padding, padding));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.debug(TAG, "onScrollStateChanged=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Needs both a forward last movement and a helper; without a helper the flag
                    // is still tracked but nothing is reported.
                    if (needReportLeftScroll && mHelper != null) {
                        mHelper.reportScrollLeft();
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
                // A positive dx moves this horizontal, non-reversed list toward later items; any
                // other value clears the flag.
                needReportLeftScroll = dx > 0;
            }
        });
    }

    /**
     * Walks the visible positions inclusively and reports each adapter item with its position; for
     * example, first 2 and last 4 give three reports.
     */
    private void storageCardExposeOnlineInfo(LinearLayoutManager layoutManager) {
        int endPosition = layoutManager.findLastVisibleItemPosition();
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        // The helper check stops exposure reports for a view with no helper; endPosition 0 means
        // only the first item is visible, which is reported.
        if (endPosition >= 0 && endPosition >= startPosition && mHelper != null) {
            for (int i = startPosition; i <= endPosition; i++) {
                mHelper.reportCardExpose(adapter.getItemCard(i), i);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.headerView) {
            if (mHelper != null) {
                mHelper.reportClickHeader();
                // The header counts as position 0 in the click reported to the helper.
                mHelper.onClick(mCardData, 0);
            }
        }
    }

    /**
     * Should be called before setItemData so that the helper receives the bound card.
     */
    public void setActionHelper(DiscoveryOneThemeOneCardActionHelper helper) {
        mHelper = helper;
    }

    /**
     * A null item, or a card of another type, is ignored and the previously shown data stays in
     * place.
     */
    public void setItemData(ListViewItemData itemData) {
        if (itemData != null) {
            Card card = itemData.c;
            if (card instanceof DiscoveryCard) {
                mItemData = itemData;
                mCardData = (DiscoveryCard) card;
                if (mHelper != null) {
                    mHelper.setDiscoveryCollectionCard(mCardData);
                }
                mHeader.setSubTitle(mCardData.albumDes)
                        .setTitle(mCardData.mDisplayInfo == null ? null : mCardData.mDisplayInfo.headerName);
                adapter.setData(DiscoveryCollectionUtils.buildOneThemeOneCardDataList(mCardData), mHelper);
                // Returns the row to its first item, since the view may still hold the scroll
                // offset of an earlier card.
                mRecyclerView.smoothScrollToPosition(0);
                // After 500 ms the visible items are reported only if scrolling has stopped; if
                // the list is still moving, the scroll listener reports them once it reaches idle.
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
    }
}

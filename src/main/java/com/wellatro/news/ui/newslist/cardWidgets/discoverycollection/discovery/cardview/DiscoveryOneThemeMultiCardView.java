/*
 * Standalone LinearLayout version of the horizontal multi-item discovery card, which takes its
 * data from a ListViewItemData instead of a recycler bind. Each constructor inflates the
 * header-and-list layout into this view and sets up the adapter, spacing and scroll listener.
 * setActionHelper and setItemData then supply the helper and the card. Every helper call here sits
 * behind a null check, so without a helper nothing is reported. Scroll settling and the delayed
 * check after setting data both report visible items.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeMultiCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.adapter.DiscoveryCardViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.Logger2;
import unnamed.DensityUtils;

public class DiscoveryOneThemeMultiCardView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "DiscoveryCollectionCardView";

    private RecyclerView mRecyclerView;

    private DiscoveryCardHeaderView mHeader;
    private DiscoveryCardViewAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set again by each onScrolled call from the sign of dx. It is true only when the last
     * movement was toward later items.
     */
    private boolean needReportLeftScroll = false;
    private DiscoveryCard mCardData;
    /**
     * Holds the last accepted item. Only its presenter is read here.
     */
    private ListViewItemData mItemData;
    private DiscoveryOneThemeMultiCardActionHelper mHelper;

    public DiscoveryOneThemeMultiCardView(Context context) {
        super(context);

        init();
    }

    public DiscoveryOneThemeMultiCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DiscoveryOneThemeMultiCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflates with attachToRoot set to true, so this view becomes the parent of the header
        // and the list.
        LayoutInflater.from(getContext()).inflate(R.layout.item_discovery_hroizontal_scroll_recycler, this, true);
        mHeader = (DiscoveryCardHeaderView) findViewById(R.id.header);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);

        mHeader.setOnClickListener(this);
        adapter = new DiscoveryCardViewAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // The padding is resolved once, here, and passed twice to the decoration next to the
        // size_10 dimension.
        int cardPadding = getContext().getResources().getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());

        mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.getDimensionPixelSize(R.dimen.size_10), cardPadding, cardPadding));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log(TAG, "onScrollStateChanged=" + newState);
                // Without a helper, a settled forward scroll goes unreported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && needReportLeftScroll && mHelper != null) {
                    mHelper.reportScrollLeft();
                }

                // Runs on every settle, so the same item can be reported more than once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.log(TAG, "onScrolled=" + dx);
                if (dx > 0) {
                    needReportLeftScroll = true;
                } else {
                    needReportLeftScroll = false;
                }
            }
        });

    }

    /**
     * If positions 0 to 2 are visible, this gives reports for indices 0, 1 and 2. With no helper
     * set, nothing is reported.
     */
    private void storageCardExposeOnlineInfo(LinearLayoutManager layoutManager) {
        int endPosition = layoutManager.findLastVisibleItemPosition();
        int startPosition = layoutManager.findFirstVisibleItemPosition();

        // A last position of -1 (nothing visible) reports nothing.
        if (endPosition >= 0 && endPosition >= startPosition && mHelper != null) {
            while (startPosition <= endPosition) {
                mHelper.reportCardExpose(adapter.getItemCard(startPosition), startPosition);
                startPosition++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored until a helper is set. Even then, mCardData is null if no item data has been
        // accepted.
        if (v.getId() == R.id.header && mHelper != null) {
            mHelper.reportClickHeader();
            mHelper.onClickHeader(mCardData);
        }
    }

    /**
     * Call this before setItemData. The card reaches the helper only if a helper exists at that
     * moment, and the adapter receives whatever helper is set then.
     */
    public void setActionHelper(DiscoveryOneThemeMultiCardActionHelper mHelper) {
        this.mHelper = mHelper;
    }
    public void setItemData(ListViewItemData data) {
        // Null data, or a presenter of any other type, is ignored and leaves the previous card,
        // header and list unchanged.
        if (data != null && data.presenter instanceof DiscoveryCard) {
            mItemData = data;
            mCardData = (DiscoveryCard) mItemData.presenter;
            if (mHelper != null) {
                mHelper.setDiscoveryCollectionCard(mCardData);
            }

            mHeader.setSubTitle(mCardData.albumDes)
                    .setTitle(mCardData.mDisplayInfo == null ? null : mCardData.mDisplayInfo.headerName);

            adapter.setData(DiscoveryCollectionUtils.buildOneThemeMultiCardList(mCardData), mHelper);
            // Returns the list to its first item for each new card.
            mRecyclerView.smoothScrollToPosition(0);
            // After 500 ms, reports visible items only if the list is idle. If the list is still
            // scrolling, the listener reports when it settles.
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
    }
}

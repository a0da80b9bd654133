/*
 * Shows a horizontally scrolling row of small video cards under a header, with the last content
 * card passed to the adapter as a footer card, and reports which cards are fully on screen.
 * Binding fills the adapter and rewinds the row. The adapter's position listener records
 * scrollPosition, and each MainThreadEvent from the bus uses it to move the row forward one step.
 * Exposure is checked whenever the inner row, or the enclosing list when the parent is a
 * RecyclerView, comes to rest. onAttach adds the outer scroll listener and the bus subscription,
 * and onDetach removes both, so the two calls must stay paired.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardExposureReporter;
import unnamed.CardHolder;
import unnamed.CardStyle;
import unnamed.DensityUtils;
import unnamed.FindMoreHelper;
import unnamed.HorizontalCardAdapter;
import unnamed.ItemDimens;
import unnamed.Logger2;
import unnamed.MainThreadEvent;
import unnamed.ReportEvent;

public class ThemeSpecialKuaishouVideoViewHolder extends ThemeSpecialBaseViewHolder {
    /**
     * Gap in pixels from a dimension resource; it is used both as the item decoration spacing and
     * as the amount taken off the find-more view's left margin.
     */
    public static final int itemSpacing = DensityUtils.getDimenPixels(2131165955);
    /**
     * The ViewGroup given to the constructor; the outer scroll listener is attached only when it
     * is a RecyclerView.
     */
    public ViewParent parentView;
    /**
     * Built lazily in onAttach and set to null in onDetach, so each attach after a detach gets a
     * fresh listener.
     */
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * -1 means no position has been recorded. The adapter's position listener sets it,
     * scheduleScrollToPosition reads and adjusts it, and every bind resets it.
     */
    public int scrollPosition = -1;
    public LinearLayoutManager layoutManager;
    public TouchEventDealSelfRecyclerView recyclerView;
    /**
     * Reused by reportInfo for each visible item, so no Rect is allocated per check.
     */
    public Rect visibleRect = new Rect();

    public ThemeSpecialKuaishouVideoViewHolder(ViewGroup viewGroup) {
        super(viewGroup, 2131559637, CardStyle.getDefault());
        initWidgets(viewGroup);
    }

    public ThemeSpecialKuaishouVideoViewHolder(ViewGroup viewGroup, int layoutId, CardStyle cardStyle) {
        super(viewGroup, layoutId, cardStyle);
        initWidgets(viewGroup);
    }

    @Override
    public void _showItemData() {
        headerView.setName("精彩小视频", false).setFooter(true, "查看更多");
        horizontalAdapter.setFooterCard(getLastCard());
        // Asks for between getMinCardCount() and getTargetCardCount() cards, currently 0 and 6,
        // using the holder's action helper for clicks.
        horizontalAdapter.bindCards(topicCard, 0, getMinCardCount(), getTargetCardCount(), (BaseCardViewActionHelper) actionHelper);
        // A recycled holder may still be scrolled from earlier data; rewinding and clearing
        // scrollPosition keeps an old position from carrying into the new cards.
        recyclerView.smoothScrollToPosition(0);
        scrollPosition = -1;
    }

    public int getMinCardCount() {
        return 0;
    }

    /**
     * Also bounds auto-scrolling: scheduleScrollToPosition caps scrollPosition at this value minus
     * 3, which is 3 here.
     */
    public int getTargetCardCount() {
        return 6;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalSpaceItemDecoration(itemSpacing, ItemDimens.ITEM_DEFAULT_MARGIN,
                itemSpacing);
    }

    /**
     * Gives the last content card, or null when there is no topic card or its list is empty; used
     * as the footer card and as the target of the header's more click.
     */
    @Nullable
    public Card getLastCard() {
        if (topicCard == null || topicCard.contentList.size() < 1) {
            return null;
        }
        int size = topicCard.contentList.size();
        return topicCard.contentList.get(size - 1);
    }

    /**
     * Called from both constructors. The layout manager and adapter are set before the adapter's
     * find-more view and the FindMoreHelper are attached to the same list.
     */
    public final void initWidgets(ViewGroup viewGroup) {
        parentView = viewGroup;
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(2131365226);
        recyclerView.addItemDecoration(getItemDecoration());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(horizontalAdapter);
        horizontalAdapter.addFindMoreView(recyclerView);

        FindMoreHelper findMoreHelper = new FindMoreHelper();
        findMoreHelper.hasFindMoreView(true);
        // The margin is the default item margin less one item spacing.
        findMoreHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - itemSpacing);
        findMoreHelper.attachToRecyclerView(recyclerView);

        // Header clicks reach onClick, which acts only for view id 2131363545.
        headerView.setOnClickListener(this);
        horizontalAdapter.setPositionListener(new HorizontalCardAdapter.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                scrollPosition = position;
            }
        });

        // The inner row reports exposure each time its own scrolling settles; onScrolled only
        // forwards to the base class.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportInfo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The listener is created once per attach. The isRegistered check matters because EventBus
     * throws when the same subscriber is registered twice.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        // Vertical scrolling of the enclosing list also changes which inner cards are fully
        // visible, so its idle state triggers a report on the inner row.
        if (parentView instanceof RecyclerView) {
            if (scrollListener == null) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // the outer list stopped: report the items of the horizontal list
                            reportInfo(ThemeSpecialKuaishouVideoViewHolder.this.recyclerView);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                };
            }
            ((RecyclerView) parentView).addOnScrollListener(scrollListener);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131363545) {
            // Opens the video page from the last content card, runs action 300 on it and sends
            // report event 801.
            actionHelper.launchVineUsingRelatedNewsV2Source(getContext(), 0, getLastCard());
            actionHelper.handleAction(300, getLastCard());
            new ReportEvent.Builder(801).setPosition(17).setTarget("micro_top_more").setAnchorId("YD_O_1636029413592").report();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is removed and cleared only under the same parent check that added it in
        // onAttach.
        if (parentView instanceof RecyclerView) {
            ((RecyclerView) parentView).removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Any MainThreadEvent is handled on the main thread by nudging the row forward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        scheduleScrollToPosition();
    }

    /**
     * Reports exposure for each visible card that is fully on screen. NO_POSITION (-1) from the
     * layout manager is clamped to 0, so an empty row only looks up position 0, finds no view and
     * reports nothing.
     */
    public void reportInfo(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int firstVisibleItemPosition = Math.max(first, 0);
        int last = linearLayoutManager.findLastVisibleItemPosition();
        int lastVisibleItemPosition = Math.max(last, 0);
        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            View childAt = linearLayoutManager.findViewByPosition(position);
            if (childAt != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
                if (viewHolder instanceof CardHolder) {
                    Card card = ((CardHolder) viewHolder).getCard();
                    int itemViewWidth = viewHolder.itemView.getWidth();
                    int itemViewheight = viewHolder.itemView.getHeight();
                    // The global visible rect is clipped by every ancestor, including the outer
                    // list, so it also catches a row that is partly scrolled off vertically.
                    viewHolder.itemView.getGlobalVisibleRect(visibleRect);
                    Logger2.debug("ThemeSpecialKuaishouVideoViewHolder", "visibleRect.height()=" + visibleRect.height() + "height=" + itemViewheight);
                    // Allows 2 px of slack: with an item 300 px tall, a visible height of 298
                    // gives 300 >= 300 and counts as full, while 297 gives 299 and does not.
                    boolean fullyHeight = visibleRect.height() + 2 >= itemViewheight;
                    // When the height is cut or the card is null, the method returns at once and
                    // the remaining positions are not checked; a card whose width alone is cut is
                    // just skipped.
                    if (fullyHeight && card != null) {
                        boolean fullyWidth = visibleRect.width() + 2 >= itemViewWidth;
                        if (fullyWidth) {
                            Logger2.debug("ThemeSpecialKuaishouVideoViewHolder", "title=" + card.title);
                            // Passes the outer list position of this holder together with the
                            // card's position inside the row.
                            CardExposureReporter.getInstance().reportExposure(relatedData.refreshData, getLayoutPosition(), topicCard, position, card);
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Moves the row one card forward once a scroll position has been recorded. Example:
     * scrollPosition 2 with item 2 the first fully visible item becomes 3, is kept by the cap of 3
     * and scrolls if topicCard.size() is above 3. After a bind the value is -1; it stays -1, or
     * becomes 0 when nothing is fully visible, and either way the method returns.
     */
    public final void scheduleScrollToPosition() {
        if (layoutManager == null) {
            return;
        }
        int preSelectedPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (scrollPosition == preSelectedPos) {
            scrollPosition++;
        }
        // Caps the value: with a target of 6, a recorded 5 becomes 3.
        if (scrollPosition > getTargetCardCount() - 3) {
            scrollPosition = getTargetCardCount() - 3;
        }
        if (scrollPosition <= 0 || scrollPosition >= topicCard.size()) {
            return;
        }
        // Runs 200 ms later with a 23 px offset; layoutManager is checked again because the
        // runnable may run after state changes.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 23);
                }
            }
        }, 200);
    }
}

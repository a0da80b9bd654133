/*
 * Works as the view holder for the joke/beauty theme card. It shows a header, a horizontal list of
 * every sub-card ending in a find-more element, and a footer tip. Unlike the card view, the list
 * uses a horizontal LinearLayoutManager, and the find-more element is added once at construction
 * and kept for every bind. Visible sub-cards are stored as exposure when scrolling comes to rest,
 * and once 500 ms after attach. Clicks on the "world_cup_joke" subtype go to the joke handler.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.AdapterFactory;
import unnamed.DensityUtils;
import unnamed.FindMoreHelper;
import unnamed.ItemDimens;

public class ThemeSpecialJokeBeautyViewHolder extends ThemeSpecialBaseViewHolder {

    public TouchEventDealSelfRecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;
    /**
     * Static, so it is computed once when the class loads and shared by every instance.
     */
    public static final int itemMargin = DensityUtils.getDimensionPixelSize(2131165955);

    public ThemeSpecialJokeBeautyViewHolder(ViewGroup parent) {
        super(parent, 2131559636, AdapterFactory.create());
        // Runs in the constructor, so recyclerView and footerView are set before any bind or
        // attach.
        initWidgets_2();
    }

    private void initWidgets_2() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(2131365226);
        // A 4 dp item gap, added before the layout manager and adapter are set.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dp2px(4f), 0, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(horizontalAdapter);
        footerView = (ThemeSpecialFooterView) findViewById(2131363414);
        // Added once here, not on each bind, so every card this holder shows keeps the find-more
        // element.
        horizontalAdapter.addFindMoreView(recyclerView);
        // Kept only in a local variable; the holder keeps no field for it after
        // attachToRecyclerView.
        FindMoreHelper findMoreHelper = new FindMoreHelper();
        findMoreHelper.hasFindMoreView(true);
        // Default margin minus the item gap. For example, 16 px minus 6 px gives 10 px.
        findMoreHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - itemMargin);
        findMoreHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is stored only when the list goes idle, which records the settled
                // visible set once per scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }
        });
    }

    @Override
    public void _showItemData() {
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .bindFeedback(
                        !topicCard.newsFeedBackFobidden,
                        badFeedbackListener,
                        topicCard);
        // Same cover choice as the card view: the ad image at 73 x 21 dp for the headline subtype,
        // and the header icon at wrap-content size otherwise.
        if ("world_cup_headline".equals(topicCard.cardSubType)) {
            headerView.setCover(topicCard.mDisplayInfo.adImage, DensityUtils.dp2px(73f), DensityUtils.dp2px(21f), true);
        } else {
            headerView.setCover(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // Binds from 0 to topicCard.size(), so the list length follows the data rather than a
        // fixed count.
        horizontalAdapter.bindCards(topicCard, 0, topicCard.size(), actionHelper);
        // false hides the footer image container, and a missing footer title falls back to the
        // default tip.
        footerView.setTipText(topicCard.mDisplayInfo.footerTitle, false);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Records exposure 500 ms after attach, covering items visible before any scroll.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
            }
        }, 500L);
    }

    @Override
    public void onClick(View v) {
        if (!"world_cup_joke".equals(topicCard.cardSubType)) {
            super.onClick(v);
        } else {
            // Uses the holder's context cast to Activity, so a non-Activity context throws
            // ClassCastException for this subtype.
            actionHelper.onJokeCardClick((Activity) getContext());
        }
    }
}

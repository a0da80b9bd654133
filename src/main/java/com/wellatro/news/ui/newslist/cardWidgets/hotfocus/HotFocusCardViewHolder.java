/*
 * Shows a card holding a horizontal list of content items, with a "more" link in its header. The
 * constructor sets up the list with item spacing, a horizontal layout manager, the adapter and a
 * trailing find-more view. onBindViewHolder hands the card's content list to the adapter and
 * reattaches a snap helper when the card's display type changes. Exposure of the visible items is
 * reported each time scrolling comes to rest and 500 ms after attach. Between onAttach and
 * onDetach, a registered receiver retints the header arrow for night or day mode.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hotfocus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bun.miitmdid.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.HotFocusCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;

import unnamed.ResourceUtils;
import unnamed.ItemDimens;
import unnamed.HotFocusSnapHelper;
import unnamed.CardExposureReporter;
import unnamed.HotFocusAdapter;
import unnamed.ThemeManager;
import unnamed.ReceiverRegistrar;
import unnamed.DrawableUtils;
import unnamed.DensityUtils;

/**
 * Class to handle layout of hot focus card.
 */
public class HotFocusCardViewHolder
    extends BaseItemViewHolderWithExtraData<HotFocusCard, HotFocusActionHelper>
    implements View.OnClickListener {
    public HotFocusAdapter adapter;
    /**
     * Gap between list items in pixels; it is also subtracted from the default margin to form the
     * snap helper's left margin.
     */
    public static final int ITEM_DIVIDE =
            DensityUtils.dp2px(8);
    private final TouchEventDealSelfRecyclerView rvList;
    /**
     * Display type the current snap helper was attached for; it is -1 before any bind, so the
     * first bind attaches one unless the card's type is -1.
     */
    private int OldDisplayType = -1;
    private TextView headerMore;
    /**
     * Card currently bound, compared by reference on each bind; null until the first
     * onBindViewHolder.
     */
    public HotFocusCard mCardData;
    /**
     * Receiver returned by registration in onAttach and handed back for unregistration in
     * onDetach.
     */
    private BroadcastReceiver mNightmodeReceiver;

    public HotFocusCardViewHolder(final ViewGroup parent) {
        // Each holder owns a new action helper, which onBindViewHolder points at the bound card.
        super(parent, 2131559446, new HotFocusActionHelper());
        headerMore = (TextView) findViewById(R.id.tv_header_more);
        headerMore.setOnClickListener(this);
        rvList = (TouchEventDealSelfRecyclerView) findViewById(R.id.list);
        adapter = new HotFocusAdapter(getContext());
        rvList.addItemDecoration(new HorizontalSpaceItemDecoration(ITEM_DIVIDE, ItemDimens.ITEM_DEFAULT_MARGIN, ItemDimens.ITEM_DEFAULT_MARGIN));
        rvList.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        adapter.addFindMoreView(rvList);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only at SCROLL_STATE_IDLE gives one exposure report per settled scroll
                // rather than one per scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The tint is applied once up front so the arrow matches the current theme before any mode
        // broadcast arrives.
        changeHashMoreRightDrawable();
    }

    /**
     * change moreRight drawable
     */
    private void changeHashMoreRightDrawable() {
        // Arrow drawable tinted with the night colour when night mode is on, otherwise with the
        // day colour.
        Drawable drawable = DrawableUtils.getTintedDrawable(2131232065, ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? 2131100727 : 2131100726));
        headerMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void setSnapHelper() {
        int displayType = mCardData.displayType;
        // Reattaching only on a display-type change avoids building a new helper on every rebind;
        // the fling listener left by the previous helper is cleared first so the new one can
        // attach.
        if (OldDisplayType != displayType) {
            rvList.setOnFlingListener(null);
            HotFocusSnapHelper mHotFocusSnapHelper = new HotFocusSnapHelper();
            mHotFocusSnapHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - ITEM_DIVIDE);
            mHotFocusSnapHelper.hasFindMoreView(true);
            mHotFocusSnapHelper.attachToRecyclerView(rvList);

        }
        // Recorded on every bind, so an unchanged type skips the reattach next time.
        OldDisplayType = displayType;
    }

    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager layoutManager) {
        // The reporter receives the layout manager, so it can read which content items are on
        // screen, together with this holder's position in the outer list.
        CardExposureReporter.getInstance().reportExposure(relatedData.refreshData, layoutManager, getLayoutPosition(), mCardData, mCardData.contentList);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Waiting 500 ms after attach gives the list time to lay out its items before the first
        // report reads the layout manager.
        rvList.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(rvList.getLayoutManager());
            }
        }, 500);
        mNightmodeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Retints only while a card with a non-empty id is bound.
                if (card != null && !TextUtils.isEmpty(card.id)) {
                    changeHashMoreRightDrawable();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        actionHelper.launchMore(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so no receiver stays registered after detach.
        ReceiverRegistrar.unregister(getContext(), mNightmodeReceiver);
    }

    @Override
    public void onBindViewHolder(HotFocusCard card, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);
        // A different card object starts at the first item; rebinding the same card keeps the
        // user's scroll position.
        if (mCardData != card) {
            rvList.scrollToPosition(0);
        }
        mCardData = card;
        mCardData.setParentCard();
        actionHelper.setCard(mCardData);
        // Binds the whole content list, range 0 to its size; an empty list gives the range 0 to 0.
        adapter.bindData(mCardData, 0, mCardData.contentList.size(), actionHelper);
        setSnapHelper();
    }
}

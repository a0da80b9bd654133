/*
 * Builds the concrete video collection card. Its horizontal RecyclerView uses the base holder's
 * adapter, spacing decoration and a FindMoreHelper, and its header shows the title, an optional
 * coloured label and the video count. Exposure of children is reported when the inner list stops
 * scrolling, and also when the parent feed list stops scrolling. For the parent list, a scroll
 * listener is added on attach and removed on detach. A header tap opens the first video's detail
 * page and sends a report event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.videocollection;

import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RoundBackgroundSpan;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.CardExposureReporter;
import unnamed.CardItemHolder;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.FindMoreHelper;
import unnamed.ItemDimens;
import unnamed.Logger2;
import unnamed.ReportEvent;

public class VideoCollectionViewHolder extends VideoCollectionBaseViewHolder {
    public static final String TAG = "VideoCollectionViewHolder";
    /**
     * Pixel tolerance used by reportInfo when deciding whether a child is fully on screen.
     */
    private static final int VISIBLE_RECT_DIFF = 2;
    public static final int ITEM_DIVIDE = DensityUtils.dimenToPx(R.dimen.dp_2);
    private TouchEventDealSelfRecyclerView rvList;
    /**
     * Reused by every reportInfo pass to receive each child's global visible rectangle.
     */
    private Rect visibleRect = new Rect();

    private ViewParent mParent;
    private RecyclerView.OnScrollListener mParentScrollListener;

    public VideoCollectionViewHolder(ViewGroup parent) {
        // The helper comes from createFrom. The base binding later fills in its card and adapter.
        super(parent,R.layout.card_video_collection, VideoCollectionActionHelper.createFrom());
        initWidgets(parent);
    }

    /**
     * The base class's own private initWidgets has already run by now, so header and adapter are
     * non-null here.
     */
    private void initWidgets(ViewGroup parent){
        mParent = parent;
        rvList = (TouchEventDealSelfRecyclerView) findViewById(R.id.vine_list);
        rvList.addItemDecoration(getItemDecoration());
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        adapter.bindRecyclerView(rvList);

        FindMoreHelper findMoreHelper = new FindMoreHelper();
        findMoreHelper.hasFindMoreView(false);
        // The FindMoreHelper's left margin is the default item margin minus one divider width.
        findMoreHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - ITEM_DIVIDE);
        findMoreHelper.attachToRecyclerView(rvList);
        header.setOnClickListener(this);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is only reported once scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportInfo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public void _showItemData() {
        // When the card carries label text, the title is built as the label in a rounded coloured
        // span, a space, then the collection title. Unparsable colours fall back to common_p3 for
        // the background and white for the text.
        if(card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)){
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            int bg    = DrawableUtils.parseColor(card.cardLabel.bgColor, R.color.common_p3);
            int color = DrawableUtils.parseColor(card.cardLabel.textColor, R.color.white);

            RoundBackgroundSpan bgSpan= new RoundBackgroundSpan(bg, color,
                    DensityUtils.dpToPx(12), DensityUtils.dpToPx(3));

            ssBuilder.append(card.cardLabel.text, bgSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssBuilder.append(" ");
            ssBuilder.append(card.collectionTitle);
            header.setTitleSpannable(ssBuilder, false);
        }
        else{
            header.setTitle(mCardData.collectionTitle, false);
        }
        // The tag counts every item in the bound card, for example "共12个视频" for a card of size 12.
        header.setTagText(true, "共" + mCardData.size() + "个视频");

        adapter.setLastCard(getLastCard());
        // Binding starts at index 0 with minimum count 0 and a target equal to the card size, so
        // every item is bound.
        adapter.bindCards(mCardData, 0, getMinCardCount(), getTargetCardCount(), (BaseCardViewActionHelper) actionHelper);
        // A recycled holder may have been scrolled before, so the list is moved back to its first
        // item on each bind.
        rvList.smoothScrollToPosition(0);
    }

    public RecyclerView.ItemDecoration getItemDecoration(){
        return new HorizontalSpaceItemDecoration(ITEM_DIVIDE, ItemDimens.ITEM_DEFAULT_MARGIN, ITEM_DIVIDE);
    }

    /**
     * Returns null when no card is bound or its contentList is empty.
     */
    public Card getLastCard() {
        Card ret = null;
        if(mCardData != null && mCardData.contentList.size() >= 1) {
            int indexGo = mCardData.contentList.size() - 1;
            ret = mCardData.contentList.get(indexGo);
        }
        return ret;
    }

    public int getTargetCardCount() {
        return mCardData.size();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Only a RecyclerView parent gets the listener. The listener is created lazily and reports
        // on the inner list, not the parent that scrolled.
        if(mParent instanceof RecyclerView){
            if(mParentScrollListener == null){
                mParentScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            reportInfo(rvList);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                    }
                };
            }
            ((RecyclerView)mParent).addOnScrollListener(mParentScrollListener);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_header) {
            actionHelper.launchVine(getContext(), 0);
            reportEvent();
        }
    }

    private void reportEvent() {
        new ReportEvent.Builder(801)
                .setStyle(17)
                .setSubType(6689)
                .setKey("collection_quantity")
                .setPageId("YD_O_1698134140327").report();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mParent instanceof RecyclerView){
            ((RecyclerView) mParent).removeOnScrollListener(mParentScrollListener);
            // Clearing the field makes the next attach create and register a fresh listener.
            mParentScrollListener = null;
        }
    }

    /**
     * Walks the visible children from first to last. A child is reported only when its global
     * visible rectangle is within two pixels of its full height and width.
     */
    public void reportInfo(RecyclerView rvList) {
        if (rvList != null && rvList.getLayoutManager() != null) {
            if (rvList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                // Clamping turns RecyclerView.NO_POSITION (-1) into 0, so an empty list still
                // checks index 0 once.
                int firstVisiblePosition = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
                int lastVisiblePosition = Math.max(layoutManager.findLastVisibleItemPosition(), 0);
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        RecyclerView.ViewHolder viewHolder = rvList.getChildViewHolder(view);
                        if (viewHolder instanceof CardItemHolder) {
                            Card card = ((CardItemHolder) viewHolder).getCard();
                            int itemViewWidth = viewHolder.itemView.getWidth();
                            int itemViewHeight = viewHolder.itemView.getHeight();
                            viewHolder.itemView.getGlobalVisibleRect(visibleRect);

                            Logger2.debug(TAG, "visibleRect.height()=" + visibleRect.height() + "height=" + itemViewHeight);
                            // For example, a child 300 px high passes with 298 px visible, because
                            // 298+2 >= 300. With 297 px visible it fails.
                            boolean fullVisibleHeight = visibleRect.height() + VISIBLE_RECT_DIFF >= itemViewHeight;
                            if (fullVisibleHeight && card != null) {
                                boolean fullVisibleWidth = visibleRect.width() + VISIBLE_RECT_DIFF >= itemViewWidth;
                                if (fullVisibleWidth) {
                                    Logger2.debug(TAG, "title=" + card.title);
                                    CardExposureReporter.getInstance().reportCardExposure(relatedData.refreshData, getLayoutPosition(), mCardData, i, card);
                                }
                            } else {
                                // A child that is cut vertically, or has no card, ends the whole
                                // pass, so later children are not checked. A child cut only
                                // horizontally is skipped, and the pass continues.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Passed to bindCards as the minimum count, so no minimum is imposed on the horizontal list.
     */
    public int getMinCardCount() {
        return 0;
    }
}

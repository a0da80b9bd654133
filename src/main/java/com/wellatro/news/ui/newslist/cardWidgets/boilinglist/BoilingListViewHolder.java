/*
 * Shows a boiling-list card as a header with a date title over a horizontal list of video items
 * with a swipe-for-more view. Binding goes through the base class to _showItemData, which fills
 * the shared adapter. Item exposures are counted when the inner list stops scrolling, and also
 * when the outer parent RecyclerView stops. The outer listener is added in onAttach and removed in
 * onDetach. A header tap opens the full video list through the action helper with the "more"
 * position, then sends a click report.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilinglist;

import com.wellatro.news.R;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.BoilingListCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CardExposureReporter;
import unnamed.DensityUtils;
import unnamed.FindMoreViewHelper;
import unnamed.ItemDimens;
import unnamed.Logger2;
import unnamed.ReportEvent;
import unnamed.ThemeCardViewHolder;

/**
 * 沸点列表卡样式
 * 1、可以左滑更多
 * 2、点击标题，有统计
 */

public class BoilingListViewHolder extends BoilingListBaseViewHolder {
    public static final String TAG = "BoilingListViewHolder";
    /**
     * Pixel tolerance when deciding that an item's visible area covers its full width and height.
     */
    private static final int VISIBLE_RECT_DIFF = 2;
    /**
     * Horizontal gap between items, also taken off the find-more view's left margin.
     */
    public static final int ITEM_DIVIDE = DensityUtils.getDimensionPixelSize(R.dimen.dp2);

    private TouchEventDealSelfRecyclerView rvList;

    /**
     * One rectangle is reused for every visibility check to avoid allocating one per item.
     */
    private Rect visibleRect = new Rect();
    //父容器，频道列表的RecyclerView，或者其他
    private ViewParent mParent;
    //添加给父容器的滚动监听，停止滚动时统计曝光
    private RecyclerView.OnScrollListener mParentScrollListener;

    public BoilingListViewHolder(ViewGroup parent) {
        // Each holder gets its own action helper, so its card and adapter state belong to this
        // holder alone.
        super(parent, R.layout.boiling_list_card_layout, BoilingListActionHelper.createFrom());
        initWidgets(parent);
    }

    private void initWidgets(ViewGroup parent) {
        // The parent is stored so that onAttach can add a scroll listener to it when it is a
        // RecyclerView.
        mParent = parent;
        rvList = (TouchEventDealSelfRecyclerView) findViewById(R.id.rv_list);
        rvList.addItemDecoration(getItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        // The base class's adapter is attached here, so the data set in _showItemData appears in
        // this list.
        rvList.setAdapter(adapter);
        // 左滑查看更多item需要
        adapter.addFindMoreView(rvList);

        // 决定FindMore卡片View是否显示的配置
        FindMoreViewHelper findMoreViewHelper = new FindMoreViewHelper();
        findMoreViewHelper.hasFindMoreView(true);
        // The default margin is reduced by the item gap, since the decoration already adds that
        // gap before the find-more view.
        findMoreViewHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - ITEM_DIVIDE);

        findMoreViewHelper.attachToRecyclerView(rvList);
        header.setOnClickListener(this);

        //给RecyclerView添加监听滚动状态
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposures are counted only once scrolling is idle, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    reportInfo(recyclerView);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public int getTargetCardCount() {
        // The whole card size is passed as the target count, so the adapter shows every item the
        // card holds.
        return mCardData.size();
    }


    public int getMinCardCount() {
        return 0;
    }

    /**
     * 左滑查看更多的时候的横向间隔
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The decoration uses the item gap between items and the default margin at the edge.
        return new HorizontalSpaceItemDecoration(ITEM_DIVIDE,
                ItemDimens.ITEM_DEFAULT_MARGIN, ITEM_DIVIDE);
    }


    private String getSourceDate() {
        String data = "";
        // Only a non-empty value containing ":" is parsed; anything else gives an empty title.
        if (mCardData != null && !TextUtils.isEmpty(mCardData.boilingDate) && mCardData.boilingDate.contains(":")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            try {
                date = dateFormat.parse(mCardData.boilingDate);
            } catch (Exception ex) {
                // A value that fails to parse falls back to the current time, so the title still
                // shows a month and day.
                date = new Date(System.currentTimeMillis());
            }

            data = new SimpleDateFormat("MM月dd日").format(date);
        }
        return data;
    }

    @Override
    public void _showItemData() {
        // The header title is the source date shown as month and day.
        header.setTitleWithSize(getSourceDate(), false, 15);
        header.setTagText(true, "进入视频新闻");
        header.setCoverBackground(2130969245, true);

        // The last card must be set before setData so the adapter can treat it specially while
        // building items.
        adapter.setLastCard(getLastCard());
        adapter.setData(mCardData, 0, getMinCardCount(), getTargetCardCount(), actionHelper);
        // Recycled holders scroll back to the first item after new data is set.
        rvList.smoothScrollToPosition(0);
    }

    /**
     * 获取最后一个卡片，没有则返回null
     */
    public Card getLastCard() {
        // A missing card or empty content list gives null, which is passed on to the adapter.
        if (mCardData == null || mCardData.contentList.size() < 1) {
            return null;
        }
        int size = mCardData.contentList.size();
        return mCardData.contentList.get(size - 1);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (mParent instanceof RecyclerView) {
            // The listener is created lazily; after onDetach sets it to null, the next attach
            // builds a new one.
            if (mParentScrollListener == null) {
                mParentScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // When the outer list stops, exposures are counted for the inner list,
                        // because vertical scrolling can reveal items that had been cut off.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //滚动停止
                            reportInfo(rvList);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                };
            }

            ((RecyclerView) mParent).addOnScrollListener(mParentScrollListener);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mParent instanceof RecyclerView) {
            ((RecyclerView) mParent).removeOnScrollListener(mParentScrollListener);
            mParentScrollListener = null;
        }
    }


    /**
     * 卡片曝光统计
     */
    public void reportInfo(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // findFirstVisibleItemPosition gives -1 when nothing is laid out; clamping to 0 keeps
            // the loop in range.
            int firstVisibleItemPosition = Math.max(linearLayoutManager.findFirstVisibleItemPosition(), 0);
            int lastVisibleItemPosition = Math.max(linearLayoutManager.findLastVisibleItemPosition(), 0);
            for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; ++position) {
                View view = linearLayoutManager.findViewByPosition(position);
                if (view != null) {
                    final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                    if (viewHolder instanceof ThemeCardViewHolder) {
                        ThemeCardViewHolder stuffHolder = (ThemeCardViewHolder) viewHolder;
                        Card card = stuffHolder.getCard();
                        int cardWidth = viewHolder.itemView.getWidth();
                        int cardHeight = viewHolder.itemView.getHeight();
                        viewHolder.itemView.getGlobalVisibleRect(visibleRect);
                        Logger2.debug(TAG, "visibleRect.height()=" + visibleRect.height() + "height=" + cardHeight);
                        //允许2像素误差，认为卡片在竖直方向完全露出
                        boolean crossedBottomLine = visibleRect.height() + VISIBLE_RECT_DIFF >= cardHeight;
                        if (!crossedBottomLine || card == null) {
                            // This returns from the whole method, so items after a partly hidden
                            // one are not reported in this pass.
                            return;
                        }
                        // The width check uses the same tolerance, so an item cut off at the side
                        // of the scroll is not counted.
                        boolean crossedRightLine = visibleRect.width() + VISIBLE_RECT_DIFF >= cardWidth;
                        if (crossedRightLine) {
                            //这里把它计算出来了，说明卡片完全露出了
                            Logger2.debug(TAG, "title=" + card.title);
                            //卡片曝光统计
                            CardExposureReporter.getInstance().reportExposure(relatedData.refreshData, getLayoutPosition(), mCardData, position, card);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A header tap passes -1, which the action helper treats as the "more" entry.
        if (v.getId() == R.id.title_header) {
            //点击头部进入视频列表并上报
            actionHelper.launchVine(getContext(), -1);
            // The click report is sent after the launch call, so it goes out even when the launch
            // does nothing.
            new ReportEvent.Builder(801)
                    .position(17)
                    .actionId(6689)
                    .attribute("collection_quantity")
                    .eventId("YD_O_1698134140327")
                    .send();
        }
    }

}

/*
 * Shows lock-screen news cards in a recycler list backed by the inherited dataList. A row whose
 * card is News gets a LockScreenNewsViewHolder, and any other card gets a placeholder holder
 * inflated from a layout. Attach and detach events are forwarded to news holders, and the first
 * row's mask is hidden once. Attaching the last row asks the presenter to load more. The presenter
 * and list view are set from outside before use.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class LockScreenFeedAdapter extends BaseListAdapter<Card>
        implements INewsAdapter {

    /**
     * View type for News cards; any other card maps to -1 and falls to the default branch in
     * onCreateUserViewHolder.
     */
    private static final int TYPE_NORMAL_VIEW = 0;

    /**
     * Distance from the end at which loading more starts: 1 means when the final adapter position
     * attaches.
     */
    private static final int COUNT_TO_LOAD_MORE = 1;

    /**
     * Set once the first row's mask has been hidden, so the mask is hidden at most once per
     * adapter.
     */
    private boolean hideNewsMask;

    private INewsListV2 newsListView;

    private IRefreshPagePresenter<Card> presenter;

    @Inject
    public LockScreenFeedAdapter() {
    }

    @Override
    public List<Card> getDatalist() {
        return null;
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public INewsListV2 getNewsList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void newNotifyItemChanged(int location) {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void removeRow(View v) {

    }

    @Override
    public int getUserItemViewType(int position) {
        // Example: for a list of a News card followed by a non-News card, this returns 0 at
        // position 0 and -1 at position 1.
        if (dataList.get(position) instanceof News) {
            return TYPE_NORMAL_VIEW;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LockScreenNewsViewHolder) {
            ((LockScreenNewsViewHolder) holder).onBindViewHolder(dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL_VIEW:
                return new LockScreenNewsViewHolder(parent);
            default:
                // Any non-News view type lands here; attachToRoot is false because RecyclerView
                // adds the item view to the parent itself.
                return new FakeViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131560233, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LockScreenNewsViewHolder) {
            ((LockScreenNewsViewHolder) holder).onAttach();
        }
        // An empty list has nothing to page, and returning here keeps the size() - 1 lookup below
        // from using index -1.
        if (dataList.isEmpty()) {
            return;
        }
        // Skips both the mask step and paging when the last data item is not a normal news row.
        if (getItemViewType(dataList.size() - 1) != TYPE_NORMAL_VIEW) {
            return;
        }
        int currentPosition = holder.getAdapterPosition();
        // Only a news holder at position 0 qualifies, and only the first time.
        if (currentPosition == 0 && !hideNewsMask && holder instanceof LockScreenNewsViewHolder) {
            hideNewsMask = true;
            ((LockScreenNewsViewHolder) holder).hideMask();
        }
        int adapterTotalCount = getItemCount();
        // Example: with getItemCount() of 10, attaching the holder at position 9 gives 10 - 9 = 1
        // and triggers onLoadMore; at position 8 it gives 2 and does not. The call is made only if
        // the presenter implements the load-more listener.
        if (adapterTotalCount - currentPosition == COUNT_TO_LOAD_MORE || adapterTotalCount < 1) {
            if (presenter instanceof RefreshPresenter.OnReadyToFetchDataListener) {
                ((RefreshPresenter.OnReadyToFetchDataListener) presenter).onLoadMore();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LockScreenNewsViewHolder) {
            ((LockScreenNewsViewHolder) holder).onDetach();
        }
    }

    @Override
    public void resetList(List<Card> list, boolean needClear) {
        updateData(list, null);
    }

    @Override
    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets the child view with this id to visible on the center and right pages and to gone on the
     * left page. Null pages, and pages without that child, are skipped.
     */
    public void setSnapView(View left, View center, View right) {
        if (center != null && center.findViewById(2131364242) != null) {
            center.findViewById(2131364242).setVisibility(View.VISIBLE);
        }
        if (left != null && left.findViewById(2131364242) != null) {
            left.findViewById(2131364242).setVisibility(View.GONE);
        }
        if (right != null && right.findViewById(2131364242) != null) {
            right.findViewById(2131364242).setVisibility(View.VISIBLE);
        }
    }
}

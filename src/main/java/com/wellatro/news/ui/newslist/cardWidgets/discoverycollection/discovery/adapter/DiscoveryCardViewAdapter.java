/*
 * RecyclerView adapter for discovery cards. setData swaps the item list and the action helper
 * together, and each item's displayCard value chooses one of five layouts and view holders.
 * Binding hands the item, its position and the helper to the holder, but only for matching pairs:
 * DiscoveryOneThemeOneCardChildViewHolder instances with the one-card helper, and the dtype144
 * holder with the multi-card helper. setData, getItemViewType and onBindViewHolder touch the list
 * only while holding its own monitor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeMultiCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeOneCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.IDiscoveryActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryDtype140ChildViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryDtype141ChildViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryDtype142ChildViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryDtype143ChildViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryDtype144ChildViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryOneThemeOneCardChildViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCommentViewHolder;

/**
 * 首页 发现tab 下对应的card
 *
 */

public class DiscoveryCardViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and only mutated in place, so its monitor can serve as the lock for every guarded
     * access.
     */
    private final List<DiscoveryCardItemData> mList = new ArrayList<>();
    /**
     * Shared by all items of the current data set; its concrete type decides which holders get
     * bound.
     */
    private IDiscoveryActionHelper mHelper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item's displayCard: 1 maps to the Dtype142 holder and 2 to Dtype141, out
        // of numeric order. Any other value, including the -1 that getItemViewType returns for a
        // bad position, yields a plain BaseCommentViewHolder.
        switch (viewType) {
            case 0:
                return new DiscoveryDtype140ChildViewHolder(createItemView(parent, 2131559283));
            case 1:
                return new DiscoveryDtype142ChildViewHolder(createItemView(parent, 2131559272));
            case 2:
                return new DiscoveryDtype141ChildViewHolder(createItemView(parent, 2131559284));
            case 3:
                return new DiscoveryDtype143ChildViewHolder(createItemView(parent, 2131559279));
            case 4:
                return new DiscoveryDtype144ChildViewHolder(createItemView(parent, 2131559273));
            default:
                return new BaseCommentViewHolder(parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscoveryCardItemData data;
        synchronized (mList) {
            data = mList.get(position);
        }
        // When the holder and helper types do not pair up, onBindData is not called for this
        // position.
        if (holder instanceof DiscoveryOneThemeOneCardChildViewHolder
                && mHelper instanceof DiscoveryOneThemeOneCardActionHelper) {
            ((DiscoveryOneThemeOneCardChildViewHolder) holder).onBindData(data, position,
                    (DiscoveryOneThemeOneCardActionHelper) mHelper);
        } else if (holder instanceof DiscoveryDtype144ChildViewHolder
                && mHelper instanceof DiscoveryOneThemeMultiCardActionHelper) {
            ((DiscoveryDtype144ChildViewHolder) holder).onBindData(data, position,
                    (DiscoveryOneThemeMultiCardActionHelper) mHelper);
        }
    }

    public Card getItemCard(int position) {
        // Returns the card of the item at position, or null when position is at or past the end.
        if (mList != null && mList.size() > position) {
            return mList.get(position).data;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (mList) {
            // An out-of-range position gives -1, which onCreateViewHolder sends to the default
            // holder.
            if (position >= 0 && position < mList.size()) {
                return mList.get(position).displayCard;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 设置响应的卡片，如展示型和组合型
     */
    public void setData(List<DiscoveryCardItemData> list, IDiscoveryActionHelper helper) {
        // The helper is replaced first, so the rebind triggered below already uses the new helper.
        this.mHelper = helper;

        synchronized (mList) {
            mList.clear();
            mList.addAll(list);
            // Called while the lock is held, right after the list is refilled, so the adapter
            // reports the new contents as a whole.
            notifyDataSetChanged();
        }
    }

    private View createItemView(ViewGroup parent, @LayoutRes int layoutId) {
        // Passing parent lets the layout's params resolve against it, and false leaves attaching
        // the view to RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }


}

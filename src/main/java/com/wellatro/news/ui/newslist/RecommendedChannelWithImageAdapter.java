/*
 * Feeds a RecyclerView with FullContentNaviItem rows. setData copies the items into the adapter's
 * own list and redraws, onCreateViewHolder inflates a row whose holder gets this adapter as its
 * callback, and onBindViewHolder hands each item to its holder. Holder actions come back through
 * doWhat and go on to the processor given at construction.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.viewholder.RecommendedChannelWithImageItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendedChannelWithImageAdapter extends RecyclerView.Adapter<RecommendedChannelWithImageItemViewHolder> implements
        RecommendedChannelWithImageItemViewHolder.FullContentNaviItemProcess {

    private final List<FullContentNaviItem> mItemList = new ArrayList<>();
    private final FullContentNaviItemProcess mProcessor;

    /**
     * View types are enum ordinals, REGULAR 0 and PLACE_HOLDER 1, and onCreateViewHolder turns the
     * int back into a constant through values.
     */
    public enum ItemType {
        REGULAR,
        PLACE_HOLDER;
        /**
         * Cached because values() builds a new array on each call; a view type outside 0..1 throws
         * ArrayIndexOutOfBoundsException here.
         */
        public static final ItemType[] values = values();
    }

    /**
     * Instantiates a new Recommended channel adapter.
     *
     */
    public RecommendedChannelWithImageAdapter(FullContentNaviItemProcess processor) {
        mProcessor = processor;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public RecommendedChannelWithImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemType itemType = ItemType.values[viewType];
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecommendedChannelWithImageItemViewHolder result = null;
        switch (itemType) {
            case REGULAR:
                result = new RecommendedChannelWithImageItemViewHolder(layoutInflater.inflate(R.layout.item_recommend_channel_with_image, parent, false), this);
                break;
            // A placeholder holder is built from the context alone, with no inflated layout and no
            // callback.
            case PLACE_HOLDER:
            default:
                result = new RecommendedChannelWithImageItemViewHolder(parent.getContext());
                break;
        }
        return result;
    }

    /**
     * Every position reports REGULAR (0), so each row gets the inflated layout.
     */
    @Override
    public int getItemViewType(int position) {
        return ItemType.REGULAR.ordinal();
    }

    /**
     * Set data.
     *
     * @param items the data items
     */
    public void setData(ArrayList<FullContentNaviItem> items) {
        // A null argument is ignored and the current rows stay; otherwise the items are copied, so
        // later edits to the caller's list only show after another setData.
        if (items != null) {
            mItemList.clear();
            mItemList.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void doWhat(FullContentNaviItem item) {
        // With a null processor, item actions do nothing.
        if (mProcessor != null) {
            mProcessor.doWhat(item);
        }
    }

    @Override
    public void onBindViewHolder(RecommendedChannelWithImageItemViewHolder holder, int position) {
        holder.onBind(mItemList.get(position));
    }

    public interface FullContentNaviItemProcess {
        void doWhat(FullContentNaviItem item);
    }
}

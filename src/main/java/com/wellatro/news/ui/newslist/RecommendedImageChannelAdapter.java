/*
 * Adapts a list of FullContentNaviItem into image-channel rows for a RecyclerView. setData
 * replaces the adapter's own copy of the items and refreshes, each created holder receives this
 * adapter as its callback, and doWhat passes holder actions on to the processor supplied in the
 * constructor.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.viewholder.RecommendedImageChannelViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendedImageChannelAdapter extends RecyclerView.Adapter<RecommendedImageChannelViewHolder> implements RecommendedImageChannelViewHolder.FullContentNaviItemProcess {

    private final List<FullContentNaviItem> mItemList = new ArrayList<>();
    private final FullContentNaviItemProcess mProcessor;

    public RecommendedImageChannelAdapter(FullContentNaviItemProcess processor) {
        mProcessor = processor;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public RecommendedImageChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal of ItemType; getItemViewType only ever reports 0, so this
        // resolves to REGULAR.
        ItemType itemType = ItemType.values[viewType];
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecommendedImageChannelViewHolder result = null;
        switch (itemType) {
            case REGULAR:
                result = new RecommendedImageChannelViewHolder(layoutInflater.inflate(R.layout.item_recommended_image_channel, parent, false), this);
                break;
            case PLACE_HOLDER:
            default:
                // The placeholder holder is built from the context only, without a layout or a
                // callback.
                result = new RecommendedImageChannelViewHolder(parent.getContext());
                break;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is REGULAR, so no placeholder rows are created.
        return ItemType.REGULAR.ordinal();
    }

    /**
     * Set data.
     *
     * @param items the data items
     */
    public void setData(ArrayList<FullContentNaviItem> items) {
        // Null input leaves the current rows unchanged; otherwise elements are copied, so changes
        // to the caller's list need another setData call to appear.
        if (items != null) {
            mItemList.clear();
            mItemList.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void doWhat(FullContentNaviItem item) {
        // Actions are dropped when no processor was supplied.
        if (mProcessor != null) {
            mProcessor.doWhat(item);
        }
    }

    @Override
    public void onBindViewHolder(RecommendedImageChannelViewHolder holder, int position) {
        holder.onBind(mItemList.get(position));
    }

    public interface FullContentNaviItemProcess {
        void doWhat(FullContentNaviItem item);
    }

    public enum ItemType {
        REGULAR,
        PLACE_HOLDER;

        /**
         * values() allocates a fresh array per call, so the lookup uses this cached copy; index 0
         * is REGULAR and 1 is PLACE_HOLDER.
         */
        public static final ItemType[] values = values();

    }
}

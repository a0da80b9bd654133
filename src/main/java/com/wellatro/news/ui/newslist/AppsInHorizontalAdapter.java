/*
 * Adapts a list of recommended-app cards for a RecyclerView, with one AppItemViewHolder per card
 * inflated from the horizontal app-item layout. Every position reports the REGULAR view type, so
 * the PLACE_HOLDER branches and the SimpleViewHolder fallback are reached only if another type is
 * passed in. setData swaps in the caller's list by reference without notifying, while updateData
 * copies into the current list and calls notifyDataSetChanged.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalItemCard;
import com.wellatro.news.ui.newslist.viewholder.AppItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleViewHolder;

public class AppsInHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before any data is set; setData may replace it with
     * the caller's own list object.
     */
    private List<RecommendedAppsInHorizontalItemCard> mRecommendedAppsSet = new ArrayList<>();

    public AppsInHorizontalAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mRecommendedAppsSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ItemType.REGULAR.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // The view type is an enum ordinal, so values[itemType] maps it back; ordinal 0 gives
        // REGULAR.
        switch (ItemType.values[itemType]) {
            case REGULAR:
                ((AppItemViewHolder) holder).onBind(mRecommendedAppsSet.get(position));
                break;
            case PLACE_HOLDER:
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        ItemType itemType = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemType) {
            case REGULAR:
                final View view = inflater.inflate(R.layout.list_item_apps_in_horizontal, parent, false);
                holder = new AppItemViewHolder(mContext, view);
                break;
            default:
                holder = new SimpleViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    public void setData(ArrayList<RecommendedAppsInHorizontalItemCard> apps) {
        // The current list is replaced with an empty one first, so a null argument leaves the adapter with no items.
        mRecommendedAppsSet = new ArrayList<>();
        if (apps != null) {
            // The argument is kept by reference, so later changes the caller makes to it show up
            // here, and a later updateData clears and refills that same object.
            mRecommendedAppsSet = apps;
        }
    }

    public void updateData(ArrayList<RecommendedAppsInHorizontalItemCard> applist) {
        // A null list leaves the current items and the display untouched, whereas setData with
        // null empties the adapter.
        if (applist == null) {
            return;
        }

        mRecommendedAppsSet.clear();
        mRecommendedAppsSet.addAll(applist);
        notifyDataSetChanged();
    }

    public enum ItemType {
        REGULAR,
        PLACE_HOLDER;

        /**
         * Caches values() once, since each values() call builds a new array; both adapter methods
         * index it by ordinal.
         */
        public final static ItemType[] values = values();
    }
}

/*
 * Adapts column cards for a RecyclerView, creating ColumnItemViewHolder instances that share the
 * ColumnCardViewHelper given at construction and binding each with its card and position. One view
 * type, chosen by the last setData call, applies to every position, and the one-argument setData
 * picks REGULAR. setData does not notify the adapter, so callers refresh it themselves.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ColumnCardViewHelper;
import com.wellatro.news.ui.newslist.viewholder.ColumnItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleViewHolder;

public class ColumnCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ColumnCardViewHelper mActionHelper;
    private List<ColumnItemCard> mColumnItemSet = new ArrayList<>();

    /**
     * Holds an ItemType ordinal; it is 0, REGULAR, until setData sets it, and getItemViewType
     * returns it for every position.
     */
    private int mItemViewType;

    /**
     * The context argument is not stored; holders get their context from the view they are built
     * on.
     */
    public ColumnCardAdapter(Context context, ColumnCardViewHelper helper) {
        this.mActionHelper = helper;
    }

    @Override
    public int getItemCount() {
        return mColumnItemSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (ItemType.values[itemType]) {
            case REGULAR:
                ((ColumnItemViewHolder) holder).onBind(mColumnItemSet.get(position), position);
                break;
            case PLACE_HOLDER:
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        ItemType itemType = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemType) {
            case REGULAR:
                final View view = inflater.inflate(R.layout.item_column, parent, false);
                holder = new ColumnItemViewHolder(view, mActionHelper);
                break;
            default:
                holder = new SimpleViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    public void setData(final ArrayList<ColumnItemCard> items) {
        setData(ItemType.REGULAR.ordinal(), items);
    }

    public void setData(int itemViewType, final ArrayList<ColumnItemCard> items) {
        this.mItemViewType = itemViewType;
        // The old list is cleared in place unless it is the same object being passed in, so
        // clearing never empties the new data; if items is null the cleared list stays and the
        // adapter has zero items.
        if (mColumnItemSet != null && mColumnItemSet != items) {
            mColumnItemSet.clear();
        }
        if (items != null) {
            this.mColumnItemSet = items;
        }
    }

    public enum ItemType {
        REGULAR,
        PLACE_HOLDER;

        public final static ItemType[] values = values();
    }
}

/*
 * Backs a RecyclerView of share targets from a fixed array. Each row binds one ShareItem2 with a
 * tint that depends on night mode. A click reported by a row's holder passes through this adapter
 * to the ItemClickListener given at construction.
 */
package com.wellatro.news.ui.share2.popupInList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.ShareItem2;
import unnamed.ShareItemHolder;

public class PopupFromBottomMoreThanShareListAdapter
        extends RecyclerView.Adapter<ShareItemHolder>
        implements ShareItemHolder.OnItemClickListener {

    public final ShareItem2[] shareItems;
    public final ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void doWhat(int which);
    }

    public PopupFromBottomMoreThanShareListAdapter(ShareItem2[] shareItems, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.shareItems = shareItems;
    }

    /**
     * Every holder is created with this adapter as its listener, so a row click reaches the
     * outside listener with the same value unchanged.
     */
    @Override
    public void doWhat(int which) {
        itemClickListener.doWhat(which);
    }

    @Override
    public void onBindViewHolder(ShareItemHolder holder, int position) {
        // The theme is read on each bind, so rows bound after a night-mode switch get the other
        // color, while rows already shown keep theirs until they are rebound.
        int colorId = ThemeManager.getInstance().isNightMode() ? 2131100213 : 2131099801;

        holder.bind(shareItems[position], ResourceUtils.getColorStateList(colorId));
    }

    @Override
    public int getItemCount() {
        return shareItems.length;
    }

    @Override
    public ShareItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No getItemViewType override exists here, so RecyclerView passes its default of 0, which
        // indexes REGULAR. The cached array avoids a fresh copy from values() on every call.
        ItemType it = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ShareItemHolder viewHolder = null;
        switch (it) {
            case REGULAR:
                View v = inflater.inflate(2131559622, parent, false);
                viewHolder = new ShareItemHolder(v, this);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public enum ItemType {
        REGULAR,
        PLACE_HOLDER;

        public static final ItemType[] values = values();
    }
}

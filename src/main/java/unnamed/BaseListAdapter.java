/*
 * Wraps a subclass's rows between an optional header row and an optional footer row. A row counts
 * only while its view is set and not hidden. Every position RecyclerView passes is shifted by the
 * header count before it reaches the user methods, so subclasses work with indexes into their own
 * data. Header and footer use two view types at the bottom of the int range and a private holder
 * type that binding skips. updateData swaps in a copy of the new list and, given a DiffUtil
 * callback, notifies only the changed ranges, shifted past the header.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list, with an optional refresh header row before the items and a
 * refresh footer row after them. Subclasses see only their own ("user") positions.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A subclass view type equal to either value would be created as a header or footer row
     * instead of its own.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected final List<T> dataList = new ArrayList<>();
    private RefreshHeader header;
    private RefreshFooter footer;
    /**
     * Both start true, so a header or footer shows as soon as it is set.
     */
    private boolean headerShown = true;
    private boolean footerShown = true;

    public abstract RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getUserItemCount() {
        return dataList.size();
    }

    public int getUserItemViewType(int position) {
        return 0;
    }

    public long getUserItemId(int position) {
        return RecyclerView.NO_ID;
    }

    /** Replaces the data; with a diff callback only the changed rows are notified. */
    public void updateData(List<T> list, DiffUtil.Callback diffCallback) {
        // Copies the caller's list, so later changes to it do not reach the adapter.
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        // The diff runs while dataList still holds the old rows, so a callback that reads the
        // adapter's list sees the old state.
        DiffUtil.DiffResult result = diffCallback == null ? null : DiffUtil.calculateDiff(diffCallback);
        dataList.clear();
        dataList.addAll(copy);
        if (result == null) {
            notifyDataSetChanged();
            return;
        }
        // Example: with a header shown, a diff insert at user position 2 becomes
        // notifyItemRangeInserted(3, count).
        final int offset = getHeaderCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + offset, count, payload);
            }
        });
    }

    private int getHeaderCount() {
        return header != null && headerShown ? 1 : 0;
    }

    private int getFooterCount() {
        return footer != null && footerShown ? 1 : 0;
    }

    private boolean isExtraRow(int position) {
        // Example: header shown and 5 items, so position 0 is the header, 1 to 5 are items and 6
        // is the footer.
        return position < getHeaderCount() || position >= getHeaderCount() + getUserItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getUserItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // No footer-count check is needed, since positions past the items exist only when a footer
        // row is counted.
        if (position >= getHeaderCount() + getUserItemCount()) {
            return TYPE_FOOTER;
        }
        return getUserItemViewType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        return isExtraRow(position) ? RecyclerView.NO_ID : getUserItemId(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Reuses the header's existing view when it has one; otherwise it asks the header to
            // create a view in the parent.
            return new ExtraRowHolder(header.getView() != null ? header.getView() : header.createView(parent));
        }
        if (viewType == TYPE_FOOTER) {
            return new ExtraRowHolder(footer.getView() != null ? footer.getView() : footer.createView(parent));
        }
        return onCreateUserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows get no bind call.
        if (!(holder instanceof ExtraRowHolder)) {
            onBindUserViewHolder(holder, position - getHeaderCount());
        }
    }

    public void setHeaderView(RefreshHeader refreshHeader) {
        // Each header or footer change does a full notifyDataSetChanged, because the row count and
        // every position after it may shift.
        header = refreshHeader;
        notifyDataSetChanged();
    }

    public void setFooterView(RefreshFooter refreshFooter) {
        footer = refreshFooter;
        notifyDataSetChanged();
    }

    public void showHeaderView() {
        headerShown = true;
        notifyDataSetChanged();
    }

    public void hideHeaderView() {
        headerShown = false;
        notifyDataSetChanged();
    }

    public void showFooterView() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooterView() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        header = null;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        footer = null;
        notifyDataSetChanged();
    }

    /** Lets the header and footer rows take a whole row of a grid. */
    public void onLayoutManagerSet(RecyclerView recyclerView) {
        // Acts only on a GridLayoutManager already attached when this runs; other layout managers
        // are left alone.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup userLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer take the whole span. Item positions are shifted before the
                    // grid's earlier lookup is asked, so that lookup sees user positions.
                    return isExtraRow(position) ? grid.getSpanCount() : userLookup.getSpanSize(position - getHeaderCount());
                }
            });
        }
    }

    private static class ExtraRowHolder extends RecyclerView.ViewHolder {
        ExtraRowHolder(View itemView) {
            super(itemView);
        }
    }
}

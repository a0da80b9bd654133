/*
 * Keeps its own copy of the items and stores selection on each item as its check status, so
 * selection survives rebinding and is read back by scanning the list. setData replaces the list
 * and resets every status but does not notify. setEditMode, selectAll and clearSelctedQueue redraw
 * the whole list. A tap in edit mode flips one item, redraws its row and reports the new selected
 * count through onSelectionChanged. Subclasses decide what a tap outside edit mode does and where
 * the count goes.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of downloaded items (books or chapters) that can be selected for deleting: while in edit
 * mode a row shows its check box and a tap checks it (an item's check status is its selection);
 * else a tap opens the item.
 */
public abstract class DownloadListAdapter<T extends DownloadData> extends RecyclerView.Adapter<DownloadItemHolder> {
    protected final Context context;
    /**
     * A copy of the caller's list, so later changes to that list do not reach the adapter.
     */
    protected final List<T> items = new ArrayList<T>();
    protected boolean editMode;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    /** An item was tapped outside edit mode. */
    protected abstract void onItemClick(T item);

    /** The selection changed: its count. */
    protected abstract void onSelectionChanged(int count);

    /** The list; with selectAll every item starts selected. */
    public void setData(List<? extends T> list, boolean selectAll) {
        // Does not notify the RecyclerView; the caller must refresh the view itself.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Every item is reset, so check states left from an earlier use are dropped; a null list
        // leaves the adapter empty.
        for (T item : items) {
            item.setCheckStatus(selectAll ? ThreeStateCheckBox.STATE_CHECKED : ThreeStateCheckBox.STATE_UNCHECKED);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every row rebinds, so all check boxes appear or hide and all contents shift together.
        notifyDataSetChanged();
    }

    public void selectAll() {
        check(true);
    }

    public void clearSelctedQueue() {
        check(false);
    }

    /**
     * The selected count is not reported here; notifySelectionChanged must be called if the
     * listener needs the new count.
     */
    private void check(boolean checked) {
        for (T item : items) {
            item.setCheckStatus(checked ? ThreeStateCheckBox.STATE_CHECKED : ThreeStateCheckBox.STATE_UNCHECKED);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans every item on each call. Only STATE_CHECKED counts, and any other state is treated as
     * not selected.
     */
    public List<T> getSelected() {
        List<T> selected = new ArrayList<T>();
        for (T item : items) {
            if (item.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED) {
                selected.add(item);
            }
        }
        return selected;
    }

    public int getSelectedCount() {
        return getSelected().size();
    }

    public void notifySelectionChanged() {
        onSelectionChanged(getSelectedCount());
    }

    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, for example getItem(-1) or
        // getItem(getItemCount()).
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DownloadItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(final DownloadItemHolder holder, int position) {
        final T item = items.get(position);
        // A null chapter name falls back to the book name.
        holder.name.setText(item.getChapterName() != null ? item.getChapterName() : item.getBookName());
        holder.info.setText(info(item));
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Any state other than checked is drawn as unchecked, so the box has only two looks here.
        holder.checkBox.setState(item.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED
                ? ThreeStateCheckBox.STATE_CHECKED : ThreeStateCheckBox.STATE_UNCHECKED);
        // In edit mode the content moves right by the download_manage_view_height dimension, which
        // leaves room for the now visible check box.
        holder.content.setTranslationX(editMode ? context.getResources().getDimensionPixelSize(R.dimen.download_manage_view_height) : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    onItemClick(item);
                    return;
                }
                item.setCheckStatus(item.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED
                        ? ThreeStateCheckBox.STATE_UNCHECKED : ThreeStateCheckBox.STATE_CHECKED);
                // Uses the holder's current adapter position rather than the bound position,
                // because the row may have moved since it was bound.
                notifyItemChanged(holder.getAdapterPosition());
                notifySelectionChanged();
            }
        });
    }

    /** The item's size on the device, when it is known. */
    private static String info(DownloadData item) {
        try {
            // The size is stored as a string; a null or non-numeric value gives
            // NumberFormatException, and the info line is then left empty.
            return Util.fastFileSizeToM(Long.parseLong(item.getFileSize()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

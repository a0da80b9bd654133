/*
 * Lists the chapters in progress from its own copy of the data, replaced in full by setData or
 * shrunk one item at a time by removeItem. Taps on a row and on its delete button go to the
 * DownloadView set with setListener, and do nothing until it is set. updateProgress stores a new
 * status on matching items and redraws those rows. The presenter is kept so DownloadPage can wire
 * the manage bar to it.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.batch.model.DownloadData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadPresenter;
import unnamed.DownloadView;

/**
 * The chapters still downloading: a tap pauses or restarts one, its delete button drops it (both
 * through the listener); the row tells its book and its progress.
 */
public class DownloadingAdapter<T extends DownloadData> extends RecyclerView.Adapter<DownloadItemHolder> {
    private final DownloadPresenter presenter;
    private final List<T> items = new ArrayList<T>();
    /**
     * May be null; each click checks it first.
     */
    private DownloadView listener;

    public DownloadingAdapter(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    public DownloadPresenter getPresenter() {
        return presenter;
    }

    public void setListener(DownloadView listener) {
        this.listener = listener;
    }

    public void setData(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        int position = items.indexOf(item);
        // An item not in the list is ignored; indexOf uses equals, so the first equal item is
        // removed.
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** The download of the book's chapter moved on: its status (1 running) and bytes so far of maxSize. */
    public void updateProgress(String bookName, int maxSize, int status, int downloadSize) {
        // Every item whose book name matches takes the status, so several chapters of one book
        // change together; a null book name matches nothing.
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (bookName != null && bookName.equals(item.getBookName())) {
                item.downloadStatus = status;
                notifyItemChanged(i);
            }
        }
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
    public void onBindViewHolder(DownloadItemHolder holder, int position) {
        final T item = items.get(position);
        // The chapter is the title and its book is the info line.
        holder.name.setText(item.getChapterName());
        holder.info.setText(item.getBookName());
        // The delete button is made visible on every bind of this list.
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadDelete(item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadClick(item);
                }
            }
        });
    }
}

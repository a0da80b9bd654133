package com.torbedor.iReader.batch.adapter;

import android.content.Context;

import com.torbedor.iReader.batch.model.DownloadData;

import java.util.List;

import unnamed.DownloadDetailPresenter;

/** A book's downloaded chapters, selected for deleting while in edit mode. */
public class DownloadDetailAdapter<T extends DownloadData> extends DownloadListAdapter<T> {
    private final DownloadDetailPresenter presenter;

    public DownloadDetailAdapter(Context context, DownloadDetailPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onItemClick(T item) {
    }

    @Override
    protected void onSelectionChanged(int count) {
        presenter.onSelectionChanged(count);
    }

    public void showItemCheckBox(T item) {
        notifyItemChanged(items.indexOf(item));
    }

    public void hideItemCheckBox(T item) {
        notifyItemChanged(items.indexOf(item));
    }

    public void refreshSelection() {
        notifySelectionChanged();
    }

    /** What the delete bar deletes (its count of selected chapters): the first of them, or null. */
    public T getDeleteData(int count) {
        List<T> selected = getSelected();
        return count > 0 && !selected.isEmpty() ? selected.get(0) : null;
    }
}

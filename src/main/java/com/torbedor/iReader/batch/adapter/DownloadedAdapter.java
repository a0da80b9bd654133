package com.torbedor.iReader.batch.adapter;

import android.content.Context;

import com.torbedor.iReader.batch.model.DownloadData;

import unnamed.DownloadPresenter;

/** The downloaded books of the download screen: a tap opens the book's downloaded chapters. */
public class DownloadedAdapter<T extends DownloadData> extends DownloadListAdapter<T> {
    private final DownloadPresenter presenter;

    public DownloadedAdapter(Context context, DownloadPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onItemClick(T item) {
        presenter.openDetail(item);
    }

    @Override
    protected void onSelectionChanged(int count) {
        presenter.onSelectionChanged(count);
    }
}

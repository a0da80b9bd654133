/*
 * Builds one tab's view in code: a vertical LinearLayout with the manage bar on top, a FrameLayout
 * that stacks the list and the empty view, and the delete bar at the bottom. The page never
 * switches between the list and the empty view itself; callers reach each part through the
 * getters. The manage bar's buttons are wired only when the adapter is a DownloadingAdapter, and
 * they then call that adapter's presenter.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.batch.ui.view.DeleteView;
import com.torbedor.iReader.batch.ui.view.EmptyView;
import com.torbedor.iReader.batch.ui.view.ManageView;

/**
 * One tab of the download screen: its title, the manage bar over the list, the list (with the
 * empty view in its place) and the delete bar under it. A downloading list's manage bar clears
 * the downloads and starts or pauses them all.
 */
public class DownloadPage {
    private final String title;
    private final LinearLayout view;
    private final ManageView manageView;
    private final RecyclerView recyclerView;
    private final EmptyView emptyView;
    private final DeleteView deleteView;

    public DownloadPage(Context context, String title, RecyclerView.Adapter adapter) {
        this.title = title;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        manageView = new ManageView(context);
        view.addView(manageView);
        FrameLayout listFrame = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The list and the empty view fill the same frame; the empty view is added later, so it
        // draws above the list when visible.
        listFrame.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new EmptyView(context);
        // Hidden until a caller finds the list empty.
        emptyView.setVisibility(View.GONE);
        listFrame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the frame all the space the two bars leave.
        view.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        deleteView = new DeleteView(context);
        view.addView(deleteView);
        if (adapter instanceof DownloadingAdapter) {
            final DownloadingAdapter downloading = (DownloadingAdapter) adapter;
            manageView.setManageMode(false);
            // The presenter is fetched on every click from the adapter the page was built with.
            manageView.manageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloading.getPresenter().clearDownloading();
                }
            });
            manageView.toggleAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloading.getPresenter().startOrPauseAll();
                }
            });
        }
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public ManageView getManageView() {
        return manageView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public DeleteView getDeleteView() {
        return deleteView;
    }
}

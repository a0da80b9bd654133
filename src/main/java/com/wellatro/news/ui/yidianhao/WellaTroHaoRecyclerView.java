/*
 * Shows one channel's media list in a pull-to-refresh list. setParams builds a MediaChannelList
 * from the arguments, registers this view as its listener and hands the source to the adapter.
 * refresh asks that source for a page, and each completed fetch lets the adapter rebuild its
 * items, with a redraw only when it reports a change. release must run before the view is dropped
 * or rebound, so the old source stops calling back.
 */
package com.wellatro.news.ui.yidianhao;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import unnamed.BaseNewsList;
import unnamed.MediaChannelList;
import unnamed.WellaTroHaoAdapter;

/**
 * The list of a pinned 一点号 (we-media) channel: the channel's media list (arguments "channelid",
 * "channelname", "url"), refreshed on demand.
 */
public class WellaTroHaoRecyclerView extends PullToRefreshRecyclerView implements BaseNewsList.NewsListListener {
    private static final int PAGE_SIZE = 30;
    private final WellaTroHaoAdapter adapter = new WellaTroHaoAdapter(this);
    private MediaChannelList dataSource;

    public WellaTroHaoRecyclerView(Context context) {
        this(context, null);
    }

    public WellaTroHaoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = getRefreshableView();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public void setParams(Bundle args) {
        // Detaches any earlier source first, so two sources never notify this view at once.
        release();
        dataSource = new MediaChannelList(args.getString("channelid"), args.getString("channelname"), null, null);
        dataSource.addListener(this);
        adapter.setData(dataSource, args.getString("url"));
    }

    /** Fetches the list again; without force only when it has nothing yet. */
    public void refresh(boolean force) {
        // A null source (before setParams or after release) makes this a no-op; an empty adapter
        // means nothing is loaded yet, so a non-forced call fetches only then.
        if (dataSource != null && (force || adapter.getItemCount() == 0)) {
            dataSource.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void onFetchCompleted(int start, boolean success, int reason) {
        // start, success and reason are not used; notifyDataSetChanged runs only when refreshItems
        // returns true.
        if (adapter.refreshItems()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void release() {
        if (dataSource != null) {
            dataSource.removeListener(this);
            dataSource = null;
        }
    }
}

/*
 * RecyclerView for profile feeds, built and set up by injection. The Context constructor is
 * injected, then injected methods add an optional item decoration, set the layout manager and set
 * the adapter. setNewsAdapter and setRefreshAdapter both call setAdapter, so each replaces the
 * adapter and whichever runs later is kept.
 */
package com.wellatro.news.profile.client;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import javax.inject.Inject;

import unnamed.FeedRecyclerAdapter;

@RefreshScope
public class ProfileFeedRefreshListView extends RefreshRecyclerView {
    @Inject
    public ProfileFeedRefreshListView(Context context) {
        super(context);
    }

    public ProfileFeedRefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileFeedRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Inject
    public void addNewsItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
        // A null decoration is skipped, so a graph may bind none.
        if (itemDecoration != null) {
            addItemDecoration(itemDecoration);
        }
    }

    @Inject
    public void setNewsAdapter(IRefreshAdapter refreshAdapter) {
        // The cast needs the bound IRefreshAdapter to be a RecyclerView.Adapter, or it throws
        // ClassCastException.
        setAdapter((RecyclerView.Adapter<?>)refreshAdapter);
    }
    @Inject
    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    @Inject
    public void setRefreshAdapter(FeedRecyclerAdapter refreshAdapter) {
        setAdapter(refreshAdapter);
    }
}

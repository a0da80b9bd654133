/*
 * A RefreshRecyclerView whose rows are laid out by a LinearLayoutManager, which every constructor
 * installs by chaining to the three-argument one. When built through injection, it receives the
 * MyDiscoveryViewAdapter through a setter after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class DiscoveryRefreshListView extends RefreshRecyclerView {

    /**
     * Injection entry point; it chains down with no attributes and style 0, so the layout manager
     * is still installed.
     */
    @Inject
    public DiscoveryRefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Method injection runs after the constructor, so the layout manager is already in place when
     * the adapter is attached.
     */
    @Inject
    public void setRefreshAdapter(MyDiscoveryViewAdapter adapter) {
        setAdapter(adapter);
    }

    public DiscoveryRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        setLayoutManager(manager);
    }
}

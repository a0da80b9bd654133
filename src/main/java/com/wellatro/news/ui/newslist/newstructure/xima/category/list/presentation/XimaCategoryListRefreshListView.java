/*
 * A RefreshRecyclerView that Dagger can build from a Context alone. Each constructor chains down
 * to the three-argument one, which installs a CrashCatcherLinearLayoutManager. After construction,
 * Dagger's method injection calls setRefreshAdapter, so the list already holds the adapter when
 * the fragment receives it.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class XimaCategoryListRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public XimaCategoryListRefreshListView(Context context) {
        this(context, null);
    }

    public XimaCategoryListRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaCategoryListRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the last constructor, so every path, including inflation with attrs, gets the
        // layout manager that the presenter's getFirstVisiblePos reads.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    @Inject
    public void setRefreshAdapter(XimaCategoryListAdapter adapter) {
        setAdapter(adapter);
    }
}

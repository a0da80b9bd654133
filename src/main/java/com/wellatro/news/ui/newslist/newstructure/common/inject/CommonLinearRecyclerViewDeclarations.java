/*
 * Dagger module supplying a LinearLayoutManager and a null item decoration and item animator, each
 * scoped to RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

@dagger.Module
public class CommonLinearRecyclerViewDeclarations {
    @RefreshScope
    @Provides
    public RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // When the RecyclerView is detached from its window, the manager recycles its child views
        // into the pool.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        return linearLayoutManager;
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // Null is allowed by @Nullable and leaves the list without a decoration.
        return null;
    }

    @RefreshScope
    @Provides
    @Nullable
    public RecyclerView.ItemAnimator provideItemAnimator() {
        return null;
    }
}

/*
 * Defines the RecyclerView subclass that shows the vertical navigation list. Injection builds it
 * from a Context and then gives it its adapter through the injected setRefreshAdapter method. Only
 * the three-argument constructor installs a LinearLayoutManager that recycles children on detach;
 * the other two pass straight to the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class VerticalNavigationRefreshListView extends RefreshRecyclerView {

    @Inject
    public VerticalNavigationRefreshListView(Context context) {
        super(context);
    }

    public VerticalNavigationRefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalNavigationRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        setLayoutManager(layoutManager);
    }

    @Inject
    public void setRefreshAdapter(VerticalNavigationAdapter adapter) {
        // Runs after construction, through the members injector, and installs the adapter with
        // setAdapter.
        setAdapter(adapter);
    }
}

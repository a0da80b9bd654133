/*
 * Supplies the list adapter for the vertical navigation screen. It holds FullContentNaviItem
 * entries in the dataList inherited from BaseListAdapter and exposes them through the
 * IRefreshAdapter contract. It is built by injection from a single Context, and bindView records
 * the RecyclerView it belongs to.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

public class VerticalNavigationAdapter extends BaseListAdapter<FullContentNaviItem> implements IRefreshAdapter<FullContentNaviItem> {
    private final Context context;
    private RecyclerView mRecyclerView;

    @Inject
    public VerticalNavigationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void resetList(List<FullContentNaviItem> newsList, boolean isClearAllItems) {
    }

    public void bindView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public boolean isEmpty() {
        // Reports emptiness from the inherited dataList alone, so an adapter with no entries there
        // counts as empty.
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}

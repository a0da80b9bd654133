/*
 * Binds favorite comic entries, each paired with its reading history, into a RecyclerView list.
 * Each row is a ComicFavoriteViewHolder that gets an action helper wrapping the injected
 * presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.ui.ComicFavoriteViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class ComicFavoriteAdapter extends BaseListAdapter<ComicFavoriteWithHistoryBean> implements IRefreshAdapter<ComicFavoriteWithHistoryBean> {
    @Inject
    public ComicFavoritePresenter mPresenter;

    @Inject
    public ComicFavoriteAdapter() {
    }

    @Override
    public boolean isEmpty() {
        // Reads the held dataList directly, so the adapter counts as empty whenever no favorites
        // are loaded.
        return this.dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ComicFavoriteViewHolder) viewHolder).onBindViewHolder(this.dataList.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup viewGroup, int i) {
        // Every new holder gets its own ComicFavoriteActionHelper. mPresenter must be injected
        // before the RecyclerView creates holders, or the helper receives null.
        return new ComicFavoriteViewHolder(viewGroup, new ComicFavoriteActionHelper(mPresenter));
    }

    @Override
    public void resetList(List<ComicFavoriteWithHistoryBean> list, boolean z) {
        // The boolean argument is not used here. The list replaces the held data through
        // updateData, with null as the second argument.
        updateData(list, null);
    }
}

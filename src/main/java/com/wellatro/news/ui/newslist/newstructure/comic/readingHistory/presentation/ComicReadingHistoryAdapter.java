/*
 * Supplies the rows of the comic reading-history list. Each row gets a
 * ComicReadingHistoryViewHolder paired with a new action helper that wraps the injected page
 * presenter, so selection and edit-mode state live in the presenter rather than in the adapter.
 * New data arrives through resetList, which diffs it against the rows already shown.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.ui.ComicReadingHistoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.DefaultDiffCallBack;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

/**
 * 漫画阅读历史Adapter
 */
@RefreshScope
public class ComicReadingHistoryAdapter extends BaseListAdapter<ComicReadingHistory> implements IRefreshAdapter<ComicReadingHistory> {
    private final LayoutInflater mInflater;
    /**
     * Injected after construction rather than through the constructor; it must be set before the
     * first row is created, because onCreateUserViewHolder hands it to every helper.
     */
    @Inject
    public ComicReadingHistoryPagePresenter pagePresenter;
    private boolean isInEditMode = false;
    private Context context;

    @Inject
    public ComicReadingHistoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateUserViewHolder returns this holder type for every
        // viewType.
        ComicReadingHistoryViewHolder viewHolder = (ComicReadingHistoryViewHolder) holder;
        viewHolder.onBindViewHolder(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new ComicReadingHistoryViewHolder(parent, new ComicReadingHistoryActionHelper(context, pagePresenter));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void resetList(List<ComicReadingHistory> list, boolean isRefresh) {
        // DefaultDiffCallBack compares the current dataList with the new list so only changed rows
        // are updated; isRefresh makes no difference here.
        updateData(list, new DefaultDiffCallBack<>(dataList, list));
    }
}

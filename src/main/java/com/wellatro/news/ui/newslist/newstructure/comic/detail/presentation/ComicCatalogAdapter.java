/*
 * Shows the chapters of a comic album as a list with one view type, binding each ComicChapter to a
 * ComicCatalogItemViewHolder that shares a single ComicChapterActionHelper. The helper comes in
 * through the constructor. The ComicReadingHistoryPresenter arrives later through the injected
 * setPresenter, which also hands it to the helper, so the helper has no presenter until that
 * injection has run.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ui.ComicCatalogItemViewHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class ComicCatalogAdapter extends BaseListAdapter<ComicChapter> implements IRefreshAdapter<ComicChapter> {
    private final LayoutInflater mInflater;
    private ComicChapterActionHelper actionHelper;
    private ComicReadingHistoryPresenter presenter;

    private ActionHelperRelatedData actionHelperRelatedData;

    @Inject
    public ComicCatalogAdapter(Context context,
                               ComicChapterActionHelper actionHelper) {
        mInflater = LayoutInflater.from(context);
        this.actionHelper = actionHelper;
    }

    @Override
    public long getUserItemId(int position) {
        // Item ids are the hash of the chapter id. Two chapters with equal ids get the same item
        // id, and different ids can still hash to the same value.
        return dataList.get(position).id.hashCode();
    }

    @Override
    public int getUserItemViewType(int position) {
        // Every row reports view type 1, so onCreateUserViewHolder can ignore viewType and build
        // the same holder each time.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComicCatalogItemViewHolder catalogHolder = ((ComicCatalogItemViewHolder) holder);
        catalogHolder.onBindViewHolder(dataList.get(position), actionHelperRelatedData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same actionHelper instance, so presenter changes made through
        // setPresenter reach all rows.
        return new ComicCatalogItemViewHolder(parent, actionHelper);
    }

    @Override
    public void resetList(List<ComicChapter> items, boolean hasMore) {
        // Replaces the shown chapters with items through updateData; the hasMore flag is not used
        // here.
        updateData(items, null);
    }

    @Inject
    public void setPresenter(ComicReadingHistoryPresenter presenter) {
        this.presenter = presenter;
        // The presenter must be stored before this call because the helper receives
        // this.presenter. actionHelper must already be set by the constructor, or this line
        // throws.
        actionHelper.setPresenter(this.presenter);
    }
}

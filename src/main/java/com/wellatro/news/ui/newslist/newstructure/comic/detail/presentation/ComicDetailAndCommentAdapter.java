/*
 * RecyclerView adapter for ComicCommentItem rows that plugs into the refresh framework. It holds a
 * LayoutInflater, a chapter action helper and a catalog presenter set by method injection. The row
 * type comes from each item's viewType, and resetList hands new items to the base class's
 * updateData.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;
import unnamed.ComicCommentItem;

@RefreshScope
public class ComicDetailAndCommentAdapter extends BaseListAdapter<ComicCommentItem> implements IRefreshAdapter<ComicCommentItem> {
    private ActionHelperRelatedData actionHelperRelatedData;
    private final LayoutInflater mInflater;
    private ComicChapterActionHelper actionHelper;
    private ComicCatalogPresenter presenter;

    @Inject
    public ComicDetailAndCommentAdapter(Context context, ComicChapterActionHelper actionHelper) {
        mInflater = LayoutInflater.from(context);
        this.actionHelper = actionHelper;
    }

    @Inject
    public void setPresenter(ComicCatalogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder arg1, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getUserItemViewType(int position) {
        // The view type is read straight from the item, so the types the adapter handles depend on
        // what the list producer sets.
        return dataList.get(position).viewType;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void resetList(List<ComicCommentItem> items, boolean b) {
        // The boolean is not used; the items always go to updateData with null as the second
        // argument.
        updateData(items, null);
    }
}

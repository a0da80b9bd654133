/*
 * Feeds comic album items into a recycler list and picks one of three row kinds for each item by
 * its runtime class: a filter card, a tip card, or a plain album row. resetList takes in new data.
 * When the first item is a filter card, it keeps that card and pushes its menu data to the
 * presenter, then diffs the incoming list against the current one with DiffCallBack. View types
 * are the ordinals of ITEM_TYPE, so getUserItemViewType and onCreateUserViewHolder must agree on
 * that mapping. Filter and tip holders receive the presenter, and album rows receive the shared
 * relatedData.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyFilterHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyViewHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicTipViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class ComicClassifyAdapter extends BaseListAdapter<ComicAlbum> implements IRefreshAdapter<ComicAlbum> {
    /**
     * Given to every filter and tip holder, and also receives the filter card's menu data in
     * resetList.
     */
    private ComicClassifyPresenter presenter;
    /**
     * Built once per adapter with a null first argument and this adapter as its refresh adapter;
     * the same instance is passed to every album row on bind.
     */
    private ActionHelperRelatedData relatedData;
    /**
     * Holds the last filter card found at index 0 of a list given to resetList. It is null until
     * the first such list arrives, and it keeps its old value when later lists have no card.
     */
    private ComicAlbumFilterBean comicAlbumFilterBean;

    @Inject
    public ComicClassifyAdapter(ComicClassifyPresenter presenter, Context context) {
        this.presenter = presenter;
        relatedData = new ActionHelperRelatedData(null, context);
        relatedData.setRefreshAdapter(this);
    }

    public ComicAlbumFilterBean getComicAlbumFilterBean() {
        return comicAlbumFilterBean;
    }

    /**
     * Returns the backing field itself; the presenter reads index 0 of it to find the filter card.
     */
    public List<ComicAlbum> getData() {
        return dataList;
    }

    @Override
    public int getUserItemViewType(int position) {
        // Filter and tip beans are matched first, so any item that is neither falls through to the
        // album type.
        ComicAlbum dataList = this.dataList.get(position);
        if (dataList instanceof ComicAlbumFilterBean) {
            return ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal();
        } else if (dataList instanceof ComicTipBean) {
            return ITEM_TYPE.ITEM_TYPE_TIP.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal();
        }
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder class, not the view type. Each bean cast relies on
        // onCreateUserViewHolder having built this holder from getUserItemViewType for the same
        // position. A holder of any other class is left unbound.
        if (viewHolder instanceof ComicClassifyViewHolder) {
            ((ComicClassifyViewHolder) viewHolder).onBindViewHolder(dataList.get(position), relatedData);
        } else if (viewHolder instanceof ComicClassifyFilterHolder) {
            ((ComicClassifyFilterHolder) viewHolder).onBindViewHolder((ComicAlbumFilterBean) dataList.get(position));
        } else if (viewHolder instanceof ComicTipViewHolder) {
            ((ComicTipViewHolder) viewHolder).onBindViewHolder((ComicTipBean) dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup viewGroup, int type) {
        // Maps each ordinal back to its holder; an unknown type value falls back to a plain album
        // row.
        if (type == ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal()) {
            return new ComicClassifyViewHolder(viewGroup);
        } else if (type == ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal()) {
            return new ComicClassifyFilterHolder(viewGroup, presenter);
        } else if (type == ITEM_TYPE.ITEM_TYPE_TIP.ordinal()) {
            return new ComicTipViewHolder(viewGroup, presenter);
        } else {
            return new ComicClassifyViewHolder(viewGroup);
        }
    }

    @Override
    public void resetList(List<ComicAlbum> list, boolean isPreview) {
        // Only index 0 is checked. For example, [filterCard, albumA] stores filterCard and
        // forwards its adapter data, while [albumA, filterCard] does neither.
        if (list != null && !list.isEmpty() && list.get(0) instanceof ComicAlbumFilterBean) {
            comicAlbumFilterBean = (ComicAlbumFilterBean) list.get(0);
            presenter.setDownMenuData(comicAlbumFilterBean.getAdapterData());
        }

        // The callback is built from this.dataList as it stands before updateData runs, so the
        // diff is old list versus incoming list.
        updateData(list, new DiffCallBack(this.dataList, list));
    }

    /**
     * Diffs two album lists purely by equals. Items count as the same, and as unchanged, exactly
     * when equals says so.
     */
    public static class DiffCallBack extends DiffUtil.Callback {
        private final List<ComicAlbum> oldList;
        private final List<ComicAlbum> newList;

        public DiffCallBack(List<ComicAlbum> oldData, List<ComicAlbum> newData) {
            oldList = oldData;
            newList = newData;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Delegates to areItemsTheSame, so a pair that matches as an item is never reported as
            // a content change; unequal items are treated as different items instead.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

            ComicAlbum oldItem = oldList.get(oldItemPosition);
            ComicAlbum newItem = newList.get(newItemPosition);

            return oldItem.equals(newItem);
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }
    }

    /**
     * Ordinals are the view-type ints, so reordering these constants changes the numbers used for
     * view types.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_ALBUM,
        ITEM_TYPE_META_DATA,
        ITEM_TYPE_TIP,
    }
}

/*
 * Binds UgcJokeCard items to joke card view holders and picks one of three holder kinds from each
 * card's displayType. Of the INewsAdapter methods, only isEmpty and getPresenter do real work; the
 * rest are empty or return null or 0. Multi-picture holders are tracked in a set so they can all
 * be released when the adapter leaves its RecyclerView, and a single one is also released when
 * recycled. Cards arrive through setUgcJokeList, which hands them to the base class's updateData.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.joke.AbstractJokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class UGCAdapter extends BaseListAdapter<UgcJokeCard> implements INewsAdapter {

    /**
     * Holds every multi-picture holder that has been bound; being a set, rebinding the same holder
     * adds no duplicate.
     */
    private final Set<RecyclerView.ViewHolder> mViewHolderRecycler = new HashSet<>(20);

    private final UGCPresenter presenter;

    private final ActionHelperRelatedData relatedData;

    /**
     * Only the ordinals are used as view type ints, and both the type lookup and holder creation
     * go through ordinal(), so the two stay consistent if the constants are reordered.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_MULTI_IMAGE,
        ITEM_TYPE_TEXT,
    }

    @Inject
    public UGCAdapter(Context context, RefreshData refreshData, UGCPresenter presenter) {
        // The related data points back to this adapter and is passed to every holder bind.
        relatedData = new ActionHelperRelatedData(refreshData, context);
        relatedData.setRefreshAdapter(this);
        this.presenter = presenter;
    }

    @Override
    public List<Card> getDatalist() {
        return null;
    }

    @Override
    public int getNewsCount() {
        // Reports 0 even when cards are loaded; isEmpty relies on getItemCount instead.
        return 0;
    }

    @Override
    public Object getNewsItem(int pos) {
        return null;
    }

    @Override
    public void resetList(List<Card> list, boolean isHistory) {

    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void newNotifyItemChanged(int pos) {

    }

    @Override
    public void removeRow(View targetView) {

    }

    @Override
    public INewsListV2 getNewsList() {
        return null;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> iNewsPresenterV2) {

    }

    @Override
    public void setNewsListView(INewsListV2 iNewsListView) {

    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    /**
     * Maps displayType 11 to the image type, 12 to the multi-image type and any other value to
     * text. For example, 12 gives ordinal 1, which makes onCreateUserViewHolder build a
     * JokeMultiPicCardViewHolder.
     */
    @Override
    public int getUserItemViewType(int position) {
        int type = dataList.get(position).displayType;
        if (type == 11) {
            return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
        } else if (type == 12) {
            return ITEM_TYPE.ITEM_TYPE_MULTI_IMAGE.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
    }


    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other kinds are left unbound, and multi-picture holders are recorded before
        // binding.
        if (holder instanceof AbstractJokeCardViewHolder) {
            if (holder instanceof JokeMultiPicCardViewHolder) {
                mViewHolderRecycler.add(holder);
            }
            ((AbstractJokeCardViewHolder) holder).onBindViewHolder(dataList.get(position), relatedData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal()) {
            return new JokePictureCardViewHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MULTI_IMAGE.ordinal()) {
            return new JokeMultiPicCardViewHolder(parent);
        }
        return new JokeCardViewHolder(parent);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases every tracked multi-picture holder and empties the set; this runs when the
        // RecyclerView drops this adapter.
        for (RecyclerView.ViewHolder holder : mViewHolderRecycler) {
            if (holder instanceof JokeMultiPicCardViewHolder) {
                ((JokeMultiPicCardViewHolder) holder).release();
            }
        }
        mViewHolderRecycler.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The released holder stays in the tracking set, so onDetachedFromRecyclerView calls
        // release on it again later.
        if (holder != null && holder instanceof JokeMultiPicCardViewHolder) {
            ((JokeMultiPicCardViewHolder) holder).release();
        }

    }

    public void setUgcJokeList(List<UgcJokeCard> list) {
        updateData(list, null);
    }
}

/*
 * Supplies the favorites list with one XiMaMyFMFavoriteCardViewHolder per row, binding each row's
 * bean together with one shared relatedData bundle built from the context, presenter and report
 * element. A broadcast receiver is registered when the adapter is built and stays registered until
 * onDestroy, which the fragment calls from onDetach. New lists come in through resetList and go to
 * updateData. The nested diff callback pairs items by equals and never reports their content as
 * equal, so every paired row is rebound.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.CommonDiffCallBack;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.viewholder.XimaFavoriteActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMFavoriteCardViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;
import unnamed.ReceiverRegistrar;

@RefreshScope
public class XimaFavoriteAdapter extends BaseListAdapter<XiMaFavoriteBean> implements
        IRefreshAdapter<XiMaFavoriteBean> {

    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Kept so onDestroy can unregister the same receiver instance that the constructor registered.
     */
    private BroadcastReceiver mNightModeReceiver;

    @Inject
    public XimaFavoriteAdapter(Context context, XimaFavoritePresenter presenter,
                               MediaReportElement mediaReportElement) {
        // One relatedData object is shared by every card bound by this adapter, so the presenter
        // and report element it wraps are the same for all rows.
        relatedData = new XimaFavoriteActionHelperRelatedData(this, context, presenter, mediaReportElement);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Redraw the list when the night mode changes
        mNightModeReceiver = ReceiverRegistrar.register(mContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateUserViewHolder returns only this holder type, whatever
        // the viewType.
        XiMaMyFMFavoriteCardViewHolder cardViewHolder = (XiMaMyFMFavoriteCardViewHolder) viewHolder;
        // The position indexes dataList directly, so it must be below dataList.size() when the
        // bind happens.
        XiMaFavoriteBean bean = dataList.get(position);
        cardViewHolder.onBindViewHolder(bean, relatedData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup viewGroup, int viewType) {
        return new XiMaMyFMFavoriteCardViewHolder(viewGroup);
    }

    private XimaFavoriteActionHelperRelatedData relatedData;

    public void onDestroy() {
        // The null check lets onDestroy run even if no context was stored.
        if (mContext != null) {
            ReceiverRegistrar.unregister(mContext, mNightModeReceiver);
        }
    }

    @Override
    public void resetList(List<XiMaFavoriteBean> docList, boolean notifyHasMore) {
        updateData(docList, null);
    }

    /**
     * Diff rules for favorite lists: rows pair up by equals, and a paired row is always treated as
     * changed.
     */
    public static class XimaFavouriteDiffCallBack extends CommonDiffCallBack<XiMaFavoriteBean> {

        public XimaFavouriteDiffCallBack(List<XiMaFavoriteBean> oldList, List<XiMaFavoriteBean> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean isItemTheSame(XiMaFavoriteBean oldItem, XiMaFavoriteBean newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean isContentTheSame(XiMaFavoriteBean oldItem, XiMaFavoriteBean newItem) {
            // Returning false makes every paired item count as changed, so its row is rebound even
            // when nothing in it differs.
            return false;
        }
    }
}

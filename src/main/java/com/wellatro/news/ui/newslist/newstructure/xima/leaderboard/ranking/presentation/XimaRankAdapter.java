/*
 * Binds a list of AlbumBean rows to RecyclerView cards for a ranking list. Each row goes to an
 * XiMaFMRankListCardViewHolder together with one action helper built from the injected report
 * element. resetList replaces the whole list through the base adapter's updateData.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMRankListViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMRankListCardViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class XimaRankAdapter extends BaseListAdapter<AlbumBean> implements IRefreshAdapter<AlbumBean> {

    private final LayoutInflater mInflater;
    /**
     * Built once per adapter and handed to every bound card, so all rows share the same report
     * element.
     */
    private XiMaFMRankListViewActionHelper actionHelper;

    @Inject
    public XimaRankAdapter(Context context, MediaReportElement elements) {
        mInflater = LayoutInflater.from(context);
        actionHelper = new XiMaFMRankListViewActionHelper(elements);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((XiMaFMRankListCardViewHolder) viewHolder).onBindViewHolder(dataList.get(i), i, actionHelper);
    }

    /**
     * The view type is ignored and every row gets the same card holder, which is why
     * onBindUserViewHolder can cast without a check.
     */
    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup viewGroup, int i) {
        return new XiMaFMRankListCardViewHolder(viewGroup);
    }

    /**
     * The presenter calls this with an empty list to clear the old cards before it requests a
     * different ranking.
     */
    @Override
    public void resetList(List<AlbumBean> list, boolean z) {
        updateData(list, null);
    }

}

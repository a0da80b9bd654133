/*
 * Binds a list of XiMaHistoryBean records to history card rows for the refresh framework. Rows
 * live in the dataList inherited from BaseListAdapter. Every view type gets the same card view
 * holder, and each holder draws its bean with one action helper built from the injected
 * MediaReportElement.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMHistoryViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMHistoryCardViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class XimaHistoryAdapter extends BaseListAdapter<XiMaHistoryBean> implements IRefreshAdapter<XiMaHistoryBean> {

    private final LayoutInflater mInflater;
    private XiMaFMHistoryViewActionHelper actionHelper;

    @Inject
    public XimaHistoryAdapter(Context context, MediaReportElement mediaReportElement) {
        mInflater = LayoutInflater.from(context);
        // One helper is shared by every bound row, so all rows report with the same
        // MediaReportElement.
        actionHelper = new XiMaFMHistoryViewActionHelper(mediaReportElement);

    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateUserViewHolder returns only this holder type, whatever
        // viewType is.
        XiMaMyFMHistoryCardViewHolder viewHolder = (XiMaMyFMHistoryCardViewHolder)holder;

        XiMaHistoryBean history = dataList.get(position);
        viewHolder.onBindViewHolder(history,actionHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XiMaMyFMHistoryCardViewHolder(parent);
    }

    @Override
    public void resetList(List<XiMaHistoryBean> list, boolean isClearAdInList) {
        // isClearAdInList is not consulted; the list is always handed to updateData with null as
        // the second argument.
        updateData(list,null);
    }


}

/*
 * Shows a list of XiMaPaidBean items as rows of a RecyclerView and gives each row the same action
 * helper. The base list adapter keeps the items in dataList, and resetList replaces them through
 * updateData. Every row is created as an XiMaMyFMPaidViewHolder, whatever its view type.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMPaidActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMPaidViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class XimaPaidAdapter extends BaseListAdapter<XiMaPaidBean> implements IRefreshAdapter<XiMaPaidBean> {

    /**
     * Built once in the constructor and passed to every bound row, so all rows report through the
     * same MediaReportElement.
     */
    private XiMaFMPaidActionHelper actionHelper;
    private final LayoutInflater mInflater;

    @Inject
    public XimaPaidAdapter(Context context, MediaReportElement mediaReportElement) {
        super();
        this.mInflater = LayoutInflater.from(context);
        actionHelper = new XiMaFMPaidActionHelper(mediaReportElement);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * The cast holds because onCreateUserViewHolder only creates XiMaMyFMPaidViewHolder, and
     * position indexes dataList directly.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaMyFMPaidViewHolder) holder).onBindViewHolder(dataList.get(position), actionHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XiMaMyFMPaidViewHolder(parent);
    }

    @Override
    public void resetList(List<XiMaPaidBean> list, boolean withData) {
        updateData(list, null);
    }


}

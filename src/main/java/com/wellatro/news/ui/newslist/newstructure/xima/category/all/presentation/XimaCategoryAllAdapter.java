/*
 * Recycler adapter that shows category cards from the base class's dataList, with one
 * XiMaFMCategoryCardViewHolder per item.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMCategoryCardViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class XimaCategoryAllAdapter extends BaseListAdapter<XiMaFMCategoryCard> implements IRefreshAdapter<XiMaFMCategoryCard> {
    private final LayoutInflater mInflater;

    @Inject
    public XimaCategoryAllAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * The cast holds because onCreateUserViewHolder returns only XiMaFMCategoryCardViewHolder;
     * every bind passes null as the second argument.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((XiMaFMCategoryCardViewHolder) viewHolder).onBindViewHolder(dataList.get(position), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XiMaFMCategoryCardViewHolder(parent);
    }


    /**
     * needUpdateView is ignored: every call replaces the data through updateData with a null
     * second argument.
     */
    @Override
    public void resetList(List<XiMaFMCategoryCard> data, boolean needUpdateView) {
        updateData(data, null);
    }


}

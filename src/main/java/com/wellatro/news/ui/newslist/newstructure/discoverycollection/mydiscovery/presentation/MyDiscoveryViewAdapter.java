/*
 * Turns a list of ThemeSubscribedChannel items into rows inflated from card_my_discovery_item,
 * each bound through MyDiscoveryCardViewHolder. Storage and counting come from BaseListAdapter:
 * binding reads its dataList, and emptiness uses its user item count. resetList hands the new list
 * to updateData and drops hasMore, which fits a list that does not page.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import com.wellatro.news.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.MyDiscoveryCardViewHolder;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class MyDiscoveryViewAdapter extends BaseListAdapter<ThemeSubscribedChannel> implements IRefreshAdapter<ThemeSubscribedChannel> {
    private final LayoutInflater mInflater;

    @Inject
    public MyDiscoveryViewAdapter(Context context) {
        // The inflater is taken once from the injected Context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        return getUserItemCount() == 0;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeSubscribedChannel data = dataList.get(position);
        // The instanceof check skips binding for any holder that is not a
        // MyDiscoveryCardViewHolder.
        if(holder instanceof MyDiscoveryCardViewHolder){
            ((MyDiscoveryCardViewHolder)holder).onBindData(data, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent supplies layout params while the RecyclerView attaches
        // the row itself.
        View itemView = this.mInflater.inflate(R.layout.card_my_discovery_item, parent, false);
        return new MyDiscoveryCardViewHolder(itemView);
    }

    @Override
    public void resetList(List<ThemeSubscribedChannel> dataList, boolean hasMore) {
        // hasMore is dropped, and null is passed as updateData's second argument.
        updateData(dataList, null);
    }
}

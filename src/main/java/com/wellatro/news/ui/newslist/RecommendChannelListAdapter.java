/*
 * Lists recommended channels in a ListView as buttons labelled with the channel name, reusing row
 * views through a tagged ViewHolder. A click copies the channel's fields into a new Channel,
 * records the click with EventTracker and, for HipuBaseAppCompatActivity hosts, with
 * AnalyticsReporter, then opens it through ChannelRouter.searchChannel and finishes the host
 * activity. setData swaps the list without notifying, so the caller must refresh.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;

public class RecommendChannelListAdapter extends BaseAdapter {

    private static final String TAG = RecommendChannelListAdapter.class.getSimpleName();

    public static class ViewHolder {
        public TextView channel;
    }

    private List<Channel> list;
    private Activity context;

    private LayoutInflater inflator;
    /**
     * Sent as the card log id with each channel-click report; it is public so callers can change
     * it.
     */
    public int cardLogId = 204;

    public RecommendChannelListAdapter(Activity context) {
        this.context = context;
        // Without an activity no inflater is made, and getView returns null for any row that needs
        // a new view.
        if (context != null) {
            inflator = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Captured at bind time so the click listener uses the channel at this row's position.
        final Channel cur = list.get(i);

        if (view == null) {
            if (inflator == null) return null;
            view = inflator.inflate(R.layout.list_item_recommend_channel, null);
            final ViewHolder holder = new ViewHolder();
            holder.channel = (TextView) view.findViewById(R.id.btnChannel);
            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.channel.setText(list.get(i).name);
        // A new listener is set on every bind, so a recycled row always opens the channel it now
        // shows.
        holder.channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context == null) return;
                final Channel c = new Channel();
                c.name = cur.name;
                c.type = cur.type;
                c.id = cur.id;
                c.log_meta = cur.log_meta;
                c.fromId = cur.fromId;
                ContentValues cv = new ContentValues();
                // Marks the report's action source as the no-search-result case.
                cv.put("actionSrc", "NoSearchResult");
                EventTracker.d(view.getContext(), "clickChannel");
                // Only HipuBaseAppCompatActivity hosts are reported, and the host is cast to
                // PageEnumProvider for the page id.
                if (context != null && context instanceof HipuBaseAppCompatActivity) {
                    AnalyticsReporter.reportChannelClick(((PageEnumProvider) context).getPageEnumId(), cardLogId, c, null, null,
                            null, ChannelState.l().b, ChannelState.l().c, cv);
                }
                ChannelRouter.searchChannel(context, c);
                context.finish();
                // The context is cleared after finishing, so a second click in this adapter is
                // ignored.
                context = null;
            }
        });
        return view;
    }

    public void setData(List<Channel> list) {
        this.list = list;
    }
}

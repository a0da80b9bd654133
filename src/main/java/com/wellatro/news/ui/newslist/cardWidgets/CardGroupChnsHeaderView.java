/*
 * Shows the channels of one channel group as a horizontal row of square tiles. setData picks the
 * group, preferring the copy ChannelManager holds under the same groupId, and installs a new
 * adapter. The adapter reads the outer groupData field on every count and bind, so the view and
 * the adapter share that state. Each holder inflates a day or night tile, shows a channel name and
 * image, and on tap opens the channel and sends two reports.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelManager;
import unnamed.NewsItem;
import unnamed.NightModeSettings;

public class CardGroupChnsHeaderView extends RecyclerView {
    ChannelAdapter adapter = null;
    private ChannelGroup groupData;
    RecyclerView.LayoutManager layoutManager;

    public CardGroupChnsHeaderView(Context context) {
        super(context);
        // Orientation 0 in LinearLayoutManager is horizontal, and false means not reversed; all
        // three constructors set it, so the row lays out the same however the view is created.
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        setLayoutManager(this.layoutManager);
    }

    public CardGroupChnsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        setLayoutManager(this.layoutManager);
    }

    public CardGroupChnsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        setLayoutManager(this.layoutManager);
    }

    public void setData(ChannelGroup groupData) {
        // A null group is ignored, so the view keeps showing whatever group and adapter it had
        // before.
        if (groupData != null) {
            // Prefer the locally cached copy of the group when there is one
            ChannelGroup cache = ChannelManager.getInstance().getChannel(groupData.groupId);
            if (cache != null) {
                this.groupData = cache;
            } else {
                this.groupData = groupData;
            }
            // A new adapter is built on each call instead of notifying the old one, so every tile
            // is recreated from the group chosen above.
            setupAdapter();
        }
    }

    private void setupAdapter() {
        this.adapter = new ChannelAdapter();
        setAdapter(this.adapter);
    }

    class ChannelAdapter extends RecyclerView.Adapter {
        ChannelAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ChannelHolder) holder, position);
        }

        public ChannelHolder createHolder(ViewGroup parent, int viewType) {
            int lid;
            // Night mode is read only when a holder is created; holders already built keep their
            // day or night layout when the setting changes.
            if (NightModeSettings.getInstance().isNightMode()) {
                lid = R.layout.group_channel_square_item_night;
            } else {
                lid = R.layout.group_channel_square_item;
            }
            return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(lid, parent, false));
        }

        public void bindHolder(ChannelHolder holder, int position) {
            // position runs from 0 to getItemCount() minus one, so it indexes channels directly. A
            // null entry leaves the holder's title, image and channel from its previous binding.
            Channel cha = CardGroupChnsHeaderView.this.groupData.channels.get(position);
            if (cha != null) {
                holder.title.setText(cha.name);
                holder.image.setImageUrl(cha.image, 8, false);
                holder.image.setDefaultImageResId(R.drawable.group_ch_placeholder_bg);
                holder.channel = cha;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no group is set or the group has no channel list, for example before
            // the first setData call.
            return (CardGroupChnsHeaderView.this.groupData == null || CardGroupChnsHeaderView.this.groupData.channels == null) ? 0 : CardGroupChnsHeaderView.this.groupData.channels.size();
        }
    }

    public static class ChannelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Channel channel;
        public YdNetworkImageView image;
        public TextView title;

        public ChannelHolder(View itemView) {
            super(itemView);
            // With a null item view, image and title stay null and no click listener is set.
            if (itemView != null) {
                this.image = (YdNetworkImageView) itemView.findViewById(R.id.img);
                this.title = (TextView) itemView.findViewById(R.id.title);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A holder that was never bound to a channel ignores taps.
            if (this.channel != null) {
                // The channel screen is started before any reporting, and the view's context is
                // cast to Activity for it.
                BookedChannelContentActivity.startChannel((Activity) v.getContext(), this.channel, 0);
                ContentValues values = new ContentValues();
                values.put("channelid", this.channel.id);
                values.put("channelname", this.channel.name);
                values.put("logmeta", this.channel.meta);
                values.put("groupId", HipuApplication.getInstance().groupId);
                values.put("groupFromId", HipuApplication.getInstance().groupFromId);
                if (this.image != null) {
                    Context context = this.image.getContext();
                    if (context != null) {
                        NewsItem news = new NewsItem();
                        // The group ids come from the application singleton at tap time; they go
                        // into the analytics values and onto a placeholder NewsItem for the action
                        // report.
                        news.groupId = HipuApplication.getInstance().groupId;
                        news.groupFromId = HipuApplication.getInstance().groupFromId;
                        // The page type comes from whichever base activity hosts the row. In any
                        // other context the action report is skipped, but the analytics event
                        // below is still sent.
                        if (context instanceof HipuBaseActivity) {
                            ActionReporter.reportChannelWord(((HipuBaseActivity) context).getPageType(), 54, this.channel, news, null, null, null);
                        } else if (context instanceof HipuBaseAppCompatActivity) {
                            ActionReporter.reportChannelWord(((HipuBaseAppCompatActivity) context).getPageType(), 54, this.channel, news, null, null, null);
                        }
                    }
                }
                AnalyticsReporter.reportEventWithValues(v.getContext(), "clickChannel", "groupHeader", values);
            }
        }
    }
}

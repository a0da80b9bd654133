/*
 * Keeps its own list of channel references, so later changes to the list passed to setList do not
 * reach it, and every setList redraws all tiles. Each tile is a centred single-line TextView
 * created in code. Its click listener is set at bind time, so it holds that position's Channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal theme list of a theme channel card: one tile per theme channel, named, that opens
 * the channel's page. The page id is that of the list the card is in.
 */
public class ThemeChannelAdapter extends RecyclerView.Adapter<ThemeChannelAdapter.ThemeHolder> {
    private static final String ACTION_SRC = "themeHorizontalCard";
    private final List<Channel> channels = new ArrayList<>();
    private String pageId;

    public void setList(List<Channel> list) {
        channels.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            channels.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        return new ThemeHolder(name);
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        final Channel channel = channels.get(position);
        holder.name.setText(channel.name);
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            // Launching needs an Activity; from any other context a tap does nothing.
            if (context instanceof Activity) {
                ChannelRouter.launchNormalChannel((Activity) context, channel, ACTION_SRC);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * The item view is itself the TextView, so name and itemView are the same object.
     */
    static class ThemeHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ThemeHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}

/*
 * Backs a ListView of TV channels: setChannels copies a list into the adapter's own, and getView
 * fills the platform's two-line row with the formatted channel name and the name of the programme
 * in currentEpg.
 */
package com.wellatro.news.tvlive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelNameUtil;
import unnamed.TvChannel;

/**
 * The live TV channel list: each row the channel's name and the programme on now.
 */
public class ChannelListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<TvChannel> channels = new ArrayList<>();

    public ChannelListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     */
    public void setChannels(List<TvChannel> list) {
        channels.clear();
        channels.addAll(list);
    }

    public TvChannel getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in, otherwise inflates the platform two-line
        // layout.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // Both lines are set on every call, the second to an empty string when there is no current
        // programme, so a recycled row never keeps another channel's text.
        TvChannel channel = getChannel(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(ChannelNameUtil.format(channel.name));
        ((TextView) view.findViewById(android.R.id.text2)).setText(channel.currentEpg == null ? "" : channel.currentEpg.epgName);
        return view;
    }
}

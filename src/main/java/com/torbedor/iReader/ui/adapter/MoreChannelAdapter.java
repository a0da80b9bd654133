/*
 * Backs the grid of channels that can be added, over a list it shares with its caller. getView
 * fills a recycled or inflated cell with the channel's name and shows the tag only for channels
 * flagged to show a new icon.
 */
package com.torbedor.iReader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.bookLibrary.model.Channel;

import java.util.ArrayList;

/**
 * The channels the user can add (the channel manager's lower grid); new ones carry a tag.
 */
public class MoreChannelAdapter extends BaseAdapter {

    public ArrayList<Channel> channels;

    public MoreChannelAdapter(ArrayList<Channel> channels) {
        // A null list is replaced by an empty one, so counting and lookups work from the start.
        this.channels = channels == null ? new ArrayList<Channel>() : channels;
    }

    public Channel getChannel(int position) {
        // Positions outside 0 to size-1 give null, which getView shows as an empty cell with no
        // tag.
        return position >= 0 && position < channels.size() ? channels.get(position) : null;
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.booklibrary_channel_item, parent, false);
        Channel channel = getChannel(position);
        // Clears translation a recycled cell may carry so it draws in its own slot.
        view.setTranslationX(0);
        view.setTranslationY(0);
        ((TextView) view.findViewById(R.id.tv_channel)).setText(channel == null ? "" : channel.name);
        view.findViewById(R.id.iv_editing).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.iv_tag).setVisibility(channel != null && channel.showNewIcon ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}

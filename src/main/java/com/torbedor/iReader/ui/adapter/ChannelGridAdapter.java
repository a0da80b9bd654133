/*
 * Backs the grid of the user's channels with a list it shares with its caller. getView fills a
 * recycled or newly inflated cell with the channel's name. It marks the cell at the selected
 * position as selected, and in edit mode it shows a remove mark on editable channels.
 * setSelectedPosition and setEditing redraw the grid, while the changed flag is only stored and
 * read back for callers.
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
 * The user's channels (the channel manager's upper grid): the selected one is marked, and in
 * edit mode the editable ones show a remove mark. Remembers whether the list was changed.
 */
public class ChannelGridAdapter extends BaseAdapter {

    public ArrayList<Channel> channels;
    /**
     * -1 means no cell is selected, since no position matches it.
     */
    public int selectedPosition = -1;
    public boolean editing;
    public boolean listChanged;

    public ChannelGridAdapter(ArrayList<Channel> channels) {
        // A null list is replaced by an empty one, so counting and lookups work from the start.
        this.channels = channels == null ? new ArrayList<Channel>() : channels;
    }

    public Channel getChannel(int position) {
        // Out-of-range positions such as -1 or size give null rather than throwing, and getView
        // then shows an empty name.
        return position >= 0 && position < channels.size() ? channels.get(position) : null;
    }

    public Channel getChannelItem(int position) {
        return getChannel(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public boolean isListChanged() {
        return listChanged;
    }

    public void setListChanged(boolean changed) {
        listChanged = changed;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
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
        // Clears any translation left on a recycled cell so it is drawn in its own grid slot.
        view.setTranslationX(0);
        view.setTranslationY(0);
        TextView name = (TextView) view.findViewById(R.id.tv_channel);
        name.setText(channel == null ? "" : channel.name);
        name.setSelected(position == selectedPosition);
        view.findViewById(R.id.iv_editing).setVisibility(editing && channel != null && channel.isEditable ? View.VISIBLE : View.INVISIBLE);
        // The tag belongs only to the lower grid's cells, so this grid always hides it on the
        // shared layout.
        view.findViewById(R.id.iv_tag).setVisibility(View.INVISIBLE);
        return view;
    }
}

/*
 * Binds a channel's name and checked flag to a guide row and mirrors the flag on the item view's
 * selected state. A tap does not flip the flag itself: it sends the opposite of the current flag,
 * the position from bind and the adapter position to the listener. The row changes only when bind
 * or setChecked is called again.
 */
package com.wellatro.news.ui.yidianhao.guide;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;

import unnamed.GuideViewHolder;

/**
 * A we-media channel row of the guide list: its name, checked or not. A tap toggles the check
 * through the adapter's listener.
 */
public class ChannelViewHolder extends GuideViewHolder<Channel> {
    private final BaseYidianhaoGuideFragment.GuideAdapter.OnItemCheckListener listener;
    private final TextView nameView;
    private boolean checked;
    private int position;

    public ChannelViewHolder(View itemView, BaseYidianhaoGuideFragment.GuideAdapter.OnItemCheckListener listener) {
        super(itemView);
        this.listener = listener;
        View name = itemView.findViewById(R.id.channel_name);
        // Falls back to the item view itself when it has no channel_name TextView; with neither,
        // the name is not shown.
        nameView = name instanceof TextView ? (TextView) name
                : itemView instanceof TextView ? (TextView) itemView : null;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChannelViewHolder.this.listener != null) {
                    // position is the one passed to bind, while getAdapterPosition is the holder's
                    // current place and is -1 (NO_POSITION) when it has none.
                    ChannelViewHolder.this.listener.onItemChecked(!checked, position, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bind(Channel item, boolean checked, int position) {
        this.position = position;
        if (nameView != null) {
            nameView.setText(item.name);
        }
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        itemView.setSelected(checked);
    }
}

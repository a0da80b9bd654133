/*
 * Shows a ranked list of Channel entries in a RecyclerView under a title, each row carrying a rank
 * number, a heat figure, an optional emoji, a tag icon and a title color taken from the channel.
 * Callers may call setTitle and setData before or after inflation. A title set early waits in
 * pendingTitle until onFinishInflate, which also attaches the adapter and sets visibility from its
 * item count. setData filters and caps the channels through the adapter, which tags each row with
 * its Channel and forwards clicks to the listener given by setItemClickListener.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

public class HotSearchView extends YdConstraintLayout {
    public RecyclerView recyclerView;
    public ChannelAdapter adapter;
    public TextView titleView;
    public CharSequence pendingTitle;
    public int searchType = 1;

    {
        // Instance initializers run after the superclass constructor in each constructor, so
        // adapter exists before setItemClickListener, setData or onFinishInflate reaches it.
        init();
    }

    public final void init() {
        adapter = new ChannelAdapter();
    }

    public HotSearchView(Context context) {
        super(context);
    }

    public HotSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }


    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(2131363621);
        recyclerView = findViewById(2131363620);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // A title passed to setTitle before inflation was parked in pendingTitle; when none was
        // given, the layout's own text stays.
        if (!StringUtil.isEmpty(pendingTitle)) {
            titleView.setText(pendingTitle);
        }

        // Data set before inflation is already in the adapter, so visibility here reflects it;
        // with nothing loaded the view stays GONE.
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * titleView is null until onFinishInflate, so an early title is stored and applied there;
     * afterwards it is set directly.
     */
    public void setTitle(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
        } else {
            pendingTitle = title;
        }
    }

    /**
     * Caps the list at 30 rows, counted after unnamed channels are filtered out.
     */
    public void setData(List<Channel> channels) {
        setVisibility(channels != null && !channels.isEmpty() ? VISIBLE : GONE);
        adapter.setChannels(channels, 30);
    }

    public void setData(List<Channel> channels, int number) {
        setVisibility(channels != null && !channels.isEmpty() ? VISIBLE : GONE);
        // Round an odd limit down to an even one.
        if (number % 2 != 0) {
            number = number - 1;
        }
        // Example: a number of 7 becomes 6, so at most six named channels are shown.
        adapter.setChannels(channels, number);
    }

    /**
     * Keeps its own copy of the channels to display and serves as the click listener for every
     * row. The outer listener is read only when a row is clicked, so it can be set or replaced at
     * any time.
     */
    public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> implements View.OnClickListener {
        public final List<Channel> channels = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        public OnClickListener itemClickListener;

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(2131559559, parent, false);
            return new ChannelViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChannelViewHolder holder, int position) {
            // Items with an empty name are dropped in setChannels, before the limit is applied.
            Channel channel = channels.get(position);
            String name = channel.name;
            if (StringUtil.isEmpty(name)) {
                return;
            }
            int heatRate = channel.heatRate;
            // Values of 10000 and up are shown in units of 万 with at most one decimal. For
            // example, 12345 becomes 1.2345 and prints as "1.2万", while 20000 prints as "2万"
            // because the optional digit is dropped.
            if (heatRate >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String heatLabel = decimalFormat.format((double) channel.heatRate / 10000) + "万";
                holder.heatView.setText(heatLabel);
                holder.heatView.setVisibility(VISIBLE);
            } else if (heatRate <= 0) {
                // The view is hidden here; the other branches make it visible again.
                holder.heatView.setVisibility(GONE);
            } else {
                // Values from 1 to 9999 are printed raw without a suffix, so 500 shows as "500".
                String heatLabel = Integer.toString(channel.heatRate);
                holder.heatView.setText(heatLabel);
                holder.heatView.setVisibility(VISIBLE);
            }

            int tagIcon = -1;
            // A null tag is switched as an empty string; unknown tags leave tagIcon at -1.
            switch (channel.tag == null ? "" : channel.tag) {
                case "new":
                    tagIcon = 2131232091;
                    break;
                case "hot":
                    tagIcon = 2131232090;
                    break;
                case "bomb":
                    tagIcon = 2131232088;
                    break;
                case "jian":
                    tagIcon = 2131232089;
                    break;
                case "yi":
                    tagIcon = 2131232092;
                    break;
            }

            // Holders are recycled, so the emoji view is hidden explicitly when this channel has
            // no emoji.
            if (!StringUtil.isEmpty(channel.emoji)) {
                holder.emojiView.setVisibility(VISIBLE);
                holder.emojiView.setText(channel.emoji);
            } else {
                holder.emojiView.setVisibility(GONE);
            }

            // Resetting to the color captured when the holder was created keeps a recycled row
            // from showing the previous channel's custom color.
            holder.titleView.setTextColor(holder.defaultTitleColor);
            if (!StringUtil.isEmpty(channel.color)) {
                // parseColor throws IllegalArgumentException on an unrecognised color string.
                // Without a usable color the text keeps its default color.
                try {
                    holder.titleView.setTextColor(Color.parseColor(channel.color));
                } catch (IllegalArgumentException e) {
                    holder.titleView.setTextColor(holder.defaultTitleColor);
                }
            }

            // INVISIBLE rather than GONE keeps the icon's space reserved in the layout when no tag
            // applies.
            if (tagIcon == -1) {
                holder.tagIconView.setVisibility(View.INVISIBLE);
            } else {
                holder.tagIconView.setVisibility(View.VISIBLE);
                holder.tagIconView.setBackgroundResource(tagIcon);
            }

            holder.titleView.setText(name);
            // The rank is the adapter position plus one, so the first row shows 1. Positions 0 to
            // 2 get their own rank colors, and every later row shares one.
            holder.rankView.setText(String.valueOf(position + 1));

            int rankColor;
            switch (position) {
                case 0:
                    rankColor = 0xFFF10000;
                    break;
                case 1:
                    rankColor = 0xFFFF6700;
                    break;
                case 2:
                    rankColor = 0xFFFFA400;
                    break;
                default:
                    rankColor = 0xFFBBBBBB;
                    break;
            }
            holder.rankView.setTextColor(rankColor);

            // The Channel rides on the row as its tag, which is how the forwarded click tells the
            // listener which item was chosen.
            holder.itemView.setTag(channel);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        /**
         * Clears the previous contents, keeps channels with a non-empty name in their original
         * order, then keeps only the first limit of those. Example: 35 channels with 2 unnamed
         * give 33 named, and with a limit of 30 the first 30 are shown. A null list leaves the
         * adapter empty, and notifyDataSetChanged redraws in every case.
         */
        public void setChannels(List<Channel> channels, int limit) {
            this.channels.clear();
            if (channels != null) {
                List<Channel> named = new ArrayList<>();
                for (Channel channel : channels) {
                    if (!StringUtil.isEmpty(channel.name)) {
                        named.add(channel);
                    }
                }
                if (named.size() <= limit) {
                    this.channels.addAll(named);
                } else {
                    this.channels.addAll(named.subList(0, limit));
                }
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // A click is ignored while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }

        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public TextView rankView;
            public TextView titleView;
            public TextView heatView;
            public YdNetworkImageView tagIconView;
            public YdTextView emojiView;
            public ColorStateList defaultTitleColor;

            public ChannelViewHolder(View itemView) {
                super(itemView);
                rankView = itemView.findViewById(2131363808);
                titleView = itemView.findViewById(R.id.title);
                // The color list is read from the freshly inflated layout before any bind changes
                // it, so it serves as the default that each bind restores.
                defaultTitleColor = titleView.getTextColors();
                heatView = itemView.findViewById(2131363617);
                emojiView = itemView.findViewById(2131363187);
                tagIconView = itemView.findViewById(2131366226);
            }
        }
    }
}

/*
 * Shows a ranked list of ReBangCard items in a RecyclerView under a title, each row giving a rank,
 * a title and a heat figure in the same row layout the channel list uses. A title set before
 * inflation is held in pendingTitle and applied in onFinishInflate, which also attaches the
 * adapter and sets visibility from its item count. setData caps the list and removes untitled
 * cards through the adapter. Clicks reach OnItemClickListener with the clicked view and the row's
 * position.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

public class ReBangSearchView extends YdConstraintLayout {
    public RecyclerView recyclerView;
    public ReBangAdapter adapter;
    public TextView titleView;
    public CharSequence pendingTitle;
    public int searchType = 1;

    {
        // Runs after the superclass constructor in each constructor, so the adapter exists before
        // setters or onFinishInflate use it.
        init();
    }

    public final void init() {
        adapter = new ReBangAdapter();
    }

    public ReBangSearchView(Context context) {
        super(context);
    }

    public ReBangSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReBangSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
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

        if (!StringUtil.isEmpty(pendingTitle)) {
            titleView.setText(pendingTitle);
        }

        // The view stays hidden when no cards were loaded before inflation.
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * titleView is null until onFinishInflate, so an early title is parked and applied there.
     */
    public void setTitle(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
        } else {
            pendingTitle = title;
        }
    }

    /**
     * Defaults to a cap of 30. Here the cap is applied before untitled cards are removed, the
     * reverse of the channel list.
     */
    public void setData(List<ReBangCard> channels) {
        setVisibility(channels != null && !channels.isEmpty() ? VISIBLE : GONE);
        adapter.setItems(channels, 30);
    }

    /**
     * The limit is passed through as given, with no rounding to an even number.
     */
    public void setData(List<ReBangCard> channels, int number) {
        setVisibility(channels != null && !channels.isEmpty() ? VISIBLE : GONE);
        adapter.setItems(channels, number);
    }

    /**
     * Receives the clicked view and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClickItem(View v, int position);
    }

    public class ReBangAdapter extends RecyclerView.Adapter<ReBangAdapter.ReBangViewHolder> {
        public final List<ReBangCard> items = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        /**
         * Read at click time, so setting it after rows are bound still takes effect.
         */
        public ReBangSearchView.OnItemClickListener listener;

        @Override
        public ReBangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(2131559559, parent, false);
            return new ReBangViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ReBangViewHolder holder, final int position) {
            ReBangCard reBangBean = items.get(position);
            String name = reBangBean.title;
            // Items with an empty title are dropped in setItems, so this branch is not normally
            // reached.
            if (StringUtil.isEmpty(name)) {
                items.remove(position);
                notifyItemRemoved(position);
                return;
            }
            int heatRate = reBangBean.hotNum;
            holder.heatView.setVisibility(VISIBLE);
            // Values of 10000 and up print in units of 万 with at most one decimal: 25600 becomes
            // 2.56 and shows as "2.6万".
            if (heatRate >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String heatLabel = decimalFormat.format((double) reBangBean.hotNum / 10000) + "万";
                holder.heatView.setText(heatLabel);
            } else if (heatRate <= 0) {
                // Hidden here; the label is made visible again before each bind.
                holder.heatView.setVisibility(GONE);
            } else {
                // From 1 to 9999 the raw number is shown without a suffix, so 800 shows "800".
                String heatLabel = Integer.toString(reBangBean.hotNum);
                holder.heatView.setText(heatLabel);
            }

            // Hot-list items never show a tag icon.
            holder.tagIconView.setVisibility(View.INVISIBLE);

            holder.titleView.setText(name);
            // The rank shown is the position plus one. The first three positions get their own
            // colors, and later rows share one.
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

            holder.itemView.setTag(reBangBean);
            // A new listener is created on each bind so it captures this bind's position, which is
            // what onClickItem receives.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Nothing happens while no listener is set.
                        listener.onClickItem(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Clears the old contents, copies at most the first limit cards, then removes untitled
         * cards from that copy. The loop walks backwards so that removals do not shift indices
         * still to be checked. Example: 35 cards with a limit of 30, and 2 untitled among the
         * first 30, leave 28 rows. A null list empties the adapter.
         */
        public void setItems(List<ReBangCard> channels, int limit) {
            this.items.clear();
            if (channels != null) {
                if (channels.size() <= limit) {
                    this.items.addAll(channels);
                } else {
                    this.items.addAll(channels.subList(0, limit));
                }
                for (int i = this.items.size() - 1; i >= 0; i--) {
                    if (StringUtil.isEmpty(this.items.get(i).title)) {
                        this.items.remove(i);
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(ReBangSearchView.OnItemClickListener itemClickListener) {
            listener = itemClickListener;
        }

        public class ReBangViewHolder extends RecyclerView.ViewHolder {
            public TextView rankView;
            public TextView titleView;
            public TextView heatView;
            public YdNetworkImageView tagIconView;
            public YdTextView emojiView;

            public ReBangViewHolder(View itemView) {
                super(itemView);
                rankView = itemView.findViewById(2131363808);
                titleView = itemView.findViewById(R.id.title);
                heatView = itemView.findViewById(2131363617);
                emojiView = itemView.findViewById(2131363187);
                tagIconView = itemView.findViewById(2131366226);
            }
        }
    }
}

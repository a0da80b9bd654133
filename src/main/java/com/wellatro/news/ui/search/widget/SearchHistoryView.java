/*
 * Shows a search history of Channel and ThemeInfo entries, listing at most three rows while
 * collapsed and at most six once expanded. setData copies the history, updates visibility and the
 * two controls through refreshExpandState, and hands the list to HistoryAdapter, which keeps the
 * full list plus its visible prefix. The expand control switches to the larger limit, and the
 * other control asks the listener to clear everything and then empties the view. Row clicks go to
 * onItemClick, while a delete button removes its entry, reports the rest through onDeleted and
 * rebuilds the view.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.FocusCardSwitch;

public class SearchHistoryView extends YdLinearLayout implements View.OnClickListener {
    public final int maxCollapsedCount = 3;
    public final int maxExpandedCount = 6;
    public final List<Serializable> history = new ArrayList<>();
    public View expandView;
    public View collapseView;
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public boolean expanded;
    public HistoryListener listener;

    {
        // Runs after the superclass constructor in each constructor, so adapter exists before
        // onFinishInflate attaches it.
        init();
    }

    public final void init() {
        adapter = new HistoryAdapter(this);
    }

    public SearchHistoryView(Context context) {
        super(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessor through which the inner adapter reads the current listener at click time.
     */
    public static HistoryListener getListener(SearchHistoryView view) {
        return view.listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        expandView = findViewById(2131364455);
        collapseView = findViewById(2131362660);

        expandView.setOnClickListener(this);
        collapseView.setOnClickListener(this);

        recyclerView = findViewById(2131363599);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Data set before inflation found expandView null in refreshExpandState, so the controls
        // are brought in line here.
        refreshExpandState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131364455:
                // Shows up to six rows from the full history. Nothing here sets expanded back to
                // false, so later setData calls keep the larger limit.
                adapter.setItems(history, true);
                expandView.setVisibility(View.GONE);
                collapseView.setVisibility(View.VISIBLE);
                expanded = true;
                break;
            case 2131362660:
                // The listener, if set, is told first. setData(null) then empties the history,
                // which hides the whole view because its size becomes 0.
                if (listener != null) {
                    listener.onClearAll();
                }
                setData(null);
                break;
            default:
                break;
        }
    }

    public final void refreshExpandState() {
        int size = history.size();
        setVisibility(size == 0 ? GONE : VISIBLE);
        if (expandView == null) {
            return;
        }

        // Example: five entries while collapsed show the expand control and three rows. Three or
        // fewer entries, or an expanded view, show the clear control instead.
        if (size <= maxCollapsedCount || expanded) {
            expandView.setVisibility(View.GONE);
            collapseView.setVisibility(View.VISIBLE);
        } else {
            expandView.setVisibility(View.VISIBLE);
            collapseView.setVisibility(View.GONE);
        }
    }

    public void setData(Collection<Serializable> history) {
        this.history.clear();
        if (history != null) {
            this.history.addAll(history);
        }
        refreshExpandState();
        // An empty history passes null so the adapter clears both of its lists.
        if (this.history.size() == 0) {
            adapter.setItems(null, false);
        } else {
            adapter.setItems(this.history, expanded);
        }
    }

    public void setSearchHistoryListener(HistoryListener listener) {
        this.listener = listener;
    }

    public interface HistoryListener {
        void onItemClick(Serializable data);

        void onClearAll();

        void onDeleted(Serializable removed, List<Serializable> newHistory);
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> implements View.OnClickListener {
        public final List<Serializable> visibleItems = new ArrayList<>();
        public final List<Serializable> allItems = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        public final SearchHistoryView owner;

        public HistoryAdapter(SearchHistoryView owner) {
            this.owner = owner;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(2131559562, parent, false);
            return new HistoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            Serializable historyItem = visibleItems.get(position);
            if (historyItem instanceof Channel) {
                Channel channel = (Channel) historyItem;

                holder.textView.setText(channel.name);
                // The right-hand drawable comes from FocusCardSwitch, chosen from the channel's
                // wemediaVPlus value; the other three sides are cleared.
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        FocusCardSwitch.getVPlusIconRes(channel.wemediaVPlus), 0);
                // Only channel types "source" and "media" get an image in deleteIcon, each its
                // own; any other type hides it.
                if ("source".equals(channel.type)) {
                    holder.deleteIcon.setImageResource(2131233140);
                    holder.deleteIcon.setVisibility(VISIBLE);
                } else if ("media".equals(channel.type)) {
                    holder.deleteIcon.setImageResource(2131231897);
                    holder.deleteIcon.setVisibility(VISIBLE);
                } else {
                    holder.deleteIcon.setVisibility(GONE);
                }
            } else if (historyItem instanceof ThemeInfo) {
                ThemeInfo themeInfo = (ThemeInfo) historyItem;
                holder.textView.setText("#" + themeInfo.themeName);
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.deleteIcon.setVisibility(GONE);
            }

            // The delete button and the row both carry the item as their tag and share this
            // adapter as listener; onClick tells them apart by the button's id.
            holder.deleteButton.setTag(historyItem);
            holder.deleteButton.setOnClickListener(this);

            holder.itemView.setTag(historyItem);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        /**
         * Puts the full history in allItems and its first rows in visibleItems: three when
         * collapsed, up to six when expanded, or all of them when there are fewer. The collection
         * must be a List whenever it holds at least three entries while collapsed or six while
         * expanded, because those branches cast it to take a subList.
         */
        public void setItems(Collection<Serializable> themes, boolean expanded) {
            this.visibleItems.clear();
            this.allItems.clear();
            if (themes != null) {
                allItems.addAll(themes);
                if (themes.size() >= maxCollapsedCount && !expanded) {
                    this.visibleItems.addAll(((List<Serializable>) themes).subList(0, maxCollapsedCount));
                } else if (themes.size() >= maxExpandedCount && expanded) {
                    this.visibleItems.addAll(((List<Serializable>) themes).subList(0, maxExpandedCount));
                } else {
                    this.visibleItems.addAll(themes);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (getListener(SearchHistoryView.this) == null) {
                return;
            }

            Serializable historyItem = (Serializable) v.getTag();
            if (historyItem == null) {
                return;
            }
            // Lookup is by equals, so with duplicate entries the first match is taken; an item not
            // in the visible rows is ignored.
            int index = visibleItems.indexOf(historyItem);
            if (index < 0) {
                return;
            }

            if (v.getId() == 2131363793) {
                visibleItems.remove(index);
                // visibleItems is a prefix of allItems, so the same index removes the same entry
                // from both lists.
                allItems.remove(index);
                notifyItemRemoved(index);
                // The listener gets a copy of the remaining history, then setData rebuilds the
                // lists and controls. For example, deleting one of five entries while collapsed
                // leaves four, three of them shown, with expand still offered.
                getListener(SearchHistoryView.this).onDeleted(historyItem, new ArrayList<>(allItems));
                owner.setData(allItems);
            } else {
                getListener(SearchHistoryView.this).onItemClick(historyItem);
            }
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public View deleteButton;
            public ImageView deleteIcon;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(2131366203);
                deleteButton = itemView.findViewById(2131363793);
                deleteIcon = itemView.findViewById(2131363806);
            }
        }
    }
}

/*
 * Shows a FullContentNaviCard as a horizontally scrolling row of text tabs. Construction builds a
 * RecyclerView with a horizontal LinearLayoutManager, a spacing decoration and the inner
 * MyAdapter. Each bind hands relatedData to the click helper, stores the hot flag and replaces the
 * adapter's list. A tab is highlighted when its timestamp is non-zero and differs from the click
 * time stored in AppSettings. Clicking a tab stores that time, routes the click through the
 * helper, redraws the tab and tracks an event. A touch listener keeps parents from intercepting
 * while a finger is down on the row.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.content.ContentValues;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.EventTracker;

public class FullContentNaviCardViewHolder
        extends BaseItemViewHolderWithExtraData<FullContentNaviCard, IActionHelper<FullContentNaviCard>>
        implements View.OnTouchListener {
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Passed as the card log id to the click helper on every tab click.
     */
    public int cardLogId = 35;
    /**
     * Receives relatedData on each bind, before any click in the new data can use it.
     */
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");
    /**
     * Copied from relatedData on each bind and read when a tab is clicked.
     */
    private boolean mbIsFromHot;

    public FullContentNaviCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_full_content_navi, null);
        init();
    }

    public FullContentNaviCardViewHolder(View view) {
        super(view, null);
        init();
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.inner_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged call after a click redraws the tab at once
        // instead of cross-fading.
        recyclerView.setItemAnimator(null);
        // The decoration reads the adapter field, which is assigned a few lines below. This works
        // because offsets are only asked for during layout, and no layout happens before
        // setAdapter runs.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Every tab except the last gets a 9dp gap on its right. With 4 tabs, positions 0
                // to 2 satisfy position <= 2 and get the gap, and position 3 gets none.
                if (position <= adapter.getItemCount() - 2) {
                    outRect.set(0, 0, DensityUtils.dpToPx(9.0f), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN asks the parent not to intercept, so horizontal drags stay with this row
        // instead of the enclosing list. ACTION_UP releases that request. Returning false lets the
        // RecyclerView still handle the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(FullContentNaviCard data, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        mDelegate.setRelatedData(relatedData);
        // Reading isFromHot requires relatedData and its refreshData to be non-null.
        mbIsFromHot = relatedData.refreshData.isFromHot;
        // A null list is ignored by updateData, so the tabs from the previous bind stay visible.
        adapter.updateData(data.contentList);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        /**
         * This list is owned by the adapter. updateData clears it and refills it from the bound
         * list.
         */
        private final List<FullContentNaviItem> mTabActions = new ArrayList<>();

        private MyAdapter() {
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tab is a YdTextView 28dp tall with wrap-content width, 15dp side padding and
            // 13dp text. Its colors come from theme attributes.
            YdTextView textView = new YdTextView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28.0f));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dpToPx(15.0f);
            textView.setPadding(padding, 0, padding, 0);
            textView.setTextColorAttr(R.attr.navi_tab_text_color);
            textView.setBackgroundAttr(R.attr.navi_tab_bg);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            return new ItemViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            FullContentNaviItem item = mTabActions.get(position);
            // A null entry returns before anything on the view is set.
            if (item == null) {
                return;
            }
            YdTextView textView = (YdTextView) holder.itemView;
            textView.setText(item.title);

            // A tab is drawn plain when it has no timestamp, or when the stored click time for
            // this group, channel and title equals its timestamp. For example, with timestamp 500,
            // a stored 500 gives a plain tab, while a stored 0 or 400 gives a highlighted one.
            if (item.timestamp == 0 || item.timestamp == AppSettings.getInstance().getNaviTabClickTime(card.groupFromId, card.channelFromId, item.title)) {
                // The plain branch resets the background and text color attributes because a
                // recycled view may still carry highlight colors from an earlier tab.
                textView.clearStableAttrs(1L, 2L);
                textView.setBackgroundAttr(R.attr.navi_tab_bg);
                textView.setTextColorAttr(R.attr.navi_tab_text_color);
            } else {
                int textColor = DrawableUtils.getColorOrDefault(item.textColor, R.color.navi_tab_text_color_highlight);
                int bgColor = DrawableUtils.getColorOrDefault(item.bgColor, R.color.music_card_special_channel_bg_color_night);

                textView.addStableAttrs(1L, 2L);

                // The cast assumes the tab background is a GradientDrawable. mutate() gives this
                // tab its own drawable state, so setColor does not recolor other tabs that share
                // the same background.
                GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                gradientDrawable.mutate();
                gradientDrawable.setColor(bgColor);

                textView.setTextColor(textColor);
            }

            // The click time is saved before notifyItemChanged, so the rebind it triggers finds
            // equal timestamps and draws the tab plain.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Record the click so the tab is no longer highlighted
                    AppSettings.getInstance().saveNaviTabClick(card.groupFromId,
                            card.channelFromId, item.title, item.timestamp);

                    mDelegate.clickItemWithFlag(v.getContext(), item, cardLogId, mbIsFromHot);
                    // getAdapterPosition is read at click time because the position given to
                    // onBindViewHolder can be stale by then.
                    notifyItemChanged(holder.getAdapterPosition());

                    // The tracked event records the item's action id, its template name and the
                    // current group id and group fromId from ChannelState.
                    ContentValues values = new ContentValues();
                    values.put("id", item.actionId);
                    values.put("type", FullContentNaviItem.getTemplateName(item.template));
                    values.put("groupId", ChannelState.getInstance().groupId);
                    values.put("groupFromId", ChannelState.getInstance().groupFromId);
                    EventTracker.trackEvent(AppContext.getApplicationContext(), "clickNaviTab", null, values);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTabActions.size();
        }

        /**
         * A null list is ignored. Otherwise the entries are copied into mTabActions and the whole
         * row is refreshed.
         */
        public void updateData(List<FullContentNaviItem> list) {
            if (list == null) {
                return;
            }
            mTabActions.clear();
            mTabActions.addAll(list);
            notifyDataSetChanged();
        }
    }
}

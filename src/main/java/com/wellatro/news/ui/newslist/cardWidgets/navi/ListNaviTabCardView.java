/*
 * Horizontal strip of navigation tabs, built as a RecyclerView. setData stores the item list and
 * installs a fresh adapter. The adapter inflates distinct layouts for the first and last tab and
 * copies the view's cardLogId and hot flag into each holder when the holder is created. Tapping a
 * tab hands the item to a shared FullContentNaviClickHelper, then tracks a clickNaviTab event with
 * the item and the current channel group. Between finger down and up, the parent is asked not to
 * intercept touches, so horizontal swipes stay with the strip.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.List;

import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FontSizeManager;

public class ListNaviTabCardView extends YdRecyclerView {

    /**
     * Log id passed to the click helper: 35 by default, 43 or 109 after the setters below. Call
     * the setters before setData, because holders copy the value when they are created.
     */
    public int cardLogId = 35;
    private List<FullContentNaviItem> mTabActions;
    /**
     * Only the two-argument setData writes this, so the one-argument form keeps whatever value was
     * set before.
     */
    private boolean mbIsFromHot;

    private final RecyclerView.LayoutManager mLayoutManager;

    public ListNaviTabCardView(Context context) {
        super(context);
        // Every constructor installs a horizontal, non-reversed LinearLayoutManager; no other
        // layout manager is used.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
    }

    private void showGroupData() {
        // A new adapter on each call discards the existing holders, so new ones are created with
        // the current cardLogId and hot flag.
        MyAdapter myAdapter = new MyAdapter();
        setAdapter(myAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // From ACTION_DOWN until ACTION_UP, the parent is asked not to intercept touch events; at
        // ACTION_UP it may intercept again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setData(List<FullContentNaviItem> datas) {
        mTabActions = datas;
        showGroupData();
    }

    public void setInterestGraphCard() {
        cardLogId = 43;
    }

    public void setInterestGraphContentCard() {
        cardLogId = 109;
    }

    public void setData(List<FullContentNaviItem> datas, boolean bIsFromHot) {
        mTabActions = datas;
        mbIsFromHot = bIsFromHot;
        showGroupData();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtTitle;
        public FullContentNaviItem item;
        public int cardLogId;
        public boolean isFromHot;
        /**
         * Static, so every tab holder in the process shares one helper created with "recTabs".
         */
        public static FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");


        public ItemViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A holder that was never bound to an item ignores taps.
            if (item == null) {
                return;
            }

            mDelegate.clickItemWithFlag(v.getContext(), item, cardLogId, isFromHot);

            // The tracked values pair the tapped item's action id and template name with the group
            // held in ChannelState at the moment of the tap.
            ContentValues values = new ContentValues();
            values.put("id", item.actionId);
            values.put("type", FullContentNaviItem.getTemplateName(item.template));
            values.put("groupId", ChannelState.getInstance().groupId);
            values.put("groupFromId", ChannelState.getInstance().groupFromId);

            EventTracker.trackEvent(AppContext.getAppContext(), "clickNaviTab", null, values);
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private MyAdapter() {
        }

        @Override
        public int getItemCount() {
            if (mTabActions == null)
                return 0;
            return mTabActions.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (mTabActions == null) {
                return 0;
            }
            // Position 0 is checked first, so a one-item list gets type 0. Three items get types
            // 0, 1, 2; five items get 0, 1, 1, 1, 2.
            if (position == 0) {
                return 0;
            } else if (position == mTabActions.size() - 1) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int resId;
            if (viewType == 0) {
                // The first and last tabs each have a pair of layouts, chosen by
                // FeedUiController's new-theme flag; middle tabs use a single layout.
                resId = FeedUiController.getInstance().isCurApplyNewThemeForCard()? 2131558971 : 2131558970;
            } else if (viewType == 2) {
                resId = FeedUiController.getInstance().isCurApplyNewThemeForCard()? 2131558972 : 2131558973;
            } else {
                resId = 2131558969;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            // Both values are copied at creation, not at bind, so a holder reused for another
            // position keeps them.
            holder.cardLogId = ListNaviTabCardView.this.cardLogId;
            holder.isFromHot = mbIsFromHot;
            return holder;

        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            // A null entry is skipped, and the holder is left as it was.
            FullContentNaviItem item = mTabActions.get(position);
            if (item == null) {
                return;
            }

            viewHolder.txtTitle.setText(item.title);
            // The 14 base size is scaled by FontSizeManager and set in sp, TextView's default
            // unit.
            viewHolder.txtTitle.setTextSize(FontSizeManager.scaleFontSize(14.0f));
            viewHolder.item = item;
        }

    }

}

/*
 * Shows a hot-tracking card with a header label, a title, a row of avatars and a vertical list of
 * timeline entries that scrolls on its own. The inner adapter has no data of its own and reads the
 * holder's mCard, so each bind replaces mCard and then refreshes the adapter. With more than
 * MAX_DISPLAY_COUNT entries the list becomes effectively endless and rotation is enabled, and each
 * onHandleNextMessage scrolls it by one row. onAttach and resume jump back to the card's current
 * index.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;

import java.util.List;

import unnamed.DensityUtils;

public class HotTrackingTimelineViewHolder extends HotTrackingViewHolder<HotTrackingTimelineCard> {

    private static final int MAX_DISPLAY_COUNT = 2;

    private final TextView mLabelTextView;
    private final TextView mTitleTextView;

    /**
     * Height of one timeline row in pixels; the list is sized in whole rows, and each rotation
     * step scrolls exactly this far.
     */
    private final int mItemHeight;
    private CircularAvatarLayout mCircularAvatarLayout;
    private TextView mAvatarDescTextView;
    private TouchDisabledRecyclerView mRecyclerView;

    public HotTrackingTimelineViewHolder(ViewGroup parent) {
        super(parent, 2131558835);
        mItemHeight = DensityUtils.dp(50);
        mLabelTextView = (TextView) findViewById(2131362471);
        mTitleTextView = (TextView) findViewById(2131362473);

        mCircularAvatarLayout = (CircularAvatarLayout) findViewById(2131362470);
        mCircularAvatarLayout.setOffset(DensityUtils.dp(1));
        mAvatarDescTextView = (TextView) findViewById(2131362469);
        mRecyclerView = (TouchDisabledRecyclerView) findViewById(2131362467);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fixed size holds because the list's height is set explicitly in onBindViewHolder, not
        // taken from its items.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(new TimelineAdapter());
        mRecyclerView.setFocusable(false);
    }

    @Override
    public boolean isCircularEnabled() {
        return mCard.getTimelines().size() > MAX_DISPLAY_COUNT;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (mCard != null) {
            // scrollToPosition jumps without animation, restoring the row for the card's current
            // index when the holder is attached again.
            mRecyclerView.scrollToPosition(mCard.getCurrentIndex());
        }
    }

    @Override
    public void onHandleNextMessage(Message msg) {
        mRecyclerView.smoothScrollBy(0, mItemHeight);
    }

    @Override
    public void resume() {
        super.resume();
        if (mCard != null) {
            mRecyclerView.scrollToPosition(mCard.getCurrentIndex());
        }
    }

    @Override
    public void onBindViewHolder(HotTrackingTimelineCard card) {
        if (card == null) {
            return;
        }
        this.mCard = card;

        GradientDrawable shapeDrawable = (GradientDrawable) mLabelTextView.getBackground();
        shapeDrawable.mutate();
        CardDisplayInfo displayInfo = mCard.mDisplayInfo;
        if (displayInfo != null) {
            mLabelTextView.setText(displayInfo.headerName);
            shapeDrawable.setColor(parseColor(mCard.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), 2131100553)));
        } else {
            mLabelTextView.setText("");
            shapeDrawable.setColor(ContextCompat.getColor(getContext(), 2131100553));
        }

        if (mCard.getDocInfo() != null) {
            this.mTitleTextView.setText(mCard.getDocInfo().title);
        }

        int size = mCard.getStandpoints().size();
        String[] urls = new String[size];
        for (int i = 0; i < size; i++) {
            urls[i] = mCard.getStandpoints().get(i).getProfileUrl();
        }
        mCircularAvatarLayout.setImageSources(urls, DensityUtils.dp(6));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        int height;
        // The list shows one row for fewer than two timelines, including none, and two rows
        // otherwise; for example, five timelines give a height of 2 × 50dp.
        if (mCard.getTimelines().size() < MAX_DISPLAY_COUNT) {
            height = mItemHeight * 1;
        } else {
            height = mItemHeight * MAX_DISPLAY_COUNT;
        }
        if (params.height != height) {
            params.height = height;
            mRecyclerView.setLayoutParams(params);
        }
        // The adapter reads mCard directly, so it must be told the data changed whenever a new
        // card is bound.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scrollToPosition(mCard.getCurrentIndex());
        mAvatarDescTextView.setText(mCard.getPaster());
        itemView.setOnClickListener(this);
    }

    public class TimelineAdapter extends RecyclerView.Adapter<TimelineViewHolder> {

        private TimelineAdapter() {
        }

        @NonNull
        @Override
        public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimelineViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131559509, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TimelineViewHolder holder, int position) {
            HotTrackingTimelineCard card = mCard;
            List<HotTrackingTimelineCard.Timeline> list = card.getTimelines();
            if (list == null || list.isEmpty()) {
                holder.mCommentTextView.setText("");
            } else {
                // The modulo maps the endless positions back onto the list; with three timelines,
                // position 4 shows timeline 1.
                holder.mCommentTextView.setText(list.get(position % list.size()).getDesc());
            }

            // Only the very first row hides the upper dash line, so in endless mode a wrapped row
            // still shows it; with three timelines, position 3 shows timeline 0 with the line
            // visible.
            if (position == 0) {
                holder.mUpperDashLineView.setVisibility(View.GONE);
            } else {
                holder.mUpperDashLineView.setVisibility(View.VISIBLE);
            }
            // mutate keeps the recolored circle from changing other views that share the same
            // background drawable.
            GradientDrawable shapeDrawable = (GradientDrawable) holder.mCircleView.getBackground().mutate();
            CardDisplayInfo displayInfo = card.mDisplayInfo;
            if (displayInfo != null) {
                shapeDrawable.setColor(parseColor(displayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), 2131100543)));
            } else {
                shapeDrawable.setColor(ContextCompat.getColor(getContext(), 2131100543));
            }
        }

        // More timelines than fit are shown as an endlessly scrolling list
        @Override
        public int getItemCount() {
            List<HotTrackingTimelineCard.Timeline> list = mCard.getTimelines();
            // Returns 0 for a null or empty list, the real size for up to two entries, and
            // Integer.MAX_VALUE above that.
            return list == null || list.isEmpty() ? 0 : list.size() <= MAX_DISPLAY_COUNT ? list.size() : Integer.MAX_VALUE;
        }
    }

    /**
     * Holds the row's comment text, upper dash line and circle views, each looked up once when the
     * row is inflated.
     */
    public static class TimelineViewHolder extends RecyclerView.ViewHolder {

        private final TextView mCommentTextView;
        private final View mUpperDashLineView;
        private final View mCircleView;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            mCommentTextView = itemView.findViewById(2131363915);
            mUpperDashLineView = itemView.findViewById(2131363916);
            mCircleView = itemView.findViewById(2131363914);
        }
    }
}

/*
 * Reserves space for and paints divider strips between news cards: a full-width 6dp strip or a 1px
 * line inset 15dp from each side, depending on what the two adjacent cards ask for. getItemOffsets
 * adds the gap below an item by pairing it with the next card. onDrawOver paints into the gap
 * above each visible child by pairing it with the previous card. The two must therefore apply the
 * same card rules to the same pair. The decoration remembers the RecyclerView it last drew on and,
 * on a night mode change, invalidates decorations there so the day or night drawable set is chosen
 * again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import unnamed.DensityUtils;
import unnamed.NightModeListener;
import unnamed.ThemeManager;

public class WinterOlympicCardDividerItemDecoration extends RecyclerView.ItemDecoration implements NightModeListener {
    /**
     * Narrow drawables are used for the 1px inset lines and wide ones for the 6dp strips, each
     * with a day and a night variant picked at draw time.
     */
    private final Drawable narrowDivider;
    private final Drawable wideDivider;
    private final Drawable narrowDividerNight;
    private final Drawable wideDividerNight;
    /**
     * Set on every onDrawOver call, and null until the first one, so a night mode change before
     * the first draw does nothing.
     */
    private RecyclerView vParent;

    public WinterOlympicCardDividerItemDecoration(Drawable narrowDivider, Drawable wideDivider, Drawable narrowDividerNight, Drawable wideDividerNight) {
        this.narrowDivider = narrowDivider;
        this.wideDivider = wideDivider;
        this.narrowDividerNight = narrowDividerNight;
        this.wideDividerNight = wideDividerNight;
        NightModeObservable.getInstance().addWeakListener(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        Card currentCard = null;
        Card nextCard = null;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof INewsAdapter) {
            int itemPosition = parent.getChildAdapterPosition(view);
            INewsAdapter newsAdapter = ((INewsAdapter) adapter);
            // A view with no valid adapter position, such as -1 for a view being removed, keeps
            // the zero offsets set by the base class and also skips the header overlap below.
            if (itemPosition < 0 || itemPosition >= newsAdapter.getNewsCount()) {
                return;
            }
            currentCard = (Card) newsAdapter.getNewsItem(itemPosition);
            // Only an item that has a follower gets a bottom gap. With 5 news items, positions 0
            // to 3 read position + 1, while position 4 keeps nextCard null and gets no offset.
            if (itemPosition <= newsAdapter.getNewsCount() - 2) {
                nextCard = (Card) newsAdapter.getNewsItem(itemPosition + 1);
            }
        }
        // The wide rule wins over the narrow one. The heights, 6dp and 1px, match the strips that
        // onDrawOver paints above the following child.
        if (nextCard != null && nextCard.needWideDividerBetweenPreviousCard(currentCard)) {
            outRect.set(0, 0, 0, DensityUtils.dipToPx(6f));
        } else if (nextCard != null && nextCard.needNarrowDivider(currentCard)) {
            outRect.set(0, 0, 0, 1);
        }
        // the second child is pulled up to overlap the header area
        if (parent.getChildPosition(view) != 0  && parent.getChildPosition(view) == 1){
            // A negative top that overwrites only outRect.top, so it stacks with any bottom gap
            // set above. The item at position 1 is moved up by 144dp in pixels.
            outRect.top = -DensityUtils.dipToPx(144f);
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stored before the animator check, so the parent is known even while animations run.
        this.vParent = parent;
        // No dividers are painted in any frame while the item animator is running.
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }

        // Every path after this save restores the canvas, including the early return inside the
        // loop.
        c.save();
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        final int childCount = parent.getChildCount();
        Card currentCard;
        Card nextCard;
        // Narrow lines are inset 15dp from each padded edge. Wide strips span the whole padded
        // width.
        int left = parent.getPaddingLeft() + DensityUtils.dipToPx(15f);
        int right = parent.getWidth() - parent.getPaddingRight() - DensityUtils.dipToPx(15f);
        int wideLeft = parent.getPaddingLeft();
        int wideRight = parent.getWidth() - parent.getPaddingRight();

        // If the adapter is not an INewsAdapter, both stay null and nothing is drawn. Inside the
        // loop, nextCard is this child's card and currentCard is the item before it, the reverse
        // naming of getItemOffsets.
        nextCard = null;
        currentCard = null;
        for (int i = 0; i < childCount; i += 1) {
            View child = parent.getChildAt(i);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof INewsAdapter) {
                int itemPosition = parent.getChildAdapterPosition(child);
                INewsAdapter newsAdapter = ((INewsAdapter) adapter);
                // One child without a valid position stops drawing for all remaining children.
                // Dividers already drawn stay.
                if (itemPosition < 0 || itemPosition >= newsAdapter.getNewsCount()) {
                    c.restore();
                    return;
                }
                nextCard = (Card) newsAdapter.getNewsItem(itemPosition);
                // The first adapter item has no predecessor, so the card rules receive null.
                if (itemPosition == 0) {
                    currentCard = null;
                } else {
                    currentCard = (Card) newsAdapter.getNewsItem(itemPosition - 1);
                }
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (nextCard != null && nextCard.needWideDividerBetweenPreviousCard(currentCard)) {
                // The strip ends at this edge and extends 6dp upward into the gap reserved below
                // the previous item. Example: top 300 at density 3 gives 18px, so the bounds run
                // from y 282 to 300.
                final int top = child.getTop() - params.topMargin - Math.round(child.getTranslationY());
                final int bottom = top - DensityUtils.dipToPx(6f);
                if (isNightMode) {
                    wideDividerNight.setBounds(wideLeft, bottom, wideRight, top);
                    wideDividerNight.draw(c);
                } else {
                    wideDivider.setBounds(wideLeft, bottom, wideRight, top);
                    wideDivider.draw(c);
                }
            } else if (nextCard != null && i != 0 && nextCard.needNarrowDivider(currentCard)) {
                final int top = child.getTop() - params.topMargin - Math.round(child.getTranslationY());
                // A 1px line just above the child, matching the 1px bottom offset from
                // getItemOffsets.
                final int bottom = top - 1;
                if (isNightMode) {
                    narrowDividerNight.setBounds(left, bottom, right, top);
                    narrowDividerNight.draw(c);
                } else {
                    narrowDivider.setBounds(left, bottom, right, top);
                    narrowDivider.draw(c);
                }
            }

        }
        c.restore();
    }

    @Override
    public void onNightModeChange(boolean isNight) {
        // Does nothing until the decoration has drawn once. After that, invalidateItemDecorations
        // makes the list lay out and redraw, so onDrawOver reads the new mode.
        if (vParent != null) {
            vParent.invalidateItemDecorations();
        }
    }

}

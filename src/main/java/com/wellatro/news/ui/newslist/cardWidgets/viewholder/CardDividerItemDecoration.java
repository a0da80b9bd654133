/*
 * Draws separator lines between news cards in a RecyclerView fed by an INewsAdapter. For each pair
 * of adjacent cards it picks a wide 6 dp band, a 1 px line inset 15 dp from each side, or nothing.
 * getItemOffsets reserves the space below a card, and onDrawOver paints the matching drawable into
 * that space above the next card, so both must agree on which card pair decides. Day or night
 * drawables are picked at draw time from ThemeManager, and a night-mode change repaints the last
 * list drawn.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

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

public class CardDividerItemDecoration extends RecyclerView.ItemDecoration implements NightModeListener {

    private final Drawable narrowDivider;//左右预留15dp
    private final Drawable wideDivider;//横跨整个宽度
    private final Drawable narrowDividerNight;//左右预留15dp 夜间模式
    private final Drawable wideDividerNight;//横跨整个宽度 夜间模式
    /**
     * Set on each onDrawOver call. It stays null until the first draw, and until then a night-mode
     * change does nothing.
     */
    private RecyclerView vParent;

    /**
     * All four drawables are used as given, with their bounds reset on every draw. Registering
     * with NightModeObservable here lets night-mode changes reach onNightModeChange.
     */
    public CardDividerItemDecoration(Drawable narrowDivider, Drawable wideDivider, Drawable narrowDividerNight, Drawable wideDividerNight) {
        super();
        this.narrowDivider = narrowDivider;
        this.wideDivider = wideDivider;
        this.narrowDividerNight = narrowDividerNight;
        this.wideDividerNight = wideDividerNight;
        NightModeObservable.getInstance().addWeakListener(this);
    }

    /**
     * The card below decides the gap: the item at position + 1 is asked about the current item,
     * and the space goes at the bottom of the current child. Wide wins over narrow; otherwise the
     * rect keeps what the superclass set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Card previousNewsItem = null;
        Card newsItem = null;

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof INewsAdapter) {
            int position = parent.getChildAdapterPosition(view);
            INewsAdapter newsAdapter = (INewsAdapter) adapter;
            if (position >= 0 && position < newsAdapter.getNewsCount()) {
                newsItem = (Card) newsAdapter.getNewsItem(position);
                // Example: with 5 items, position 3 reads item 4, while position 4 is the last
                // item, gets null and so gets no gap.
                previousNewsItem = position <= newsAdapter.getNewsCount() - 2 ? (Card) newsAdapter.getNewsItem(position + 1) : null;
            }
        }
        if (previousNewsItem != null && previousNewsItem.needWideDividerBetweenPreviousCard(newsItem)) {
            outRect.set(0, 0, 0, DensityUtils.dpToPx(6.0F));
        } else if (previousNewsItem != null && previousNewsItem.needNarrowDivider(newsItem)) {
            outRect.set(0, 0, 0, 1);
        }
    }

    /**
     * Paints after the children so the dividers sit on top. Each child is checked against the item
     * before it, and its divider is drawn in the gap above the child.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        vParent = parent;
        // While an item animator runs nothing is drawn, so dividers don't trail children that are
        // moving.
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }
        // The matching restore follows the loop.
        c.save();

        boolean isNightMode = ThemeManager.getInstance().isNightMode();

        Card newsItem = null;
        Card previousNewsItem = null;

        final int childCount = parent.getChildCount();
        // Narrow lines keep 15 dp clear of each padded edge; wide bands span the full padded
        // width.
        final int narrowDividerLeft = parent.getPaddingLeft() + DensityUtils.dpToPx(15.0F);
        final int narrowDividerRight = parent.getWidth() - parent.getPaddingRight() - DensityUtils.dpToPx(15.0F);
        final int wideDividerLeft = parent.getPaddingLeft();
        final int wideDividerRight = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof INewsAdapter) {
                int position = parent.getChildAdapterPosition(child);
                INewsAdapter newsAdapter = (INewsAdapter) adapter;
                if (position >= 0 && position < newsAdapter.getNewsCount()) {
                    newsItem = (Card) newsAdapter.getNewsItem(position);
                    // Position 0 has no card before it, so that card's checks receive null.
                    previousNewsItem = position == 0 ? null : (Card) newsAdapter.getNewsItem(position - 1);
                } else {
                    // A child without a valid adapter position (for example, one being
                    // removed) is skipped.
                    continue;
                }
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (newsItem != null && newsItem.needWideDividerBetweenPreviousCard(previousNewsItem)) {
                // The divider ends at the child's visual top, after removing the top margin and
                // adding the current translation. That way it follows a child that is offset by animation
                // or by a swipe.
                final int dividerBottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());

                final int dividerTop = dividerBottom - DensityUtils.dpToPx(6.0F);

                if (isNightMode) {
                    wideDividerNight.setBounds(wideDividerLeft, dividerTop, wideDividerRight, dividerBottom);
                    wideDividerNight.draw(c);
                } else {
                    wideDivider.setBounds(wideDividerLeft, dividerTop, wideDividerRight, dividerBottom);
                    wideDivider.draw(c);
                }
            } else if (newsItem != null && i != 0 && newsItem.needNarrowDivider(previousNewsItem)) {
                final int dividerBottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                // Example: top 300, topMargin 0 and translationY 12.4, which rounds to 12, give a
                // line from 311 to 312.
                final int dividerTop = dividerBottom - 1;

                if (isNightMode) {
                    narrowDividerNight.setBounds(narrowDividerLeft, dividerTop, narrowDividerRight, dividerBottom);
                    narrowDividerNight.draw(c);
                } else {
                    narrowDivider.setBounds(narrowDividerLeft, dividerTop, narrowDividerRight, dividerBottom);
                    narrowDivider.draw(c);
                }
            }
        }

        c.restore();
    }

    /**
     * Only redraws the decorations; the day or night drawable is picked again in onDrawOver.
     */
    @Override
    public void onNightModeChange(boolean isNightMode) {
        if (vParent != null) {
            vParent.invalidateItemDecorations();
        }
    }
}

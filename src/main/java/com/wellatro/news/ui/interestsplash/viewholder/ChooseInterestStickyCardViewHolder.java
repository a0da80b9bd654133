/*
 * Collapsible version of the interest card. A bind normally shows only an expand row at a fixed
 * collapsed height. Clicking that row animates the item's height up to the measured interest view
 * plus padding for each visible divider row, while crossfading the rows. The expanded flag is
 * static and shared by all instances, so once any card expands, later binds lay out expanded and
 * skip the show report. Which rows appear depends on the position captured at bind and the
 * adapter's news count. This class's close handler reports the close and deletes the card but does
 * not log a "no" click.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;
import com.wellatro.news.ui.interestsplash.view.ChooseInterestView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import unnamed.DensityUtils;
import unnamed.InterestManager;
import unnamed.LogHelper;

public class ChooseInterestStickyCardViewHolder extends BaseChooseInterestViewHolder<ChooseInterestStickyCard> {

    /**
     * Captured in onBindViewHolder. Every position check in this class uses this snapshot.
     */
    public int adapterPosition;
    /**
     * Static, so the state outlives the holder and is never reset to false here.
     */
    public static boolean expanded = false;
    public ValueAnimator heightAnimator;

    /**
     * Fixed collapsed height. For example, at a density of 3 it is 156px, and it is also the
     * animator's start value.
     */
    public final int collapsedHeight = DensityUtils.dip2px(52);
    public final int extraRowPadding = DensityUtils.dip2px(6);

    // view
    public final ChooseInterestView interestView;
    public final View expandView;
    public final View closeView;

    // row view
    public final View headerRowView;
    public final View footerDividerView;
    public final View dividerRowView;
    public final View footerRowView;

    public ChooseInterestStickyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_choose_interest_sticky);
        interestView = (ChooseInterestView) findViewById(R.id.chooseInterestView);
        expandView = findViewById(R.id.upDownButtonRow);
        closeView = findViewById(R.id.closeView);

        headerRowView = findViewById(R.id.headerRow);
        footerDividerView = findViewById(R.id.footerDividerRow);
        dividerRowView = findViewById(R.id.dividerRow);
        footerRowView = findViewById(R.id.footerRow);
    }

    /**
     * Example: with 5 items, positions 1 to 3 are middle positions. With a single item, position 0
     * is both first and last, so it is not a middle position.
     */
    public final boolean isMiddlePosition() {
        return adapterPosition != 0
                && adapterPosition != ((INewsAdapter) relatedData.adapter).getNewsCount() - 1;
    }

    public final boolean hasNextItem() {
        return adapterPosition != ((INewsAdapter) relatedData.adapter).getNewsCount() - 1;
    }

    /**
     * A top divider row appears only when the card is not first and the previous card does not ask
     * for a wide divider.
     */
    public final boolean showsTopDivider(ChooseInterestStickyCard elem, ActionHelperRelatedData relatedData) {
        return adapterPosition > 0
                && !elem.needWideDividerBetweenPreviousCard(
                        (Card) ((INewsAdapter) relatedData.adapter).getNewsItem(adapterPosition - 1));
    }

    private ValueAnimator createAnimator(final ChooseInterestStickyCard elem, final ActionHelperRelatedData relatedData) {
        // The end height is fixed when the animator is created, so the interest view must already
        // be measured. onBindViewHolder measures it before calling prepareHeightAnimator.
        ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight,
                computeExpandedHeight(elem, relatedData));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction already has the decelerate interpolation applied, so the alphas
                // move in step with the height.
                float progress = animation.getAnimatedFraction();
                int newHeight = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = newHeight;
                itemView.setLayoutParams(params);

                // Rows shown only when expanded fade in with progress. Rows shown only when
                // collapsed fade out with invProgress.
                float invProgress = 1.0f - progress;

                interestView.setAlpha(progress);
                expandView.setAlpha(invProgress);

                if (showsTopDivider(elem, relatedData)) {
                    headerRowView.setAlpha(progress);
                    dividerRowView.setAlpha(invProgress);
                }

                if (isMiddlePosition()) {
                    footerRowView.setAlpha(invProgress);
                }

                if (hasNextItem()) {
                    footerDividerView.setAlpha(progress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This snaps to the final expanded state and sets the faded-out rows to GONE, so
                // they no longer take space.
                applyExpandedLayout(elem, relatedData);
            }
        });
        return animator;
    }

    /**
     * Collapsed state: the expand row, plus the top divider and footer where position allows. The
     * interest view and header are hidden at alpha 0, so an expansion can fade them in from zero.
     */
    public final void applyCollapsedLayout(ChooseInterestStickyCard elem, ActionHelperRelatedData relatedData) {
        headerRowView.setAlpha(0f);
        headerRowView.setVisibility(View.GONE);

        if (showsTopDivider(elem, relatedData)) {
            dividerRowView.setAlpha(1.0f);
            dividerRowView.setVisibility(View.VISIBLE);
        } else {
            dividerRowView.setAlpha(0f);
            dividerRowView.setVisibility(View.GONE);
        }

        if (isMiddlePosition()) {
            footerRowView.setAlpha(1.0f);
            footerRowView.setVisibility(View.VISIBLE);
        } else {
            footerRowView.setAlpha(0f);
            footerRowView.setVisibility(View.GONE);
        }

        interestView.setAlpha(0f);
        interestView.setVisibility(View.GONE);

        footerDividerView.setAlpha(0f);
        footerDividerView.setVisibility(View.GONE);

        expandView.setAlpha(1.0f);
        expandView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = collapsedHeight;
        itemView.setLayoutParams(params);
    }

    public final void applyExpandedLayout(ChooseInterestStickyCard elem, ActionHelperRelatedData relatedData) {
        dividerRowView.setAlpha(0f);
        dividerRowView.setVisibility(View.GONE);

        footerRowView.setAlpha(0f);
        footerRowView.setVisibility(View.GONE);
        if (showsTopDivider(elem, relatedData)) {
            headerRowView.setAlpha(1.0f);
            headerRowView.setVisibility(View.VISIBLE);
        } else {
            headerRowView.setAlpha(0f);
            headerRowView.setVisibility(View.GONE);
        }

        if (hasNextItem()) {
            footerDividerView.setAlpha(1.0f);
            footerDividerView.setVisibility(View.VISIBLE);
        } else {
            footerDividerView.setAlpha(0f);
            footerDividerView.setVisibility(View.GONE);
        }

        interestView.setAlpha(1.0f);
        interestView.setVisibility(View.VISIBLE);

        expandView.setAlpha(0f);
        expandView.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = computeExpandedHeight(elem, relatedData);
        itemView.setLayoutParams(params);
    }

    /**
     * Example: a 300px measured interest view on a card that is not first and has a next item,
     * with 6dp = 18px, gives 300 + 18 + 18 = 336px.
     */
    public final int computeExpandedHeight(ChooseInterestStickyCard elem, ActionHelperRelatedData relatedData) {
        int extraHeight = 0;
        if (showsTopDivider(elem, relatedData)) {
            extraHeight += extraRowPadding;
        }

        if (hasNextItem()) {
            extraHeight += extraRowPadding;
        }

        // This is only valid after the measure in onBindViewHolder. Before that, getMeasuredHeight
        // is 0.
        return interestView.getMeasuredHeight() + extraHeight;
    }

    // Builds the expand animator; it is started when the expand view is clicked.
    public final void prepareHeightAnimator(final ChooseInterestStickyCard elem, final ActionHelperRelatedData relatedData) {
        heightAnimator = createAnimator(elem, relatedData);
    }

    //region ModelProvider
    @Override
    public void notifyInterestManager() {
        InterestManager.getInstance().onStickyCardUpdated();
    }

    @Override
    public ChooseInterestView getChooseInterestView() {
        return interestView;
    }

    @Override
    public String getReportPageName() {
        return "chooseInterestSticky";
    }
    //endregion ModelProvider

    @Override
    public void onBindViewHolder(final ChooseInterestStickyCard elem, @Nullable final ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(elem, relatedData);

        // The position is taken before any layout decision so that the divider and footer checks
        // below use it.
        adapterPosition = getAdapterPosition();
        int width = DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight();

        // Measure up front so the expanded height is known before the first layout.
        interestView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));

        // The animator is rebuilt on each bind, so its end height matches this bind's position and
        // measurement.
        prepareHeightAnimator(elem, relatedData);

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportExpand();
                // The static flag is set before the animation runs, so a rebind during or after
                // expansion uses the expanded layout.
                expanded = true;
                // These rows start at alpha 0 from the collapsed layout. Making them visible here
                // lets the update listener fade them in.
                ChooseInterestStickyCardViewHolder.this.interestView.setVisibility(View.VISIBLE);
                if (showsTopDivider(elem, relatedData)) {
                    ChooseInterestStickyCardViewHolder.this.headerRowView.setVisibility(View.VISIBLE);
                }

                if (hasNextItem()) {
                    ChooseInterestStickyCardViewHolder.this.footerDividerView.setVisibility(View.VISIBLE);
                }

                heightAnimator.start();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reportClose(getStayDuration(), getActionText());
                deleteCard(elem);
            }
        });

        // Only collapsed binds report a show. Once expanded, later binds skip it.
        if (!expanded) {
            applyCollapsedLayout(elem, relatedData);
            reportShow();
        } else {
            applyExpandedLayout(elem, relatedData);
        }
    }

    public final void reportExpand() {
        LogHelper.logExpandClick();
        reportAction("expand");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On Android, cancel also fires onAnimationEnd, so the end listener still applies the
        // expanded layout when the holder is detached mid-animation.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
    }
}

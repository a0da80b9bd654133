/*
 * Shows a card of recommended media accounts in a RecommendWeMediaRecyclerView fed by
 * WeMediaRecommendAdapter, which shares this holder's actionHelper. Exposure of the visible items
 * is reported through CardExposureReporter 500 ms after the holder attaches, and again each time
 * the list stops scrolling. The pending delayed report is removed on detach and on recycle.
 * Clicking the view with id 2131362614 reports an event and opens the recommend page, and the
 * arrow image plays a short animation on each attach.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;

import unnamed.CardExposureReporter;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;
import unnamed.ReportEvent;
import unnamed.WeMediaRecommendAdapter;
import unnamed.WeMediaRecommendRouter;

public class RecommendWeMediaCardViewHolder extends BaseItemViewHolderWithExtraData<WeMediaRecommendCard
        , RecommendWeMediaExtraData<WeMediaRecommendCard>>
        implements View.OnClickListener, RecommendView {
    private final RecommendWeMediaRecyclerView mChnList;
    private final WeMediaRecommendAdapter mAdapter;
    private final ImageView mArrowImage;
    /**
     * Posted on attach and removed on detach and recycle, so a delayed report never runs for a
     * holder that is no longer on screen.
     */
    private final Runnable mExposeRunnable = new Runnable() {
        @Override
        public void run() {
            storageCardExposeOnlineInfo(mChnList.getLayoutManager());
        }
    };

    public RecommendWeMediaCardViewHolder(ViewGroup parent) {
        super(parent, 2131559115, new RecommendWeMediaExtraData<WeMediaRecommendCard>());
        // Registers this holder as the RecommendView; its RecommendView methods here do nothing,
        // and isAlive returns false.
        actionHelper.setView(this);
        mChnList = (RecommendWeMediaRecyclerView) findViewById(2131362584);
        findViewById(2131362614).setOnClickListener(this);
        mArrowImage = (ImageView) findViewById(2131362064);
        mAdapter = new WeMediaRecommendAdapter(getContext());
        mChnList.bindAdapter(mAdapter);
        mAdapter.setActionHelper(actionHelper);

        mChnList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles at idle, so a fling yields one report rather
                // than one per scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }
        });
    }


    @Override
    public void setPresenter(RecommendPresenter presenter) {
    }

    @Override
    public void updateThumbUI() {
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    private void startRightAnchorViewAnimation() {
        if (null != mArrowImage) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), 2130772044);
            // Runs the loaded animation for 700 ms at a constant rate, replacing whatever duration
            // the resource sets.
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            mArrowImage.startAnimation(animation);
        }
    }

    /**
     * Casts card to Card, so the bound card must be one.
     */
    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager lm) {
        // Passes the list's layout manager, this holder's layout position, the refresh data from
        // relatedData and the card's channel list.
        CardExposureReporter.getInstance().reportExposure(relatedData.refreshData
                , lm, getLayoutPosition()
                , (Card) card
                , card.getChannelList());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        mChnList.postDelayed(mExposeRunnable, 500);
        startRightAnchorViewAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131362614) {
            new ReportEvent.Builder(801)
                    .setCardId(718)
                    .setPageId(card.pageId)
                    .report();
            WeMediaRecommendRouter.openRecommendPage(getContext());
        }
    }

    @Override
    public void onDetach() {
        // Removing the runnable first keeps it from firing after the list has unregistered from
        // the event bus.
        mChnList.removeCallbacks(mExposeRunnable);
        mChnList.unRegisterEventBus();
        super.onDetach();
    }

    @Override
    public void onRecycled() {
        mChnList.removeCallbacks(mExposeRunnable);
        mChnList.unRegisterEventBus();
        super.onRecycled();
    }

    @Override
    public void onBindViewHolder(WeMediaRecommendCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        // actionHelper and the adapter receive the new card on every bind, so item clicks and item
        // content follow the current card rather than the previous one.
        actionHelper.setCard(card);
        mAdapter.setCard(card);
        mAdapter.bindData(relatedData.refreshData, this.card);
    }
}

/*
 * Shows a gallery card as a ViewPager that advances one page every 8000 ms, with a header that
 * forwards clicks to the action helper. Binding wraps the card's contentList in a
 * DiscoveryPicPageAdapter whose page count is the list size times RATIO. Attaching jumps to the
 * middle of that range, starts the timer and registers for DiscoveryLifeCycleEvent. The timer
 * runnable does not repost itself: it moves the pager, and onPageSelected reports the new item's
 * exposure and restarts the countdown. Detaching, recycling, a pause event or a picture click stop
 * the timer, and a resume event starts it again.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryPicGalleryCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryPicPageAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.event.DiscoveryLifeCycleEvent;
import com.wellatro.rxlifecycle.LifecycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.CardPageTransformer;
import unnamed.DensityUtils;

public class DiscoveryPicCardViewHolder extends BaseItemViewHolderWithExtraData<DiscoveryGalleryPicCard, DiscoveryPicGalleryCardActionHelper> implements View.OnClickListener {

    private static final String TAG = "DiscoveryPicCardViewHolder";
    private static final String ICON_URL = "http://images.example/get-image/0SJMutrV7qK";
    /**
     * Multiplier for the virtual page count; with 5 pictures the pager has 500 pages and starts at
     * 250, far from either end.
     */
    private static final int RATIO = 100;
    private final ViewPager mViewPager;
    /**
     * Delay in milliseconds before the next automatic page change.
     */
    private final int delayMillis = 8000;
    private DiscoveryGalleryPicCard mCardData;

    public DiscoveryPicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_discovery_card_cell_pic_card,
                new DiscoveryPicGalleryCardActionHelper());
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.headerView).setOnClickListener(this);
        mViewPager.setPageMargin(DensityUtils.getDimensionPx(R.dimen.dip12));
        mViewPager.setPageTransformer(true, new CardPageTransformer(mViewPager));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.debug(TAG, "position=" + position);
                if (mViewPager.getAdapter() instanceof DiscoveryPicPageAdapter) {
                    DiscoveryPicPageAdapter adapter = (DiscoveryPicPageAdapter) mViewPager.getAdapter();
                    // Converts the pager position to an index into the card's data before
                    // reporting exposure.
                    int realPosition = adapter.getDataIndex(position);
                    actionHelper.storageCardExposeOnlineInfo(adapter.getData(realPosition), realPosition);
                }
                // Removing and then reposting restarts the countdown, so each selected page stays
                // for a full delay, whether it was swiped to or reached by the timer, and only one
                // callback is pending.
                stopAnimation();
                startAnimation();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private final Runnable mAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewPager != null) {
                int nextSelectPosition = mViewPager.getCurrentItem() + 1;
                // Past the last virtual page it wraps to 0: with 5 pictures the limit is 500, so
                // from page 499 the next value, 500, becomes 0.
                if (nextSelectPosition >= mCardData.contentList.size() * RATIO) {
                    nextSelectPosition = 0;
                }
                // Selecting a new page triggers onPageSelected, which posts the next step; this is
                // how auto-advance keeps going.
                mViewPager.setCurrentItem(nextSelectPosition);
            }
        }
    };

    private void startAnimation() {
        if (mViewPager != null) {
            mViewPager.postDelayed(mAnimationRunnable, delayMillis);
        }
    }

    private void stopAnimation() {
        if (mViewPager != null) {
            mViewPager.removeCallbacks(mAnimationRunnable);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // mCardData comes from onBindViewHolder, so nothing starts here unless the holder was
        // bound first.
        if (mViewPager != null && mCardData != null && mCardData.contentList != null) {
            int initItem = mCardData.contentList.size() * RATIO / 2;
            mViewPager.setCurrentItem(initItem);
            startAnimation();
        }
        // The registration check keeps repeated attaches from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopAnimation();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscoveryLifeCycleEvent event) {
        if (event == null) return;
        // A RESUME event starts the timer and a PAUSE event stops it; other lifecycle values leave
        // it as it is.
        if (LifecycleEvent.RESUME.equals(event.getEvent())) {
            startAnimation();
        } else if (LifecycleEvent.PAUSE.equals(event.getEvent())) {
            stopAnimation();
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        stopAnimation();
    }

    @Override
    public void onBindViewHolder(DiscoveryGalleryPicCard item, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(item, extraData);
        mCardData = item;
        actionHelper.setDiscoveryGalleryPicCard(item);
        actionHelper.setPosInPage(getAdapterPosition());
        // Each bind makes a new adapter, sized to the list size times RATIO, so the pager's pages
        // come only from the current card.
        DiscoveryPicPageAdapter adapter = new DiscoveryPicPageAdapter(mCardData.contentList, mCardData.contentList.size() * RATIO, actionHelper);
        // A picture click stops auto-advance until a page change or another start call posts the
        // runnable again.
        adapter.SetOnClickPicListener(new DiscoveryPicPageAdapter.OnClickPicListener() {
            @Override
            public void onClickPic() {
                stopAnimation();
            }
        });
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.headerView) {
            if (actionHelper != null) {
                actionHelper.onClickHeader();
            }
        }
    }
}

/*
 * Shows a card's pictures in an endlessly scrolling pager with a bar indicator, and advances one
 * page every TRANSITION_INTERVAL milliseconds. onBindViewHolder stores the card, sizes the
 * indicator, hands the pictures to the adapter and restores the card's saved index, and the page
 * listener keeps that index and the indicator in step as pages move. Auto-advance is a single
 * delayed MSG_NEXT on mHandler: sendMessage posts it only when none is pending. Dragging, detach
 * and lifecycle pause remove it; the end of a drag, attach and resume post it again.
 */
package com.wellatro.news.profile.viewholder.sticky;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.profile.viewholder.sticky.circular.CircularViewPager;
import com.wellatro.news.profile.viewholder.sticky.circular.IndicatorView;
import com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircularPagerAdapter;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class WemediaProfileGalleryCardViewHolder extends BaseViewHolder<WemediaProfileGalleryCard> implements LifecycleObserver {

    private static final long TRANSITION_INTERVAL = 3000;
    private static final int MSG_NEXT = 1;

    private final CircularViewPager mCircularViewPager;
    private final IndicatorView mIndicatorView;

    private final Handler mHandler;

    private WemediaProfileGalleryCard mCard;

    public WemediaProfileGalleryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_wemedia_profile_gallery_card);
        mCircularViewPager = (CircularViewPager) findViewById(R.id.circular_view_pager);
        mIndicatorView = (IndicatorView) findViewById(R.id.indicator_view);

        // Gallery keeps a 16:9 aspect ratio based on the screen width
        ViewGroup.LayoutParams layoutParams = mCircularViewPager.getLayoutParams();
        // For example, a 1080 px wide screen gives 1080 × 9 / 16 = 607.5, truncated to 607 px.
        layoutParams.height = (int) (DensityUtils.getScreenWidth() * 9f / 16);
        mCircularViewPager.setLayoutParams(layoutParams);

        mCircularViewPager.setAdapter(new GalleryPagerAdapter());
        mCircularViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so a user drag cancels the pending
                // advance. Idle or settling reschedules it, and the hasMessages check in
                // sendMessage keeps repeated state changes from queuing more than one message.
                if (state == 1) {
                    mHandler.removeMessages(MSG_NEXT);
                } else {
                    sendMessage();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position arrives already mapped to a real picture index by
                // CircularViewPager's listener wrapper. With one picture or none the indicator
                // draws nothing, so updates are skipped; the null check covers scrolls before the
                // first bind.
                if (mCard != null && mCard.getGallery().size() > 1) {
                    mIndicatorView.setCurrentItem(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping the real index on the card lets a later bind of the same card, for
                // example after recycling, reopen on the page last shown.
                mCard.setCurrentIndex(position);
            }
        });

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_NEXT:
                        // The card's stored index drives each advance. scrollToItem with true
                        // moves forward on the virtual pages, wrapping through one full round when
                        // the new index is not greater than the current one. The message being
                        // handled is already off the queue, so sendMessage can post the next one.
                        mCard.incrementIndex();
                        mCircularViewPager.scrollToItem(mCard.getCurrentIndex(), true);
                        sendMessage();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Only a context that is a LifecycleOwner delivers pause and resume below; with any other
     * context, only attach and detach start and stop the timer.
     */
    private void addLifecycleObserver() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    private void removeLifecycleObserver() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    /**
     * Expects mCard to be set by onBindViewHolder. Posts only when there are at least two pictures
     * and nothing is pending, so at most one MSG_NEXT is queued.
     */
    private void sendMessage() {
        if (mCard.getGallery() != null
                && mCard.getGallery().size() > 1
                && !mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    @Override
    public void onAttach() {
        addLifecycleObserver();
        sendMessage();
    }

    @Override
    public void onDetach() {
        // Unregistering stops lifecycle callbacks into an off-screen holder, and dropping the
        // message stops paging while detached.
        removeLifecycleObserver();
        mHandler.removeMessages(MSG_NEXT);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        mHandler.removeMessages(MSG_NEXT);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        sendMessage();
    }

    @Override
    public void onBindViewHolder(WemediaProfileGalleryCard card) {
        // A null card is ignored, so the previous card and its pages stay in place.
        if (card == null) {
            return;
        }
        mCard = card;

        // setItemCount resets the indicator to position 0, so the saved index must be applied
        // after it.
        mIndicatorView.setItemCount(card.getGallery().size());
        mIndicatorView.setCurrentItem(mCard.getCurrentIndex(), 0f);

        ((GalleryPagerAdapter) mCircularViewPager.getAdapter()).setPictures(mCard.getGallery());
        // CircularViewPager jumps without animation to the middle of its virtual range plus this
        // index.
        mCircularViewPager.setCurrentItem(mCard.getCurrentIndex());
    }

    /**
     * Every position passed to the real-item hooks here is an index into pictures.
     */
    public class GalleryPagerAdapter extends CircularPagerAdapter {

        public final List<WemediaProfileGalleryCard.Picture> pictures = new ArrayList<>();

        public GalleryPagerAdapter() {
        }

        @Override
        public int getRealCount() {
            return pictures.isEmpty() ? 0 : pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyRealItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateRealItem(final ViewGroup container, int position) {
            WemediaProfileGalleryCard.Picture picture = pictures.get(position);
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_profile_gallery_card, container, false);
            YdRatioImageView imageView = view.findViewById(R.id.iv_gallery);
            View typeIcon = view.findViewById(R.id.iv_type);
            TextView titleView = view.findViewById(R.id.tv_title);
            View bottomMask = view.findViewById(R.id.v_bottom_mask);

            imageView.withStrokeWidth_2(0);
            imageView.withStrokeWidth_2(0);
            // This is the same 9:16 ratio as the pager height set in the constructor.
            imageView.setLengthWidthRatio(9f / 16);
            imageView.withCancelCrossFade_2();
            imageView.setImageUrl(picture.getPicUrl(), 0, false);

            // A title shows only when the picture asks for one and has text; the same test chooses
            // the mask style below.
            if (picture.showTitle()
                    && !TextUtils.isEmpty(picture.getTitle())) {
                titleView.setText(picture.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (picture instanceof WemediaProfileGalleryCard.GalleryItem
                    && ((WemediaProfileGalleryCard.GalleryItem) picture).getWemediaType() == 17) {
                typeIcon.setVisibility(View.VISIBLE);
            } else {
                typeIcon.setVisibility(View.GONE);
            }

            // Pictures without a doc id get no click listener. The cast requires the image's
            // context to be an Activity. A click opens the document with the card's display type,
            // then submits report 2502 with card type 728 for GalleryItem and 729 otherwise.
            if (!TextUtils.isEmpty(picture.getDocId())) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsActivity.launchActivity((Activity) imageView.getContext(),
                                picture.getDocId(),
                                null,
                                mCard.displayType,
                                null, null);
                        new ReportEvent.Builder(2502).setCardType(picture instanceof WemediaProfileGalleryCard.GalleryItem ? 728 : 729)
                                .setChannelFromId(mCard.channelFromId).setChannelId(mCard.channelId).submit();
                    }
                });
            }

            // With a title, the mask's height 0 and top tied to the title make it stretch from the
            // title's top to its other layout constraint. Without a title, it becomes a fixed 28
            // dp strip with its top constraint cleared.
            if (picture.showTitle() && !TextUtils.isEmpty(picture.getTitle())) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomMask.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topToTop = R.id.tv_title;
                bottomMask.setLayoutParams(layoutParams);
                bottomMask.setVisibility(View.VISIBLE);
            } else if (getRealCount() > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomMask.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(28f);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                bottomMask.setLayoutParams(layoutParams);
                bottomMask.setVisibility(View.VISIBLE);
            } else {
                bottomMask.setVisibility(View.GONE);
            }

            container.addView(view);
            return view;
        }

        /**
         * List.equals compares element by element, so an equal list skips the rebuild and
         * notifyDataSetChanged. Null or empty input leaves no pictures.
         */
        public void setPictures(List<? extends WemediaProfileGalleryCard.Picture> pictures) {
            if (this.pictures.equals(pictures)) {
                return;
            }
            this.pictures.clear();
            if (pictures != null && !pictures.isEmpty()) {
                this.pictures.addAll(pictures);
            }
            notifyDataSetChanged();
        }
    }

}

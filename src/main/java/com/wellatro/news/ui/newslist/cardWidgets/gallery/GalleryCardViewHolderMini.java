/*
 * Shows a gallery card as a looping ViewPager carousel that advances on its own. The adapter
 * reports the image count times 100 pages and the pager starts in the middle, so the user can
 * swipe either way for a long time. Each virtual position is reduced modulo the image count to
 * drive the dot indicator and exposure reporting. A Handler posts MSG_NEXT every 4.5 seconds to
 * advance one page. The timer is armed on attach, on resume and when scrolling stops, if there is
 * more than one image, and it is cancelled on drag, pause and detach. Attaching registers the
 * holder with the host lifecycle and EventBus, and detaching removes both.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardExposureReporter;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;
import unnamed.ImageSizeChangeEvent;
import unnamed.IndicatorBinder;
import unnamed.ResourceUtils;
import unnamed.SlidePageTransformer;

public class GalleryCardViewHolderMini extends CardViewHolder<GalleryCard, ActionHelperRelatedData> implements LifecycleObserver {
    public int cardLogId = 51;
    private static final int MSG_NEXT = 1;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final long TRANSITION_INTERVAL = 4500L;
    // Multiplier for the virtual page count so the pager appears to loop endlessly
    private static final int RATIO = 100;

    private final Handler mHandler;
    private final IndicatorView mIndicator;
    private final ViewPager mPager;
    private final ViewPager.OnPageChangeListener mPageListener;
    private GalleryCard mCard;
    private ActionHelperRelatedData relatedData;
    /**
     * Always true, so automatic rotation only ever moves to the next page.
     */
    private final boolean rotateForward = true;

    private GalleryCardViewHolderHelper holderHelper;

    public GalleryCardViewHolderMini(ViewGroup view) {
        super(view, 2131558816);
        mPager = (ViewPager) findViewById(R.id.viewpager);
        ViewGroup.LayoutParams layoutParams = mPager.getLayoutParams();
        // Height is 0.416 of the shorter screen side minus two dimension resources, so the ratio
        // holds in landscape. For example, a 1080 side with 48 and 48 gives (1080 - 96) * 0.416 =
        // 409.
        layoutParams.height = (int) ((Math.min(DensityUtils.getScreenWidth(),
                DensityUtils.getScreenHeight()) - DensityUtils.getDimen(2131165786) - DensityUtils.getDimen(2131165788)) * 0.416f);
        mPager.setLayoutParams(layoutParams);
        mPager.setPageMargin(DensityUtils.getDimen(2131165568));
        mPager.setPageTransformer(true, new SlidePageTransformer(mPager));
        mIndicator = (IndicatorView) findViewById(R.id.indicator);
        new IndicatorBinder(getContext()).bind(mPager);
        mIndicator.setPadding(12);
        mIndicator.setCircle(4, 6);
        mIndicator.setAlignRight(true, 0);
        mIndicator.setColors(ResourceUtils.getColor(2131100821), getResources().getColor(2131100251));
        mPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The virtual position maps back to an image index; with 5 images, page 253 gives
                // 253 % 5 = 3.
                int current = position % mCard.size();
                // Jump back to the middle when reaching either end of the virtual range
                if (position == 0) {
                    // With 5 images there are 500 pages. Reaching 0 jumps to 250 and reaching 499
                    // jumps to 249. Both targets have the same remainder (0 and 4), so the visible
                    // image and the indicator do not change.
                    mPager.setCurrentItem(mCard.size() * RATIO / 2);
                } else if (position == (mCard.size() * RATIO) - 1) {
                    mPager.setCurrentItem(mCard.size() * RATIO / 2 - 1);
                }
                mIndicator.setCurrentIndex(current);
                storageCardExposeOnlineInfo(current);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels the pending advance so the timer does not move the page under the
                // user's finger. Any other state, idle or settling, re-arms the timer when there
                // are several images.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mHandler.removeMessages(MSG_NEXT);
                } else if (mCard.size() > 1) {
                    sendMessage();
                }
            }
        };
        // Only MSG_NEXT is handled here; returning false for any other message leaves it to the
        // Handler's default handling.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_NEXT) {
                    rotateSlideView();
                    return true;
                }
                return false;
            }
        });

        holderHelper = new GalleryCardViewHolderHelper();
    }

    private void updateViewPager(Card card) {
        // Rebinding the same card instance keeps the current page and adapter. A new card resets
        // the indicator, reports exposure of image 0 and builds a fresh adapter.
        if (card == mCard) {
            return;
        }

        mCard = (GalleryCard) card;
        mIndicator.setTotalCount(mCard.size());
        mIndicator.setCurrentIndex(0);
        // onBindViewHolder stores relatedData before calling this method, so the exposure report
        // can read refreshData.
        storageCardExposeOnlineInfo(0);
        mPager.setAdapter(new SlidePageAdapter());
        mPager.setOnPageChangeListener(mPageListener);
        // This starts at the middle of the virtual range; with 5 images that is page 250, which
        // maps to index 0 and matches the indicator.
        mPager.setCurrentItem(mCard.size() * RATIO / 2);
    }

    private void rotateSlideView() {
        // If a step passes the end of the virtual range it restarts at page 0, and onPageSelected
        // then moves the pager back to the middle.
        int currentItem = mPager.getCurrentItem() + (rotateForward ? 1 : -1);
        if (currentItem >= mCard.size() * RATIO) {
            currentItem = 0;
        }
        mPager.setCurrentItem(currentItem, true);
        // Each step re-arms the timer so rotation keeps going until something removes MSG_NEXT.
        sendMessage();
    }

    private void sendMessage() {
        // Attach, resume, scroll-idle and each rotation all call this method; the hasMessages
        // check keeps at most one MSG_NEXT queued, so the pace stays at one step per interval.
        if (!mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        mHandler.removeMessages(MSG_NEXT);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // Only galleries with more than one image rotate.
        if (mCard.size() > 1) {
            sendMessage();
        }
    }

    @Override
    public void onBindViewHolder(GalleryCard card, ActionHelperRelatedData relatedData) {
        this.relatedData = relatedData;
        updateViewPager(card);
        // The indicator is hidden when the card has zero or one image.
        if (mCard.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Registering with the host lifecycle lets pause() and resume() stop and restart rotation
        // along with the screen.
        addLifecycleObserver();
        if (mCard.size() > 1) {
            sendMessage();
        }
        // This check keeps a re-attached holder from registering with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeLifecycleObserver();
        mHandler.removeMessages(MSG_NEXT);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ImageSizeChangeEvent) {
            ViewGroup.LayoutParams layoutParams = mPager.getLayoutParams();
            // Unlike the constructor, this uses the full screen width and 5/12 of it; a width of
            // 1080 minus 96 gives 984 * 5 / 12 = 410.
            layoutParams.height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.getDimen(2131165786) - DensityUtils.getDimen(2131165788))
                    * 5 / 12.0f);
            mPager.setLayoutParams(layoutParams);
        }
    }

    private void addLifecycleObserver() {
        // A context that is not a LifecycleOwner gets no observer, so pause and resume events
        // never reach this holder.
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

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    public class SlidePageAdapter extends PagerAdapter {
        private View viewCache;

        @Override
        public int getCount() {
            // Before any card is bound the pager shows no pages.
            if (mCard == null) {
                return 0;
            }
            return mCard.size() * RATIO;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keeps the most recently removed page view so the next instantiateItem can reuse it
            // instead of inflating; only one view is kept.
            viewCache = (View) object;
            container.removeView(viewCache);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            final View view = viewCache == null ? inflater.inflate(2131559410, container, false) : viewCache;
            viewCache = null;

            YdNetworkImageView imageView = (YdNetworkImageView) view.findViewById(R.id.image);
            ImageView shadow = (YdImageView) view.findViewById(R.id.indicator_gradient);
            final TextView titleView = (YdTextView) view.findViewById(androidx.media.R.id.title);
            changeBackGround(view);
            // Reduces the virtual position to a sub-image index for the data lookup.
            final int finalPos = position % mCard.size();
            final Card card = mCard.getSubImageCard(finalPos);
            // When the index has no sub-card, no view is added for that page.
            if (card == null) return null;
            imageView.withImageUrl_2(card.image).withDirectUrl(true).build();
            if (TextUtils.isEmpty(card.title)) {
                shadow.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
            } else {
                shadow.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(card.title);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            // A single image's title may run to 12dp from the right edge. With several images the
            // title keeps a 90dp margin, leaving room for the right-aligned indicator, which is
            // visible only then.
            if (mCard.size() <= 1) {
                layoutParams.rightMargin = DensityUtils.dp(12.0f);
                titleView.setLayoutParams(layoutParams);
            } else {
                layoutParams.rightMargin = DensityUtils.dp(90.0f);
                titleView.setLayoutParams(layoutParams);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sub-card is looked up again at tap time. The helper receives the virtual
                    // position, not the image index.
                    Card currentCard = mCard.getSubImageCard(finalPos);
                    if (currentCard == null) return;
                    holderHelper.onClick(getContext(), mCard, currentCard, relatedData, position);
                }
            });
            try {
                // The page is inserted at child index 0; if addView throws, null is returned and
                // no page is shown.
                container.addView(view, 0);
            } catch (Exception e) {
                return null;
            }

            return view;
        }
    }

    private void changeBackGround(View view) {
        if (view == null) return;
        YdFrameLayout mContainer = (YdFrameLayout) view.findViewById(R.id.container);
        // Cards whose channelFromId equals "t12041" get 1.5dp padding and a themed background
        // attribute. All others get no padding and a fixed background colour.
        if (TextUtils.equals(((Card) mCard).channelFromId, "t12041")) {
            mContainer.setPadding(DensityUtils.dp(1.5f), DensityUtils.dp(1.5f), DensityUtils.dp(1.5f), DensityUtils.dp(1.5f));
            mContainer.setBackgroundAttr(2130969594);
            mContainer.clearStableAttrs(1L);
        } else {
            mContainer.setPadding(0, 0, 0, 0);
            mContainer.addStableAttrs(1L);
            mContainer.setBackgroundColor(ResourceUtils.getColor(2131100735));
        }
    }

    private void storageCardExposeOnlineInfo(int subCardPosition) {
        // Indexes beyond contentList are not reported; the report carries the holder's layout
        // position along with the sub-item.
        if (mCard.contentList.size() > subCardPosition) {
            CardExposureReporter.getInstance().reportExposure(relatedData.refreshData, getLayoutPosition(), mCard, subCardPosition, mCard.contentList.get(subCardPosition));
        }
    }
}

/*
 * Shows a gallery card as a horizontal pager that rotates itself and seems to have no end, with a
 * dot indicator. Binding hands the card to updateViewPager. It builds a SlidePageAdapter whose
 * page count is the item count times RATIO and starts the pager in the middle, so swiping either
 * way wraps around. A Handler message posted every TRANSITION_INTERVAL advances one page.
 * Dragging, detaching or the host pausing removes that message, and releasing, attaching or
 * resuming posts it again. The page listener maps each raw position back to an item index for the
 * indicator and for exposure reporting, and moves the pager back to the middle when it reaches
 * either end.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardExposureReporter;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

public class GalleryCardViewHolder extends CardViewHolder<GalleryCard, ActionHelperRelatedData> implements LifecycleObserver {
    /**
     * Number of times the item list is repeated in the adapter; with 3 items the pager has 300
     * pages and starts at page 150.
     */
    private final static int RATIO = 100;
    private static final int MSG_NEXT = 1;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final long TRANSITION_INTERVAL = 4500;
    private final boolean rotateForward = true;
    private final YdViewPager mPager;
    private final IndicatorView mIndicator;
    private final Handler mHandler;
    public int cardLogId = 51;
    /**
     * Card currently shown, set by updateViewPager and read by the adapter, the listener and the
     * handler. A card must be bound before attach or resume, since both call mCard.size().
     */
    private GalleryCard mCard;
    private GalleryCardViewHolderHelper holderHelper;
    private ActionHelperRelatedData relatedData;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Raw page positions are reduced modulo the item count; with 3 items, page 151 shows
            // item 1.
            int pos = position % mCard.size();
            // Reaching either end jumps to a middle page with the same item index, so the loop
            // never runs out. With 3 items, page 0 goes to 150 (item 0 both times) and page 299
            // goes to 149 (item 2 both times).
            if (position == 0) {
                mPager.setCurrentItem(mCard.size() * RATIO / 2);
            } else if (position == mCard.size() * RATIO - 1) {
                mPager.setCurrentItem(mCard.size() * RATIO / 2 - 1);
            }
            mIndicator.setCurrentIndex(pos);
            storageCardExposeOnlineInfo(pos);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag cancels the pending advance so auto-rotation does not fight the user. Any
            // other state (settling or idle) reposts it, and sendMessage ignores the call while
            // one is already queued.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mHandler.removeMessages(MSG_NEXT);
            } else {
                if (mCard.size() > 1) {
                    sendMessage();
                }
            }
        }
    };

    public GalleryCardViewHolder(ViewGroup root) {
        super(root, R.layout.layout_viewpager_gallery);
        mPager = (YdViewPager) findViewById(R.id.viewPager);
        mIndicator = (IndicatorView) findViewById(R.id.indicator);
        mIndicator.setAlignRight(true);
        // Default colours; onBindViewHolder sets them again for each display type.
        mIndicator.setColors(ResourceUtils.getColor(2131100821), getResources().getColor(2131100251));
        // Handles only MSG_NEXT; any other message returns false and gets the Handler's default
        // handling.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == MSG_NEXT) {
                    rotateSlideView();
                    return true;
                }
                return false;
            }
        });
        holderHelper = new GalleryCardViewHolderHelper();
    }

    /**
     * Registers for host lifecycle events only when the context is a LifecycleOwner; otherwise
     * pause and resume never fire and rotation stops only on detach.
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
     * Advances one page with animation and schedules the next advance; with one item or none it
     * does nothing. Past the last page it goes to page 0, which onPageSelected then moves to the
     * middle.
     */
    private void rotateSlideView() {
        if (mCard.size() > 1) {
            int next = mPager.getCurrentItem() + 1;
            if (next >= mCard.size() * RATIO) {
                next = 0;
            }

            mPager.setCurrentItem(next, true);
            sendMessage();
        }
    }

    /**
     * Posting only when no MSG_NEXT is queued keeps a single timer in flight, however many of
     * attach, resume, scroll state changes and rotation call this.
     */
    private void sendMessage() {
        if (!mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    private void storageCardExposeOnlineInfo(int position) {
        // Records exposure only for positions inside contentList, so items beyond that list's size
        // are not reported.
        if (mCard.contentList.size() > position) {
            CardExposureReporter.getInstance().storeItemExposeInfo(relatedData.refreshData, getLayoutPosition(), mCard, position, mCard.contentList.get(position));
        }
    }

    private void updateViewPager(Card card) {
        // Rebinding the same card instance leaves the pager on its current page instead of
        // resetting to the first item.
        if (card == mCard) return;
        // mCard must be set before the adapter is created, because getCount and instantiateItem
        // read it.
        mCard = (GalleryCard) card;

        mIndicator.setTotalCount(mCard.size());
        mIndicator.setCurrentIndex(0);
        storageCardExposeOnlineInfo(0);
        mPager.setAdapter(new SlidePageAdapter());
        mPager.setOnPageChangeListener(mPageListener);
        // The middle page size*RATIO/2 = size*50 is a multiple of size, so the pager starts on
        // item 0.
        mPager.setCurrentItem(mCard.size() * RATIO / 2);
        // With one item or none, swiping is turned off and the indicator hidden; the size checks
        // elsewhere also keep the timer from starting.
        if (mCard.size() <= 1) {
            mPager.setEnableTouch(false);
            mIndicator.setVisibility(View.GONE);
        } else {
            mPager.setEnableTouch(true);
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        addLifecycleObserver();
        if (mCard.size() > 1) {
            sendMessage();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeLifecycleObserver();
        // Dropping the pending advance stops a detached holder from being scrolled by a queued
        // message.
        mHandler.removeMessages(MSG_NEXT);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    /**
     * Host pause stops rotation; resume restarts it only for cards with more than one item.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        mHandler.removeMessages(MSG_NEXT);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (mCard.size() > 1) {
            sendMessage();
        }
    }

    @Override
    public void onBindViewHolder(GalleryCard GalleryCard, ActionHelperRelatedData relatedData) {
        // Stored before updateViewPager because its exposure call reads relatedData.refreshData.
        this.relatedData = relatedData;
        updateViewPager(GalleryCard);
        FrameLayout.LayoutParams indicatorLayoutParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        // Fallback layout params when the view has none yet.
        if (indicatorLayoutParams == null) {
            indicatorLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        }
        indicatorLayoutParams.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams pagerLayoutParams = (FrameLayout.LayoutParams) mPager.getLayoutParams();
        if (pagerLayoutParams == null) {
            pagerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        // Display type 93 gets a pager half the screen width tall, with its own dot size, margins
        // and colours. Other types get 0.416 of the width: on a 1080 px screen that is 540 px for
        // type 93 and 449 px otherwise.
        if (GalleryCard.displayType == 93) {
            pagerLayoutParams.height = DensityUtils.getScreenWidth() / 2;
            indicatorLayoutParams.height = DensityUtils.dp2px(8);
            indicatorLayoutParams.bottomMargin = DensityUtils.dp2px(6);
            mIndicator.setCircle(7, 3);
            mIndicator.setAlignRight(true, 15);
            mIndicator.setColors(getResources().getColor(2131100866), getResources().getColor(2131100781));
        } else {
            pagerLayoutParams.height = (int) (DensityUtils.getScreenWidth() * 0.416f);
            indicatorLayoutParams.height = DensityUtils.dp2px(8);
            indicatorLayoutParams.bottomMargin = DensityUtils.dp2px(7);
            indicatorLayoutParams.rightMargin = DensityUtils.dp2px(12);
            mIndicator.setPadding(12);
            mIndicator.setCircle(4, 6);
            mIndicator.setAlignRight(true, 0);
            mIndicator.setColors(ResourceUtils.getColor(2131100821), getResources().getColor(2131100251));
        }
        mPager.setLayoutParams(pagerLayoutParams);
        mIndicator.setLayoutParams(indicatorLayoutParams);
        itemView.invalidate();
    }

    public class SlidePageAdapter extends PagerAdapter {

        // The card's images repeat RATIO times so the pager can loop endlessly
        @Override
        public int getCount() {
            // Returns 0 until a card has been bound.
            return mCard == null ? 0 : mCard.size() * RATIO;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, because instantiateItem returns the view it
            // adds.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gallery_view_pager, container, false);
            YdNetworkImageView image = (YdNetworkImageView) view.findViewById(R.id.image);
            // The raw position modulo the item count picks which sub-card this page shows.
            final int finalPos = position % mCard.size();
            final Card subImageCard = mCard.getSubImageCard(finalPos);
            // A missing sub-card produces no page view.
            if (subImageCard == null) {
                return null;
            }
            ImageView background = (YdImageView) view.findViewById(R.id.background);
            TextView title = (YdTextView) view.findViewById(androidx.media.R.id.title);
            // The title and its background are hidden when the title is empty or the item is a
            // ComicAlbum.
            if (TextUtils.isEmpty(subImageCard.title) || subImageCard instanceof ComicAlbum) {
                background.setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);
            } else {
                background.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(subImageCard.title);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
            // The title's right margin is 12 dp for a single item and 90 dp otherwise, when the
            // right-aligned indicator is showing.
            if (mCard.size() <= 1) {
                layoutParams.rightMargin = DensityUtils.dp2px(12);
                title.setLayoutParams(layoutParams);
            } else {
                layoutParams.rightMargin = DensityUtils.dp2px(90);
                title.setLayoutParams(layoutParams);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sub-card is looked up again when clicked, and the raw pager position,
                    // not the item index, is passed to the helper.
                    Card subImgCard = mCard.getSubImageCard(finalPos);
                    if (subImgCard == null) return;
                    holderHelper.onClick(getContext(), mCard, subImgCard, relatedData, position);
                }
            });

            // Non-comic images are requested at full screen width by 0.416 of it, the same ratio
            // as the pager height for display types other than 93.
            int height = (int) (DensityUtils.getScreenWidth() * 0.416f);
            // ComicAlbum items load operationalImage with image size 1 and no custom dimensions.
            if (subImageCard instanceof ComicAlbum) {
                image.withImageUrl_2(((ComicAlbum) subImageCard).operationalImage)
                        .withDirectUrl(false)
                        .withImageSize(1)
                        .build();
            } else {
                image.withImageUrl_2(subImageCard.image)
                        .withDirectUrl(false)
                        .withImageSize(5)
                        .withCustomizedImageSize_2(DensityUtils.getScreenWidth(), height)
                        .build();
            }

            try {
                // The page is inserted at index 0; if adding it throws, null is returned instead
                // of the view.
                container.addView(view, 0);
                return view;
            }catch (Exception e){
                return null;
            }
        }
    }
}

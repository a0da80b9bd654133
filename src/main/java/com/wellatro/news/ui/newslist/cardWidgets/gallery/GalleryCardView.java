/*
 * A news-list card that pages through the sub-cards of a GalleryCard in a ViewPager and advances
 * one page every 4.5 seconds. The adapter reports size × RATIO pages and maps each page back to a
 * sub-card by modulo, so the pager starts in the middle and looks endless. The page listener jumps
 * back to the middle at either end and keeps the indicator in step. Auto-advance is a Runnable
 * posted on the pager that reposts itself after each step, and the detached flag stops new posts.
 * setItemData runs initWidgets before updateViewPager, because the latter needs the pager and
 * indicator found there.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.EventTracker;
import unnamed.AppContext;
import unnamed.SkinManager2;

public class GalleryCardView extends NewsBaseCardView {
    private ViewPager mPager;
    private GalleryCard mCard;

    private IndicatorView mIndicator;
    private Context mContext;
    /**
     * Set on every page selection and cleared each time the next tick is posted, so a swipe during
     * the 4.5 second wait makes that tick skip its advance.
     */
    private boolean mSwitched;
    /**
     * Each sub-card is repeated this many times in the adapter. For 3 sub-cards the pager has 300
     * pages and starts at 150.
     */
    private static final int RATIO = 100;
    public int cardLogId = 51;

    public GalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public GalleryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    public GalleryCardView(Context context) {
        this(context, null);
        mContext = context;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131558814, this);
    }

    /**
     * Moves one page forward unless a page was selected since the tick was posted, then always
     * schedules the next tick.
     */
    private void rotateSlideView() {
        int position = mPager.getCurrentItem();
        if (!mSwitched) {
            position += 1;
            // Past the last page (300 for 3 sub-cards) it goes to 0, and onPageSelected then jumps
            // from 0 to the middle.
            if (position >= mCard.size() * RATIO) {
                position = 0;
            }
            mPager.setCurrentItem(position, true);
        }

        startAnimation();
    }

    private boolean detached;
    private final boolean rotateForward = true;

    private void startAnimation() {
        //处在不可见状态的时候不许进行一下步的轮播
        if (detached) {
            return;
        }
        // Cleared here so only selections made during this wait count as a manual switch.
        mSwitched = false;
        //延时4.5秒后切换
        mPager.postDelayed(mAnimationRunnable, 4500);
    }

    @Override
    public void initWidgets() {
        // Runs once per view; setItemData calls it on every bind.
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (IndicatorView) findViewById(R.id.indicator);
        mIndicator.setSize(5, 5);
        mIndicator.setInnerCircleHeight(5);
        mIndicator.setShape(1);
        mIndicator.setPadding(6);
        mIndicator.setAlignRight(true);
        mIndicator.setColors(SkinManager2.getInstance().defaultDirection(), getResources().getColor(2131100250));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // Removes any pending tick before posting, so a reattach does not leave two ticks running.
        if (mCard != null) {
            stopAnimation();
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A tick already posted may still run once, but its startAnimation call returns early, so
        // the chain stops.
        detached = true;
    }

    public void setItemData(Card card) {
        initWidgets();
        updateViewPager(card);
    }

    public class SlidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (mCard == null) {
                return 0;
            }
            // size × RATIO pages; for 3 sub-cards that is 300.
            return mCard.size() * RATIO;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = LayoutInflater.from(container.getContext()).inflate(2131559409,
                    container, false);
            YdNetworkImageView imageView = (YdNetworkImageView) convertView.findViewById(R.id.image);
            // Page 151 with 3 sub-cards gives 151 % 3 = 2, the third sub-card.
            final int finalPos = position % mCard.size();
            final Card card = mCard.getSubImageCard(finalPos);
            // Returns null without adding a view when the sub-card is missing.
            if (card == null) {
                return null;
            }

            imageView.setImageUrl(card.image, 1, true);
            ImageView coverImage = (YdImageView) convertView.findViewById(R.id.cover_image);
            TextView titleText = (YdTextView) convertView.findViewById(androidx.media.R.id.title);
            if (TextUtils.isEmpty(card.title)) {
                coverImage.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.INVISIBLE);
            } else {
                coverImage.setVisibility(VISIBLE);
                titleText.setVisibility(VISIBLE);
                titleText.setText(card.title);
            }
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the sub-card again at click time from the current mCard.
                    Card card = mCard.getSubImageCard(finalPos);
                    if (card == null) {
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put("docId", card.id);
                    EventTracker.onEvent(AppContext.getApplicationContext(), "clickGalleryCard");
                    // Opens the article with its doc id, impression id and log metadata as extras.
                    Intent intent = new Intent(mContext, NewsActivity.class);
                    intent.putExtra("docid", card.id);
                    intent.putExtra("impid", card.impId);
                    intent.putExtra("logmeta", card.log_meta);
                    mContext.startActivity(intent);
                }
            });
            // If adding the page fails, null is returned and no page view is kept.
            try {
                container.addView(convertView, 0);
            } catch (Exception e) {
                return null;
            }
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    public ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Computed before any jump, which keeps the same sub-card: with 3 sub-cards, 299 % 3 =
            // 2 and the jump target 149 % 3 = 2.
            int index = position % mCard.size();

            // 滑到两端时跳回中间，保持可以无限循环
            if (position == 0) {
                // Page 0 maps to 150, and 150 % 3 = 0 is the same sub-card as page 0.
                mPager.setCurrentItem(mCard.size() * RATIO / 2);
            } else if (position == mCard.size() * RATIO - 1) {
                mPager.setCurrentItem(mCard.size() * RATIO / 2 - 1);
            }

            mIndicator.setCurrentIndex(index);
            // Also set when the tick itself moves the page, but startAnimation clears it again
            // right after.
            mSwitched = true;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final Runnable mAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            rotateSlideView();
        }
    };

    public void stopAnimation() {
        //处在不可见状态的时候不许进行一下步的轮播
        if (detached) {
            return;
        }
        // Does nothing while detached, so a tick posted earlier is not removed then.
        mPager.removeCallbacks(mAnimationRunnable);
    }

    public void updateViewPager(Card card) {
        // Compared by reference, so rebinding the same card object only restarts the timer and
        // keeps the current page.
        if (card != mCard) {
            stopAnimation();
            mCard = (GalleryCard) card;
            mIndicator.setTotalCount(mCard.size());
            mIndicator.setCurrentIndex(0);
            mPager.setAdapter(new SlidePageAdapter());
            mPager.setOnPageChangeListener(mPageListener);
            // 开始循环滚动前，记得将指针设置到从界面刚载入时指向的页面
            mPager.setCurrentItem(mCard.size() * RATIO / 2);
            startAnimation();
        } else {
            // 停止轮播
            stopAnimation();
            // 开始
            startAnimation();
        }
    }
}

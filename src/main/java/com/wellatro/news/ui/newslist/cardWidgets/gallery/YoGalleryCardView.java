/*
 * Shows one gallery card in a news list as a horizontal carousel of pages that advances on its
 * own. updateData binds the card and installs a new adapter. When there are at least two items,
 * the adapter reports Integer.MAX_VALUE positions. Once the first page has been measured, the list
 * jumps near the middle of that range so it can loop both ways. A Handler reruns mScrollRunnable
 * every 4500 ms to scroll one page width, and touch, attach and detach events pause and restart it
 * while the indicator follows the position modulo the item count. initWidgets must run before
 * updateData, and setItemData calls them in that order.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.List;

import unnamed.FocusCardSwitch;
import unnamed.SkinManager2;

public class YoGalleryCardView extends NewsBaseCardView {
    private RecyclerView mList;
    private YoGalleryCard mYoGalleryCard;
    private LinearLayoutManager mLayoutMgr;
    private GalleryAdapter mAdapter;
    /**
     * Width of one measured page, used as the step for each automatic scroll and to center the
     * start page; stays 0 until a child has been laid out, and is kept for later cards.
     */
    private int mChildWidth;
    private IndicatorView mIndicator;
    /**
     * Created on the thread that constructs the view, so mScrollRunnable runs on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set between onDetachedFromWindow and the next onAttachedToWindow; while it is true,
     * startAnimation and stopAnimation do nothing.
     */
    private boolean mbDetached;
    /**
     * Passed on as "source_type" when a page that has a document id is tapped.
     */
    private int mSourceType;

    public YoGalleryCardView(Context context) {
        this(context, null);
    }

    public YoGalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YoGalleryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the card layout into this view; child widgets are looked up later in initWidgets.
     */
    private void init(Context con) {
        LayoutInflater inflater = LayoutInflater.from(con);
        inflater.inflate(2131559117, this);
    }

    /**
     * An empty URL hides the view. A URL starting with "http:" goes through
     * FocusCardSwitch.wrapUrl when FocusCardSwitch.surface accepts it and is loaded with the flag
     * true. Any other string, including an "https:" URL, is loaded unchanged with the flag false.
     */
    private void loadImage(YdNetworkImageView picView, final String img,
                           final int width, final String logmeta) {
        if (picView == null)
            return;

        if (TextUtils.isEmpty(img)) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            if (img.startsWith("http:")) {
                picView.setImageUrl(FocusCardSwitch.surface(img) ?
                                FocusCardSwitch.wrapUrl(img, true, null,
                                        width, logmeta) :
                                img,
                        width, true);
            } else {
                picView.setImageUrl(img, width, false);
            }
        }
    }

    /**
     * Needs mYoGalleryCard to be non-null. Does nothing while detached or when there are fewer
     * than two items. Calling stopAnimation first leaves at most one pending scroll, so repeated
     * calls do not stack timers.
     */
    private void startAnimation() {
        if (mbDetached) {
            return;
        }
        List<YoGalleryCard.GalleryItem> items = mYoGalleryCard.galleryItemList;
        if (items == null) {
            return;
        }
        if (items.size() <= 1) {
            return;
        }
        stopAnimation();
        mHandler.postDelayed(mScrollRunnable, 4500);
    }

    /**
     * Advances one page only when the list is idle (scroll state 0), but always reschedules, so a
     * tick missed during a drag just waits 4500 ms. The indicator moves ahead of the scroll: with
     * 3 items and first visible position 5, it shows (5 + 1) % 3 = 0.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mList.getScrollState() == 0) {
                if (mIndicator != null && mLayoutMgr != null && mYoGalleryCard != null && mYoGalleryCard.galleryItemList != null) {
                    mIndicator.setCurrentIndex((mLayoutMgr.findFirstVisibleItemPosition() + 1) % mYoGalleryCard.galleryItemList.size());
                }
                mList.smoothScrollBy(mChildWidth, 0);
            }
            mHandler.postDelayed(this, 4500);
        }
    };

    /**
     * Runs once per view because of the mbViewInited guard; it sets up the horizontal list,
     * snapping, the touch and scroll listeners and the indicator style.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        mList = findViewById(2131364141);
        mLayoutMgr = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mList.setLayoutManager(mLayoutMgr);

        // Makes each drag settle on a single page, so each automatic step of mChildWidth lands on
        // the next page boundary.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mList);

        // Pauses auto-scroll while a finger is down or moving and restarts the full delay on
        // release or cancel. Returning false leaves the touch to the RecyclerView, so dragging and
        // snapping still work.
        mList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        startAnimation();
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAnimation();
                        break;
                    case MotionEvent.ACTION_UP:
                        startAnimation();
                        break;
                }
                return false;
            }
        });
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by any scroll movement, including automatic ones, and cleared when the list
            // comes to rest, so the indicator only changes after the list actually moved.
            private boolean mbTouching;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mbTouching) {
                    mbTouching = false;
                    if (mIndicator != null && mLayoutMgr != null && mYoGalleryCard != null && mYoGalleryCard.galleryItemList != null) {
                        // When the list settles, the first visible position is wrapped by the item
                        // count; for example, position 7 with 3 items gives index 1.
                        int startPosition = mLayoutMgr.findFirstVisibleItemPosition() % mYoGalleryCard.galleryItemList.size();
                        mIndicator.setCurrentIndex(startPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mbTouching = true;
            }
        });

        mIndicator = findViewById(2131363828);
        mIndicator.setSize(5, 5);
        mIndicator.setInnerCircleHeight(5);
        mIndicator.setShape(1);
        mIndicator.setPadding(6);
        mIndicator.setAlignRight(true);
        // Indicator colors are the current skin's primary color and a fixed color resource.
        mIndicator.setColors(SkinManager2.getInstance().getPrimaryColor(),
                getResources().getColor(2131100250));
    }

    @Override
    public void onAttachedToWindow() {
        // The flag must be cleared before restarting, because startAnimation refuses to run while
        // it is set; with no card bound, there is nothing to animate.
        super.onAttachedToWindow();
        mbDetached = false;
        if (mYoGalleryCard != null) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mbDetached = true;
        // Removes the pending scroll directly, because stopAnimation returns early once mbDetached
        // is true.
        mHandler.removeCallbacks(mScrollRunnable);
    }

    public void setItemData(Card item, int sourceType) {
        // Ensures mList and mIndicator exist before updateData uses them.
        initWidgets();
        updateData(item, sourceType);
    }

    /**
     * While detached this returns without removing the callback; detaching removes the pending
     * callback itself.
     */
    public void stopAnimation() {
        if (mbDetached) {
            return;
        }
        mHandler.removeCallbacks(mScrollRunnable);
    }

    public void updateData(Card item, int sourceType) {
        mSourceType = sourceType;
        if (item != mCard) {
            // A different card must be a YoGalleryCard, because of this cast; an identical card
            // only restarts the animation in the else branch.
            mYoGalleryCard = (YoGalleryCard) item;

            // A fresh adapter resets the list to the new card's items.
            mAdapter = new GalleryAdapter(getContext());
            mList.setAdapter(mAdapter);

            if ((mYoGalleryCard.galleryItemList != null) && (mYoGalleryCard.galleryItemList.size() > 1)) {
                // Runs after layout, and reposts itself until the first child reports a positive
                // measured width.
                mList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mChildWidth <= 0) {
                            if (mList.getChildCount() > 0) {
                                mChildWidth = mList.getChildAt(0).getMeasuredWidth();
                            }
                            if (mChildWidth <= 0) {
                                mList.post(this);
                                return;
                            }
                        }
                        int middlePosition = mAdapter.getItemCount() >> 1;
                        // The start position is rounded down to a multiple of the item count, so
                        // it maps to item 0 and matches indicator index 0. With 4 items, the
                        // middle 1073741823 becomes 1073741820.
                        int startPosition = middlePosition - middlePosition % mYoGalleryCard.galleryItemList.size();
                        ((LinearLayoutManager) mList.getLayoutManager()).scrollToPositionWithOffset(startPosition, (mList.getWidth() - mChildWidth) >> 1);
                        startAnimation();
                    }
                });
            }
            // Shows one dot per real item, or none for a null list.
            mIndicator.setTotalCount(mYoGalleryCard.galleryItemList == null ? 0 : mYoGalleryCard.galleryItemList.size());
            mIndicator.setCurrentIndex(0);
        } else {
            startAnimation();
        }
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private final LayoutInflater mInflater;

        public GalleryAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Maps a virtual position to a real item by modulo; returns null when there is no card or
         * the list is null or empty, and onBind then leaves the holder unchanged.
         */
        @Nullable
        private YoGalleryCard.GalleryItem getItem(int position) {
            if (mYoGalleryCard == null || mYoGalleryCard.galleryItemList == null || mYoGalleryCard.galleryItemList.isEmpty()) {
                return null;
            }
            return mYoGalleryCard.galleryItemList.get(position % mYoGalleryCard.galleryItemList.size());
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, the real size for 0 or 1 items, and Integer.MAX_VALUE for
            // two or more items, which makes endless scrolling possible. It also returns
            // Integer.MAX_VALUE when no card is set.
            return mYoGalleryCard != null ? mYoGalleryCard.galleryItemList == null ? 0 : mYoGalleryCard.galleryItemList.size() > 1 ? Integer.MAX_VALUE : mYoGalleryCard.galleryItemList.size() : Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBind(getItem(position), position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(2131559118, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final View mBg;
            private final TextView mText;
            private final YdNetworkImageView mImage;

            public ViewHolder(View itemView) {
                super(itemView);
                mText = itemView.findViewById(R.id.title);
                mImage = itemView.findViewById(com.bun.miitmdid.R.id.image);
                mBg = itemView.findViewById(2131363712);
            }

            public void onBind(final YoGalleryCard.GalleryItem item, int position) {
                if (item == null) {
                    return;
                }
                // INVISIBLE rather than GONE, so a page without a title keeps the same layout as
                // one with a title.
                if (TextUtils.isEmpty(item.title)) {
                    mBg.setVisibility(View.INVISIBLE);
                    mText.setVisibility(View.INVISIBLE);
                } else {
                    mBg.setVisibility(View.VISIBLE);
                    mText.setVisibility(View.VISIBLE);
                    mText.setText(item.title);
                }
                // Loaded with width 0 and an empty logmeta.
                loadImage(mImage, item.image, 0, "");

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A jump URL takes precedence and opens the web view. Otherwise a document
                        // id opens the article screen with a minimal Card carrying the gallery
                        // card's impression id and log meta. When both are empty, the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(item.jumpUrl)) {
                            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                            intent.putExtra("url", item.jumpUrl);
                            getContext().startActivity(intent);
                        } else if (!TextUtils.isEmpty(item.docId)) {
                            Card news = new Card();
                            news.id = item.docId;
                            news.impId = mYoGalleryCard.impId;
                            news.log_meta = mYoGalleryCard.log_meta;
                            Intent intent = new Intent(getContext(), NewsActivity.class);
                            intent.putExtra("newsData", news);
                            intent.putExtra("source_type", mSourceType);
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}

/*
 * Shows a gallery card as a horizontal carousel that pages one item at a time, loops and advances
 * on its own. For lists of more than one item, the adapter reports Integer.MAX_VALUE positions and
 * maps each position back to an item by modulo, so binding jumps to a middle position that can
 * scroll either way. A Handler queues MSG_NEXT every 4.5 seconds, and each message scrolls by one
 * child width. Touches, pause and detach cancel the pending message, while touch release, resume
 * and attach re-arm it. The indicator follows the current item, exposure is reported whenever
 * scrolling settles, and tapping an item opens either a web page or a news article.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.List;

import unnamed.FocusCardSwitch;
import unnamed.PageStatManager;
import unnamed.CardExposureReporter;
import unnamed.ResourceUtils;
import unnamed.SkinManager2;

/**
 * Presentation of gallary card.
 */
public class YoGalleryCardViewHolder extends BaseItemViewHolderWithExtraData<YoGalleryCard, IActionHelper<YoGalleryCard>>
        implements LifecycleObserver {
    private static final int MSG_NEXT = 1;
    /**
     * Delay in milliseconds between automatic advances.
     */
    private static final long TRANSITION_INTERVAL = 4500L;
    private final RecyclerView mList;
    private final LinearLayoutManager mLayoutMgr;
    private final IndicatorView mIndicator;
    private final Handler mHandler;
    private GalleryAdapter mAdapter;
    private YoGalleryCard mYoGalleryCard;
    /**
     * Width of the first measured child, found lazily after the first layout. It is the distance
     * of each automatic scroll and is used to center an item. It stays zero until measured and is
     * kept for later bindings.
     */
    private int mChildWidth;

    public YoGalleryCardViewHolder(ViewGroup parentView) {
        super(parentView, 2131559117, null);

        mList = (RecyclerView) findViewById(2131364141);
        mLayoutMgr = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mList.setLayoutManager(mLayoutMgr);
        // Snaps each drag or fling to a single item, so a scroll by mChildWidth lands on the next
        // item.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mList);
        // Down and move drop the pending advance so it cannot scroll against the user's drag. Up
        // and cancel queue it again. Every branch returns false, so the RecyclerView still handles
        // the gesture itself.
        mList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mHandler.removeMessages(MSG_NEXT);
                        return false;
                    case MotionEvent.ACTION_UP:
                        sendMessage();
                        return false;
                    case MotionEvent.ACTION_CANCEL:
                        sendMessage();
                        return false;
                    default:
                        return false;
                }
            }
        });
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by any scroll movement, including the automatic smooth scroll, and cleared when
            // scrolling settles, so the indicator is updated once per completed scroll.
            private boolean mbTouching;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mbTouching) {
                        mbTouching = false;
                        if (mIndicator != null && mYoGalleryCard != null && mYoGalleryCard.galleryItemList != null) {
                            // Maps the adapter position back to a real item, for example position
                            // 10 with 3 items gives index 1.
                            int currentIndex = mLayoutMgr.findFirstVisibleItemPosition() % mYoGalleryCard.galleryItemList.size();
                            mIndicator.setCurrentIndex(currentIndex);
                        }
                    }
                    // Exposure is reported every time scrolling becomes idle, whether or not
                    // anything moved.
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mbTouching = true;
            }
        });
        mIndicator = (IndicatorView) findViewById(2131363828);
        mIndicator.setSize(5, 5);
        mIndicator.setInnerCircleHeight(5);
        mIndicator.setShape(1);
        mIndicator.setPadding(6);
        mIndicator.setAlignRight(true);
        mIndicator.setColors(SkinManager2.getInstance().getColor(), ResourceUtils.getColor(2131100250));
        // The Handler is built without a Looper argument, so it runs on the looper of the thread
        // that constructs this holder.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_NEXT) {
                    // Advances only while idle, so it never interrupts a fling or a snap. The next
                    // message is queued either way, so the loop keeps running.
                    if (mList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mYoGalleryCard != null && mYoGalleryCard.galleryItemList != null
                                && !mYoGalleryCard.galleryItemList.isEmpty()) {
                            // The indicator is moved to the next item before the scroll starts,
                            // for example first visible 5 with 3 items gives index 0.
                            mIndicator.setCurrentIndex(
                                    (mLayoutMgr.findFirstVisibleItemPosition() + 1) % mYoGalleryCard.galleryItemList.size());
                        }
                        // move next
                        mList.smoothScrollBy(mChildWidth, 0);
                    }
                    // The message being handled is no longer queued, so hasMessages is false and a
                    // new one is scheduled, repeating every 4.5 seconds until removed.
                    sendMessage();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Registers with the host's lifecycle, when it has one, so pause and resume can stop and
     * restart the carousel.
     */
    private void addLifecycleObserver() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * An empty URL hides the image. A URL starting with "http:" is rewritten through buildCdnUrl
     * when isCdnUrl accepts it, then loaded with true as the third argument, and any other URL is
     * loaded with false.
     */
    private void loadImage(YdNetworkImageView imageView, String url, int height) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (url.startsWith("http:")) {
                if (FocusCardSwitch.isCdnUrl(url)) {
                    url = FocusCardSwitch.buildCdnUrl(url, true, null, height, "");
                }
                imageView.setImageUrl(url, height, true);
            } else {
                imageView.setImageUrl(url, height, false);
            }
        }
    }

    private void removeLifecycleObserver() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    /**
     * Keeps at most one MSG_NEXT pending, so repeated calls from attach, resume and touch release
     * do not stack up faster advances.
     */
    private void sendMessage() {
        if (!mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    /**
     * Passes the card's refresh data, the given layout manager, this holder's layout position, the
     * card and its items to the exposure reporter.
     */
    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager mLayoutManager) {
        CardExposureReporter nw = CardExposureReporter.getInstance();
        RefreshData refreshData = relatedData.refreshData;
        int mPos = getLayoutPosition();
        nw.reportExposure(refreshData, mLayoutManager, mPos, mYoGalleryCard, mYoGalleryCard.galleryItemList, true);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        addLifecycleObserver();
        sendMessage();
        // Runs 500 ms later on the list's message queue, so the report reflects the list after
        // pending layout work.
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(mList.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onDetach() {
        // Removing the observer and the pending message stops a detached holder from
        // auto-scrolling or reacting to lifecycle events.
        super.onDetach();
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
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(mList.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onBindViewHolder(YoGalleryCard yoGalleryCard, ActionHelperRelatedData data) {
        super.onBindViewHolder(yoGalleryCard, data);
        // Rebuilds only for a different card instance, and a new adapter is created each time.
        // Rebinding the same instance keeps the current scroll position and indicator.
        if (mYoGalleryCard != yoGalleryCard) {
            mYoGalleryCard = yoGalleryCard;
            mAdapter = new GalleryAdapter(getContext());
            mList.setAdapter(mAdapter);
            /** sub-items not greater than 1, don't need to set position. **/
            if (mYoGalleryCard.galleryItemList != null && mYoGalleryCard.galleryItemList.size() > 1) {
                // Positioning waits for layout because the child width is unknown until then. The
                // runnable posts itself again until the first child has a positive measured width.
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
                        // Takes the middle of the MAX_VALUE range and rounds it down to a multiple
                        // of the list size, so the start item is item 0. For example, with 4
                        // items, 1073741823 minus 3 gives 1073741820. The offset centers that
                        // item, so a 1080-wide list with a 900-wide child gives 90.
                        int center = mAdapter.getItemCount() >> 1;
                        int position = center - center % mYoGalleryCard.galleryItemList.size();
                        ((LinearLayoutManager) mList.getLayoutManager()).scrollToPositionWithOffset(position,
                                (mList.getWidth() - mChildWidth) >> 1);
                    }
                });
            }
            if (mYoGalleryCard.galleryItemList != null) {
                // The indicator gets one dot per item and starts on the first.
                mIndicator.setTotalCount(mYoGalleryCard.galleryItemList.size());
                mIndicator.setCurrentIndex(0);
            }
        }
    }

    /**
     * Reads the enclosing holder's mYoGalleryCard directly, so the item count and the items always
     * follow the card currently bound.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private final LayoutInflater mInflater;

        public GalleryAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list gives 0 and one item or none gives the real count, which means no
            // looping. More items give Integer.MAX_VALUE, so 3 items produce an apparently endless
            // carousel.
            if (mYoGalleryCard != null && mYoGalleryCard.galleryItemList == null) {
                return 0;
            }
            return (mYoGalleryCard != null && mYoGalleryCard.galleryItemList.size() <= 1) ?
                    mYoGalleryCard.galleryItemList.size() : Integer.MAX_VALUE;
        }

        @Nullable
        private YoGalleryCard.GalleryItem getItem(int position) {
            return (mYoGalleryCard != null && !mYoGalleryCard.galleryItemList.isEmpty()) ?
                    mYoGalleryCard.galleryItemList.get(position % mYoGalleryCard.galleryItemList.size()) : null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBind(getItem(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(2131559118, parent, false));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mText;
            private final YdNetworkImageView mImage;
            private final View mBg;

            public ViewHolder(View itemView) {
                super(itemView);
                mText = itemView.findViewById(R.id.title);
                mImage = itemView.findViewById(com.bun.miitmdid.R.id.image);
                mBg = itemView.findViewById(2131363712);
            }

            public void onBind(final YoGalleryCard.GalleryItem yoItem) {
                // A null item leaves the recycled view showing whatever it had before.
                if (yoItem == null) {
                    return;
                }
                // INVISIBLE rather than GONE hides the title and its background while keeping
                // their space in the layout.
                if (TextUtils.isEmpty(yoItem.title)) {
                    mBg.setVisibility(View.INVISIBLE);
                    mText.setVisibility(View.INVISIBLE);
                } else {
                    mBg.setVisibility(View.VISIBLE);
                    mText.setVisibility(View.VISIBLE);
                    mText.setText(yoItem.title);
                }
                loadImage(mImage, yoItem.image, 0);
                // Each click is reported first. A jump URL takes precedence over a doc id, and
                // when both are empty nothing is opened.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageStatManager.getInstance().reportItemClick(relatedData.refreshData.uniqueId, mYoGalleryCard, yoItem);
                        if (!TextUtils.isEmpty(yoItem.jumpUrl)) {
                            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                            intent.putExtra("url", yoItem.jumpUrl);
                            getContext().startActivity(intent);
                        } else if (!TextUtils.isEmpty(yoItem.docId)) {
                            // A minimal Card carries the doc id plus the gallery card's impId and
                            // log_meta into the article screen.
                            Card card = new Card();
                            card.id = yoItem.docId;
                            card.impId = mYoGalleryCard.impId;
                            card.log_meta = mYoGalleryCard.log_meta;
                            Intent intent = new Intent(getContext(), NewsActivity.class);
                            intent.putExtra("newsData", card);
                            intent.putExtra("source_type", relatedData.refreshData.sourceType);
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}

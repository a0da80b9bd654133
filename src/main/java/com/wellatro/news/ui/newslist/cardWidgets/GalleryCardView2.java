/*
 * Shows a GalleryCard as a horizontal carousel that appears endless and advances by itself.
 * setItemData stores the card context, sets up the RecyclerView once, and binds the card. The
 * adapter reports Integer.MAX_VALUE positions and maps each one to a real item by modulo. After
 * layout, the list jumps to a position near the middle that shows item 0 and centers it. A handler
 * task then scrolls one item width every 4500 ms. Touches pause the timer and releases restart it;
 * detaching stops it and blocks restarts until the view is attached again. Tapping an item reports
 * the click, keeps the list's data source in the application, opens NewsActivity and sends a
 * statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.CardContext;
import unnamed.StatisticsEvent.StatisticsBuilder;
import unnamed.ClickReportApi;
import unnamed.Card;
import unnamed.GalleryCard;
import unnamed.ListDataSource;
import unnamed.PageEnumProvider;
import unnamed.EventTracker;

public class GalleryCardView2 extends NewsBaseCardView {
    /**
     * Interval between automatic steps, and also the wait before the first step after any start,
     * in milliseconds.
     */
    private static final long AUTO_SCROLL_DELAY_MILLIS = 4500;

    private RecyclerView recyclerView;
    private GalleryCard cardData;
    /**
     * Measured from the first laid-out child and 0 until then; it is both the auto-scroll step and
     * the basis for centering.
     */
    private int itemWidth;
    private GalleryAdapter adapter;
    /**
     * True between detach and the next attach; startAutoScroll does nothing while it is set.
     */
    private boolean detached;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so the
     * auto-scroll task runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Skips the step while the user drags or the list is still settling, but reschedules
            // either way so the loop keeps running until it is removed.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            handler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);
        }
    };

    public GalleryCardView2(Context context) {
        this(context, null);
    }

    public GalleryCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates card_gallery2 into this view so initRecycler can find R.id.list afterwards.
        inflateLayout(context);
    }

    public GalleryCardView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_gallery2, this);
    }

    public void setItemData(CardContext cardContext, Card data) {
        // Set before binding because item clicks read the data source and source type from
        // cardContext.
        this.cardContext = cardContext;
        initRecycler();
        bindData(data);
    }

    public void bindData(Card data) {
        // When data is the same object as lastData, the adapter and scroll position are kept and
        // only the timer restarts.
        if (data != lastData) {

            cardData = (GalleryCard) data;
            // A fresh adapter for a new card makes positions start over from the first layout.
            adapter = new GalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Posted so it runs after a layout pass, when children exist and can be measured.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (cardData.size() <= 0) {
                        return;
                    }
                    if (itemWidth <= 0) {
                        if (recyclerView.getChildCount() > 0) {
                            itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                        }
                        if (itemWidth <= 0) {
                            // If no child has been measured yet, the same runnable is posted again
                            // and retries on a later pass of the message loop.
                            recyclerView.post(this);
                            return;
                        }
                    }
                    // Starting near the middle lets the user scroll either way. Subtracting mid %
                    // size makes pos a multiple of the item count, so it shows item 0; e.g. mid
                    // 1073741823 with 5 items gives pos 1073741820. An empty card returns before
                    // this.
                    int mid = adapter.getItemCount() >> 1;
                    int pos = mid - mid % cardData.size();
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(pos, (recyclerView.getWidth() - itemWidth) >> 1);
                    // The offset passed above centers the item, e.g. a 1080 px list with 900 px
                    // items leaves 90 px on each side; auto-scroll begins only once this
                    // positioning is done.
                    startAutoScroll();
                }
            });
        } else {
            startAutoScroll();
        }
    }

    @Override
    protected void initRecycler() {
        // initialized comes from the base class and keeps the layout manager, snap helper and
        // touch listener from being attached twice.
        if (!initialized) {
            initialized = true;
            recyclerView = (RecyclerView) findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The snap helper settles each scroll with the nearest item centered.
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
            recyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press or drag cancels the pending step; lifting or cancelling schedules a
                    // fresh one with the full delay.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            stopAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startAutoScroll();
                            break;
                    }

                    // Returning false leaves the event to the RecyclerView's own scrolling.
                    return false;
                }
            });
        }
    }

    private void startAutoScroll() {
        if (!detached) {
            // Removing first keeps at most one pending task, so repeated starts never stack extra
            // steps.
            stopAutoScroll();
            handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MILLIS);
        }
    }

    /**
     * Removes any pending task, whether or not the view is attached.
     */
    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // The timer restarts only if a card has been bound before.
        if (cardData != null) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the flag stops later touch releases or binds from rescheduling while the view is
        // off the window.
        detached = true;
        stopAutoScroll();
    }

    /**
     * The adapter reads the outer cardData directly, so its count and items follow whichever card
     * is currently bound.
     */
    class GalleryAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;

        GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_gallery2, parent, false));
        }

        public void bindItem(ItemViewHolder holder, int position) {
            // Position 7 with 5 items binds item 7 % 5 = 2.
            holder.bind(getItem(position));
        }

        /**
         * Integer.MAX_VALUE positions map onto the real items by modulo in getItem; none when
         * there are no items.
         */
        @Override
        public int getItemCount() {
            // large number to simulate an infinite carousel
            return ((cardData == null) || (cardData.size() <= 0)) ? 0 : Integer.MAX_VALUE;
        }

        /**
         * Returns null when there are no items; no position is bound then.
         */
        private Card getItem(int position) {
            return ((cardData == null) || (cardData.size() <= 0)) ? null :
                    cardData.get(position % cardData.size());
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final YdNetworkImageView imageView;
            private final View backgroundView;

            ItemViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            void bind(final Card data) {
                // An empty title hides the text and its backdrop as INVISIBLE, so they keep their
                // layout space.
                if (TextUtils.isEmpty(data.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(data.title);
                }
                imageView.setImageUrl(data.image, 1, true);

                // A new listener on each bind captures this item's data, so a recycled holder
                // opens the item it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        ClickReportApi event = new ClickReportApi(null);
                        event.setParams(data.docId, data.itemType, data.impId, data.reportTag);
                        event.dispatch();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("docId", data.docId);
                        EventTracker.onEvent(getContext(), "clickGalleryCard");

                        ListDataSource dataSource = cardContext.getDataSource();
                        if (dataSource != null) {
                            // The application-wide temporary data source changes only when the
                            // list has one; otherwise the previous value stays.
                            HipuApplication.getInstance().mTempDataSource = dataSource;
                        }

                        // The article screen receives docid, impid, logmeta and source_type as
                        // extras.
                        Intent intent = new Intent(getContext(), NewsActivity.class);
                        intent.putExtra("docid", data.docId);
                        intent.putExtra("impid", data.impId);
                        intent.putExtra("logmeta", data.logMeta);
                        intent.putExtra("source_type", cardContext.getSourceType());
                        getContext().startActivity(intent);

                        int pageEnumid = 0;
                        // The page id stays 0 unless the hosting context implements
                        // PageEnumProvider.
                        if (getContext() instanceof PageEnumProvider) {
                            pageEnumid = ((PageEnumProvider) getContext()).getPageEnumId();
                        }
                        // The statistics event carries the page id, report tag and docId, and is
                        // sent with the parameter dtype set to "expanded".
                        StatisticsBuilder statisticsBuilder = new StatisticsBuilder(26).page(pageEnumid).sourceId(51).reportTag(data.reportTag).docId(data.docId);
                        statisticsBuilder.param("dtype", "expanded").send();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }
}

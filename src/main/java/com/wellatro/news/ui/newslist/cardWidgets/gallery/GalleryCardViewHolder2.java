/*
 * Shows a gallery card as a horizontal RecyclerView carousel that seems to have no end, snaps each
 * item to the centre and scrolls itself by one item width every TRANSITION_INTERVAL. Binding
 * creates a GalleryAdapter that reports Integer.MAX_VALUE items cycling through the card's
 * sub-images. Once the first child has been measured, it jumps near the middle to an item showing
 * index 0 and centres it. A single Handler message drives rotation: touching, detaching or the
 * host pausing removes it, and releasing, attaching or resuming posts it again. Visible items are
 * recorded for exposure whenever scrolling stops and 500 ms after attach or resume.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AppContext;
import unnamed.CardExposureReporter;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class GalleryCardViewHolder2 extends CardViewHolder<GalleryCard2, ActionHelperRelatedData> implements LifecycleObserver {
    private static final int MSG_NEXT = 1;
    private static final long TRANSITION_INTERVAL = 4500;
    private final RecyclerView vList;
    private final Handler mHandler;
    private ActionHelperRelatedData relatedData;
    private GalleryAdapter adapter;
    private GalleryCard2 card2;
    /**
     * Width of one item in pixels, read from the first laid-out child and used both as the
     * auto-scroll distance and to centre the start item. It stays 0 until measured and is kept
     * across later binds once set.
     */
    private int wChild;

    public GalleryCardViewHolder2(ViewGroup root) {
        super(root, R.layout.layout_gallery_card2);
        vList = (RecyclerView) findViewById(R.id.list);

        vList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        vList.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dp2px(5)));
        // Pulls whichever item is nearest the centre into place after each fling or auto-scroll.
        new LinearSnapHelper().attachToRecyclerView(vList);
        vList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move cancel the pending auto-scroll; up and cancel post it again.
                // Returning false lets the RecyclerView still process the touch itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mHandler.removeMessages(MSG_NEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendMessage();
                        break;
                }
                return false;
            }
        });

        vList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {//滑动停止后获取曝光数据
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Each MSG_NEXT scrolls one item width only while the list is idle, skipping a step during
        // user or snap scrolling. It then always reschedules itself, so the loop runs until
        // removeMessages is called.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == MSG_NEXT) {
                    if (vList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        vList.smoothScrollBy(wChild, 0);
                    }
                    sendMessage();
                    return true;
                }
                return false;
            }
        });
    }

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
     * Posts only when no MSG_NEXT is queued, so at most one timer is pending.
     */
    private void sendMessage() {
        if (!mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager l) {
        // Must run only after a bind, since it reads relatedData.refreshData and
        // card2.contentList; the reporter gets the layout manager along with the whole content
        // list.
        CardExposureReporter.getInstance().storeListExposeInfo(relatedData.refreshData, l, getLayoutPosition(), card2, card2.contentList, true);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        addLifecycleObserver();
        // Rotation starts here whatever the item count. Exposure is taken 500 ms later rather than
        // at attach time.
        sendMessage();
        vList.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(vList.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeLifecycleObserver();
        mHandler.removeMessages(MSG_NEXT);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        mHandler.removeMessages(MSG_NEXT);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        sendMessage();
        vList.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(vList.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onBindViewHolder(GalleryCard2 card2, ActionHelperRelatedData relatedData) {
        this.relatedData = relatedData;
        // relatedData is updated even for the same card, so click and exposure code use the latest
        // value. The same card instance skips rebuilding the adapter and keeps its scroll
        // position.
        if (card2 == this.card2) return;

        this.card2 = card2;

        adapter = new GalleryAdapter(getContext());
        vList.setAdapter(adapter);

        // Posted so it runs after the list has had a layout pass. It posts itself again until a
        // child reports a positive measured width, and returns at once for an empty card.
        vList.post(new Runnable() {
            @Override
            public void run() {
                if (GalleryCardViewHolder2.this.card2.size() == 0) return;
                if (wChild <= 0) {
                    if (vList.getChildCount() > 0) {
                        wChild = vList.getChildAt(0).getMeasuredWidth();
                    }
                    if (wChild <= 0) {
                        vList.post(this);
                        return;
                    }
                }
                // The middle index is rounded down to a multiple of the item count so the start
                // item is item 0. With 4 items, 2147483647 / 2 = 1073741823, minus 1073741823 % 4
                // = 3, gives 1073741820.
                int i = adapter.getItemCount() / 2;
                i = i - i % GalleryCardViewHolder2.this.card2.size();
                LinearLayoutManager manager = (LinearLayoutManager) vList.getLayoutManager();
                // The offset centres the item: a 1080 px list with a 720 px item gives (1080 -
                // 720) >> 1 = 180.
                manager.scrollToPositionWithOffset(i, (vList.getWidth() - wChild) >> 1);
            }
        });
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private final LayoutInflater inflater;

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBind(getItem(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_gallery_card2, parent, false));
        }

        @Nullable
        private Card getItem(int position) {
            // Returns null for an empty card; its item count of 0 keeps such a position from being bound.
            if (card2 != null && card2.size() > 0) {
                return card2.getSubImageCard(position % card2.size());
            } else {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE items lets the carousel scroll roughly a billion items either way
            // from the middle start.
            return card2 != null && card2.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final YdNetworkImageView vImage;
            private final TextView vText;
            private final View vBg;

            public ViewHolder(View itemView) {
                super(itemView);
                vText = (TextView) itemView.findViewById(R.id.title);
                vImage = (YdNetworkImageView) itemView.findViewById(com.bun.miitmdid.R.id.image);
                vBg = itemView.findViewById(R.id.background);
            }

            public void onBind(final Card card) {
                if (TextUtils.isEmpty(card.title)) {
                    vBg.setVisibility(View.INVISIBLE);
                    vText.setVisibility(View.INVISIBLE);
                } else {
                    vBg.setVisibility(View.VISIBLE);
                    vText.setVisibility(View.VISIBLE);
                    vText.setText(card.title);
                }

                // Item height is a third of the screen width and width twice that: 720×360 on a
                // 1080 px screen. The image is requested at the same size, and this width is what
                // wChild later measures.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vImage.getLayoutParams();
                params.width = params.height = DensityUtils.getScreenWidth() / 3;
                params.width = params.width * 2;
                itemView.setLayoutParams(params);
                vImage.withImageUrl_2(card.image).withDirectUrl(false).withImageSize(5).withCustomizedImageSize_2(params.width, params.height).build();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click logs an event and a page statistic, opens NewsActivity with the
                        // card and its ids, then sends a report. The report uses the host's page
                        // id when the context is a PageEnumProvider, and 0 otherwise.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("docId", card.id);
                        EventTracker.onEvent(AppContext.getContext(), "clickGalleryCard");
                        PageStatManager.getInstance().onItemClick(relatedData.refreshData.uniqueId, card2, card);
                        Intent intent = new Intent(getContext(), NewsActivity.class);
                        intent.putExtra("newsData", card);
                        intent.putExtra("docid", card.id);
                        intent.putExtra("impid", card.impId);
                        intent.putExtra("logmeta", card.log_meta);
                        intent.putExtra("channelid", card.channelId);
                        getContext().startActivity(intent);

                        int cur_page_id = getContext() instanceof PageEnumProvider
                                ? ((PageEnumProvider)getContext()).getPageEnumId()
                                : 0;
                        new ReportEvent.Builder(26)
                                .page(cur_page_id)
                                .cardId(51)
                                .pageId(card.pageId)
                                .docId(card.id)
                                .addParam("dtype", "expanded")
                                .send();
                    }
                });
            }
        }
    }
}

/*
 * Moves video playback on to the next item in the news list. playVideo advances
 * currentPlayPosition, and when that item is a VideoLiveCard it smooth scrolls the list to bring
 * the item to the top and attaches a one-shot scroll listener. When scrolling settles, the
 * listener finds the visible card view or view holder bound to that item, starts playback and
 * removes itself. If the user drags, the listener is removed without playing.
 * setCurrentPlayPosition keeps the position in step with the video playing now.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

public class PlayNextVideoHelper {
    private final INewsAdapter adapter;
    /**
     * Starts at -1, so the first playVideo targets position 0.
     */
    private int currentPlayPosition;
    private final INewsListV2.OnScrollListener playNextScrollListener = new INewsListV2.OnScrollListener() {
        @Override
        public void onScroll(INewsListV2 iNewsListV2, int i, int i2, int i3, int i4, int i5) {
        }

        @Override
        public void onScrollStateChanged(INewsListV2 iNewsListV2, int i) {
            // 0: scrolling stopped, play the card now in view; 1: user dragged, give up
            if (i == 0) {
                // The item is matched by identity (==) against each visible child's card, not by
                // equality.
                Object newsItem = adapter.getNewsItem(currentPlayPosition);
                for (int i2 = 0; i2 < iNewsListV2.getChildCount(); i2++) {
                    View childAt = iNewsListV2.getChildAt(i2);
                    // List children that are card views are checked directly; in a RecyclerView,
                    // the other children are checked through their view holders.
                    if (childAt instanceof VideoLiveBaseCardView) {
                        VideoLiveBaseCardView videoLiveBaseCardView = (VideoLiveBaseCardView) iNewsListV2.getChildAt(i2);
                        if (videoLiveBaseCardView.getCard() == newsItem) {
                            videoLiveBaseCardView.playVideo(false);
                            break;
                        }
                    } else if (iNewsListV2 instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) iNewsListV2;
                        if (recyclerView.getChildViewHolder(childAt) instanceof VideoLiveBaseViewHolder) {
                            VideoLiveBaseViewHolder videoLiveBaseViewHolder = (VideoLiveBaseViewHolder) recyclerView
                                    .getChildViewHolder(childAt);
                            if (videoLiveBaseViewHolder.getCard() == newsItem) {
                                videoLiveBaseViewHolder.playVideo(false, true);
                                break;
                            }
                        }
                    }
                }
                // The listener is removed even when no visible child matched, so each playVideo
                // call plays at most once.
                iNewsListV2.removeOnScrollListener(this);
            } else if (i == 1) {
                iNewsListV2.removeOnScrollListener(this);
            }
        }
    };
    private RecyclerView.SmoothScroller smoothScroller;

    public PlayNextVideoHelper(INewsAdapter iNewsAdapter) {
        currentPlayPosition = -1;
        adapter = iNewsAdapter;
    }

    /**
     * Created once and reused. It stays null when the list is not a View, and then the
     * RecyclerView branch of playVideo scrolls nothing.
     */
    private RecyclerView.SmoothScroller getSmoothScroller() {
        if (smoothScroller == null && adapter != null && (adapter.getNewsList() instanceof View)) {
            smoothScroller = new LinearSmoothScroller(((View) adapter.getNewsList()).getContext()) {
                // snap the target item to the top
                @Override
                public int getVerticalSnapPreference() {
                    return -1;
                }
            };
        }
        return smoothScroller;
    }

    public void playVideo() {
        // Example: at position 4 the target becomes 5. If item 5 is out of range or is not a
        // VideoLiveCard, the position still moves to 5 and nothing else happens.
        currentPlayPosition = currentPlayPosition + 1;
        if (currentPlayPosition >= 0 && currentPlayPosition < adapter.getNewsCount()
                && (adapter.getNewsItem(currentPlayPosition) instanceof VideoLiveCard)) {
            if (adapter.getNewsList() instanceof ListView) {
                // A ListView scrolls the item to offset 0 from the top.
                adapter.getNewsList().smoothScrollToPositionFromTop(currentPlayPosition, 0);
            } else if (adapter.getNewsList() instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) adapter.getNewsList();
                RecyclerView.SmoothScroller smoothScroller = getSmoothScroller();
                if (smoothScroller != null) {
                    smoothScroller.setTargetPosition(currentPlayPosition);
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }
            // The listener is attached after the scroll starts and waits for the idle state to
            // play the target.
            adapter.getNewsList().addOnScrollListener(playNextScrollListener);
        }
    }

    /**
     * The next playVideo targets i + 1.
     */
    public void setCurrentPlayPosition(int i) {
        currentPlayPosition = i;
    }
}

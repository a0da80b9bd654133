/*
 * Remembers one pending channel and document pair, set through setChannelFromIdAndDocId, which
 * also posts a LocalDocInFeedEvent carrying the channel on the default EventBus. When a channel's
 * list is shown, scrollToDocPosition checks that the presenter's channel matches and, through a
 * task scheduled with AsyncTaskHelper.s, scrolls the RecyclerView so the document's row lands at
 * the top. The pair is then cleared, so each request is served once.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AsyncTaskHelper;

public class LocalDocInFeedHelper {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private volatile static LocalDocInFeedHelper instance;
    private String channelFromId;
    private String docId;

    private LocalDocInFeedHelper() {
    }

    public static LocalDocInFeedHelper getInstance() {
        if (instance == null) {
            synchronized (LocalDocInFeedHelper.class) {
                if (instance == null) {
                    instance = new LocalDocInFeedHelper();
                }
            }
        }
        return instance;
    }

    public void scrollToDocPosition(final IRefreshPagePresenter<Card> presenter,
                                    final INewsListV2 newsList, final List<Card> list) {
        // Returns without scrolling unless the list has items, a pair is pending, and the
        // presenter's channel fromId equals the stored one ignoring case; the presenter is cast to
        // BaseChannelPresenter and the list to RecyclerView.
        if (presenter == null || newsList == null
                || list == null || list.isEmpty()
                || TextUtils.isEmpty(channelFromId)
                || TextUtils.isEmpty(docId)
                || !channelFromId.equalsIgnoreCase(((BaseChannelPresenter) presenter).getChannelData().channel.fromId)) {
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) newsList;
        Context context = newsList.getView().getContext();

        AsyncTaskHelper.s(context, new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because an earlier task may already have cleared
                // the pending pair.
                if (TextUtils.isEmpty(docId)) {
                    return;
                }
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyPosition = manager.findFirstVisibleItemPosition();
                int lastCompletelyPosition = manager.findLastVisibleItemPosition();
                final int targetPosition = getDocPosition(list);
                // At or above the first visible row, smoothScrollToPosition is enough, since
                // scrolling up brings the row in at the top.
                if (targetPosition <= firstCompletelyPosition) {
                    recyclerView.smoothScrollToPosition(targetPosition);
                } else if (targetPosition <= lastCompletelyPosition) {
                    // Children are counted from the first visible row: with first 3, last 8 and
                    // target 5, child 2 is taken and scrolling by its top moves it to the top
                    // edge.
                    int targetTop = recyclerView.getChildAt(targetPosition - firstCompletelyPosition).getTop();
                    recyclerView.smoothScrollBy(0, targetTop);
                } else {
                    // Below the visible range, smoothScrollToPosition stops once the row appears
                    // at the bottom, so this one-shot listener waits for the scroll to go idle,
                    // then aligns the row to the top and removes itself.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView view, int newState) {
                            super.onScrollStateChanged(view, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                int n = targetPosition - manager.findFirstVisibleItemPosition();
                                // The range check skips the alignment if the target row is not
                                // among the attached children when scrolling stops.
                                if (0 <= n && n < view.getChildCount()) {
                                    int top = view.getChildAt(n).getTop();
                                    view.smoothScrollBy(0, top);
                                }
                                view.removeOnScrollListener(this);
                            }
                        }
                    });
                    recyclerView.smoothScrollToPosition(targetPosition);
                }
                resetData();
            }
        }, 1000);
    }

    /**
     * Returns the first index whose docid matches ignoring case; with no match it returns 0, so
     * the list scrolls to its first row.
     */
    private int getDocPosition(List<Card> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        for (int i = 0, count = list.size(); i < count; i++) {
            if (docId.equalsIgnoreCase(list.get(i).docid)) {
                return i;
            }
        }
        return 0;
    }

    private void resetData() {
        channelFromId = "";
        docId = "";
    }

    public void setChannelFromIdAndDocId(String channelFromId, String docId) {
        this.channelFromId = channelFromId;
        this.docId = docId;
        EventBus.getDefault().post(new LocalDocInFeedEvent(channelFromId));
    }

    public static class LocalDocInFeedEvent implements IBaseEvent {
        public String channelFromId;

        public LocalDocInFeedEvent(String fromId) {
            this.channelFromId = fromId;
        }
    }
}

/*
 * Drives a list item for a hot-tracking card that can rotate through the card's entries on a timer
 * and opens the card's document URL when clicked. A Handler keeps a chain of MSG_NEXT messages:
 * each one advances the card's index, calls the onHandleNextMessage hook and schedules the next
 * one. The chain starts on attach and on host resume, and stops on detach, recycle and host pause.
 * Pause and resume are delivered through a lifecycle observer, which is registered only when the
 * item's context is a LifecycleOwner. Rotation needs a subclass to return true from
 * isCircularEnabled, and isContentCard decides whether impressions and clicks are reported.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ReportEvent;

public class HotTrackingViewHolder<Card extends HotTrackingCard> extends BaseViewHolder<Card> implements View.OnClickListener, LifecycleObserver {
    private static final int MSG_NEXT = 1;
    public static final long TRANSITION_DURATION = 500L;
    /**
     * Delay in milliseconds between two index advances, used both for the first message and for
     * each reschedule.
     */
    public static final long TRANSITION_INTERVAL = 5000L;

    /**
     * The handler reads this field; while it is null, a MSG_NEXT is consumed without rescheduling,
     * which ends the chain.
     */
    public Card mCard;
    private final Handler mHandler;

    public HotTrackingViewHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        // The Handler is built without an explicit Looper, so it delivers on the looper of the
        // thread that constructs the holder.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_NEXT) {
                    if (mCard != null) {
                        mCard.incrementIndex();
                        onHandleNextMessage(msg);
                        // Rescheduling after the hook keeps the chain going, so with a 5000 ms
                        // interval the index advances at 5 s, 10 s, 15 s and so on after the
                        // start.
                        mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The impression event is sent on every attach, not once per card, and uses an empty doc
        // id when the card has no doc info.
        if (!isContentCard()) {
            String docId = mCard.getDocInfo() != null ? ((com.wellatro.news.data.card.Card) mCard.getDocInfo()).id : "";
            new ReportEvent.Builder(2501)
                    .setSource(17)
                    .setCategory(1057)
                    .setDocId(docId)
                    .report();
        }
        // The observer is registered before scheduling so that a later host pause can cancel the
        // message that is about to be queued.
        addLifecycleObserver();
        sendMessage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach and recycle both unregister and cancel, so a holder that is reused starts with no
        // observer and no pending message.
        removeLifecycleObserver();
        removeMessage();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        removeLifecycleObserver();
        removeMessage();
    }

    private void addLifecycleObserver() {
        Context context = itemView.getContext();
        // For a context that is not a LifecycleOwner no observer is added, and rotation keeps
        // running through host pauses until detach or recycle.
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

    private void removeMessage() {
        if (isCircularEnabled() && mHandler.hasMessages(MSG_NEXT)) {
            mHandler.removeMessages(MSG_NEXT);
        }
    }

    private void sendMessage() {
        // The hasMessages check keeps a single chain when both attach and resume fire, instead of
        // doubling the rate.
        if (isCircularEnabled() && !mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    /**
     * Hook for subclasses, called after the card's index has already been advanced and before the
     * next message is queued.
     */
    public void onHandleNextMessage(Message msg) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        removeMessage();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        sendMessage();
    }

    /**
     * The default false means no message is ever queued, so the card never rotates.
     */
    public boolean isCircularEnabled() {
        return false;
    }

    public boolean isContentCard() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing at all when the card has no doc info or its URL is empty.
        if (mCard.getDocInfo() != null && !TextUtils.isEmpty(((com.wellatro.news.data.card.Card) mCard.getDocInfo()).url)) {
            HipuWebViewActivity.launchUrlDoc(getContext(), mCard, ((com.wellatro.news.data.card.Card) mCard.getDocInfo()).url, getResources().getString(2131821220), 0);
            if (!isContentCard()) {
                new ReportEvent.Builder(2502)
                        .setSource(17)
                        .setCategory(1057)
                        .setDocId(((com.wellatro.news.data.card.Card) mCard.getDocInfo()).id)
                        .report();
            }
            // This is called after the page is launched, whether or not the card is a content
            // card.
            reportOnline();
        }
    }

    public void reportOnline() {
    }

    /**
     * Returns defaultColor for null or empty input and for any string that Color.parseColor
     * rejects; for example "#FF0000" gives opaque red, and "#12" falls back to defaultColor.
     */
    public int parseColor(String colorStr, int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        } catch (StringIndexOutOfBoundsException e) {
            return defaultColor;
        }
    }
}

/*
 * Tracks list scrolling and posts a FirstScreenEvent on the default EventBus when the list scrolls
 * past the items shown at the top, and again when it comes back near the top.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.FirstScreenEvent;
import unnamed.UseCase;

@RefreshScope
public class FirstScreenVisibilityUseCase extends UseCase {
    private boolean mFirstScreenOver;
    private int mFirstScreenLastItemIndex;

    @Inject
    public FirstScreenVisibilityUseCase(@UI Scheduler thread, @UI Scheduler postThread) {
        super(thread, postThread);
    }

    @Override
    public Observable buildUserCaseObservable(Object requestValues) {
        return null;
    }

    /**
     * Example: onScroll(0, 6) records index 5, and a later onScroll(6, 4) exceeds it, sets
     * mFirstScreenOver and posts event 1. onScroll(1, 5) then clears the flag and posts event 2.
     * The flag stops either event from being posted twice in a row.
     */
    public void onScroll(int firstVisibleItem, int visibleItemCount) {
        if (firstVisibleItem == 0) {
            mFirstScreenLastItemIndex = visibleItemCount - 1;
        }

        if (firstVisibleItem <= 1 && mFirstScreenOver) {
            mFirstScreenOver = false;
            FirstScreenEvent firstScreenEvent = new FirstScreenEvent(2);
            EventBus.getDefault().post(firstScreenEvent);
        }
        if (!mFirstScreenOver && mFirstScreenLastItemIndex != 0 && firstVisibleItem > mFirstScreenLastItemIndex) {
            mFirstScreenOver = true;
            FirstScreenEvent firstScreenEvent = new FirstScreenEvent(1);
            EventBus.getDefault().post(firstScreenEvent);
        }
    }
}

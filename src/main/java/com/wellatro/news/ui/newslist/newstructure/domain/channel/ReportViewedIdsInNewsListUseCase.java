/*
 * Remembers the furthest list position reached. On report, it gathers the impression ids of
 * content cards from that position back to the top and keeps them only when they differ from the
 * last kept set. onListScroll raises mLastReachedPosition, report reads it and resets it to -1
 * after storing a new set, and cardReflect filters list items down to ContentCard.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import unnamed.StringUtil;
import unnamed.UseCase;

@RefreshScope
public class ReportViewedIdsInNewsListUseCase extends UseCase {
    private final Set<String> preViewIdSet = new HashSet<>();
    private int mLastReachedPosition = -1;
    private boolean mAllowReport = true;
    private String preLastDocId;

    @Inject
    public ReportViewedIdsInNewsListUseCase(@UI Scheduler schedulerThread) {
        super(schedulerThread, schedulerThread);
    }

    @Override
    public Observable buildUserCaseObservable(Object requestValues) {
        return null;
    }

    /**
     * Keeps the maximum seen: positions 3, 10, 6 leave 10.
     */
    public void onListScroll(int position) {
        if (mLastReachedPosition < position) {
            mLastReachedPosition = position;
        }
    }

    public void report(int lastVisibleIndex, int itemCount, List<Object> cardList) {
        if (!mAllowReport) {
            return;
        }
        // Falls back to lastVisibleIndex when no scroll was recorded since the last stored set.
        // Example: -1 with lastVisibleIndex 7 and itemCount 5 starts at 4 after clamping, and
        // itemCount 0 reaches -1 so nothing is walked.
        int beginIndex = mLastReachedPosition >= 0 ? mLastReachedPosition : lastVisibleIndex;
        // keep the start index below itemCount
        while (beginIndex >= itemCount) {
            beginIndex--;
        }
        String lastViewDocId = null;
        Set<String> viewIdSet = new HashSet<>();
        while (beginIndex >= 0) {
            Card card = cardReflect(cardList.get(beginIndex));
            if (card == null) {
                beginIndex--;
                continue;
            }
            // The first content card met while walking down has the highest index, so its id
            // becomes the last viewed doc id.
            if (lastViewDocId == null) {
                lastViewDocId = card.id;
            }
            viewIdSet.add(card.impId);
            beginIndex--;
        }
        // With no content card found, nothing is stored, so mLastReachedPosition survives to the
        // next report.
        if (lastViewDocId == null) {
            return;
        }
        if (preViewIdSet.equals(viewIdSet) && StringUtil.isEqual(preLastDocId, lastViewDocId)) {
            return;
        }
        preViewIdSet.clear();
        preViewIdSet.addAll(viewIdSet);
        preLastDocId = lastViewDocId;
        this.mLastReachedPosition = -1;
    }

    private Card cardReflect(Object o) {
        if (o instanceof ContentCard) {
            return (ContentCard) o;
        }
        return null;
    }

    public void setAllowReport() {
        this.mAllowReport = true;
    }
}

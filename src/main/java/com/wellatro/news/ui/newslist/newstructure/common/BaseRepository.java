/*
 * Repository base that delegates reference counting to a ReferenceCounterImpl and reads that
 * counter's consumed count to report, one call at a time, whether list updates are still pending.
 */
package com.wellatro.news.ui.newslist.newstructure.common;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.ReferenceCounterImpl;

public class BaseRepository implements IReferenceCounter {
    public boolean unknownItemChanged;
    public ReferenceCounterImpl mReferenceCount;

    @Override
    public void decreaseRefCount() {
        mReferenceCount.decreaseRefCount();
    }

    @Override
    public void increaseRefCount() {
        mReferenceCount.increaseRefCount();
    }

    /**
     * Each call consumes one pending update: a positive count is decremented and true returned.
     * Otherwise getAndDecrement has already pushed the count below its old value, so it is reset
     * to 0. With no counter the answer is false.
     */
    public boolean isListUpdated() {
        if (mReferenceCount == null) {
            return false;
        }
        if (mReferenceCount.mConsumedCount.getAndDecrement() > 0) {
            return true;
        }
        mReferenceCount.mConsumedCount.set(0);
        return false;
    }

    public void updateConsumedCount() {
        if (mReferenceCount == null) {
            return;
        }
        mReferenceCount.updateConsumedRefCount();
    }
}

/*
 * Keeps two atomic counters: increaseRefCount and decreaseRefCount move the reference count, and
 * updateConsumedRefCount copies it into the consumed count.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.helper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts reference updates and how many of them have been consumed.
 */
public class ReferenceCounterImpl implements IReferenceCounter {
    public AtomicInteger mRefCount = new AtomicInteger();
    public AtomicInteger mConsumedCount = new AtomicInteger();

    public ReferenceCounterImpl() {
        mRefCount.set(0);
        mConsumedCount.set(0);
    }

    @Override
    public void decreaseRefCount() {
        mRefCount.decrementAndGet();
    }

    @Override
    public void increaseRefCount() {
        mRefCount.incrementAndGet();
        // A consumed count of 0 stays 0, while any other value goes up by one: 0 stays 0 and 3
        // becomes 4.
        if (mConsumedCount.getAndIncrement() == 0) {
            mConsumedCount.set(0);
        }
    }

    public void updateConsumedRefCount() {
        mConsumedCount.set(mRefCount.get());
    }
}

package com.torbedor.iReader.task;

import android.os.SystemClock;

/**
 * Times the reading of a book (read or listened, by type): it counts while active and resumed,
 * for the book and chapter set on it.
 */
public class ReadTask {
    public final String type;
    public String bookId;
    public String chapterId;
    public String extra;
    public int bookSrc;
    private boolean mActive = true;
    private long mResumedAt = -1;
    private long mReadTime;

    public ReadTask(String type) {
        this.type = type;
    }

    public ReadTask setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public ReadTask setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public ReadTask setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ReadTask setBookSrc(int bookSrc) {
        this.bookSrc = bookSrc;
        return this;
    }

    /** An inactive task stops counting until it is active and resumed again. */
    public synchronized void setActive(boolean active) {
        if (!active) {
            pause();
        }
        mActive = active;
    }

    public synchronized void resume() {
        if (mActive && mResumedAt < 0) {
            mResumedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void pause() {
        if (mResumedAt >= 0) {
            mReadTime += SystemClock.elapsedRealtime() - mResumedAt;
            mResumedAt = -1;
        }
    }

    /** Reading time counted so far, ms. */
    public synchronized long getReadTime() {
        return mReadTime + (mResumedAt >= 0 ? SystemClock.elapsedRealtime() - mResumedAt : 0);
    }
}

package com.torbedor.iReader.task;

import android.os.SystemClock;

/**
 * Times one reading or listening session (type "read", "listen", "club" ...) and, when it ends,
 * records it as a read task with TaskMgr: the operation is the type, the word count the seconds
 * spent.
 */
public class StatTask {
    public String type = "";
    public String bookId = "";
    public String chapterId = "";
    public String source = "";
    public String chapterSource = "";
    public String format = "";
    public Object readInfo;
    private long mStartTime;
    private long mElapsed;

    public static StatTask newInstance() {
        return new StatTask();
    }

    public StatTask setType(String type) {
        this.type = type;
        return this;
    }

    public StatTask setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public StatTask setSource(String source) {
        this.source = source;
        return this;
    }

    public StatTask setChapter(String chapterSource, String chapterId) {
        this.chapterSource = chapterSource;
        this.chapterId = chapterId;
        return this;
    }

    public StatTask setChapter(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public StatTask setReadInfo(Object readInfo) {
        this.readInfo = readInfo;
        return this;
    }

    public StatTask setFormat(String format) {
        this.format = format;
        return this;
    }

    /** Starts (or goes on) timing. */
    public void start() {
        if (mStartTime == 0) {
            mStartTime = SystemClock.elapsedRealtime();
        }
    }

    /** Stops timing, keeping the time so far. */
    public void pause() {
        if (mStartTime != 0) {
            mElapsed += SystemClock.elapsedRealtime() - mStartTime;
            mStartTime = 0;
        }
    }

    /** Ends the session and records it; discard drops it instead. */
    public void finish(boolean discard) {
        pause();
        int seconds = (int) (mElapsed / 1000);
        mElapsed = 0;
        if (!discard && seconds > 0) {
            TaskMgr.getInstance().addReadTask(bookId, type, seconds, chapterId);
        }
    }
}

/*
 * Plays chapters from local files with a MediaPlayer made anew for each play and released on stop.
 * play first stops, then finds the chapter's file (from the downloader of its type when mFilePath
 * is null). It prepares the player synchronously, seeks to percent, applies the speed and starts.
 * Along the way it reports LOADING, PLAYING or an error to the MediaPlayListeners, with the
 * chapter's bundle as args[0]. On completion it moves to the next play list entry, matching by
 * book and chapter ids. A delayed pause waits on the main looper until stop or setPauseDelay
 * removes it.
 */
package com.torbedor.iReader.voice.media;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the chapters of listen books that are on the device (their mFilePath, else their downloaded file) with
 * the system MediaPlayer, through a play list. States: 0 idle, 1 loading, 3 playing, 4 paused.
 */
public class VoicePlayer {

    public static final int STATE_IDLE = 0, STATE_LOADING = 1, STATE_PLAYING = 3, STATE_PAUSED = 4;

    private static final VoicePlayer sInstance = new VoicePlayer();

    public MediaPlayer mPlayer;
    public ChapterBean mCurrentTask;
    public final List<ChapterBean> mPlayList = new ArrayList<ChapterBean>();
    public String mPlayListName;
    public final List<MediaPlayListener> mListeners = new ArrayList<MediaPlayListener>();
    public int mState = STATE_IDLE;
    public float mSpeed = 1f;
    public boolean showDialog = true;
    /**
     * The handler runs on the main looper, so the delayed pause runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPauseTask = new Runnable() {
        @Override
        public void run() {
            pause();
        }
    };

    public static VoicePlayer getInstance() {
        return sInstance;
    }

    public void addMediaPlayListener(MediaPlayListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private Object[] args() {
        // A new bundle is made for each call; with no current chapter it is empty.
        return new Object[]{mCurrentTask == null ? new android.os.Bundle() : mCurrentTask.bean2Bundle()};
    }

    private void setState(int state) {
        mState = state;
        // Iterating a copy lets a listener add or remove listeners during the callback without
        // breaking the loop.
        for (MediaPlayListener l : new ArrayList<MediaPlayListener>(mListeners)) {
            l.onMediaPlayerStateChanged(state, 0, args());
        }
    }

    public int getPlayState() {
        return mState;
    }

    /** The state if the book is the one playing, else idle. */
    public int getPlayState(int bookId) {
        return mCurrentTask != null && mCurrentTask.mBookId == bookId ? mState : STATE_IDLE;
    }

    /** The state if the chapter is the one playing, else idle. */
    public int getPlayState(int bookId, int chapterId) {
        // The chapter id is matched here and the book id through getPlayState(bookId), so both
        // must match.
        return mCurrentTask != null && mCurrentTask.mChapterId == chapterId ? getPlayState(bookId) : STATE_IDLE;
    }

    public int getState() {
        return mState;
    }

    public ChapterBean getCurrentTask() {
        return mCurrentTask;
    }

    /** The last chapter of the book in the play list, or the current one if it is of that book. */
    public ChapterBean getLastTask(int bookId) {
        if (mCurrentTask != null && mCurrentTask.mBookId == bookId) {
            return mCurrentTask;
        }
        // Searching backward returns the last entry of the book: for the list [A1, B5, A3] and
        // book A, it gives A3.
        for (int i = mPlayList.size() - 1; i >= 0; i--) {
            if (mPlayList.get(i).mBookId == bookId) {
                return mPlayList.get(i);
            }
        }
        return null;
    }

    public List<ChapterBean> getPlayList() {
        return mPlayList;
    }

    public void setPlaylist(List<ChapterBean> list, String name) {
        // The list is refilled in place, so a list obtained earlier from getPlayList sees the new
        // contents. A null list leaves it empty.
        mPlayList.clear();
        if (list != null) {
            mPlayList.addAll(list);
        }
        mPlayListName = name;
    }

    public void play(ChapterBean task) {
        // Stopping first releases any previous player and removes a pending pause before the new
        // chapter becomes current.
        stop();
        mCurrentTask = task;
        // a plugin names the chapter by its ids: its file is the downloaded chapter of the book's type
        if (task != null && task.mFilePath == null) {
            task.mFilePath = DownloadManager.getInstance().getDownloader(task.mType).getChapterPath(task.mBookId, task.mChapterId);
        }
        // With no task, no path or no file, no player is made, the state stays as stop left it,
        // and listeners get error type 1.
        if (task == null || task.mFilePath == null || !new File(task.mFilePath).isFile()) {
            for (MediaPlayListener l : new ArrayList<MediaPlayListener>(mListeners)) {
                l.onMediaPlayerError(1, 0, 0, args());
            }
            return;
        }
        try {
            setState(STATE_LOADING);
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(task.mFilePath);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the list, or when the current chapter is not in it, playback
                    // stops and the state goes to idle.
                    if (playNext() < 0) {
                        stop();
                    }
                }
            });
            // prepare is synchronous, so the duration is known for the seek: 600000 ms at percent
            // 0.25 seeks to 150000 ms. Any other percent, such as 0 or -1, starts from the
            // beginning.
            mPlayer.prepare();
            if (task.percent > 0 && task.percent <= 1) {
                mPlayer.seekTo((int) (mPlayer.getDuration() * task.percent));
            }
            applySpeed();
            mPlayer.start();
            setState(STATE_PLAYING);
        } catch (Exception e) {
            LOG.e(e);
            // stop releases the half-built player and reports IDLE before the error goes out.
            stop();
            for (MediaPlayListener l : new ArrayList<MediaPlayListener>(mListeners)) {
                l.onMediaPlayerError(1, 0, 0, args());
            }
        }
    }

    public void pause() {
        // A pause takes effect only while playing; a delayed pause that fires while loading or
        // idle does nothing.
        if (mPlayer != null && mState == STATE_PLAYING) {
            mPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mPauseTask);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            // IDLE is reported only when a player existed, so stopping twice notifies once.
            setState(STATE_IDLE);
        }
    }

    /** Moves by task.seekBy ms in the chapter playing. */
    public void seekBy(ChapterBean task) {
        if (mPlayer != null && task != null) {
            // The target is clamped to [0, duration]: at 5000 ms, a seekBy of -15000 goes to 0.
            mPlayer.seekTo(Math.max(0, Math.min(mPlayer.getDuration(), mPlayer.getCurrentPosition() + task.seekBy)));
        }
    }

    private int indexOfCurrent() {
        // Matching by ids finds the current chapter even when the list holds a different object
        // for it. It returns -1 when there is no current chapter or it is not listed.
        for (int i = 0; mCurrentTask != null && i < mPlayList.size(); i++) {
            ChapterBean c = mPlayList.get(i);
            if (c.mBookId == mCurrentTask.mBookId && c.mChapterId == mCurrentTask.mChapterId) {
                return i;
            }
        }
        return -1;
    }

    /** Plays the next chapter of the list; its id, or -1 when there is none. */
    public int playNext() {
        int i = indexOfCurrent();
        if (i < 0 || i + 1 >= mPlayList.size()) {
            return -1;
        }
        play(mPlayList.get(i + 1));
        // play sets mCurrentTask before any checks, so the chosen chapter's id is returned even
        // when its playback failed.
        return mCurrentTask.mChapterId;
    }

    public int playPre() {
        int i = indexOfCurrent();
        // When the current chapter is first in the list or not found, there is no previous one.
        if (i <= 0) {
            return -1;
        }
        play(mPlayList.get(i - 1));
        return mCurrentTask.mChapterId;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    private void applySpeed() {
        // PlaybackParams exists from API 23; below that the speed is only stored. A throwing
        // setPlaybackParams is logged and playback goes on. play also calls this before start, so
        // each new chapter keeps the speed.
        if (mPlayer != null && Build.VERSION.SDK_INT >= 23) {
            try {
                mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
            } catch (Exception e) {
                LOG.e(e);
            }
        }
    }

    /** Pauses after the delay (ms); 0 or less cancels a pause set earlier. */
    public void setPauseDelay(int delay) {
        // Any earlier pause is removed first, so only the latest delay counts.
        mHandler.removeCallbacks(mPauseTask);
        if (delay > 0) {
            mHandler.postDelayed(mPauseTask, delay);
        }
    }
}

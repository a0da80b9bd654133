package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

/**
 * Hears the audio player: a chapter's play cancelled, a media error, and the play state of a
 * chapter changing. Listeners override what they need.
 */
public abstract class PlayStateListener {

    public void cancel(int bookId, int chapterId) {
    }

    public void onMediaError(int bookId, int chapterId, Exception e) {
    }

    public void onPlayerStateChanged(ChapterBean bean, String message, int state) {
    }
}

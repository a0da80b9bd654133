package com.torbedor.iReader.voice.media;

/**
 * Hears the audio player: state, position, loading, errors and buffering. args[0] is the
 * chapter as a bundle (see ChapterBean.bean2Bundle).
 */
public interface MediaPlayListener {

    String BUNDLE_KEY_BOOKID = "bookId";
    String BUNDLE_KEY_CHAPTERID = "chapterId";

    void register(String action, MediaPlayListener listener);

    void unregister(String action);

    void onMediaPlayerStateChanged(int state, int tag, Object[] args);

    void onMediaPlayerProgressChanged(int pos, int duration, int end, Object[] args);

    void onMediaPlayerLoadTask(int tag, Object[] args);

    void onMediaPlayerError(int errorType, int extra, int tag, Object[] args);

    void onMediaPlayerBufferingProgressChanged(int percent, int tag, Object[] args);
}

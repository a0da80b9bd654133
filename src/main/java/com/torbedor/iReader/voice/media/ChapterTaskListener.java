/*
 * Callback contract linking chapter loading with playback. It is asked to start fee and play tasks
 * for a chapter and is told when each finishes. It also receives the player's state, position,
 * preparation, buffering, completion and error events for that chapter, and it carries an integer
 * weight through its accessors.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

public interface ChapterTaskListener {

    void loadFeeTasker(ChapterBean bean);

    void loadPlayTasker(int chapterIndex, int priority);

    void cancel(int chapterIndex, int priority);

    /**
     *
     * @param playerState {@link PlayerState}
     */
    void onPlayerStateChanged(ChapterBean chapter, String source, int playerState);

    void onPlayPositionChanged(ChapterBean chapter, int position);

    void onMediaParepared(ChapterBean chapter, int duration);

    void onBufferingProgressChanged(ChapterBean chapter, int percent);

    void onCompletion(ChapterBean chapter);

    void onMediaError( int what,int extra, Exception e);

    int getWeight();
    void setWeight(int weight);


    void loadFeeTaskerFinish(ChapterBean bean);

    void loadPlayTaskerFinish(ChapterBean chapter, String url);
}

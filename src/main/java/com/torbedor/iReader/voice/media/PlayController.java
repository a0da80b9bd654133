/*
 * Controls chapter playback: play starts a chapter index at a position with a given duration, and
 * the other methods pause, stop, and report the current chapter and state.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

public interface PlayController {
    /**
     * 播放当前chapterIndex章节position位置
     */
    void play(int chapterIndex, int position, int duration);

    void pause();

    void stop();

    ChapterBean getCurrentChapter();

    int getState();

}

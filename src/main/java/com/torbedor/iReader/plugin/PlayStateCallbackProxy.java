/*
 * Fans out every audio player callback to each play-state listener returned by
 * PluginRely.getPlayStateCallbacks(). Chapter beans are converted with bean2Bundle() before being
 * passed on, so listeners receive bundles rather than player types. Two public overloads without
 * the message argument forward the same way.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.PlayerListener;

import java.util.ArrayList;

/**
 * 将 PlayerListener 的所有回调方法代理到 PluginRely.getPlayStateCallbacks() 中
 * 的每个 OnPlayStateChangedListener，ChapterBean 以 bean2Bundle() 传入。
 */
public final class PlayStateCallbackProxy extends PlayerListener {
    @Override
    public void cancel(int playState, int duration) {
        // Loops over the shared list itself, so a listener that registers or unregisters during
        // the callback would change the list mid-iteration. Only the player-state methods iterate
        // a copy.
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            cb.cancel(playState, duration);
        }
    }

    @Override
    public void loadFeeTasker(ChapterBean bean) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            // bean2Bundle() runs inside the loop, once per listener, so an empty listener list
            // means no conversion happens at all.
            cb.loadFeeTasker(bean.bean2Bundle());
        }
    }

    @Override
    public void loadPlayTasker(int playState, int duration) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            cb.loadPlayTasker(playState, duration);
        }
    }

    @Override
    public void loadPlayTaskerFinish(ChapterBean bean, String message) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            // The message argument is not forwarded; listeners only get the chapter bundle.
            cb.loadPlayTaskerFinish(bean.bean2Bundle());
        }
    }

    @Override
    public void onBufferingProgressChanged(ChapterBean bean, int progress) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            cb.onBufferingProgressChanged(bean.bean2Bundle(), progress);
        }
    }

    @Override
    public void onMediaError(int playState, int duration, Exception e) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            // The exception is handed to listeners as is, along with the play state and duration.
            cb.onMediaError(playState, duration, e);
        }
    }

    @Override
    public void onMediaParepared(ChapterBean bean, int duration) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            cb.onMediaParepared(bean.bean2Bundle(), duration);
        }
    }

    @Override
    public void onPlayPositionChanged(ChapterBean bean, int position) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            cb.onPlayPositionChanged(bean.bean2Bundle(), position);
        }
    }

    @Override
    public void onPlayerStateChanged(ChapterBean bean, String message, int status) {
        // Iterates a snapshot copy, so listeners may add or remove themselves while handling a
        // state change without disturbing this loop. The message is dropped and only the status is
        // sent.
        for (PluginRely.OnPlayStateChangedListener cb : new ArrayList<PluginRely.OnPlayStateChangedListener>(PluginRely.getPlayStateCallbacks())) {
            cb.onPlayerStateChanged(bean.bean2Bundle(), status);
        }
    }

    /**
     * Forwards the same way as the override above, for callers that have no message.
     */
    public void loadPlayTaskerFinish(ChapterBean bean) {
        for (PluginRely.OnPlayStateChangedListener cb : (ArrayList<PluginRely.OnPlayStateChangedListener>) PluginRely.getPlayStateCallbacks()) {
            cb.loadPlayTaskerFinish(bean.bean2Bundle());
        }
    }

    /**
     * Message-free variant that, like the override above, iterates a copy of the listener list.
     */
    public void onPlayerStateChanged(ChapterBean bean, int currentStatus) {
        for (PluginRely.OnPlayStateChangedListener cb : new ArrayList<PluginRely.OnPlayStateChangedListener>(PluginRely.getPlayStateCallbacks())) {
            cb.onPlayerStateChanged(bean.bean2Bundle(), currentStatus);
        }
    }
}

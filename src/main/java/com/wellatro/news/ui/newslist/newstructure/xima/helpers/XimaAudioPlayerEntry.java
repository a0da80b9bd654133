/*
 * Holds one audio player widget for a list screen and passes status changes on to it. Subclasses
 * supply the frame layout id, the Context and the Activity. onStatusChanged creates the
 * AudioPlayerInList on demand and forwards the status, then drops the widget once the status is
 * SHOW_NOTHING. The other methods reach the widget only while it exists; otherwise they do nothing
 * or return false or -1.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import unnamed.AudioPlayerInList;

public abstract class XimaAudioPlayerEntry {

    private AudioPlayerInList mAudioPlayerInList;
    private View audioPlayerView;

    // 音频播放器要插入的frame布局的id
    public abstract int getInsertedFrameLayoutResourceId();

    public abstract Context getContext();
    
    public abstract Activity getAudioRunActivity();

    public static class AudioUIStatus {
        /**
         * Has no initializer, so it holds the int default 0.
         */
        public static int SHOW_NOTHING;
        public static int SHOW_LOADING = 1;
        public static int SHOW_PLAYING = 2;
        public static int SHOW_PAUSED = 3;
    }

    private static void setBackgroundResource(@NonNull View target,
                                             @DrawableRes int resid) {
        // Below API level 21 the four padding values are saved and then set again after the
        // background changes, so the view keeps its own padding whatever the drawable carries.
        if (Build.VERSION.SDK_INT < 21) {
            int tempPaddingTop = target.getPaddingTop();
            int tempPaddingLeft = target.getPaddingLeft();
            int tempPaddingRight = target.getPaddingRight();
            int tempPaddingBottom = target.getPaddingBottom();
            target.setBackgroundResource(resid);
            target.setPadding(tempPaddingLeft, tempPaddingTop,
                    tempPaddingRight, tempPaddingBottom);
        } else {
            target.setBackgroundResource(resid);
        }
    }

    public void onStatusChanged(int status) {
        showAudioPlayerUI(status);
    }

    /**
     * Example: status 2 with no widget creates one with create(this), clears its listener and
     * shows SHOW_PLAYING. Status 0 then sets SHOW_NOTHING and drops the reference, so the next
     * status builds a new widget. If create returns null, the status is ignored.
     */
    private void showAudioPlayerUI(int status) {
        if (mAudioPlayerInList == null) {
            mAudioPlayerInList = AudioPlayerInList.create(this);
            if (mAudioPlayerInList == null) return;
            mAudioPlayerInList.setListener(null);
        }
        mAudioPlayerInList.setUIStatus(status);

        if (status == AudioUIStatus.SHOW_NOTHING) {
            mAudioPlayerInList = null;
        }
    }

    public void extendPlayer() {
        if (mAudioPlayerInList != null) mAudioPlayerInList.extend();
    }

    public void shrinkPlayer() {
        if (mAudioPlayerInList != null) mAudioPlayerInList.shrink();
    }

    public boolean isLeftToRightAnimationRun() {
        return mAudioPlayerInList != null && mAudioPlayerInList.isLeftToRightAnimationRun();
    }

    public boolean isExtend() {
        return mAudioPlayerInList != null && mAudioPlayerInList.isExtend();
    }

    public void canShirk(boolean canShirk) {
        if (mAudioPlayerInList != null) mAudioPlayerInList.setCanShirk(canShirk);
    }

    public int getStatus() {
        return mAudioPlayerInList != null ? mAudioPlayerInList.getStatus() : -1;
    }

    public void setPlayerVisibility(int visibility) {
        if (mAudioPlayerInList != null) mAudioPlayerInList.setVisibility(visibility);
    }
}

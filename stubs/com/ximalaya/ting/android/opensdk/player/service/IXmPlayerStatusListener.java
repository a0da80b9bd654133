// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/** Told of the player's state changes. */
public interface IXmPlayerStatusListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    void onSoundSwitch(PlayableModel last, PlayableModel current);

    void onBufferingStart();

    void onBufferingStop();

    void onBufferProgress(int percent);

    /** Positions in milliseconds. */
    void onPlayProgress(int current, int duration);

    boolean onError(XmPlayerException e);
}

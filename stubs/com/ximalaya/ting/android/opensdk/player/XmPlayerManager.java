// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Ximalaya player. Its player service is not present here: the play list, the current index and
 * the tempo are kept, but nothing plays; each play request is answered with onError on the main
 * thread, and the status stays idle (0).
 */
public class XmPlayerManager {
    private static XmPlayerManager instance;

    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private int currentIndex = -1;
    private float tempo = 1.0f;

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void playList(List<Track> tracks, int startIndex) {
        playList.clear();
        if (tracks != null) {
            playList.addAll(tracks);
        }
        play(startIndex);
    }

    public void play(int index) {
        if (index >= 0 && index < playList.size()) {
            currentIndex = index;
        }
        play();
    }

    public void play() {
        new Handler(Looper.getMainLooper()).post(() -> {
            XmPlayerException e = new XmPlayerException("Ximalaya player service not available");
            for (IXmPlayerStatusListener l : listeners) {
                l.onError(e);
            }
        });
    }

    public void playNext() {
        if (hasNextSound()) {
            play(currentIndex + 1);
        }
    }

    public void playPre() {
        if (currentIndex > 0) {
            play(currentIndex - 1);
        }
    }

    public void pause() {
    }

    public void pausePlayInMillis(long delayMillis) {
    }

    public void stop() {
    }

    public void seekTo(int positionMillis) {
    }

    public boolean isPlaying() {
        return false;
    }

    /** 0 idle, 5 paused. */
    public int getPlayerStatus() {
        return 0;
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public List<Track> getPlayList() {
        return new ArrayList<>(playList);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public PlayableModel getCurrSound() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public boolean hasNextSound() {
        return currentIndex + 1 < playList.size();
    }

    /** Replaces the list's track that has the same id. */
    public void updateTrackInPlayList(Track track) {
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getDataId() == track.getDataId()) {
                playList.set(i, track);
            }
        }
    }

    public void resetPlayList() {
        playList.clear();
        currentIndex = -1;
    }
}

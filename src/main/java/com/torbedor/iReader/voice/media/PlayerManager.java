/*
 * Holds a single registry of PlayStateListener objects; adding ignores null and listeners already
 * present. Iterating the copy-on-write list walks a snapshot that later adds and removes do not
 * change.
 */
package com.torbedor.iReader.voice.media;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the audio player's state.
 */
public class PlayerManager {
    private static final PlayerManager sInstance = new PlayerManager();
    private final CopyOnWriteArrayList<PlayStateListener> listeners = new CopyOnWriteArrayList<PlayStateListener>();

    public static PlayerManager getInstance() {
        return sInstance;
    }

    public void addListener(PlayStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayStateListener listener) {
        listeners.remove(listener);
    }
}

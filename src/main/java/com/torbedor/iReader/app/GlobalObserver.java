/*
 * Holds two app-wide listener lists, one for night-mode changes and one for the epub font switch,
 * and calls every registered listener when the matching notify method runs. Registering ignores
 * null and adds a listener at most once, and unregistering removes it. Listeners are called in the
 * order they registered.
 */
package com.torbedor.iReader.app;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide observers: night-mode switches and the epub font switch.
 */
public class GlobalObserver {
    private static final GlobalObserver sInstance = new GlobalObserver();

    private final List<NightChangeObserver> mNightObservers = new ArrayList<NightChangeObserver>();
    private final List<EpubFontSwitchObserver> mFontObservers = new ArrayList<EpubFontSwitchObserver>();

    public interface NightChangeObserver {
        void onNightChanged();
    }

    public interface EpubFontSwitchObserver {
        void onEpubFontSwitchRefresh(boolean useSystemFont);
    }

    public static GlobalObserver getInstance() {
        return sInstance;
    }

    public void registerNightChangeObserver(NightChangeObserver observer) {
        // The contains check keeps a listener from being added twice, so it is called once per
        // notification and one unregister call removes it.
        if (observer != null && !mNightObservers.contains(observer)) {
            mNightObservers.add(observer);
        }
    }

    public void unRegisterNightChangeObserver(NightChangeObserver observer) {
        mNightObservers.remove(observer);
    }

    public void registerEpubFontSwitchObserver(EpubFontSwitchObserver observer) {
        if (observer != null && !mFontObservers.contains(observer)) {
            mFontObservers.add(observer);
        }
    }

    public void unRegisterEpubFontSwitchObserver(EpubFontSwitchObserver observer) {
        mFontObservers.remove(observer);
    }

    /** Tells every night-mode observer that the mode changed. */
    public void notifyNightChanged() {
        // Iterates over a copy, so a listener that registers or unregisters during its callback
        // does not disturb the loop; such a change applies from the next notification on.
        for (NightChangeObserver observer : new ArrayList<NightChangeObserver>(mNightObservers)) {
            observer.onNightChanged();
        }
    }

    /** Tells every epub reader that the font switch changed. */
    public void notifyEpubFontSwitch(boolean useSystemFont) {
        for (EpubFontSwitchObserver observer : new ArrayList<EpubFontSwitchObserver>(mFontObservers)) {
            observer.onEpubFontSwitchRefresh(useSystemFont);
        }
    }
}

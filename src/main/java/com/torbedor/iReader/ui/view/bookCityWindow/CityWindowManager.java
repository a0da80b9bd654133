/*
 * A single shared instance tracks the one window on screen. Callers check canShow before they call
 * show, which does not check it itself. hide clears the tracked slot and then tells the state
 * listeners and after them the hidden callbacks, so a waiting window can take its turn. Both
 * listener lists skip null and duplicates, and being copy-on-write, they are iterated over a
 * snapshot.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows the book store's pop-up windows one at a time: a window is shown only when none is.
 */
public class CityWindowManager {

    public static final CityWindowManager INSTANCE = new CityWindowManager();
    public final CopyOnWriteArrayList<CityWindowCallback> listeners = new CopyOnWriteArrayList<CityWindowCallback>();
    public final CopyOnWriteArrayList<CityStateListener> stateListeners = new CopyOnWriteArrayList<CityStateListener>();
    public CommonWindow shownWindow;

    public static CityWindowManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CityWindowCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addStateListener(CityStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public boolean canShow() {
        // A window already taken off its parent counts as gone, even if hide never cleared the
        // slot.
        return shownWindow == null || shownWindow.getParent() == null;
    }

    public void show(int type, CommonWindow window) {
        shownWindow = window;
        window.setVisibility(android.view.View.VISIBLE);
        window.show();
        for (CityStateListener l : stateListeners) {
            l.onStateChanged(type, true);
        }
    }

    public void hide(int type, CommonWindow window) {
        if (window == null) {
            return;
        }
        window.hide();
        // Hiding some other window leaves the tracked one in place, but the listeners are still
        // told.
        if (window == shownWindow) {
            shownWindow = null;
        }
        for (CityStateListener l : stateListeners) {
            l.onStateChanged(type, false);
        }
        for (CityWindowCallback l : listeners) {
            l.onWindowHidden(type);
        }
    }
}

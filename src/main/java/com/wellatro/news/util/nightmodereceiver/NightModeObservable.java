/*
 * Broadcasts night-mode changes to registered listeners. The single instance registers itself with
 * LocalBroadcastManager for one action when it is first fetched. Each matching broadcast reads the
 * current mode from ThemeManager and passes it to every listener. Listeners are held either
 * strongly, until removed, or through weak references that are dropped once collected. Dead weak
 * references are purged before each weak add and before each weak dispatch, so the weak list does
 * not keep collecting dead entries.
 */
package com.wellatro.news.util.nightmodereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppContext;
import unnamed.NightModeListener;
import unnamed.ThemeManager;

/**
 * Notify observers when night mode switch/changes.<br>
 * Listener as an argument registered must override equals() method.
 */
public final class NightModeObservable extends BroadcastReceiver {

    /**
     * Strongly held listeners. ArraySet compares by equals and hashCode, so adding an equal
     * listener twice keeps one entry.
     */
    public final Collection<NightModeListener> listeners = new ArraySet<>();
    /**
     * Weakly held listeners. Duplicates are kept out by the equals scan in addWeakListener, not by
     * the list itself.
     */
    public final List<WeakReference<NightModeListener>> weakListeners = new ArrayList<>();

    /**
     * call NightModeObservable.getInstance().addListener(this) to register
     */
    public void addListener(NightModeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * call NightModeObservable.getInstance().addWeakListener(this) to register
     * A weak referenced listener will be automatically removed from the registration list once it has become garbage
     */
    public void addWeakListener(NightModeListener listener) {
        if (listener == null) {
            return;
        }

        // Purging first means the duplicate scan below only sees live listeners.
        purgeClearedReferences();

        for (WeakReference<NightModeListener> ref : weakListeners) {
            NightModeListener savedListener = ref.get();
            // A listener equal to one already stored is not added again.
            if (savedListener != null && savedListener.equals(listener)) {
                return;
            }
        }

        weakListeners.add(new WeakReference<>(listener));
    }

    public final void purgeClearedReferences() {
        // Walks backwards so that removing index i does not shift entries still to be checked.
        for (int i = weakListeners.size() - 1; i >= 0; --i) {
            if (weakListeners.get(i).get() == null) {
                weakListeners.remove(i);
            }
        }
    }

    /**
     * @param listener can be null, null listener won't be removed
     */
    public void removeListener(NightModeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The mode is read once from ThemeManager rather than from the intent, so every listener
        // in one dispatch gets the same value.
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        for (NightModeListener listener : listeners) {
            if (listener != null) {
                listener.onNightModeChange(isNightMode);
            }
        }

        // Strong listeners are notified before weak ones, and dead weak entries are dropped before
        // the weak pass.
        purgeClearedReferences();

        for (WeakReference<NightModeListener> ref : weakListeners) {
            NightModeListener listener = ref.get();
            if (listener != null) {
                listener.onNightModeChange(isNightMode);
            }
        }
    }

    private NightModeObservable() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
        // Registration happens once, here, and this class has no unregister call, so the singleton
        // keeps receiving broadcasts for the life of the process.
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(this, intentFilter);
    }

    /**
     * Holder idiom: the instance, and with it the receiver registration, is created on the first
     * getInstance call. Class initialization makes that happen exactly once.
     */
    public static class InstanceHolder {
        public static final NightModeObservable INSTANCE = new NightModeObservable();
    }

    public static NightModeObservable getInstance() {
        return InstanceHolder.INSTANCE;
    }

}

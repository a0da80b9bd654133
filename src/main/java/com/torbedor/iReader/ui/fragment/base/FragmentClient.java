package com.torbedor.iReader.ui.fragment.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps a channel page's fragment, and the state it saved when it was released, so the page can
 * be rebuilt; also caches classes loaded from plugins by name.
 */
public class FragmentClient {

    private static final ConcurrentHashMap<String, Class<?>> sClassCache = new ConcurrentHashMap<String, Class<?>>();

    public BaseFragment mFragment;
    public Bundle mSavedState;

    public FragmentClient(BaseFragment fragment) {
        mFragment = fragment;
    }

    public static Class<?> getCachedClass(String name) {
        return sClassCache.get(name);
    }

    public static void putCachedClass(String name, Class<?> cls) {
        if (name != null && cls != null) {
            sClassCache.put(name, cls);
        }
    }

    public static void cacheClass(String name, Class<?> cls) {
        putCachedClass(name, cls);
    }

    public BaseFragment getFragment() {
        return mFragment;
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    public Bundle getSavedState() {
        return mSavedState;
    }

    /** Saves the fragment's state before it is torn down, for the next page built from it. */
    public void releaseFragment(Fragment fragment) {
        if (fragment != null) {
            Bundle state = new Bundle();
            fragment.onSaveInstanceState(state);
            mSavedState = state;
        }
    }

    public void destroy() {
        mFragment = null;
        mSavedState = null;
    }
}

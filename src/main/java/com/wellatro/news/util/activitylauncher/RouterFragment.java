/*
 * Routes activity results to per-launch callbacks. startActivityForResult picks a random request
 * code, stores the callback under it and launches the intent. onActivityResult looks up that code,
 * removes the entry and calls the callback. setRetainInstance keeps the fragment, and with it the
 * pending map, across configuration changes.
 */
package com.wellatro.news.util.activitylauncher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

import unnamed.ActivityLauncher;

@SuppressWarnings("deprecation")
public class RouterFragment extends Fragment {

    /**
     * Keyed by request code; an entry lives only from launch until its result arrives.
     */
    public final SparseArray<ActivityLauncher.Callback> callbacks = new SparseArray<>();
    public final Random codeGenerator = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * nextInt(0xffff) yields 0 to 65534, and a code that is already pending is drawn again. After
     * 10 draws the last code is returned even if it is still in use.
     */
    public final int makeRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            requestCode = codeGenerator.nextInt(0xffff);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
        return requestCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.Callback callback = callbacks.get(requestCode);
        // The entry is removed before the call, so a second result for the same code, or a code
        // never registered, finds null and is ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    public void startActivityForResult(Intent intent, ActivityLauncher.Callback callback) {
        int requestCode = makeRequestCode();
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

}

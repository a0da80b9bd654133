/*
 * Does the same routing as the framework-fragment router but on the AndroidX Fragment. Each launch
 * maps a random request code to its callback, and the matching result removes that entry and fires
 * the callback once. setRetainInstance keeps the instance, and so the pending callbacks, alive
 * across configuration changes.
 */
package com.wellatro.news.util.activitylauncher;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.Random;

import unnamed.ActivityLauncher;

public class RouterFragmentV4 extends Fragment {

    /**
     * Pending callbacks by request code; unlike the framework version this map is private, so only
     * this class's launch method fills it.
     */
    private final SparseArray<ActivityLauncher.Callback> mCallbacks = new SparseArray<>();
    private final Random mCodeGenerator = new Random();

    public static RouterFragmentV4 newInstance() {
        RouterFragmentV4 routerFragmentV4 = new RouterFragmentV4();
        return routerFragmentV4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Draws from 0 to 65534 and retries while the code is already pending, for at most 10 draws in
     * all. After that the last draw is used as it is.
     */
    private int makeRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            requestCode = mCodeGenerator.nextInt(0xffff);
            ++tryCount;
        } while (mCallbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
        return requestCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looking up and then removing means each registered callback runs at most once, and
        // unknown codes are dropped.
        ActivityLauncher.Callback callback = mCallbacks.get(requestCode);
        mCallbacks.remove(requestCode);
        if (null != callback) {
            callback.onActivityResult(resultCode, data);
        }
    }

    public void startActivityForResult(Intent intent, ActivityLauncher.Callback callback) {
        int requestCode = makeRequestCode();
        // The callback is stored before launching, so the result for this code can always find it.
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

}

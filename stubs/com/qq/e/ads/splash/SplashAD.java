// Stand-in for the GDT (Tencent ads) SDK (com.qq.e, not served by any registry): only what this app calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad. No ad service is reachable here: each fetch reports "no ad" on the main thread after
 * the fetch call has returned, and nothing is shown.
 */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(activity, posId, listener, fetchDelay);
    }

    public void setDeveloperLogo(int resId) {
    }

    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        noAd();
    }

    private void noAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(-1, "GDT ad SDK not available")));
        }
    }
}

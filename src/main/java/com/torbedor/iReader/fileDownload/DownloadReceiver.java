/*
 * Receives the app's download broadcasts and fans each one out two ways. One copy goes to an
 * optional DownloadListener2 as a small JSON status object, and the other goes to a weakly held
 * CustomWebView through DownloadJsBridge. A single shared instance is attached to a Context by
 * register and detached by unregister. Progress events sent to the listener are throttled.
 */
package com.torbedor.iReader.fileDownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.DownloadJsBridge;

public class DownloadReceiver extends BroadcastReceiver {
    public boolean registered;
    public static DownloadReceiver instance;
    public DownloadListener2 listener;
    /**
     * Uptime of the last Change event handed to the listener, used for the 500 ms throttle.
     */
    public long lastProgressTime;

    /**
     * Held weakly so the long-lived singleton does not keep the web view alive, and each use
     * checks get() for null.
     */
    public WeakReference<CustomWebView> webView = null;

    /**
     * Lazily creates the shared instance and checks for null again inside the class lock, so a
     * caller that waited on the lock reuses the instance the first caller built.
     */
    public static final DownloadReceiver getInstance() {
        if (instance == null) {
            synchronized (DownloadReceiver.class) {
                if (instance == null) {
                    instance = new DownloadReceiver();
                }
            }
        }
        return instance;
    }

    private synchronized DownloadListener2 getListener() {
        return this.listener;
    }

    public synchronized void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void setWebView(CustomWebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        if (StringUtil.isEmpty(action)) {
            return;
        }

        Bundle bundle = intent.getExtras();

        DownloadListener2 listener = getListener();
        if (listener != null) {
            dispatchEvent(action, bundle);
        }

        // An Install event needs a non-empty packageName extra and a live web view; otherwise it
        // is ignored.
        if (action.equals("com.torbedor.iReader.download.Install")) { // install apk
            if (this.webView != null && this.webView.get() != null) {
                String pkgname = intent.getStringExtra("packageName");
                if (StringUtil.isEmpty(pkgname)) {
                    return;
                }

                DownloadJsBridge.installer.onInstalled(this.webView.get(), pkgname);
            }
        } else if (bundle != null && this.webView != null && this.webView.get() != null) {
            DownloadJsBridge.dispatchEvent(this.webView.get(), action, bundle);
        }
    }

    /**
     * Builds a JSON object with bookId and a status, plus data holding the float percent for
     * Change. An intent without a nonzero bookid produces nothing, and an action that matches no
     * branch still sends bookId alone. Exceptions are swallowed.
     */
    private synchronized void dispatchEvent(String action, Bundle bundle) {

        int bookId = bundle.getInt("bookid", 0);
        if (bookId == 0) {
            return;
        }

        if (StringUtil.isEmpty(action)) {
            return;
        }

        try {
            JSONObject jobj = new JSONObject();
            jobj.put("bookId", bookId);

            if (action.equals("com.torbedor.iReader.download.Cancel")) {
                jobj.put("status", "download_cancel");

            } else if (action.equals("com.torbedor.iReader.download.Wait")) {
                jobj.put("status", "download_wait");

            } else if (action.equals("com.torbedor.iReader.download.Start")) {
                jobj.put("status", "download_start");

            } else if (action.equals("com.torbedor.iReader.download.Pause")) {
                jobj.put("status", "download_pause");

            } else if (action.equals("com.torbedor.iReader.download.Error")) {
                jobj.put("status", "download_error");

            } else if (action.equals("com.torbedor.iReader.download.Finish")) {
                jobj.put("status", "download_finish");

            } else if (action.equals("com.torbedor.iReader.download.Change")) {
                float percent = bundle.getFloat("percent", 0);
                jobj.put("status", "download_change");
                jobj.put("data", percent);
                // forward progress updates at most once every 500 ms
                long milliseconds = SystemClock.uptimeMillis();
                // If the last forwarded change came at uptime 10000, one at 10500 is dropped and
                // one at 10501 is sent; the timestamp moves only when an event is sent.
                if (milliseconds <= lastProgressTime + 500) {
                    return;
                }
                lastProgressTime = milliseconds;
            }

            // The listener is read again because setListener may have changed it after the check
            // in onReceive.
            DownloadListener2 listener = getListener();
            if (listener != null) {
                listener.onDownloadEvent(jobj);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Unregisters the shared instance; a failure is logged and leaves registered true.
     */
    public final void unregister(Context context) {
        if (instance != null && this.registered) {
            try {
                context.unregisterReceiver(instance);
                this.registered = false;

            } catch (Exception ex) {
                LOG.e(ex);
            }
        }
    }

    /**
     * Registers the shared instance for the eight download actions. On API 33 and later it is
     * marked not exported, so broadcasts from other apps are not delivered to it.
     */
    public final void register(Context context) {

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torbedor.iReader.download.Wait");
            filter.addAction("com.torbedor.iReader.download.Start");
            filter.addAction("com.torbedor.iReader.download.Pause");
            filter.addAction("com.torbedor.iReader.download.Error");
            filter.addAction("com.torbedor.iReader.download.Finish");
            filter.addAction("com.torbedor.iReader.download.Cancel");
            filter.addAction("com.torbedor.iReader.download.Change");
            filter.addAction("com.torbedor.iReader.download.Install");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(instance, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(instance, filter);
            }
            this.registered = true;

        } catch (Exception ex) {
            LOG.e(ex);
        }
    }
}

/*
 * Web-based banner ad that exposes a JavaScript bridge named AdInterface to the page it shows.
 * Page script calls JsBridge methods on a WebView background thread. Most of them only log, or
 * post their work through handler so that callback runs there. isAppInstalled, getCurrentPlay and
 * getHdtData answer synchronously. getHdtData blocks the calling script thread until an HTTP
 * request ends or times out, keeping the body in hdtData. sendAdData forwards tracking events to
 * StatsReporter, optionally after a delay.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AdJsInterface;
import unnamed.AdParamUtils;
import unnamed.LogUtil;
import unnamed.RequestError;
import unnamed.RequestResult;
import unnamed.RequestSender;
import unnamed.ResponseParser;
import unnamed.StatsReporter;

public class BannerAdView extends WebAdView {
    private static final String TAG = BannerAdView.class.getSimpleName();

    private String externalUrl;
    /**
     * Written from the request's success callback and read by getHdtData after the wait; it keeps
     * the last non-empty response across calls.
     */
    protected String hdtData;
    /**
     * Kept for the bridge's package lookups, request parameters and stats calls.
     */
    private Context context;

    public BannerAdView(Context context) {
        super(context);
        initJsInterface(context);
    }

    private void initJsInterface(Context context) {
        this.context = context;
        // Page script reaches the bridge through the global object AdInterface, e.g.
        // AdInterface.show(). Only methods annotated with @JavascriptInterface are callable from
        // it.
        addJavascriptInterface(new JsBridge(context), "AdInterface");
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void clearPendingCallbacks() {
        // Passing null removes every pending Runnable and message, including delayed sendAdData
        // stats that haven't fired yet.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    class JsBridge extends AdJsInterface {

        public JsBridge(Context context) {
            super(context, BannerAdView.this);
        }

        @JavascriptInterface
        public boolean isAppInstalled(final String packageName) {
            boolean ret = false;

            // A null or empty name returns false without querying the package manager.
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = null;

                try {
                    // Flag 0 asks for basic package info only; NameNotFoundException means the
                    // package isn't installed, which leaves ret false.
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    packageInfo = null;
                    e.printStackTrace();
                }

                ret = packageInfo != null;
            }

            LogUtil.debug(TAG, "[isAppInstalled] ret:" + ret);
            return ret;
        }

        @JavascriptInterface
        public void downloadApp(final String url, final String name) {
            LogUtil.debug(TAG, "[downloadApp] name:" + name + " url:" + url);
            // Posted rather than called directly, because bridge calls arrive on a WebView
            // background thread. callback is checked when the Runnable runs, since it can change
            // before then.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.downloadApp(url, name);
                    }
                }
            });

        }

        @JavascriptInterface
        public void forcedDownloadApp(final String url, final String name) {
            LogUtil.debug(TAG, "[forcedDownloadApp] name:" + name + "url:" + url);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.forcedDownloadApp(url, name);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openNewTablet(final String label, final String des, final int type) {
            LogUtil.debug(TAG, "[openNewTablet] name:" + label + " url:" + des + " type:" + type);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.openNewTablet(label, des, type);
                    }
                }
            });
        }

        @JavascriptInterface
        public void show() {
            LogUtil.debug(TAG, "[show]");
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void hide() {
            LogUtil.debug(TAG, "[hide]");
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Only asks callback to hide while the banner is currently shown, so hide
                    // calls from the page are ignored while it is hidden.
                    if (BannerAdView.this.isShown()) {
                        if (callback != null) {
                            callback.hide();
                        }
                    }
                }
            });
        }

        /**
         * This bridge method and the next two only log and take no other action.
         */
        @JavascriptInterface
        public void back() {
            LogUtil.debug(TAG, "[back]");
        }

        @JavascriptInterface
        public void showAds(String msg) {
            LogUtil.debug(TAG, "[showAds]");
        }

        @JavascriptInterface
        public void noAds(String msg) {
            LogUtil.debug(TAG, "[noAds]");
        }

        @JavascriptInterface
        public String getCurrentPlay() {
            // Unlike the posted methods, this calls callback on the bridge thread itself and
            // returns null when no callback is set.
            String ret = null;
            if (callback != null) {
                ret = callback.getCurrentPlay();
            }

            LogUtil.debug(TAG, "[getCurrentPlay] ret:" + ret);
            return ret;
        }

        @JavascriptInterface
        public String getHdtData(){
            LogUtil.debug(TAG, "[getHdtData] begin");
            // Count of one: whichever of the success or failure callbacks runs first releases the
            // waiting thread.
            final CountDownLatch done = new CountDownLatch(1);
            StringBuilder sbUrl = new StringBuilder("http://adm.icast.cn/nortb/hdt-imocha/request/?")
                    .append(AdParamUtils.buildQuery(context, "YOUR_PUBLISHER_ID"));
            LogUtil.debug(TAG, "[getHdtData] " + sbUrl);

            RequestSender.send(sbUrl.toString(),
                    0,
                    null,
                    new RequestResult.SuccessListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtil.debug(TAG, "[getHdtData] onResponse:" + response + " threadName:" + Thread.currentThread().getName());

                            if (!TextUtils.isEmpty(response)) {
                                // An empty body leaves the earlier value, so a failed or empty
                                // request returns whatever an earlier call stored, or null.
                                hdtData = response;
                            }

                            done.countDown();
                        }
                    },
                    new RequestResult.FailureListener() {

                        @Override
                        public void onFailure(RequestError error) {
                            LogUtil.debug(TAG, "[getHdtData] onErrorResponse:" + error);
                            done.countDown();
                        }
                    },
                    false,
                    new ResponseParser() {
                        @Override
                        public Object parseResponse(String response) {
                            // The body passes through unchanged, so the success listener receives
                            // the raw string.
                            return parse(response);
                        }

                        public String parse(String response) {
                            LogUtil.debug(TAG, "[getHdtData] parse:" + response);
                            return response;
                        }
                    });

            // Waits up to 3s for the response; the callbacks end the wait when the request ends.
            try {
                done.await(3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            LogUtil.debug(TAG, "[getHdtData] end");
            // Returns after about 3 seconds at most even if the request is still running; a
            // response that arrives later still updates hdtData for the next call.
            return hdtData;
        }

        @JavascriptInterface
        public void sendAdData(final String source, final String eventName,
                               final String parameter, final String duration, final String adSession) {
            LogUtil.debug(TAG, "[sendAdData] statsUrl:" + source + ", eventName:" + eventName + ", params:" + parameter + ", delayTime:" + duration + ", adSession:" + adSession);

            // A non-empty duration is read as milliseconds for postDelayed, e.g. "500" sends the
            // event half a second later. With no duration, stats are sent at once on the calling
            // thread.
            if (!TextUtils.isEmpty(duration)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendStats(source, eventName, parameter, adSession);
                    }
                }, Integer.valueOf(duration));
            } else {
                sendStats(source, eventName, parameter, adSession);
            }
        }

        public void sendStats(String source, String eventName, String parameter, String adSession) {
            HashMap<String, String> map = new HashMap<>();
            // adsession is added only when one is given; AdParamUtils then merges the parameter
            // string into the same map.
            if (!TextUtils.isEmpty(adSession)) {
                map.put("adsession", adSession);
            }
            AdParamUtils.putParams(map, parameter);
            StatsReporter.sendEvent(context, eventName, map, source);
        }
    }
}

/*
 * Base activity layer that ties each screen to app-wide services. On creation it records the night
 * mode, tells the event bus, starts umeng push when enabled and copies the app's ad fields.
 * Between onResume and onPause the page is held in a static weak reference as the current activity
 * and listens for two broadcasts, and only the current page acts on them. Each pause also reports
 * the seconds since the last resume. Requests are kept as weak listeners whose callbacks are
 * cleared in onDestroy, and in night mode a translucent black cover is laid over the window.
 */
package com.wellatro.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import unnamed.ActionReporter;
import unnamed.ValueSupplier;
import unnamed.AnalyticsReporter;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.EntranceType;
import unnamed.LogUtils;
import unnamed.WifiTipHelper;
import unnamed.EventBusManager;
import unnamed.AppConfig;

public class HipuBaseActivity extends BaseActivity implements
        ValueSupplier {

    private final String logTag = HipuBaseActivity.class.getSimpleName();

    protected boolean imageSettingEnabled = true;
    protected HipuApplication app = null;
    /**
     * Weak references, so this list doesn't keep finished requests alive; entries are removed only
     * by removeLifecycleListener.
     */
    private LinkedList<Reference<RequestResult>> lifecycleListeners = new LinkedList<>();
    private BroadcastReceiver topBroadcastReceiver = null;
    public boolean coverEnabled = true;
    public String pageName = "undefined";
    /** Whether night mode was on when the page was created; pages pick their day or night layout by it. */
    protected boolean nightMode;
    /**
     * Returned by getValue and by every report id getter below, and used as the event id for
     * stay-time reports.
     */
    public int sourceType = 0;
    protected long resumeTime = 0L;
    public String adInfo = null;
    public String adExtra = null;
    protected int activityMode = 0;

    /**
     * The most recently resumed page. Only that page's own onPause clears it, so it is null
     * between one page's pause and the next page's resume.
     */
    private static WeakReference<HipuBaseActivity> currentActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is already set while the base classes' onCreate
        // runs.
        nightMode = HipuApplication.getInstance().nightMode;
        super.onCreate(savedInstanceState);
        app = HipuApplication.getInstance();
        EventBusManager.getInstance().onActivityCreated(this);
        if (AppConfig.umengPushEnabled) {
            PushAgent.getInstance(HipuApplication.getInstance().getApplicationContext()).onAppStart();
        }
        adInfo = HipuApplication.getInstance().adInfo;
        adExtra = HipuApplication.getInstance().adExtra;
    }

    @Override
    public int getValue() {
        return sourceType;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        EventBusManager.getInstance().onActivityResumed(this);
        // A page resumed while the app is exiting closes itself, but the rest of this method still
        // runs and onPause later undoes it.
        if (app.isExiting()) {
            finish();
        }

        // Set on every resume, so the page resumed last is the one that handles top broadcasts.
        currentActivity = new WeakReference<>(this);
        registerTopReceiver();
        AnalyticsReporter.pageStart(this.pageName);
        AnalyticsReporter.resumeAllTracking(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentActivity != null && currentActivity.get() == this) {
            currentActivity = null;
        }
        EventBusManager.getInstance().onActivityPaused(this);
        unregisterTopReceiver();
        AnalyticsReporter.pageEnd(this.pageName);
        AnalyticsReporter.pauseAllTracking(this);
        // Each pause reports the time since the last resume; a resume at 10,000 ms and a pause at
        // 73,500 ms report 63 seconds.
        reportStayTime(computeStayDuration());
    }

    // Seconds since the last resume; restarts the measurement
    public long computeStayDuration() {
        long current = System.currentTimeMillis();
        // Integer division drops the fraction, so a stay under one second gives 0, which
        // reportStayTime skips.
        long s = (current - resumeTime) / 1000;
        resumeTime = current;
        return s;
    }

    protected void reportStayTime(long sec) {
        // Zero, negative and oversized values are dropped, so the int cast below can't overflow.
        if (sec > 0 && sec < Integer.MAX_VALUE) {
            ActionReporter.reportCountEvent(getValue(), (int)sec);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A new receiver is made on each resume and unregistered on each pause, so broadcasts arrive
     * only while the page is in the foreground.
     */
    private void registerTopReceiver() {
        topBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTopBroadcast(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hipu.wellatro.show_in_top_ui");
        filter.addAction("com.hipu.wellatro.offline_complete");
        registerReceiver(topBroadcastReceiver, filter);
    }

    private void unregisterTopReceiver() {
        if (topBroadcastReceiver != null) {
            unregisterReceiver(topBroadcastReceiver);
            topBroadcastReceiver = null;
        }
    }

    protected void onTopBroadcast(Intent intent) {
        // Registering a receiver delivers a matching sticky broadcast again, so it is removed
        // first; this keeps the next registration from handling it a second time.
        removeStickyBroadcast(intent);

        // Pages that aren't current ignore the broadcast, and a missing or empty action_type does
        // nothing.
        if (currentActivity != null && currentActivity.get() == this) {
            String type = intent.getStringExtra("action_type");
            LogUtils.logError(logTag, "****** receive top broadcast" + type);
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (type.equals("login_again")) {
                NormalLoginActivity.launch(this, EntranceType.COOKIE_FRFRESH, true);
            } else if (type.equals("show_image_setting") && imageSettingEnabled) {
                WifiTipHelper.showNoWifiTip(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // make sure all listeners are released
        for (Reference<RequestResult> listener : lifecycleListeners) {
            RequestResult handle = listener.get();
            if (handle != null) {
                // Requests that are still alive lose their callback here, so results arriving
                // later don't reach this destroyed page.
                handle.setCallback((RequestCallback) null);
            }
        }
    }

    @Override
    protected final void applyTheme(boolean nightModeOn) {
        // Only a decor view that is a ViewGroup can take the cover.
        if (decorView instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) this.decorView;
            if (nightModeOn && coverEnabled == true) {
                View view = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // 0x5B000000 is black at alpha 91 of 255, about 36% opacity. It is added as the
                // last child so it draws over everything else.
                view.setBackgroundColor(0x5B000000);
                view.setTag("nightmode_cover");
                content.addView(view, content.getChildCount() , params);
            } else if (!nightModeOn) {
                // Day mode removes the view found by the tag; night mode with coverEnabled false
                // neither adds nor removes a cover.
                View view = decorView.findViewWithTag("nightmode_cover");
                if (view != null) {
                    content.removeView(view);
                }

            }

        }
    }

    public void addLifecycleListener(RequestResult listener) {
        lifecycleListeners.add(new WeakReference<>(listener));
    }

    public void removeLifecycleListener(RequestResult listener) {
        for (int i = 0; lifecycleListeners != null && i < lifecycleListeners.size(); i++) {
            Reference<RequestResult> reference = lifecycleListeners.get(i);
            if (reference != null) {
                try {
                    // Matches by identity. A cleared reference makes get() return null, which
                    // matches no listener. The index steps back after removing at i.
                    if (reference.get() == listener) {
                        lifecycleListeners.remove(i);
                        i--;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /** Report ids under the names the screens use: the source type. */
    public int getPageName() {
        return getValue();
    }

    public int getPage() {
        return getValue();
    }

    public int getEventId() {
        return getValue();
    }

    /** Requests of this page, cancelled with it unless finished first. */
    /** Whether the floating audio player may show over this page. */
    public boolean isAttachFloatingView() {
        return true;
    }

    /**
     * Both forms only register the request weakly so onDestroy can clear its callback; neither one
     * sends it.
     */
    public void addRequest(RequestResult request) {
        addLifecycleListener(request);
    }

    public void sendRequest(RequestResult request) {
        addLifecycleListener(request);
    }

    public void removeRequest(RequestResult request) {
        removeLifecycleListener(request);
    }

    public int getPageId() {
        return getValue();
    }

    public int getPageType() {
        return getValue();
    }

    public int getPageEnumId() {
        return getValue();
    }

    public int getActionSource() {
        return getValue();
    }

    public int getActivityMode() {
        return activityMode;
    }
}

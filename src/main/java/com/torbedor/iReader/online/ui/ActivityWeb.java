/*
 * Shows a second-level web page inside ActivityOnline, with night shading turned off for its title
 * and content. When started with the "needStartBookShelf" extra it switches off swipe gestures and
 * layout updates and, on finish, opens the bookshelf instead of returning a result. A static weak
 * reference to the live instance lets other code finish it through finishInstance; finish and
 * onDestroy clear that reference only when it still points at this activity.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.View.box.NightShadowRelativeLayout;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.tools.Util;

import java.lang.ref.WeakReference;

/**
 * 二级页面 web
 */
@NBSInstrumented
public class ActivityWeb extends ActivityOnline {

    public NBSTraceUnit _nbs_trace;
    /**
     * Copied from the "needStartBookShelf" extra; when true, closing leads to the bookshelf and
     * gestures and layout updates are suppressed.
     */
    public boolean startBookShelf;

    @Override
    public void setupViews() {
        setContentView(R.layout.online);

        ((NightShadowRelativeLayout) findViewById(R.id.online_title)).enableNightShadow(false);

        ((NightShadowFrameLayout) findViewById(R.id.online_layout)).setShadowEnabled(false);

        contentLayout = (ViewGroup) findViewById(R.id.online_layout);

    }

    /**
     * Weak, so holding the latest instance here does not keep a finished activity alive; onCreate
     * replaces it with each new instance.
     */
    public static WeakReference<ActivityWeb> instance = null;

    /**
     * Finishes the activity currently registered in instance, if a reference is set.
     */
    public static void finishInstance() {
        if (null != instance) {
            if (instance != null) {
                ActivityWeb activity = instance.get();
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityWeb.class.getName());
        super.onCreate(savedInstanceState);
        instance = new WeakReference<ActivityWeb>(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            startBookShelf = bundle.getBoolean("needStartBookShelf", false);
            if (startBookShelf) {
                if (!ActivityBookShelf.isShelfCreated) {
                    // Only when the bookshelf has not been created yet is this activity converted
                    // from translucent to opaque.
                    Util.convertActivityFromTranslucent(this);
                }
                setGuestureEnable(false);
            }
        }
        if (intent != null
                && intent.getBooleanExtra("haveDownloadManager", false)) {
            initDownloadManager();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initDownloadManager() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Detaches any web view from the shared download receiver before the activity goes away.
        DownloadReceiver.getInstance().setWebView(null);
        if (startBookShelf) {
            Intent intent = new Intent(this, ActivityBookShelf.class);
            intent.putExtra("fromActivityWeb", true);
            startActivity(intent);
        } else {
            // 24576 is the result ActivityReFee.onActivityResult answers by calling the page's
            // clientWindowClose script.
            setResult(24576);
        }
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
        // Compared with this so that a newer instance registered in the meantime is not dropped.
        if (instance != null && instance.get() == this) {
            instance = null;
        }
    }

    @Override
    public boolean isEnableGuesture() {
        if (startBookShelf) {
            return false;
        }
        return super.isEnableGuesture();
    }

    @Override
    public void updateLayout(boolean night) {
        // Skips the night/day relayout entirely while the activity was opened for the bookshelf.
        if (startBookShelf) {
            return;
        }
        super.updateLayout(night);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityWeb.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityWeb.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityWeb.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityWeb.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null && instance.get() == this) {
            instance = null;
        }
    }

}

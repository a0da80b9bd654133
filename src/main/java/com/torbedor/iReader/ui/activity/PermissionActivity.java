/*
 * Serves as a title-less host for runtime permission requests; launch() starts it from anywhere
 * through the application context. The permissions, a request code and an explain-message id
 * travel as extras. onResume asks PermissionHelper to request them, and the requestCode field
 * marks a request in flight, so the request is not repeated. onSaveInstanceState keeps that marker
 * across recreation. When the system answers, the marker is cleared, the grants go to
 * PermissionHelper.dispatchResult and into an OK result, and the activity finishes without
 * animation.
 */
package com.torbedor.iReader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;

import unnamed.NightModeHelper;
import unnamed.PermissionHelper;

@SuppressLint("NewApi")
@NBSInstrumented
public class PermissionActivity extends Activity {
    public static final  String   EXTRA_REQUESTED_PERMISSIONS = "requested_permissions";
    public static final  String   EXTRA_REQUEST_CODE          = "request_code";
    public static final  String   EXTRA_EXPLAIN_MESSAGE       = "explain_message";
    public static final  int      NO_REQUEST_CODE             = -1;
    public static final  String   TAG                         = "PermissionActivity";
    public               NBSTraceUnit _nbs_trace;
    /**
     * NO_REQUEST_CODE means no request is in flight; any other value means one was sent and
     * onResume must not send it again.
     */
    public               int      requestCode                 = NO_REQUEST_CODE;

    public static void launch(int requestCode, int explainMessage, String... perms) {
        // The application context means callers need no Activity, so FLAG_ACTIVITY_NEW_TASK is
        // required, since Android demands it when starting an activity from a non-activity
        // context.
        Context context = IreaderApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_REQUESTED_PERMISSIONS, perms);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_EXPLAIN_MESSAGE, explainMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Both animation ids are 0, so the activity closes without a transition.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PermissionActivity.class.getName());
        // requestWindowFeature must run before any content is added, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The window style and status cover apply only when NightModeHelper.supportLevel is 2 or
        // more.
        if (NightModeHelper.supportLevel >= 2) {
            NightModeHelper.applyWindowStyle(this, 0, 0);
            NightModeHelper.applyStatusCover(this, ThemeUtil.needAddStatusCover());
        }
        // A recreated activity gets back its saved marker and so does not ask again; a fresh
        // launch starts at NO_REQUEST_CODE.
        requestCode = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_REQUEST_CODE, NO_REQUEST_CODE) : NO_REQUEST_CODE;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LOG.I(TAG, "onRequestPermissionsResult permissions" + permissions + " grantResults:" + grantResults);
        // The marker is cleared, and the system-supplied requestCode parameter, not the field, is
        // dispatched.
        this.requestCode = NO_REQUEST_CODE;
        PermissionHelper.dispatchResult(requestCode, grantResults);
        Intent i = new Intent();
        i.putExtra("grantResult", grantResults);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PermissionActivity.class.getName());
        super.onResume();
        final Intent intent = getIntent();
        // The request is sent only when no marker is set; the permission dialog pauses and resumes
        // this activity, and that later resume finds the marker set and does not ask again.
        if (requestCode == NO_REQUEST_CODE && intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                final String[] perms = extras.getStringArray(EXTRA_REQUESTED_PERMISSIONS);
                final int explainMessage = extras.getInt(EXTRA_EXPLAIN_MESSAGE, 0);
                // The request code defaults to 0 when the extra is missing, and so does the
                // explain message.
                requestCode = extras.getInt(EXTRA_REQUEST_CODE);
                PermissionHelper.requestPermissions(this, perms, requestCode, explainMessage);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the marker that onCreate reads back after recreation.
        outState.putInt(EXTRA_REQUEST_CODE, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PermissionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PermissionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PermissionActivity.class.getName());
        super.onStop();
    }

}

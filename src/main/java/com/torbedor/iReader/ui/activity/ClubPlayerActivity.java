/*
 * Opens a club player fragment from the "pluginwebdiff_bookstore" plugin and keeps only the query
 * string of the caller's "url" extra. onCreate makes the window background transparent, installs a
 * FragmentContainer2 and calls ActivityFee.reset(). It then builds the plugin url, writes it back
 * into the extras as "url" and starts the fragment that the plugin helper creates. If no fragment
 * is created the activity finishes. Closing plays push_bottom_out with no enter animation.
 */
package com.torbedor.iReader.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

@NBSInstrumented
public class ClubPlayerActivity extends ActivityBase {

    public NBSTraceUnit _nbs_trace;

    public final String idKey = "id";

    @Override
    public void finish() {
        // The transition is set right after super.finish() so that it applies to this close.
        super.finish();
        Util.overridePendingTransition(this, R.anim.anim_none, R.anim.push_bottom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ClubPlayerActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Both background changes share one try block, so a failure is only logged and setup goes
        // on.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Throwable e) {
            LOG.e(e);
        }

        FragmentContainer2 fragmentContainer = new FragmentContainer2(this);
        setContentView(fragmentContainer);

        ActivityFee.reset();
        //跳转逻辑
        Bundle bundle = getIntent().getExtras();
        // The caller's url path is dropped and only its query kept: a url ending "?id=7&t=1" gives
        // the plugin url plus "/ClubPlayerFragment?id=7&t=1", and a url without a query gives the
        // bare fragment url.
        String url = DynamicPluginHelper.getPluginUrl("pluginwebdiff_bookstore") + "/ClubPlayerFragment";
        if (bundle != null) {
            String classUrl = bundle.getString("url");
            if (!TextUtils.isEmpty(classUrl)) {
                Uri uri = Uri.parse(classUrl);
                String query = uri.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    url = url + "?" + query;
                }
            }
        }

        // A bundle is created when the intent has no extras, and either way its "url" entry is
        // replaced by the built url before the plugin helper reads it.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("url", url);
        BaseFragment fragment = DynamicPluginHelper.createFragment(url, bundle);
        if (fragment != null) {
            // The activity itself, not the FragmentContainer2, is passed as the second argument.
            getCoverFragmentManager().startFragment(fragment, this);
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ClubPlayerActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ClubPlayerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ClubPlayerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ClubPlayerActivity.class.getName());
        super.onStop();
    }

}

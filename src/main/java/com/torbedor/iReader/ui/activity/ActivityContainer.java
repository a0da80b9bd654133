/*
 * Hosts one fragment, chosen from the launching intent's "url" extra, inside a FragmentContainer2
 * content view. onCreate first reads boolean extras that fix the orientation, the finish animation
 * and what isSupportNight reports. It then reads an "enableGesture" query parameter from the url
 * and asks DynamicPluginHelper.parseFragment for the fragment. If no fragment comes back, the
 * activity finishes at once. The public flags are plain state that onCreate fills and that the
 * getters and lifecycle callbacks read or update.
 */
package com.torbedor.iReader.ui.activity;

import android.content.pm.ActivityInfo;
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
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

/**
 * 为Fragment提供一个壳子,这里把主题样式选项,Activity动画选项等提供出来。
 */
@NBSInstrumented
public class ActivityContainer extends ActivityBase {

    /**
     * Each of these three keys names a boolean intent extra read in onCreate, and each defaults to
     * true when the caller leaves it out.
     */
    public static final String EXTRA_SHOW_FINISH_ANIM = "isShowFinishAnim";
    public static final String EXTRA_FULL_SCREEN_CONTENT = "isFullScreenContent";
    public static final String EXTRA_PORTRAIT = "isPortrait";

    public NBSTraceUnit _nbs_trace;

    /**
     * True from onStop until the next onStart.
     */
    public boolean stopped;

    /**
     * Read by isEnableGuesture; onCreate can turn it off through the url's query.
     */
    public boolean enableGesture = true;

    /**
     * Comes from the "isFromLogin" extra and defaults to true when the caller sets nothing.
     */
    public boolean fromLogin;

    public boolean animEnabled = true;

    public boolean showFinishAnim = true;
    public boolean fullScreenContent = true;
    public boolean portrait = true;


    @Override
    public void finish() {
        // The transition is overridden after super.finish() because Android applies it to the
        // close that call starts; with showFinishAnim false both animations are 0, so the window
        // closes without animation.
        super.finish();
        if (!showFinishAnim) {
            Util.overridePendingTransition(this, 0, 0);
        } else {
            Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    public boolean isEnableGuesture() {
        return enableGesture;
    }

    @Override
    public boolean isSupportNight() {
        // Night support follows the isFullScreenContent extra, so a caller passing false for it
        // also turns night support off.
        return fullScreenContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityContainer.class.getName());
        super.onCreate(savedInstanceState);
        fromLogin = getIntent().getBooleanExtra("isFromLogin", true);
        showFinishAnim = getIntent().getBooleanExtra(EXTRA_SHOW_FINISH_ANIM, true);
        fullScreenContent = getIntent().getBooleanExtra(EXTRA_FULL_SCREEN_CONTENT, true);
        portrait = getIntent().getBooleanExtra(EXTRA_PORTRAIT, true);
        // The orientation is fixed rather than sensor driven: portrait unless the caller passes
        // isPortrait=false.
        if (!portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FragmentContainer2 fragmentContainer = new FragmentContainer2(this);
        setContentView(fragmentContainer);

        String url = getIntent().getStringExtra("url");
        // enableGesture keeps its default of true when the url is empty or lacks the parameter; a
        // url ending "?enableGesture=false" turns it off.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            enableGesture = uri.getBooleanQueryParameter("enableGesture", true);
        }

        // The url, which may be null, goes to the plugin helper together with all extras; a null
        // fragment finishes the activity, but onCreate still runs to the end.
        BaseFragment fragment = DynamicPluginHelper.parseFragment(url, getIntent().getExtras());
        if (fragment != null) {
            getCoverFragmentManager().startFragment(fragment, fragmentContainer);
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityContainer.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityContainer.class.getName());
        super.onStart();
        stopped = false;
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityContainer.class.getName());
        super.onStop();
        stopped = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityContainer.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}

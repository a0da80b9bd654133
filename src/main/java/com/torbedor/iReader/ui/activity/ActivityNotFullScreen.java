/*
 * Shows one fragment below a title bar with a close button, in a dimmed window aligned to the
 * bottom. createFragment stores the title extra, copies url, rightStr and a hideRightIcon flag
 * into the extras bundle, and asks DynamicPluginHelper for a plugin fragment, falling back to a
 * WebFragment built from the same bundle. beforeOnCreate fills the fragment field and sets web
 * defaults. onCreate then lays out the title bar, starts the fragment in view_container and
 * initialises a WebFragment's web view. onNewIntent repeats the creation for a new intent, and
 * adjustTitleMargin sets the gap above the title bar, again whenever multi-window mode changes.
 */
package com.torbedor.iReader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * 相对简单的Activity
 * 特点: 不是全屏,拥有自定义标题.
 * 注意:使用intent BUNDLE_KEY_NOT_FULLSCREEN_TITLE添加标题
 * 			使用intent url 添加启动链接
 * 			使用intent rightStr 传给 WebFragment toolbar的 右侧button
 */
@NBSInstrumented
public class ActivityNotFullScreen extends ActivityBase {
    public NBSTraceUnit _nbs_trace;
    public ViewGroup contentContainer;
    public View titleBar;
    public TextView titleName;
    /**
     * Set as a side effect of createFragment from the BUNDLE_KEY_NOT_FULLSCREEN_TITLE extra; it
     * may be null.
     */
    public String title;
    /**
     * The fragment on show; onNewIntent replaces it only when the new intent yields a fragment.
     */
    public BaseFragment fragment;

    @Override
    public boolean isSupportNight() {
        return false;
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public boolean isSupportTranslucentBar() {
        return true;
    }

    @Override
    public void beforeOnCreate() {
        // Fills the fragment and title fields that onCreate later uses for the title bar and
        // startFragment; a null fragment finishes the activity.
        fragment = createFragment(getIntent());
        prepareWebArguments();
        if (fragment == null) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // mControl, when present, sees the key event first; if it consumes it, normal dispatch is
        // skipped, and true comes back when either one handled it.
        if ((mControl != null && mControl.dispathKey(event))
                || super.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // super.finish() and the slide-out-to-bottom animation share one guard, so a failure in
        // either is only logged and does not propagate.
        try {
            super.finish();
            Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean executed = false;
        switch (msg.what) {
            // A message whose what is 920009 closes the activity; any other message goes to the
            // base class, and true is returned when this class handled it.
            case 920009:
                executed = true;
                finish();
                break;
            default:
                break;
        }
        if (executed == false) {
            return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityNotFullScreen.class.getName());
        Window window = getWindow();
        // These window flags are set before super.onCreate so they are in place when the window is
        // set up: fullscreen replaces force-not-fullscreen, and FLAG_DIM_BEHIND enables the
        // dimming whose amount is set at the end of onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_fullscreen);
        // The root view is made transparent so the dimmed content behind shows around the title
        // bar and the fragment.
        findViewById(R.id.root_view).setBackgroundColor(getResources().getColor(R.color.transparent));
        titleBar = findViewById(R.id.rl_title);
        titleName = (TextView) findViewById(R.id.rl_title_name);
        titleName.setText(title);
        contentContainer = (ViewGroup) findViewById(R.id.view_container);

        // Any exception from starting the fragment is passed to CrashHandler.throwCustomCrash.
        try {
            getCoverFragmentManager().startFragment(fragment, contentContainer);
        } catch (Exception e) {
            CrashHandler.throwCustomCrash(e);
        }
        findViewById(R.id.rl_title_close).setOnClickListener(new CloseClickListener(this));
        // false skips setLayoutParams: the params object is edited in place before the first
        // layout pass, which then uses the new margin.
        adjustTitleMargin(false);
        // Only a WebFragment gets a JNIWebCallbackForAfter bound to this activity; a plugin
        // fragment is left as created.
        initWebFragment();

        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        // Dims what lies behind by 0.4 on Android's 0-to-1 scale; the window fills the screen and
        // is anchored to the bottom.
        mLayoutParams.dimAmount = 0.4f;
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);
        // A touch outside does not close the window; closing goes through the close button or a
        // finish call.
        setFinishOnTouchOutside(false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onCustomMultiWindowChanged(boolean isInMultiWindowMode) {
        super.onCustomMultiWindowChanged(isInMultiWindowMode);
        // true applies the margin at once with setLayoutParams, because the title bar has already
        // been laid out.
        adjustTitleMargin(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BaseFragment fragment = createFragment(intent);
        // The title text changes to the new intent's title even when no fragment is created and
        // the current one stays on screen.
        titleName.setText(title);

        if (fragment == null) {
            return;
        }
        this.fragment = fragment;
        prepareWebArguments();
        try {
            // Here the new fragment is started through the one-argument startFragment; any
            // exception goes to CrashHandler.throwCustomCrash.
            getCoverFragmentManager().startFragment(fragment);
        } catch (Exception e) {
            CrashHandler.throwCustomCrash(e);
        }

    }

    private void adjustTitleMargin(boolean isSetLayoutImmediately) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        if (APP.isInMultiWindowMode) {
            // In multi-window mode the margin is a fixed 100 dip, converted to pixels.
            lp.topMargin = Util.dipToPixel2(this, 100);
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mDisplayPortraitHeight;
            // mDisplayPortraitHeight holds the shorter side, so the margin is a quarter of the
            // longer side in either orientation: 1080x1920 and 1920x1080 both give 1920/4 = 480,
            // and a square 1080x1080 gives 270.
            if (dm.widthPixels < dm.heightPixels) {
                mDisplayPortraitHeight = dm.widthPixels;
            } else {
                mDisplayPortraitHeight = dm.heightPixels;
            }
            lp.topMargin = (mDisplayPortraitHeight == dm.widthPixels ? dm.heightPixels : dm.widthPixels) / 4;
        }
        if (isSetLayoutImmediately) {
            titleBar.setLayoutParams(lp);
        }
    }

    private BaseFragment createFragment(Intent intent) {
        // A null intent gives null, which makes beforeOnCreate finish the activity and makes
        // onNewIntent keep the current fragment.
        if (intent == null) {
            return null;
        }
        Bundle b = intent.getExtras();
        // Missing extras are replaced by an empty bundle so the puts below have a target.
        if (b == null) {
            b = new Bundle();
        }

        title = intent.getStringExtra("BUNDLE_KEY_NOT_FULLSCREEN_TITLE");
        String bookListId = intent.getStringExtra("bookListId");

        String url = intent.getStringExtra("url");
        // url and rightStr are copied even when null, and hideRightIcon is always true.
        b.putString("url", url);
        b.putString("rightStr", intent.getStringExtra("rightStr"));
        b.putBoolean("hideRightIcon", true);
        // A plugin fragment for the url wins; otherwise a WebFragment gets the same bundle.
        BaseFragment fragment = DynamicPluginHelper.createFragment(url, b);
        if (fragment == null) {
            fragment = WebFragment.newInstance(b);
        }
        return fragment;
    }


    private void prepareWebArguments() {
        // Only a WebFragment that has arguments is changed: isShowTitle and isEnablePull default
        // to false but keep any value the caller set, while needHandleImmersive is always forced
        // to false.
        if (fragment == null) {
            return;
        }
        if (fragment instanceof WebFragment) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                if (!bundle.containsKey("isShowTitle")) {
                    bundle.putBoolean("isShowTitle", false);
                }
                if (!bundle.containsKey("isEnablePull")) {
                    bundle.putBoolean("isEnablePull", false);
                }
                bundle.putBoolean("needHandleImmersive", false);
            }
        }
    }

    private void initWebFragment() {
        if (fragment != null && (fragment instanceof WebFragment)) {
            ((WebFragment) fragment).getWebView().init(new JNIWebCallbackForAfter(this));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityNotFullScreen.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityNotFullScreen.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityNotFullScreen.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityNotFullScreen.class.getName());
        super.onStop();
    }
}

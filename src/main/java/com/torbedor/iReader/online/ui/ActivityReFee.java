/*
 * Runs a fee or payment web page in a dimmed, bottom-anchored window over the previous screen.
 * onCreate sets up the window, the title margin and the close and back buttons, and reads the page
 * address from the "url" extra; onStart loads that address into the web view once. Handler
 * messages, the back key and results from child activities decide when the page is reloaded,
 * navigated back or the activity finishes. finish always plays a slide-down exit animation.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Entrance.EntranceHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.online.FeeManager;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.cartoon.CartoonData.CartoonListener;

import unnamed.FeeStateManager;

@NBSInstrumented
public class ActivityReFee extends ActivityOnlineBase {
    public NBSTraceUnit _nbs_trace;
    /**
     * Page address taken from the "url" intent extra in onCreate; onStart finishes the activity
     * when it is null, and onActivityResult reloads it after a child activity returns OK.
     */
    public String url;
    public OnWebViewEventListener webViewListener = new WebViewEventHandler(this);
    public TextView orderTitle;
    public View backButton;
    public ViewGroup titleLayout;
    /**
     * Set the first time onStart runs, so a later onStart after a restart does not reload the page
     * and lose its navigation state.
     */
    public boolean loaded;
    public Runnable delayedLoader = new DelayedLoadRunnable(this);

    /**
     * Static accessors that let other classes read the private view references of a given
     * instance.
     */
    public static TextView getOrderTitle(ActivityReFee fee) {
        return fee.orderTitle;
    }

    public static View getBackButton(ActivityReFee fee) {
        return fee.backButton;
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public boolean isSupportTranslucentBar() {
        return false;
    }


    @Override
    public void scheduleDelayedLoad() {
        // Runs delayedLoader on the activity handler 200 ms later instead of loading at once.
        getHandler().postDelayed(delayedLoader, 200);
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish so that the 500 ms slide-out-to-bottom animation replaces
        // the default exit transition.
        Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;
        switch (msg.what) {
            case 603:
                // 603 is also the code onKeyDown posts when the page has no history left, so a
                // back press ends here: cancel the fee request, drop the dialog, close.
                FeeManager.getInstance().cancel();
                hideProgressDialog();
                finish();
                ret = true;
                break;
            case 80050:
                hideProgressDialog();
                finish();
                ret = true;
                break;
            case 101:
                // Back inside the page first: the activity only closes when the web view has no
                // earlier page.
                if (!webView.canGoBack())
                    finish();
                ret = true;
                break;
            case 90018:
                APP.showToast(APP.getString(R.string.quit_auto_read));
                ret = true;
                break;
            case 910017:
                // msg.obj must be a CartoonListener, or the cast throws ClassCastException.
                CartoonHelper.setListener((CartoonListener) msg.obj);
                ret = true;
                break;
        }
        return ret || super.handleMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24576 is the result ActivityWeb.finish sets when it was not opened for the bookshelf, so
        // a returning child page asks this page's script to close its inner window.
        if (resultCode == 24576) {
            webView.loadUrl("javascript:clientWindowClose()");//关闭局部页面
        }

        // For these two requests, a successful result with a known url reloads the page; any other
        // outcome closes the activity only if the page left behind is blank.
        if (requestCode == 8451 || requestCode == 28672) {
            if (resultCode == Activity.RESULT_OK && !StringUtil.isEmptyNull(url)) {
                if (webView != null) {
                    webView.loadUrl(url);
                    return;
                }
            }
            finishIfBlank();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityReFee.class.getName());
        // Window flags go in before super.onCreate and setContentView so the window is built full
        // screen with a dimmed background.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_fee);

        FeeStateManager.getInstance().setActive(true);


        titleLayout = (ViewGroup) findViewById(R.id.online_title);
        orderTitle = (TextView) findViewById(R.id.tv_order_title);
        // invoke is false here: the params object the title view already holds is changed in place
        // and the first layout pass picks it up, so no extra setLayoutParams call is needed.
        updateTopMargin(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 40% dim behind a window that fills the screen from the bottom edge; layout-in-screen
        // lets it cover the decor areas.
        p.dimAmount = .4f;
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        getWindow().setAttributes(p);
        findViewById(R.id.online_fee_x).setOnClickListener(new CloseClickListener(this));
        backButton = findViewById(R.id.online_fee_back);
        backButton.setOnClickListener(new BackClickListener(this));

        webView = (CustomWebView) findViewById(R.id.online_fee_webview);
        webView.init(webViewListener);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onCustomMultiWindowChanged(boolean isInMultiWindowMode) {
        super.onCustomMultiWindowChanged(isInMultiWindowMode);
        // Window size changed, so the margin is recomputed and pushed with setLayoutParams to
        // force a relayout.
        updateTopMargin(true);
    }

    private void updateTopMargin(boolean invoke) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        if (APP.isInMultiWindowMode){
            // In multi-window mode the margin is a fixed 100 dp instead.
            params.topMargin = Util.dipToPixel2(this, 100);
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Takes the longer screen side and uses a quarter of it; for 1080 x 1920 the smaller
            // side is 1080 == width, so height 1920 is chosen and the margin is 480 px.
            params.topMargin = ((dm.widthPixels >= dm.heightPixels ? dm.heightPixels : dm.widthPixels) == dm.widthPixels ? dm.heightPixels : dm.widthPixels) / 4;
        }

        if(invoke)
            titleLayout.setLayoutParams(params);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the page history first; only with no history is message 603
                // posted, which handleMessage answers by cancelling the fee request and finishing.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    APP.sendEmptyMessage(603);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys are consumed on both key down and key up so they do nothing while
                // the page is shown.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityReFee.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityReFee.class.getName());
        super.onStart();
        if (!loaded) {
            loaded = true;
            if (url == null) {
                finish();
                // The start-end instrumentation call is made on this early-return path too, so
                // every onStart closes its trace.
                NBSAppInstrumentation.activityStartEndIns();
                return;
            }
            webView.loadUrl(url);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityReFee.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityReFee.class.getName());
        super.onStop();
    }

    private void finishIfBlank() {
        // 页面标题为空或为空白页时直接关闭
        if (webView != null) {
            String title = webView.getTitle();
            // An empty title or "about:blank" means no real page is showing, so the entrance state
            // is cleared and the window closed.
            if (StringUtil.isEmpty(title) || TextUtils.equals("about:blank", title)) {
                EntranceHelper.setActive(false);
                finish();
            }
        }
    }
}

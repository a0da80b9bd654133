/*
 * Common base for the reader's activities. It keeps APP's current activity and its orientation and
 * multi-window flags up to date, and forwards lifecycle calls and key events to the stacked cover
 * fragments. It creates the progress dialog, the alert controller, the cover fragment manager and
 * the night shade lazily, on first use. The lifecycle methods forward to the cover fragments only
 * once getCoverFragmentManager has created them. Subclasses hook in through beforeOnCreate,
 * handleMessage, onCustomMultiWindowChanged and the overridable flag methods.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ProgressDialogHelper;
import com.torbedor.iReader.ui.window.WindowControl;

/**
 * Base of the reader's activities: a message handler, the progress and alert dialogs, the
 * stacked cover fragments, night shadow, screen-on and brightness, and the window state the
 * reader asks about (portrait, multi-window, navigation bar).
 */
public class ActivityBase extends FragmentActivity implements Handler.Callback {
    /**
     * Bound to the main looper with this activity as callback, so messages reach handleMessage
     * below; onDestroy clears everything still queued.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper(), this);
    public WindowControl mControl;
    public ListDialogHelper mListDialogHelper;
    /**
     * Read by restScreenOn on every resume, so a change takes effect then or whenever restScreenOn
     * is called.
     */
    public boolean mForceScreenOn;
    public ProgressDialogHelper mProgressDialogHelper;
    public AlertDialogController mAlertDialogController;
    public CoverFragmentManager mCoverFragmentManager;
    public NightShadowFrameLayout mNightShadowView;
    public boolean mGuestureEnable = true;
    /**
     * Set after super.onStop and cleared in onStart, so it is true from the stop until the next
     * start.
     */
    public boolean mIsStoped;

    /** Public so a fragment host wrapper can be given its base context. */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /** Runs in onCreate before the framework's onCreate. */
    public void beforeOnCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclass setup happens before the framework restores
        // saved fragments and state.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        // the pop-up windows (menus, settings panels) of the reader's screens
        mControl = new WindowControl(this);
        // Also set in onResume, so APP's current activity is the one most recently created or
        // resumed.
        APP.setCurrActivity(this);
        // Recorded here and updated in onConfigurationChanged; both use the same rule, in which
        // anything that is not landscape counts as portrait.
        APP.isScreenPortrait = isScreenPortrait();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStoped = false;
        if (mCoverFragmentManager != null) {
            mCoverFragmentManager.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        APP.setCurrActivity(this);
        // Reapplied on each resume, so the keep-screen-on flag matches mForceScreenOn when the
        // activity comes back.
        restScreenOn();
        if (mCoverFragmentManager != null) {
            mCoverFragmentManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Cover fragments pause and stop before the activity's own super call, and start and
        // resume after it.
        if (mCoverFragmentManager != null) {
            mCoverFragmentManager.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mCoverFragmentManager != null) {
            mCoverFragmentManager.onStop();
        }
        super.onStop();
        mIsStoped = true;
    }

    @Override
    protected void onDestroy() {
        // Releases the progress dialog first, then drops every pending message and runnable (null
        // matches all of them), so none runs after the activity is destroyed.
        hideProgressDialog();
        mHandler.removeCallbacksAndMessages(null);
        if (mCoverFragmentManager != null) {
            mCoverFragmentManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        APP.isScreenPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        APP.isInMultiWindowMode = isInMultiWindowMode;
        // The hook runs after APP's flag is updated, so it already sees the new mode.
        onCustomMultiWindowChanged(isInMultiWindowMode);
    }

    /** Called when the activity enters or leaves multi-window mode. */
    public void onCustomMultiWindowChanged(boolean isInMultiWindowMode) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing unless overridden; subclasses return true for the messages they handle.
        return false;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /** Keys go to the top fragment first (the reading page takes the menu, search and volume keys). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The top fragment gets the key first; when there is no top fragment or it returns false,
        // the framework's default handling runs.
        BaseFragment top = mCoverFragmentManager == null ? null : mCoverFragmentManager.getTopFragment();
        return (top != null && top.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment top = mCoverFragmentManager == null ? null : mCoverFragmentManager.getTopFragment();
        return (top != null && top.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        BaseFragment top = mCoverFragmentManager == null ? null : mCoverFragmentManager.getTopFragment();
        // dispatchKeyEvent runs before onKeyDown and onKeyUp, so a key that the top fragment
        // consumes here never reaches them.
        return (top != null && top.dispatchKeyEvent(event)) || super.dispatchKeyEvent(event);
    }

    public boolean isSupportNight() {
        return true;
    }

    public boolean isSupportTranslucentBar() {
        return false;
    }

    public boolean isEnableGuesture() {
        return mGuestureEnable;
    }

    public void setGuestureEnable(boolean enable) {
        mGuestureEnable = enable;
    }

    /** True when content is drawn under a transparent status bar. */
    public boolean isTransparentStatusBarAble() {
        // Needs both the subclass's opt-in and KitKat or later; the base class opts out.
        return isSupportTranslucentBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** True for an activity that only hosts another one's content. */
    public boolean isDelegateActivity() {
        return false;
    }

    public boolean isStoped() {
        return mIsStoped;
    }

    public boolean isInMultiWindow() {
        // isInMultiWindowMode exists from Android N on; the version test short-circuits before the
        // call on older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    public boolean isScreenPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** True when the screen shows a navigation bar (the real screen is larger than the usable one). */
    public boolean phoneHasNav() {
        Display display = getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // For example, a real size of 1080x2340 with a usable size of 1080x2210 gives true; equal
        // sizes in both axes give false.
        return real.x != usable.x || real.y != usable.y;
    }

    /** Keeps the screen on while mForceScreenOn is set, else lets it go off. */
    public void restScreenOn() {
        if (mForceScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Applies the reading brightness of the current (day or night) config to the window. */
    public void setBrightnessToConfig() {
        boolean night = ConfigMgr.getInstance().getReadConfig().isNightMode();
        // Night mode reads the night-specific auto flag and brightness, and day mode reads the day
        // ones.
        boolean auto = night ? ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightnessForNight
                : ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
        float brightness = night ? ConfigMgr.getInstance().getReadConfig().mBrightnessForNight
                : ConfigMgr.getInstance().getReadConfig().mBrightness;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Auto brightness hands control back to the system; otherwise the value is clamped to
        // 0.01..1, so 0 becomes 0.01 and 1.5 becomes 1.
        params.screenBrightness = auto ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(0.01f, Math.min(1f, brightness));
        getWindow().setAttributes(params);
    }

    public ProgressDialogHelper getProgressDialogHelper() {
        // Created on the first show; hide, cancel and isShowDialog check for null and never create
        // it.
        if (mProgressDialogHelper == null) {
            mProgressDialogHelper = new ProgressDialogHelper(this);
        }
        return mProgressDialogHelper;
    }

    public void showProgressDialog(String info) {
        showProgressDialog(info, null, null);
    }

    /** Shows the progress dialog; cancel hears it when the user cancels it, with tag. */
    public void showProgressDialog(String info, APP.CancelCallback cancel, Object tag) {
        // Once the activity is finishing, nothing is shown and the listener is left as it was.
        if (isFinishing()) {
            return;
        }
        // The listener and tag are set before show, so they are in place when the dialog appears.
        getProgressDialogHelper().setDialogListener(cancel, tag);
        getProgressDialogHelper().show(info);
    }

    public boolean isShowDialog() {
        return mProgressDialogHelper != null && mProgressDialogHelper.isDialogProgressShown();
    }

    public void hideProgressDialog() {
        if (mProgressDialogHelper != null) {
            mProgressDialogHelper.release();
        }
    }

    public void cancelProgressDialog() {
        if (mProgressDialogHelper != null) {
            mProgressDialogHelper.cancel();
        }
    }

    public AlertDialogController getAlertDialogController() {
        if (mAlertDialogController == null) {
            mAlertDialogController = new AlertDialogController();
        }
        return mAlertDialogController;
    }

    public CoverFragmentManager getCoverFragmentManager() {
        // Created on the first request; the lifecycle and key methods above skip the cover
        // fragments until then.
        if (mCoverFragmentManager == null) {
            mCoverFragmentManager = new CoverFragmentManager(this);
        }
        return mCoverFragmentManager;
    }

    /** The shade laid over the content in night mode, added on first use. */
    public NightShadowFrameLayout getNightShadowView() {
        if (mNightShadowView == null) {
            mNightShadowView = new NightShadowFrameLayout(this);
            // Added as the last child of the content frame at full size, so it is drawn over the
            // views already there.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(mNightShadowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mNightShadowView;
    }

    /** Closes the soft keyboard of the activity's window. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, and nothing is hidden.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

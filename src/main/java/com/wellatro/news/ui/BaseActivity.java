/*
 * Base activity that wraps each screen's layout in a shared frame with a toolbar slot, styles the
 * status bar for immersive mode and night mode, and asks for runtime permissions. setContentView
 * drives most of this. It styles the status bar and sets the status bar text for the current night
 * mode. Then it either inflates the screen into the shared frame and fills the toolbar slot, or
 * sets the layout directly when showsToolbar is false. Permission results reach the subclass
 * through reflection on methods marked PermissionSuccess or PermissionFail. Most remaining methods
 * are hooks with defaults a screen overrides, and the toolbar setters do nothing until the shared
 * toolbar exists.
 */
package com.wellatro.news.ui;

import android.content.res.Configuration;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.wellatro.news.data.message.PushMeta;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.nightmode.base.NightAppCompatActivity;

import unnamed.StatusBarUtils;
import unnamed.LogUtils;
import unnamed.NightModeSettings;
import unnamed.ReportEvent;

public class BaseActivity extends NightAppCompatActivity {

    /**
     * Only setContentView fills these, and only on the toolbar path; the toolbar, title, right
     * button and inner container are set only when the shared toolbar layout is used.
     */
    private FrameLayout contentContainer;
    private FrameLayout toolbarContainer;
    private FrameLayout innerToolbarContainer;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightButtonView;
    /** Cleared before setContentView by screens that style the status bar themselves. */
    protected boolean allowSetStatusBar = true;
    /**
     * Read by allowSwipeBack and changed by setSwipeBackEnable; isSwipeBackEnabled, allowSwipeEdge
     * and queryAllowSwipeBackAtPosition all follow it.
     */
    protected boolean swipeBackEnabled = true;
    private FrameLayout coverContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logActivityName();

    }

    /**
     * Log.VERBOSE is Android's lowest level (2), so the class name is logged only when the app's
     * log level is set to verbose.
     */
    private void logActivityName() {
        if (LogUtils.getLogLevel() <= Log.VERBOSE) {
            Log.d("ActivityName", this.getClass().getSimpleName());
        }
    }

    /**
     * Order matters here. Status bar flags are set before any view is inflated, and the status bar
     * text is set from the stored night mode setting at that moment. The toolbar slot is filled
     * after the content, once the shared layout is in place. registerNightModeReceiver only picks
     * the layout path, and by default it answers showsToolbar. A screen must clear
     * allowSetStatusBar before calling this to skip the first two steps.
     */
    @Override
    public void setContentView(int layoutResId) {
        if (StatusBarUtils.isImmersiveSupported() && shouldApplyStatusBar()) {
            applyStatusBarStyle();
        }

        if (shouldUseNightModeTheme() && shouldApplyStatusBar()) {
            boolean nightMode = NightModeSettings.getInstance().isNightMode();
            applyNightMode(nightMode);
        }

        if (registerNightModeReceiver()) {
            super.setContentView(R.layout.base_activity_layout);
            inflateContent(layoutResId);
            setupToolbarContainer();
        } else {
            super.setContentView(layoutResId);
        }
    }

    private void applyStatusBarStyle() {
        Window window = getWindow();
        // On Marshmallow and later the status bar is made transparent and the layout is drawn
        // under it. From KitKat up to Marshmallow only the translucent flag is set, and older
        // releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * True only when immersive mode and dark status bar text are both supported and the page lets
     * this base set the text colour, which by default follows supportsNightMode.
     */
    private boolean shouldUseNightModeTheme() {
        return StatusBarUtils.isImmersiveSupported() && StatusBarUtils.supportsDarkStatusBar() && changeStatusBarTextColorBaseOnBaseActivity();
    }

    /**
     * Attaches the screen's layout as a child of the shared content frame.
     */
    private void inflateContent(int layoutResId) {
        contentContainer = (FrameLayout) findViewById(R.id.base_content_container);
        LayoutInflater.from(this).inflate(layoutResId, contentContainer, true);
    }

    /**
     * A layout id of -1 means the shared toolbar, which is wired to the toolbar fields. Any other
     * id is inflated as is and leaves those fields null, so the toolbar setters do nothing for it.
     */
    private void setupToolbarContainer() {
        toolbarContainer = (FrameLayout) findViewById(R.id.base_toolbar_container);
        int layoutId = getToolbarLayoutId();
        if (layoutId == -1) {
            LayoutInflater.from(this).inflate(R.layout.toolbar_common_layout, toolbarContainer, true);
            setupCommonToolbar();
        } else {
            LayoutInflater.from(this).inflate(layoutId, toolbarContainer, true);
        }

        // With the immersive status bar the toolbar would sit underneath it, so its root gets top
        // padding equal to the status bar height.
        if (StatusBarUtils.isImmersiveSupported()) {
            applyToolbarPadding();
        }

        // Runs only where the status bar text colour can't be switched, and only for pages that
        // keep shouldAdjustToolbarBackground true.
        if (!StatusBarUtils.supportsDarkStatusBar() && shouldAdjustToolbarBackground()) {
            StatusBarUtils.addFakeStatusBar(toolbarContainer);
        }

    }

    private void setupCommonToolbar() {
        innerToolbarContainer = (FrameLayout) toolbarContainer.findViewById(R.id.toolbar_container);
        toolbar = (Toolbar) toolbarContainer.findViewById(R.id.toolbar);
        titleView = (TextView) toolbarContainer.findViewById(R.id.title_view);
        rightButtonView = (TextView) toolbarContainer.findViewById(R.id.right_button);

        // The action bar's own title is turned off so only titleView shows a title;
        // getSupportActionBar is non-null once a toolbar has been set as the action bar.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow calls onBack, which is empty by default, so a screen must
                // override it for the arrow to close anything.
                onBack(v);
            }
        });

        rightButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick(v);
            }
        });
    }

    /**
     * Pads the first child of the toolbar container, which is the root of whichever toolbar layout
     * was inflated.
     */
    private void applyToolbarPadding() {
        int statusBarHeight = HipuApplication.getInstance().getStatusBarHeight();
        View toolbarView = toolbarContainer.getChildAt(0);
        if (toolbarView != null) {
            toolbarView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Screens override this or clear allowSetStatusBar to leave the status bar untouched;
     * implementTranslucentBarBaseOnBaseActivity returns the same answer.
     */
    public boolean shouldApplyStatusBar() {
        return allowSetStatusBar;
    }

    /**
     * Despite its name, this decides only whether the shared frame and toolbar are used; it
     * defaults to showsToolbar.
     */
    protected boolean registerNightModeReceiver() {
        return showsToolbar();
    }

    /**
     * Delegates along getCustomToolbarLayoutId to getToolbarLayout, which returns -1 unless a
     * screen overrides one of them.
     */
    protected int getToolbarLayoutId() {
        return getCustomToolbarLayoutId();
    }

    /** Newer names of the hooks above: a screen without toolbar, and its own toolbar layout (-1: the shared one). */
    protected boolean showsToolbar() {
        return true;
    }

    public int getCustomToolbarLayoutId() {
        return getToolbarLayout();
    }

    /** Whether the shared toolbar is used, i.e. getToolbarLayoutId gives -1. */
    protected boolean useDefaultToolbar() {
        return getToolbarLayoutId() == -1;
    }

    protected int getToolbarLayout() {
        return -1;
    }

    /** Told when permissions were refused: the user can open the app's settings from it. */
    protected Dialog mPermissionDlg;
    private int swipeDirection;
    /** Set while the system's permission dialog covers this activity (it pauses it). */
    private boolean pauseByPermission;

    public String getPicNecessaryPermissionTip() {
        return "\u9700\u8981\u5b58\u50a8\u6743\u9650\u6765\u9009\u62e9\u548c\u4fdd\u5b58\u56fe\u7247";
    }

    public String getVideoNecessaryPermissionTip() {
        return "\u9700\u8981\u76f8\u673a\u548c\u5b58\u50a8\u6743\u9650\u6765\u62cd\u6444\u548c\u4fdd\u5b58\u7167\u7247\u3001\u89c6\u9891";
    }

    /**
     * Shows the tip, then asks for the permissions; the answer goes to the methods of this
     * activity marked @PermissionSuccess / @PermissionFail with the same request code.
     */
    public void requestPermissionWithSimpleTipV3(Activity activity, int requestCode, String title, String tip,
                                                 String... permissions) {
        // The settings dialog is built once and reused, and later calls only replace its message.
        // Its OK button opens this app's page in the system settings. onRequestPermissionFailed is
        // what shows it.
        if (mPermissionDlg == null) {
            mPermissionDlg = new AlertDialog.Builder(this)
                    .setMessage(tip)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        } else if (mPermissionDlg instanceof AlertDialog) {
            ((AlertDialog) mPermissionDlg).setMessage(tip);
        }
        List<String> denied = new ArrayList<>();
        // Only permissions not yet granted are requested; asking for camera and storage with
        // camera already granted requests storage alone.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // With nothing left to ask, the success methods run at once, before this call returns, and
        // no toast is shown.
        if (denied.isEmpty()) {
            dispatchPermissionResult(requestCode, true);
            return;
        }
        Toast.makeText(activity, title + "\n" + tip, Toast.LENGTH_LONG).show();
        // Set before the system dialog pauses the activity, and cleared when the result arrives.
        pauseByPermission = true;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionSuccess() {
    }

    public void onRequestPermissionFailed() {
        if (mPermissionDlg != null) {
            mPermissionDlg.show();
        }
    }

    /** Runs this activity's methods marked for requestCode. */
    private void dispatchPermissionResult(int requestCode, boolean granted) {
        // getMethods lists only public methods, inherited ones included, so an annotated method
        // runs only if it is public and takes no arguments. Every match runs, in no fixed order.
        // An exception from one is rethrown wrapped in a RuntimeException, and the remaining
        // matches are skipped.
        for (Method method : getClass().getMethods()) {
            boolean match = granted
                    ? method.isAnnotationPresent(PermissionSuccess.class) && method.getAnnotation(PermissionSuccess.class).requestCode() == requestCode
                    : method.isAnnotationPresent(PermissionFail.class) && method.getAnnotation(PermissionFail.class).requestCode() == requestCode;
            if (match && method.getParameterTypes().length == 0) {
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pauseByPermission = false;
        // The result counts as granted only when there is at least one result and every one is
        // granted. [granted, denied] gives false, and so does an empty array, as happens when a
        // request is interrupted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        dispatchPermissionResult(requestCode, granted);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Whether the last pause came from the permission dialog rather than the user leaving. */
    public boolean isPauseByPermission() {
        return pauseByPermission;
    }

    /** Directions (bit set) a swipe may close the page in. */
    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    public int getSwipeDirection() {
        return swipeDirection;
    }

    public void onSwipeBack() {
        onBackPressed();
    }

    /**
     * The touch position is ignored; any point allows swipe back whenever allowSwipeBack does.
     */
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {
        return allowSwipeBack();
    }

    public boolean queryHasDisableSwipeBackArea() {
        return false;
    }

    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    /** A theme the page wants instead of the day/night one; null keeps that. */
    public Resources.Theme getSpecificTheme() {
        return null;
    }

    public boolean needSendAssistNMBroadcast() {
        return false;
    }

    /** The push this page was opened from, if any. */
    public PushMeta getPushMeta() {
        return null;
    }

    protected boolean hasCustomToolbar() {
        return false;
    }

    protected boolean isFullScreenBar() {
        return false;
    }

    /** Hooks the screens override; the defaults are what a plain screen needs. */
    protected boolean isSwipeBackEnabled() {
        return allowSwipeBack();
    }

    public boolean allowSwipeBack() {
        return swipeBackEnabled;
    }

    public boolean allowSwipeEdge() {
        return allowSwipeBack();
    }

    protected boolean isHomePage() {
        return false;
    }

    public boolean autoReportEnter() {
        return true;
    }

    public boolean needSaveState() {
        return false;
    }

    public int getOnlineOpenFrom() {
        return 0;
    }

    public String getEnterAppName() {
        return getClass().getSimpleName();
    }

    public void addOfflineEventParams(ReportEvent.Builder report) {
    }

    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return shouldApplyStatusBar();
    }

    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return true;
    }

    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return shouldAdjustToolbarBackground();
    }

    public boolean supportsNightMode() {
        return true;
    }

    /** Whether this base sets the status bar's text colour for night and day (as the night mode allows). */
    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return supportsNightMode();
    }

    public boolean shouldAdjustToolbarBackground() {
        return true;
    }

    protected boolean shouldSwitchToDay() {
        return true;
    }

    protected boolean shouldSwitchToNight() {
        return true;
    }

    protected void onBack(View v) {
        //subclass may override this method
    }

    /**
     * Forwards to onRightButtonClicked, which is empty, so a screen can override either method.
     */
    protected void onRightButtonClick(View v) {
        //subclass may override this method
        onRightButtonClicked(v);
    }

    protected void onRightButtonClicked(View v) {
    }

    public void setToolbarTitleText(String title) {
        setTitleText(title);
    }

    public void setToolbarTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setToolbarBackDrawable(android.graphics.drawable.Drawable drawable) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }
    }

    public void setToolbarBackground(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setToolbarTitleSize(int size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }

    public void setToolbarRightButtonText(String buttonText) {
        setRightButtonText(buttonText);
    }

    public void setToolbarRightButtonTextSize(float size) {
        setRightButtonTextSize(size);
    }

    public void setToolbarRightButtonTextColor(int color) {
        setRightButtonTextColor(color);
    }

    public TextView getToolbarRightButton() {
        return rightButtonView;
    }

    /** The layer above the content for screens that draw a cover over it; made on first use. */
    public FrameLayout getCoverContainer() {
        // Created on the first call as an invisible, full-size last child of the window's content
        // view, so it draws above the screen's layout; callers make it visible themselves.
        if (coverContainer == null) {
            coverContainer = new FrameLayout(this);
            coverContainer.setVisibility(View.GONE);
            ((android.view.ViewGroup) findViewById(android.R.id.content)).addView(coverContainer,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return coverContainer;
    }

    public FrameLayout getToolBarContainer() {
        return toolbarContainer;
    }

    public FrameLayout getBaseToolbarContainer() {
        return toolbarContainer;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    /**
     * Reads the stored setting on each call, not the value the page had at creation.
     */
    public boolean getCurNightMode() {
        return NightModeSettings.getInstance().isNightMode();
    }

    /**
     * A null or empty title hides the title view. The method does nothing without the shared
     * toolbar, because titleView is set only there.
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        }
    }

    /**
     * Same rule as setTitleText, applied to the right button.
     */
    public void setRightButtonText(String buttonText) {
        if (rightButtonView != null) {
            if (TextUtils.isEmpty(buttonText)) {
                rightButtonView.setVisibility(View.GONE);
            } else {
                rightButtonView.setText(buttonText);
            }
        }
    }

    public void setRightButtonTextSize(float size) {
        if (rightButtonView != null) {
            rightButtonView.setTextSize(size);
        }
    }

    public void setRightButtonTextColor(int color) {
        if (rightButtonView != null) {
            rightButtonView.setTextColor(color);
        }
    }

    /**
     * Unlike the setters above, these two do no null check, so they need the shared toolbar to be
     * in place.
     */
    public void hideRightButton() {
        rightButtonView.setVisibility(View.GONE);
    }

    public void showRightButton() {
        rightButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Re-applies the status bar text when night mode switches, under the same conditions
     * setContentView uses.
     */
    @Override
    protected void onNightModeChanged(boolean nightModeOn) {
        super.onNightModeChanged(nightModeOn);
        if (shouldUseNightModeTheme() && shouldApplyStatusBar()) {
            applyNightMode(nightModeOn);
        }
    }

    /**
     * Night mode clears the light status bar style and day mode sets it. A page returning false
     * from shouldSwitchToNight or shouldSwitchToDay gets the opposite style for that mode.
     */
    private void applyNightMode(boolean nightModeOn) {
        if (nightModeOn) {
            if (shouldSwitchToNight()) {
                StatusBarUtils.clearLightStatusBar(this);
            } else {
                StatusBarUtils.setLightStatusBar(this);
            }
        } else {
            if (shouldSwitchToDay()) {
                StatusBarUtils.setLightStatusBar(this);
            } else {
                StatusBarUtils.clearLightStatusBar(this);
            }
        }
    }

    public FrameLayout getToolbarContainer() {
        return toolbarContainer;
    }

    @Override
    public int getThemeResId(boolean nightModeOn) {
        // Only these two themes are ever returned, one for each mode.
        return nightModeOn ? R.style.theme_night : R.style.theme_day;
    }

    @Override
    protected void applyTheme(boolean nightModeOn) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the toolbar slot and any other orientation shows it. This runs only when
        // the activity handles configuration changes itself instead of being recreated.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (toolbarContainer != null) toolbarContainer.setVisibility(View.GONE);
        } else {
            if (toolbarContainer != null) toolbarContainer.setVisibility(View.VISIBLE);
        }
    }
}

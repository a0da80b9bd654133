/*
 * Base screen for the app's activities, tying each screen's lifecycle to shared app state,
 * broadcasts, analytics and pending work. onCreate registers a home-key receiver and copies ad and
 * group values from the application, and onStart registers a receiver for two app broadcasts that
 * onStop removes again. onResume stores the screen in a static weak reference that handleBroadcast
 * reads, so only the resumed screen acts on those broadcasts. onPause clears that reference and
 * reports the seconds spent on the screen. Requests and tasks handed in are cancelled in
 * onDestroy, and the permission helpers hold a callback until onRequestPermissionsResult answers
 * it.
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
import android.view.Window;

import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import android.content.pm.PackageManager;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActionReporter;
import unnamed.ApiTask;
import unnamed.PermissionCallback;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelStayElementBuilder;
import unnamed.StatusBarUtil;
import unnamed.EntranceType;
import unnamed.EventBusManager;
import unnamed.IPageStatLogger;
import unnamed.PrefsStore;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.PageEnumProvider;
import unnamed.WifiTipHelper;

public class HipuBaseAppCompatActivity extends com.wellatro.news.ui.BaseActivity implements IPageStatLogger, PageEnumProvider {
    protected final String TAG = HipuBaseAppCompatActivity.class.getSimpleName();
    protected HipuApplication app = null;
    /**
     * When true, onResume closes this screen once the application reports a logout;
     * NavibarHomeActivity is exempt from this.
     */
    protected boolean finishWhenLoggedOut = true;
    /**
     * Gates the no-wifi tip that a "show_image_setting" broadcast asks for.
     */
    public boolean showImageSettingDialog = true;
    /**
     * Weak references, so a request held nowhere else can still be collected; onDestroy cancels
     * the ones still reachable.
     */
    private LinkedList<Reference<RequestResult>> trackedCallbacks = new LinkedList<>();

    /**
     * Static and shared by every screen. It is set in onResume and cleared in onPause only while
     * it still points at the pausing screen.
     */
    private static WeakReference<HipuBaseAppCompatActivity> foregroundActivity = null;
    private BroadcastReceiver dynamicReceiver = null;

    /**
     * Each screen has its own receiver, registered in onCreate and unregistered in onDestroy.
     */
    SystemDialogReceiver homeKeyReceiver = new SystemDialogReceiver();

    /**
     * Set by the first home-key event, so later ones on this screen skip the report; nothing in
     * this class clears it.
     */
    public boolean homeKeyPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!isTitleBarEnabled()) {
            // A window feature has to be requested before content is added, which is why this
            // comes before super.onCreate and any setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        app = HipuApplication.getInstance();
        EventBusManager.getInstance().onActivityCreated(this);
        // systemDialogFilter is a field initializer, so it already exists here even though it is
        // declared further down.
        registerReceiver(homeKeyReceiver, systemDialogFilter);
        if (AppConfig.pushEnabled) {
            PushAgent.getInstance(HipuApplication.getInstance().getApplicationContext()).onAppStart();
        }
        // These are copies taken at creation; a later change in the application is not seen by
        // this screen.
        adId = HipuApplication.getInstance().adId;
        adToken = HipuApplication.getInstance().adToken;
        // the group the user is in (the home's current group)
        groupId = currentGroupId = app.currentGroupId;
        groupFromId = currentGroupFromId = app.currentGroupFromId;
    }

    /** The window has no title bar unless a screen asks for one. */
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so one dynamic receiver is registered per start/stop cycle.
        logActivityName();
    }

    /**
     * Milliseconds at the last onResume, used by onPause to compute time on screen.
     */
    protected long resumeTime = 0;
    public String referrer = "unknown";
    public int pageId = 0;
    public String adId = null;
    public String adToken = null;
    public View rootView;
    public String pageName = "undefined";
    public long pageStartTime;
    public String currentGroupId;
    public String currentGroupFromId;
    /** Page name for reports, and the group the page was opened from. */
    protected String uiName;
    protected String sourceGroupId;
    protected String sourceGroupFromId;
    public String groupId;
    public String groupFromId;
    public int pageType = 0;
    public int sourceType = 0;
    protected int mSourceType = 0;
    public ChannelStayElementBuilder stayElement;
    protected String tag = getClass().getSimpleName();
    /** Cleared before super.onCreate by screens that skip the launch check / automatic page tracking. */
    protected boolean enableLaunchCheck = true;
    protected boolean enableAutoTrack = true;
    protected boolean isPush = false;
    protected int activityMode = 0;
    /**
     * Tasks still in this list when the screen is destroyed get cancelled.
     */
    private final LinkedList<ApiTask> tasks = new LinkedList<>();
    /**
     * Callback of the pending multi-permission request; only one can be pending at a time.
     */
    private PermissionCallback permissionCallback;

    IntentFilter systemDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    @Override
    protected void onResume() {
        super.onResume();

        resumeTime = System.currentTimeMillis();

        EventBusManager.getInstance().onActivityResumed(this);
        foregroundActivity = new WeakReference<>(this);

        // A logged-out app closes every resumed screen except the home screen, unless the screen
        // cleared finishWhenLoggedOut.
        if (app.isLoggedOut() && finishWhenLoggedOut
                && !(this instanceof NavibarHomeActivity)) {
            finish();
        }


        if (HipuApplication.getInstance().statsEnabled) {
            AnalyticsReporter.resumeAllTracking(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The identity check keeps a reference that another screen has already taken over from
        // being cleared.
        if (foregroundActivity != null && foregroundActivity.get() == this) {
            foregroundActivity = null;
        }

        EventBusManager.getInstance().onActivityPaused(this);

        if (HipuApplication.getInstance().statsEnabled) {
            AnalyticsReporter.pauseAllTracking(this);
            // Whole seconds, rounded down: resumed at 10000 ms and paused at 12500 ms gives 2.
            // Under a second gives 0 and nothing is reported, and the upper bound keeps the int
            // cast from overflowing.
            long timeCose = (System.currentTimeMillis() - resumeTime) / 1000;
            if (timeCose > 0 && timeCose < Integer.MAX_VALUE) {
                ActionReporter.reportCountEvent(getValue(), (int) timeCose);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        applyStatusBarStyle();
    }

    private void logActivityName() {
        // A fresh receiver per start; onStop unregisters it and drops the field.
        dynamicReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleBroadcast(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hipu.wellatro.show_in_top_ui");
        filter.addAction("com.hipu.wellatro.offline_complete");
        registerReceiver(dynamicReceiver, filter);
    }

    private void applyStatusBarStyle() {
        // The null check lets this run more than once, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (dynamicReceiver != null) {
            unregisterReceiver(dynamicReceiver);
            dynamicReceiver = null;
        }
    }

    @Override
    public int getValue() {
        // The page id also serves as the key of the time-on-screen count reported in onPause.
        return pageId;
    }

    protected void handleBroadcast(Intent intent) {
        // The sticky copy is removed before the foreground check, so any registered screen
        // consumes it, even one that then ignores it.
        removeStickyBroadcast(intent);
        if (foregroundActivity == null || foregroundActivity.get() != this) {
            return;
        }

        // The guide screen hands every such broadcast to the application, whatever its
        // action_type.
        if (this instanceof NewUserGuideActivity) {
            HipuApplication.getInstance().onUserGuideBroadcast();
        } else {
            String type = intent.getStringExtra("action_type");
            if (!TextUtils.isEmpty(type)) {
                // "login_again" opens the login screen; "show_image_setting" shows the tip only
                // while showImageSettingDialog is true. Other types and a missing type are
                // ignored.
                if (type.equals("login_again")) {
                    NormalLoginActivity.launch(this, EntranceType.COOKIE_FRFRESH, true);
                } else if (type.equals("show_image_setting") && showImageSettingDialog) {
                    WifiTipHelper.showNoWifiTip(this);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeKeyReceiver);
        // Tasks already removed through removeTaskFromList are not in the list and are left alone.
        for (ApiTask task : tasks) {
            task.cancel();
        }
        for (Reference<RequestResult> callback : trackedCallbacks) {
            RequestResult resultTrackable = callback.get();
            if (resultTrackable != null) {
                // The callback is detached before the request is cancelled; references that were
                // already collected are skipped.
                resultTrackable.setCallback((RequestCallback) null);
                resultTrackable.cancel();
            }
        }
    }

    @Override
    protected final void applyTheme(boolean applyNightMode) {
        if (rootView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) rootView;
            if (applyNightMode) {
                View view = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                // ARGB value: black with partial alpha, so it dims the page rather than hiding it.
                view.setBackgroundColor(0x5B000000);
                view.setTag("nightmode_cover");
                // Inserted as the last child, so it draws over every sibling.
                container.addView(view, container.getChildCount(), lp);
            } else {
                View view = rootView.findViewWithTag("nightmode_cover");
                if (view != null) {
                    container.removeView(view);
                }
            }
        }
    }

    public void addTrackedCallback(RequestResult callback) {
        trackedCallbacks.add(new WeakReference<>(callback));
    }

    public void removeTrackedCallback(RequestResult callback) {
        if (trackedCallbacks != null) {
            // Entries are compared by identity. The i-- keeps the index on the element that slid
            // into the removed slot, so every entry for the object is removed, while cleared
            // references stay in the list.
            for (int i = 0; i < trackedCallbacks.size(); i++) {
                Reference<RequestResult> callbackRef = trackedCallbacks.get(i);
                // Entries are matched by identity.
                if (callbackRef.get() != null && callbackRef.get() == callback) {
                    trackedCallbacks.remove(i);
                    i--;
                }
            }
        }
    }

    /** Requests of this screen: dropped and cancelled on destroy unless finished first. */
    public void addRequest(RequestResult request) {
        addTrackedCallback(request);
    }

    public void removeRequest(RequestResult request) {
        removeTrackedCallback(request);
    }

    public void onRequestFinished(RequestResult request) {
        removeTrackedCallback(request);
    }

    /**
     * Lifecycle listeners share the same weakly held list as requests.
     */
    public void addLifecycleListener(RequestResult request) {
        addTrackedCallback(request);
    }

    public void removeLifecycleListener(RequestResult request) {
        removeTrackedCallback(request);
    }

    public String getPageTag() {
        return uiName;
    }

    /** Status bar text: white at night and black by day, unless the page asks otherwise. */
    public void setStatusBarTextColor(boolean night) {
        if (night) {
            if (useWhiteStatusBarTextColorInNightMode()) {
                StatusBarUtil.setStatusBarTextWhite(this);
            } else {
                StatusBarUtil.setStatusBarTextBlack(this);
            }
        } else {
            if (useBlackStatusBarTextColorInDayMode()) {
                StatusBarUtil.setStatusBarTextBlack(this);
            } else {
                StatusBarUtil.setStatusBarTextWhite(this);
            }
        }
    }

    /**
     * Both defaults are true, so the status bar follows the night mode unless a subclass overrides
     * one of them.
     */
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

    public boolean useWhiteStatusBarTextColorInNightMode() {
        return true;
    }

    /** Reports that the user entered this page. */
    protected void reportEnterPage() {
        ActionReporter.reportPageEnter(getPageId(), null);
    }

    /** Report ids under the names the screens use: the page id, the page type, the source type. */
    public int getReportPageId() {
        return pageId;
    }

    public int getReportPage() {
        return pageType;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * getPage and getActionId return sourceType as well, not a page value.
     */
    public int getPage() {
        return sourceType;
    }

    public int getActionId() {
        return sourceType;
    }

    /** Called before setContentView: the window resizes with the soft keyboard. */
    protected void initWindowStyle() {
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Only applies the soft-input mode; the caller still sets the content view.
     */
    protected void prepareContentView() {
        initWindowStyle();
    }

    public int getPageId() {
        return pageId;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * These three getters all return pageId.
     */
    public int getPageEnumId() {
        return pageId;
    }

    public int getPageName() {
        return pageId;
    }

    public int getActionSource() {
        return pageId;
    }

    public boolean isPush() {
        return isPush;
    }

    public int getActivityMode() {
        return activityMode;
    }

    /**
     * Tasks started for this screen; those still held are cancelled in onDestroy.
     */
    public void addTaskToList(ApiTask task) {
        tasks.add(task);
    }

    /** A task that reported back is no longer held. */
    public void removeTaskFromList(com.wellatro.news.tasks.BaseTask task) {
        // Removes the first equal entry; a task that is not held changes nothing.
        tasks.remove(task);
    }

    /**
     * Shows the tip, then asks for the permissions not yet granted. The callback hears the result.
     */
    public void requestPermissionWithSimpleTipV4(FragmentActivity activity, String title, String tip,
                                                 String[] permissions, PermissionCallback callback) {
        // Collects only the permissions not yet granted.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is missing, the callback runs at once, with no tip and no system dialog.
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        Toast.makeText(activity, title + "\n" + tip, Toast.LENGTH_LONG).show();
        // A second request made before the first answers replaces this callback.
        permissionCallback = callback;
        // Only the missing permissions are asked for. The result goes to the given activity, so
        // onRequestPermissionsResult below sees it only when that activity is this screen.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    private static final int PERMISSION_REQUEST_CODE = 0x5104;

    /**
     * -1 while no single-permission request is pending.
     */
    private int singlePermissionRequestCode = -1;
    private com.wellatro.commoncomponent.BaseActivity.PermissionCallback singlePermissionCallback;

    /** Asks for one permission (showing the tip first) unless granted; the callback hears the result. */
    public void checkPermission(int requestCode, String permission, int tipResId,
                                com.wellatro.commoncomponent.BaseActivity.PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        Toast.makeText(this, tipResId, Toast.LENGTH_LONG).show();
        // The caller's code is kept so that the result can be told apart from the multi-permission
        // request.
        singlePermissionRequestCode = requestCode;
        singlePermissionCallback = callback;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The single-permission path is tested first, so if a caller reuses
        // PERMISSION_REQUEST_CODE, that request is the one answered.
        if (requestCode == singlePermissionRequestCode && singlePermissionCallback != null) {
            com.wellatro.commoncomponent.BaseActivity.PermissionCallback single = singlePermissionCallback;
            // Cleared before the callback runs, so the callback can start another request.
            singlePermissionCallback = null;
            // An empty result, as happens when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                single.onGranted();
            } else {
                single.onDenied();
            }
            return;
        }
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        List<String> denied = new ArrayList<>();
        // grantResults[i] belongs to permissions[i]. Asked for camera and location with results
        // granted and denied, onDenied receives only location.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }

    /**
     * Inner class, so it reads and sets the owning screen's homeKeyPressed.
     */
    class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        // 点击home键
                        if (!homeKeyPressed) {
                            // Only the first home press reports the event and stores the current
                            // time in milliseconds under last_put_backend.
                            AnalyticsReporter.reportEventWithAction(getBaseContext(), "stopApp", "homeKey");
                            PrefsStore.putLong("last_put_backend", System.currentTimeMillis());
                        }
                        homeKeyPressed = true;
                    } else if (reason.equals("recentapps")) {
                        // 长按home键
                    }
                }
            }
        }
    }
}

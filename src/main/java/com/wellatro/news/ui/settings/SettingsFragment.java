/*
 * Builds and drives the app's settings screen. onCreateView inflates the layout, looks up the
 * switches and rows, and hides rows whose feature plugin is off or unavailable on the device.
 * bindClickListeners then routes every row tap through onClick and wires each switch to the
 * singleton that stores that setting. onResume re-reads the stored values into the widgets,
 * measures the cache on an io thread through CacheTask, and binds OfflineDownloadService; onPause
 * detaches the callback and unbinds it. The font-size and image-mode dialogs share one item-click
 * handler, and mDlgType selects which setting it writes. Between onAttach and onDetach the
 * fragment listens on EventBus for theme and login changes.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.lockscreen.base.LockScreenManager;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.test.MainTestActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.StaticUiResourceManager;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.about.AboutActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.settings.mypurchase.PurchaseRecordActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.AppShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.LockScreenTipDialog;
import com.wellatro.news.ui.widgets.dialog.PushCloseTipDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.listview.FontSizeSelectListView;
import com.wellatro.news.ui.widgets.listview.ImageLoadSelectListView;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.video.VideoManager;
import com.wellatro.yddownload.download.YDDownloadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.AdDownloadHelper;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.CacheCleaner;
import unnamed.CacheManager;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.ClickUtil;
import unnamed.DebugManager;
import unnamed.DeviceUtils;
import unnamed.EventTracker;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.FragmentVisibilityHelper;
import unnamed.GeneralPushDispatcher;
import unnamed.GuardApi;
import unnamed.HomepageVideoFeature;
import unnamed.HonorPushDispatcher;
import unnamed.HuaweiPushDispatcher;
import unnamed.InsightConfig;
import unnamed.LockScreenFeature;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.LoginCallback;
import unnamed.LoginStatusEvent;
import unnamed.NotificationFeature;
import unnamed.NotificationTypeManager;
import unnamed.OppoPushDispatcher;
import unnamed.PageEnumProvider;
import unnamed.PluginManager;
import unnamed.PreferenceUtils;
import unnamed.PushConfig;
import unnamed.PushConfigManager;
import unnamed.PushDispatcher;
import unnamed.PushSwitch;
import unnamed.PushSyncManager;
import unnamed.QrScanLauncher;
import unnamed.ReportEvent;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.SearchHotNotifier;
import unnamed.ServiceLocator;
import unnamed.SessionRefresher;
import unnamed.SkinLoader;
import unnamed.SkinManager;
import unnamed.SkinTypeHelper;
import unnamed.StorageUtils;
import unnamed.ThemeChangedEvent;
import unnamed.ThemeManager;
import unnamed.ThemeSwitcher;
import unnamed.ToastUtil;
import unnamed.TopNewsFeature;
import unnamed.UpdateChecker;
import unnamed.UserInfoService;
import unnamed.VivoPushDispatcher;
import unnamed.ExtraPushDispatcher;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * Serves as the item-click listener for both selection dialogs, the click listener for every
 * settings row, and the progress callback that OfflineDownloadService reports to while it is
 * bound.
 */
public class SettingsFragment extends HipuBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, OfflineDownloadService.ProgressCallback {

    private final static String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Passed to the login call from the login row, so onActivityResult can tell that login apart
     * from the lock screen result it also handles.
     */
    private static final int REQUEST_NORMAL_LOGIN = 1234;

    /**
     * Set in onAttach and cleared in onDetach. updateLoginStatus returns early while it is false,
     * so an EventBus event or login result that arrives after detach does not touch the views.
     */
    private volatile boolean mAttached;
    private HipuBaseAppCompatActivity mActivity;
    private View mView;
    private TextView skinName;
    private TextView mTextViewLogin;
    private AlertDialog mDlg;
    private TextView mTextViewSizeHint;
    private TextView mTextViewImageSetting;
    private TextView mTextViewCacheSize;
    /**
     * Cache size in whole megabytes. -1 means not yet measured, and 0 is written after a
     * successful clear. asyncGetCacheSizeInfo reuses the value only when it is above 0, so both of
     * those states force a new measurement.
     */
    private long mCacheSize = -1;
    /**
     * Written by onFontSize and onSetImageLoading just before their dialog is shown, and read in
     * onItemClick to decide which setting the tapped position changes.
     */
    private DialogType mDlgType = DialogType.FONT_SIZE_SETTING;
    /**
     * Cached in onCreateView from ChannelManager and set to true after a successful home-channel
     * request, so homeSettingAction can skip the dialog when "-999" is already the home channel.
     */
    private boolean isPopularChannelHome;
    private View mDebugView;
    private YdSwitchButton openGuardBtn;
    private TextView complaintTelephone;
    private YdSwitchButton swbtnLockScreen;
    private YdSwitchButton topNewsButton;
    private YdSwitchButton pushButton;
    private YdSwitchButton popupButton;
    private View mTopNewsLayout;
    private YdSwitchButton nightButton;
    private RelativeLayout rlHomepageVideoSilentPlay;
    private YdSwitchButton swbtnHomepageVideoSilentPlay;
    private YdSwitchButton swbtnPersonalRecommendation;
    private YdSwitchButton notificationRecommendBtn;
    private View mNotificationRecommendLine;
    private View mNotificationRecommendParent;
    /**
     * Set to 2 in onCreateView and passed to AnalyticsReporter with the page view.
     */
    private int pageEnumid;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. onPause checks it before
     * swapping the callback.
     */
    private OfflineDownloadService mService;
    /**
     * Bound in every onResume and unbound in every onPause, so the service connection lasts only
     * while the fragment is in the foreground.
     */
    private final ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast to LocalBinder works only because the service runs in the same process and
            // returns that binder type.
            mService = ((OfflineDownloadService.LocalBinder) binder).getService();
            // Registers this fragment as the callback, so onCompleted and onError below show their
            // toasts while the screen is visible.
            mService.setCallback(SettingsFragment.this);
            // When a download is already running, the service is asked to report its last progress
            // at once, so the callback does not have to wait for the next progress step.
            if (mService.isRunning()) {
                mService.reportLastProgress(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the reference when the service process goes away, so onPause does not call
            // into a dead service.
            mService = null;
        }

    };

    /**
     * getActivity() returns null once the fragment is detached, so the profile screen opens only
     * while there is a host activity.
     */
    private void editProfile() {
        if (getActivity() != null) {
            EditProfilePageActivity.launch(getActivity());
        }
    }

    /**
     * Reuses the stored size when it is positive and RefreshControlUtil says the cache operation
     * is not due for a refresh. For example, with mCacheSize at 35 it shows "35M" with no disk
     * scan. Otherwise it shows the spinner, hides the label and starts a background measurement.
     */
    private void asyncGetCacheSizeInfo() {
        if (mCacheSize > 0 && !RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CACULATE_CACHE, false)) {
            mTextViewCacheSize.setText(String.format("%dM", mCacheSize));
            return;
        }
        mView.findViewById(R.id.cache_loading).setVisibility(View.VISIBLE);
        mTextViewCacheSize.setVisibility(View.GONE);

        // 1: calculate the cache size
        new CacheTask().execute(1);
    }

    /**
     * Runs on the io thread through CacheTask. It adds up the byte sizes of the cache directory
     * and the download manager's directory and integer-divides the sum by 1048576. For example,
     * 5,767,168 bytes gives 5, and anything under one megabyte shows as 0. A missing cache
     * directory counts as 0 without scanning the download directory.
     */
    private long getCacheSize() {
        String cacheDir = StorageUtils.getCacheDirPath();
        if (cacheDir == null)
            mCacheSize = 0;
        else
            mCacheSize = (StorageUtils.getSize(new File(cacheDir)) + StorageUtils.getSize(YDDownloadManager.Companion
                    .getInstance().getDownloadDir())) / (1024 * 1024);

        // Marks the measurement as fresh, so asyncGetCacheSizeInfo reuses mCacheSize until
        // RefreshControlUtil reports that the cache operation needs a refresh again.
        RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.CACULATE_CACHE);
        return mCacheSize;
    }

    private void asyncClearCacheFiles() {
        // 2: clear the cache
        new CacheTask().execute(2);
    }

    /**
     * Runs on the io scheduler. If a step throws, the steps after it are skipped, the error is
     * logged and the remaining cache is measured again. Otherwise the size is reset to 0 and
     * marked refreshed afterwards.
     */
    private void clearCacheFiles() {
        try {
            {
                // The users directory is emptied and then recreated, so later code that writes
                // under it still finds the directory.
                String userDir = StorageUtils.getBaseDir() + "/users";
                File file = new File(userDir);
                StorageUtils.clearDir(file);
                file.mkdirs();
            }

            // The CacheCleaner step runs before the cache directory is deleted. If the cleaner
            // throws, the directory is left in place and gets measured again in the catch block.
            CacheCleaner.getInstance().clearCache();
            {
                String cacheDir = StorageUtils.getCacheDirPath();
                // StorageUtils can report no cache directory, and in that case this delete step is
                // skipped.
                if (cacheDir != null)
                    StorageUtils.deleteFile(new File(cacheDir));
            }

            // Resets FragmentVisibilityHelper and clears the in-memory CacheManager, so cleared
            // data is not served from memory after the files are gone.
            FragmentVisibilityHelper.reset();
            CacheManager.instance.clearAll();

            // These two preference flags are written only when every earlier step finished without
            // throwing.
            PreferenceUtils.putBoolean("client_update_pkg_download_available", true);
            PreferenceUtils.putBoolean("client_update_pkg_install_available", false);
        } catch (Exception e) {
            Log.w(TAG, "clear cache failed", e);
            // On failure the remaining cache is measured again, so the label shown in onComplete
            // reflects what is actually left rather than 0.
            getCacheSize();
            return;
        }

        // On success the size is set to 0 without a scan and marked refreshed. The next
        // asyncGetCacheSizeInfo still sees a value that is not above 0, so it measures again.
        RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.CACULATE_CACHE);
        mCacheSize = 0;
    }

    /**
     * Maps the stored level 0 to 3 to the small, medium, big and auto-adjust labels. Any other
     * level leaves the current text unchanged.
     */
    private void displaySelectedFontSize() {
        int size = FontSizeManager.getFontSizeLevel();
        switch (size) {
            case 0:
                mTextViewSizeHint.setText(R.string.fontsize_small);
                break;
            case 1:
                mTextViewSizeHint.setText(R.string.fontsize_medium);
                break;
            case 2:
                mTextViewSizeHint.setText(R.string.fontsize_big);
                break;
            case 3:
                mTextViewSizeHint.setText(R.string.fontsize_auto_adjust);
                break;
        }
    }

    /**
     * Looks the label up again on each call, then maps the in-memory FocusCardSwitch.imageLoadMode
     * 0 to 3 to its text. Values outside 0 to 3 leave the text as it was.
     */
    private void displayLoadImageSetting() {
        mTextViewImageSetting = (TextView) mView.findViewById(R.id.image_hint);
        switch (FocusCardSwitch.imageLoadMode) {
            case 0:
                mTextViewImageSetting.setText(R.string.image_setting_always);
                break;
            case 1:
                mTextViewImageSetting.setText(R.string.image_setting_wifi_only);
                break;
            case 2:
                mTextViewImageSetting.setText(R.string.image_setting_never);
                break;
            case 3:
                mTextViewImageSetting.setText(R.string.image_setting_2g_3g_4g_wifi);
                break;
        }
    }

    /**
     * Called from the EventBus handler on a ThemeChangedEvent. It reloads the skin resources
     * first, so the name shown is the one the reloaded skin reports.
     */
    private void changeSkin() {
        SkinLoader.getInstance().reload();
        skinName.setText(SkinTypeHelper.fromSkin(SkinManager.getInstance().getCurrentSkin()).getName());
    }

    /**
     * Must run after onCreateView has looked up the switch fields, because onSwitchBtn
     * dereferences every one of them.
     */
    private void bindClickListeners() {
        mView.findViewById(R.id.clear_cache).setOnClickListener(this);
        mView.findViewById(R.id.font_size).setOnClickListener(this);
        mView.findViewById(R.id.update_check).setOnClickListener(this);
        mView.findViewById(R.id.about).setOnClickListener(this);
        mView.findViewById(R.id.image_mode).setOnClickListener(this);
        mView.findViewById(R.id.recommend).setOnClickListener(this);
        mView.findViewById(R.id.login_summary_layout).setOnClickListener(this);
        mView.findViewById(R.id.account_settings).setOnClickListener(this);
        mView.findViewById(R.id.change_skin).setOnClickListener(this);
        mView.findViewById(R.id.qr_code).setOnClickListener(this);
        mView.findViewById(R.id.logout).setOnClickListener(this);
        mView.findViewById(R.id.edit_profile).setOnClickListener(this);
        mView.findViewById(R.id.restart_btn).setOnClickListener(this);
        mView.findViewById(R.id.btn_scan_qr).setOnClickListener(this);
        mView.findViewById(R.id.change_default_home).setOnClickListener(this);
        mView.findViewById(R.id.block_management_view_btn).setOnClickListener(this);
        mView.findViewById(R.id.btn_personal_info_download).setOnClickListener(this);
        mView.findViewById(R.id.btn_permission_manager).setOnClickListener(this);
        mView.findViewById(R.id.my_purchase).setOnClickListener(this);
        mView.findViewById(R.id.download_manager).setOnClickListener(this);

        // When QR scanning is not supported, both the user QR row and its card are hidden, so
        // their click listeners cannot fire.
        if (!QrScanLauncher.isSupported()) {
            mView.findViewById(R.id.qr_code).setVisibility(View.GONE);
            mView.findViewById(R.id.card_persion_add_qr).setVisibility(View.GONE);
        }

        // Find mode takes precedence: when it is on, the debug row stays hidden even in debug
        // mode, and at most one of the two rows becomes visible.
        if (AppConfig.getInstance().isFindMode()) {
            View findView = mView.findViewById(R.id.find);
            findView.setVisibility(View.VISIBLE);
            findView.setOnClickListener(this);
        } else if (Logger2.isDebugMode()) {
            mDebugView = mView.findViewById(R.id.test);
            mDebugView.setVisibility(View.VISIBLE);
            mDebugView.setOnClickListener(this);
        }

        // Sets up the login rows straight away, because onResume runs only after the view has been
        // created.
        updateLoginStatus();
        onSwitchBtn();
    }

    /**
     * Pairs a touch listener with a checked-change listener on the push, lock screen and guard
     * switches. The touch listener consumes ACTION_DOWN when a confirmation or server call must
     * come first, which keeps the switch from flipping on its own.
     */
    private void onSwitchBtn() {
        // Turning push off is intercepted: while push is enabled, ACTION_DOWN is consumed, the
        // switch takes its dialog-pending look and the close confirmation opens. The switch is
        // then changed only by that dialog.
        pushButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (PushSwitch.getInstance().isPushEnabled()) {
                        pushButton.setDialogConfirmAppearance(true);
                        confirmPushCloseDlg();
                        return true;
                    }
                }

                // When push is off, the touch is not consumed, so the switch toggles on and the
                // checked-change listener below does the enabling.
                return false;
            }
        });

        pushButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // Acts only when the new state differs from PushSwitch and push is currently off,
                // so in practice only the enabling path is handled here. Switching off is done
                // inside confirmPushCloseDlg.
                if (!(PushSwitch.getInstance().isPushEnabled() == isChecked)) {
                    if (!PushSwitch.getInstance().isPushEnabled()) {
                        PushSwitch.getInstance().setPushSwitch(isChecked);
                        AppSettings.getInstance().setPushEnabled(isChecked);
                        setPushNotification(isChecked);
                    }
                }
            }
        });

        // The stored value is applied before the listener is attached, so showing the saved state
        // does not re-run the enable or disable logic.
        notificationRecommendBtn.setChecked(InsightConfig.getInstance().isNotificationRecommend());
        notificationRecommendBtn.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
	            if (isChecked) {
		            // Enables or disables the "notification_type_search_hot" type before storing
		            // the flag and telling SearchHotNotifier about the new state.
		            NotificationTypeManager.enable("notification_type_search_hot");
	            } else {
		            NotificationTypeManager.disable("notification_type_search_hot");
	            }
                InsightConfig.getInstance().setNotificationRecommend(isChecked);
                SearchHotNotifier.update(false, isChecked);
            }
        });

        popupButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // Popup state is kept in both PushSwitch and AppSettings, and
                // updateSwitchBtnSetting reads the switch back from PushSwitch.
                PushSwitch.getInstance().setPopupEnabled(isChecked);
                AppSettings.getInstance().setPopupEnabled(isChecked);

                new ReportEvent.Builder(3237)
                        .setAction(1029).setExtra("on", isChecked ? "true" : "false").report();
            }
        });

        // Like the notification switch, the stored value is set before the listener exists.
        topNewsButton.setChecked(InsightConfig.getInstance().isTopNewsEnabled());
        topNewsButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // Skips the work when the stored value already matches, so a repeated callback
                // with the same state neither starts the service again nor reports twice.
                if (InsightConfig.getInstance().isTopNewsEnabled() != isChecked) {
                    InsightConfig.getInstance().setTopNewsEnabled(isChecked);
                    // 开启服务
                    if (isChecked) {
                        Intent intent = new Intent(getActivity(), HipuService.class);
                        intent.putExtra("service_type", 120);
                        HipuService.launchService(getActivity(), intent);
                    } else {
                        // cancel the top news notification
                        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(8759);
                    }
                    ContentValues values = new ContentValues();
                    values.put("on", isChecked);
                    new ReportEvent.Builder(3167).setValues(values).report();
                }
            }
        });

        // Stores the inverse of the switch as the mute flag, persists it, then runs the
        // dispatchers again: general and extra when their PushConfig flags are set, plus one
        // vendor dispatcher. At most one vendor dispatcher can match, because each check compares
        // the same current push type against a different string.
        YdSwitchButton soundButton = (YdSwitchButton) mView.findViewById(R.id.push_sound);
        soundButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                PushSwitch.getInstance().setPushSoundMuted(!isChecked);

                // Persists the value read back from PushSwitch rather than the raw switch state,
                // so the stored preference matches what PushSwitch holds.
                PreferenceUtils.putBoolean("mute_push_sound", PushSwitch.getInstance().isPushSoundMuted());

                if (PushConfig.isGeneralPushEnabled) {
                    new GeneralPushDispatcher(null).dispatch();
                }
                if (PushConfig.isExtraPushEnabled) {
                    new ExtraPushDispatcher(null).dispatch();
                }

                if (TextUtils.equals("xiaomiPush", PushConfigManager.getInstance().getCurrentPushType())) {
                    new PushDispatcher(null).dispatch();
                }

                if (TextUtils.equals("huaweiPush", PushConfigManager.getInstance().getCurrentPushType())) {
                    new HuaweiPushDispatcher(null).dispatch();
                }

                if (TextUtils.equals("honorPush", PushConfigManager.getInstance().getCurrentPushType())) {
                    new HonorPushDispatcher(null).dispatch();
                }

                if (TextUtils.equals("oppoPush", PushConfigManager.getInstance().getCurrentPushType())) {
                    new OppoPushDispatcher(null).dispatch();
                }

                if (TextUtils.equals("vivoPush", PushConfigManager.getInstance().getCurrentPushType())) {
                    new VivoPushDispatcher(null).dispatch();
                }
            }
        });

        YdSwitchButton continuousButton = (YdSwitchButton) mView.findViewById(R.id.sw_continuous_play);
        continuousButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // Writes straight to VideoManager, and updateSwitchBtnSetting reads the switch
                // back from isContinuous on each resume.
                VideoManager.getInstance().setContinuousPlay(isChecked);
            }
        });

        YdSwitchButton noWifiAlertButton = (YdSwitchButton) mView.findViewById(R.id.sw_no_wifi_alert);
        noWifiAlertButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                VideoManager.getInstance().setNoWifiAlert(isChecked);
            }
        });

        YdSwitchButton autoPlayButton = (YdSwitchButton) mView.findViewById(R.id.sw_auto_play);
        autoPlayButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // The auto-play state is stored as 1 or 0, and updateSwitchBtnSetting treats only
                // 1 as checked.
                InsightConfig.getInstance().setAutoPlayState(isChecked ? 1 : 0);
            }
        });


        //夜间模式
        nightButton.setChecked(ThemeManager.getInstance().isNightMode());
        // Toggles the theme only when the requested state differs from ThemeManager, so a callback
        // that repeats the current state causes no second toggle. The ThemeChangedEvent posted
        // afterwards comes back to this fragment's own handler, which reloads the skin.
        nightButton.setOnCheckedChangeListener((new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                boolean nightMode = ThemeManager.getInstance().isNightMode();
                if (isChecked && !nightMode) {
                    // 打开了夜间模式
                    ThemeSwitcher.toggle();
                } else if (!isChecked && nightMode) {
                    ThemeSwitcher.toggle();
                }
                EventBus.getDefault().post(new ThemeChangedEvent());

                // The reported state is read from the button after the toggle, so it shows "Open"
                // or "Close" for the switch's current position.
                new ReportEvent.Builder(801).setCategory(2).setAction(6546)
                        .setState(nightButton.isChecked() ? "Open" : "Close").report();
            }
        }));

        swbtnHomepageVideoSilentPlay.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Stores 1 or 0. onCreateView also treats the unset value -1 as on, so only an
                    // explicit 0 shows the switch off.
                    PreferenceUtils.putInt("homepage_video_silent_play", 1);
                } else {
                    PreferenceUtils.putInt("homepage_video_silent_play", 0);
                }
                ContentValues cv = new ContentValues();
                cv.put("on", isChecked);
                new ReportEvent.Builder(213).setValues(cv).report();
            }
        });

        // Set before the listener is attached, so restoring the state does not run the listener.
        swbtnPersonalRecommendation.setChecked(InsightConfig.getInstance().getPersonalRecommendState() == 1);
        swbtnPersonalRecommendation.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // Stores 1 or 0, then calls sendBindTokenApis with false. That runs every
                // dispatcher whose conditions match, including the general, extra, Huawei and
                // Honor paths.
                InsightConfig.getInstance().setPersonalRecommendState(isChecked ? 1 : 0);
                sendBindTokenApis(false);
                new ReportEvent.Builder(801).setCategory(2).setAction(6545)
                        .setState(swbtnPersonalRecommendation.isChecked() ? "Open" : "Close").report();
            }
        });

        // Each press reports the state the user is reaching for, the inverse of the current check.
        // If the lock screen is off in AppSettings, the touch is consumed and the tip dialog
        // decides instead. If it is on, the switch toggles off normally.
        swbtnLockScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new ReportEvent.Builder(801).setCategory(2).setAction(6541)
                            .setState("" + (!swbtnLockScreen.isChecked())).report();
                    if (!AppSettings.getInstance().isLockScreenEnabled()) {
                        swbtnLockScreen.setDialogConfirmAppearance(true);
                        confirmLockScreenDlg(); // 开启时需要 设置锁屏
                        return true;
                    }
                }
                return false;
            }
        });

        swbtnLockScreen.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // The lock screen flag is stored in AppSettings, while the displayed state here
                // comes from LockScreenManager.lockScreenSettingUiEnable.
                AppSettings.getInstance().setLockScreenEnabled(isChecked);
                new ReportEvent.Builder(801).setCategory(2).setAction(6542)
                        .setState("" + isChecked).report();
            }
        });

        // Unlike the personal recommendation switch, this one is set after its checked-change
        // listener is attached.
        swbtnLockScreen.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());

        // Every press is consumed, so the guard switch never flips from a touch. doGuard asks the
        // server for the opposite state, and the switch moves only when that request succeeds.
        openGuardBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    doGuard(!openGuardBtn.isChecked());
                    return true;
                }
                return false;
            }
        });

        openGuardBtn.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                // Any change to the switch is saved to the current account, including the
                // setChecked from doGuard's success and the one in updateSwitchBtnSetting.
                HipuAccount account = AccountManager2.getInstance().getAccount();
                account.guardEnabled = isChecked;
                account.saveToPreferences();
            }
        });
    }

    /**
     * Sends 1 to enable or 0 to disable. The request runs on io and is observed on main, so
     * onSuccess can touch the switch. On failure nothing is called on the switch, so it keeps its
     * old state.
     */
    private void doGuard(final boolean enable) {
        ApiFactory.create(GuardApi.class).setGuard(enable ? 1 : 0).compose(RxTransformers.ioMain())
                .compose(RxTransformers.handleErrors())
                .safeSubscribe(new ApiCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        openGuardBtn.setChecked(enable);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(Throwable error) {

                    }
                });
    }

    /**
     * Called from onResume to bring the widgets back in line with the stored values after other
     * screens may have changed them. The lock screen switch here reads AppSettings, while
     * onSwitchBtn and the dialog paths use LockScreenManager.
     */
    private void updateSwitchBtnSetting() {
        swbtnLockScreen.setChecked(AppSettings.getInstance().isLockScreenEnabled());
        pushButton.setChecked(PushSwitch.getInstance().isPushEnabled());
        YdSwitchButton soundButton = (YdSwitchButton) mView.findViewById(R.id.push_sound);
        soundButton.setChecked(!PushSwitch.getInstance().isPushSoundMuted());

        YdSwitchButton continuousBtn = mView.findViewById(R.id.sw_continuous_play);
        continuousBtn.setChecked(VideoManager.getInstance().isContinuous());

        YdSwitchButton noWifiAlertBtn = mView.findViewById(R.id.sw_no_wifi_alert);
        noWifiAlertBtn.setChecked(VideoManager.getInstance().isNoWifiAlert());
        YdSwitchButton autoPlayBtn = mView.findViewById(R.id.sw_auto_play);
        autoPlayBtn.setChecked(InsightConfig.getInstance().getAutoPlayState() == 1);

        popupButton.setChecked(PushSwitch.getInstance().isPopupEnabled());
        openGuardBtn.setChecked(AccountManager2.getInstance().getAccount().guardEnabled);
    }

    /**
     * Type 1 measures the cache and type 2 clears it. Both do their work on Schedulers.io and
     * update the views on the main thread.
     */
    public class CacheTask {

        // type 1 calculates the cache size, type 2 clears the cache
        public void execute(final int type) {
            io.reactivex.Observable.fromCallable(new Callable<Long>() {
                @Override
                public Long call() {
                    // The measured size is both returned and stored in mCacheSize. onComplete
                    // reads the field, not the emitted value, and that is also how the clear path
                    // gets its result shown.
                    if (type == 1) {
                        return getCacheSize();
                    } else if (type == 2) {
                        clearCacheFiles();
                    }

                    // Reached after a clear and for any type other than 1 or 2. Those other types
                    // do no work and only emit 0.
                    return (long) 0;
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

                @Override
                public void onComplete() {
                    // Runs on the main thread through observeOn. The null checks let it finish
                    // without touching missing views.
                    ProgressBar pb = (ProgressBar) mView.findViewById(R.id.cache_loading);
                    if (pb != null)
                        pb.setVisibility(View.GONE);
                    if (mTextViewCacheSize != null) {
                        mTextViewCacheSize.setVisibility(View.VISIBLE);
                        mTextViewCacheSize.setText(String.format("%dM", mCacheSize));
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // onSubscribe runs on the thread that called subscribe, which is the main
                    // thread here, so the spinner can be shown before the io work starts.
                    ProgressBar pb = (ProgressBar) mView.findViewById(R.id.cache_loading);
                    mTextViewCacheSize.setVisibility(View.GONE);
                    pb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Long value) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

    }

    /**
     * Called by OfflineDownloadService only while this fragment is the registered callback, which
     * is between onServiceConnected and onPause.
     */
    @Override
    public void onCompleted() {
        ToastUtil.showToast(getString(R.string.offline_download_completed), true);
    }

    @Override
    public void onError(int errType, String errMsg) {
        ToastUtil.showToast(errMsg, false);
    }

    @Override
    public void onOperationProgress(String operation, String url, int percentage) {
    }

    /**
     * Installs the verbose ad-download logger before the About screen starts.
     */
    public void onAbout(View v) {
        Intent launch = new Intent(mActivity, AboutActivity.class);
        updateLogSettings();
        startActivity(launch);
        getActivity().overridePendingTransition(R.anim.fly_in, R.anim.fly_out);
    }

    private void updateLogSettings() {
        // Replaces the static logger on AdDownloadHelper with one at Log.VERBOSE under this
        // fragment's tag.
        AdDownloadHelper.logger = Logger.createLogger(TAG, Log.VERBOSE);
    }

    public void onAppRecommendation(View v) {
        Intent launch = new Intent(mActivity, AppRecommendationActivity.class);
        startActivity(launch);
        getActivity().overridePendingTransition(R.anim.fly_in, R.anim.fly_out);
        EventTracker.trackAction(AppContext.getAppContext(), "launchAppRecommendation", "setting");
    }

    /**
     * Shows the spinner in place of the arrow. The listener's onCheckFinish hides it again.
     */
    public void onUpdateCheck(View v) {
        showCheckUpdateProgress(true);
        new UpdateChecker(mActivity, mUpdateCheckListener, true, true).start();
    }

    private final UpdateChecker.UpdateListener mUpdateCheckListener = new UpdateChecker.UpdateListener() {
        @Override
        public void onCheckResult(boolean isUpdate, String changeLog, int versionCode) {
            // Stores the inverse of isUpdate as the update hint, so a result reporting an update
            // saves false.
            InsightConfig.getInstance().setUpdateHint(!isUpdate);
        }

        @Override
        public void onCheckStart() {

        }

        @Override
        public void onCheckFinish() {
            showCheckUpdateProgress(false);
        }
    };

    /**
     * Swaps the progress bar and the arrow so exactly one of them is visible.
     */
    private void showCheckUpdateProgress(boolean show) {
        ProgressBar progress = (ProgressBar) mView.findViewById(R.id.about_update_progress_bar);
        ImageView image = (ImageView) mView.findViewById(R.id.about_update_arrow);
        if (show) {
            progress.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        }
    }

    public void onClearCache(View v) {
        asyncClearCacheFiles();
    }

    /**
     * Opens the share sheet as a dialog fragment with the app share adapter and the channel id
     * "RecommendToFriend".
     */
    private void recommendOurApp() {
        AppShareDataAdapter appShareDataAdapter = new AppShareDataAdapter();
        ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(appShareDataAdapter)
                .setChannelId("RecommendToFriend"))
                .show(getFragmentManager(), null);
    }

    /**
     * mDlgType is set before the dialog appears, so onItemClick treats the tapped position as a
     * font size level. A fresh dialog is built on every tap and kept in mDlg.
     */
    public void onFontSize(View v) {
        mDlgType = DialogType.FONT_SIZE_SETTING;
        ListView listView = new FontSizeSelectListView(mActivity);
        listView.setOnItemClickListener(this);
        mDlg = new AlertDialog.Builder(mActivity).setView(listView).create();
        mDlg.show();
    }

    /**
     * Dismisses and clears mDlg first, so a tap closes the dialog even when nothing changes. A
     * position equal to the current value, or position 4, then returns early. For example, a tap
     * at 2 while the level is 1 sets the level, persists 2 under "font_size" and shows the big
     * label.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
            mDlg = null;
        }

        if (mDlgType == DialogType.FONT_SIZE_SETTING) {
            if (FontSizeManager.getFontSizeLevel() == position) {
                return;
            }

            if (position == 4) {
                return;
            }

            FontSizeManager.setFontSize(position);
            PreferenceUtils.putInt("font_size", position);
            displaySelectedFontSize();
            // 修改字号
            AnalyticsReporter.reportEvent(3107, ((PageEnumProvider) getActivity()).getPageEnumId(), 0);
            EventTracker.trackEvent(AppContext.getAppContext(), "fontSize");
        } else {
            // In the image branch, position 4 is checked before the equality test. Either way a
            // matching position changes nothing.
            if (position == 4) {
                return;
            }
            if (FocusCardSwitch.imageLoadMode == position) {
                return;
            }

            // Updates the static in-memory mode first and then persists it, so
            // displayLoadImageSetting, which reads the static field, shows the new choice.
            FocusCardSwitch.imageLoadMode = position;

            PreferenceUtils.putInt("loading_image", position);
            displayLoadImageSetting();
            EventTracker.trackOption(AppContext.getAppContext(), "showImage", "option",
                    String.valueOf(position));
        }
    }

    public void onSetImageLoading(View v) {
        mDlgType = DialogType.IMAGE_LOAD_SETTING;

        ListView listView = new ImageLoadSelectListView(mActivity);
        listView.setOnItemClickListener(this);
        mDlg = new AlertDialog.Builder(mActivity).setView(listView).create();
        mDlg.show();
    }

    /**
     * Reached from the find row, which is shown only in find mode.
     */
    public void onLaunchTest(View v) {
        Intent launch = new Intent(mActivity, MainTestActivity.class);
        startActivity(launch);
        getActivity().overridePendingTransition(R.anim.fly_in, R.anim.fly_out);
    }

    private void handleOfflineDownload() {
        startActivity(new Intent(getActivity(), OfflineDownloadActivity.class));
        getActivity().overridePendingTransition(R.anim.fly_in, R.anim.fly_out);
    }

    /**
     * Reports true while this fragment is the callback. onPause swaps in a callback that reports
     * false.
     */
    @Override
    public boolean needTotalProgress() {
        return true;
    }

    public enum DialogType {
        FONT_SIZE_SETTING, IMAGE_LOAD_SETTING
    }

    /**
     * Dispatches by view id. The find row opens the test activity and the test row turns debug
     * mode off.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.clear_cache) {
            onClearCache(v);
        } else if (viewId == R.id.font_size) {
            onFontSize(v);
        } else if (viewId == R.id.update_check) {
            onUpdateCheck(v);
        } else if (viewId == R.id.about) {
            onAbout(v);
        } else if (viewId == R.id.find) {
            onLaunchTest(v);
        } else if (viewId == R.id.image_mode) {
            onSetImageLoading(v);
        } else if (viewId == R.id.go_shelf_main) {
            getActivity().finish();
        } else if (viewId == R.id.recommend) {
            recommendOurApp();
        } else if (viewId == R.id.login_summary_layout) {
            // Starts login with REQUEST_NORMAL_LOGIN, so a successful result is handled in
            // onActivityResult.
            ServiceLocator.get(AccountManager.class).login(getActivity(), null, REQUEST_NORMAL_LOGIN, NormalLoginPosition.SETTING_LOGIN);
        } else if (viewId == R.id.account_settings) {
            new ReportEvent.Builder(3161).report();
            EventTracker.trackEvent(AppContext.getAppContext(), "A_ClickAccountSetting");
            ServiceLocator.get(AccountManager.class).openAccountSettings(getContext());
        } else if (viewId == R.id.change_skin) {
            Router.getInstance().path("/m/skin_loader").open();
        } else if (viewId == R.id.qr_code) {
            launchUserQrActivity();
        } else if (viewId == R.id.logout) {
            onSignOff();
        } else if (viewId == R.id.edit_profile) {
            editProfile();
        } else if (viewId == R.id.test) {
            onCloseDebug();
        } else if (viewId == R.id.btn_scan_qr) {
            // Casts the context to Activity, so the fragment must be hosted by an activity.
            QrScanLauncher.launch((Activity) getContext());
        } else if (viewId == R.id.change_default_home) {
            homeSettingAction();
        } else if (viewId == R.id.block_management_view_btn) {
            BlockManagementActivity.launch(mActivity);
        } else if (viewId == R.id.btn_personal_info_download) {
            DownloadPersonalInfoActivity.launch(mActivity);
        } else if (viewId == R.id.btn_permission_manager) {
            PermissionSettingActivity.Companion.launch(mActivity);
        } else if (viewId == R.id.my_purchase) {
            onClickPurChaseRecord();
        } else if (viewId == R.id.download_manager) {
            onClickDownloadManager();
        } else if (viewId == R.id.restart_btn) {
            onCLickRestartDialog();
        }
    }


    public void onClickDownloadManager() {
        Intent launch = new Intent(mActivity, DownloadManagerActivity.class);
        mActivity.startActivity(launch);
        mActivity.overridePendingTransition(R.anim.fly_in, R.anim.fly_out);
    }

    /**
     * Accounts for which isHgUser is true are the ones isUserLogin treats as not logged in. They
     * are sent to login first, with request code -1, and the record screen opens only if the
     * activity is still alive after login succeeds. Other accounts open it directly.
     */
    public void onClickPurChaseRecord() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account.isHgUser()) {
            ServiceLocator.get(AccountManager.class).login(mActivity, new LoginCallback() {

                @Override
                public void onLoginSuccess(Intent data) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.startActivity(new Intent(mActivity, PurchaseRecordActivity.class));
                    }
                }

                @Override
                public void onLoginCancel() {

                }
            }, -1, NormalLoginPosition.PURCHASE_RECORD);
        } else {
            Intent launch = new Intent(mActivity, PurchaseRecordActivity.class);
            mActivity.startActivity(launch);
            mActivity.overridePendingTransition(R.anim.fly_in, R.anim.fly_out);
        }
    }

    /**
     * Confirming turns off the restart-on-sign-off setting, logs out and finishes the activity.
     * Any exception while building or showing the dialog is swallowed.
     */
    private void onCLickRestartDialog() {
        try {
            SimpleDialog.DialogListener listener = new SimpleDialog.DialogListener() {

                @Override
                public void onBtnLeftClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onBtnRightClick(Dialog dialog) {
                    dialog.dismiss();
                    InsightConfig.getInstance()
                            .setRestartOnSignOff(false);
                    ServiceLocator.get(UserInfoService.class).logout(getContext());
                    getActivity().finish();
                }
            };
            new SimpleDialog.BaseBuilder().setMessage(getString(R.string.is_restart_app_and_skin_left_default)).setLeftBtnText(getString(R.string.cancel)).setRightBtnText(getString(R.string.ok)).setListener(listener).build(getContext()).show();
        } catch (Exception e) {
            // 不处理
        }
    }

    /**
     * Hides the debug row if it was shown, switches Logger2 debug mode off and resets
     * DebugManager. bindClickListeners will then not show the row again.
     */
    private void onCloseDebug() {
        if (mDebugView != null) {
            mDebugView.setVisibility(View.GONE);
        }
        Logger2.setDebugMode(false);
        DebugManager.reset();
    }

    /**
     * Shows the login prompt when logged out. When logged in, it shows logout, profile editing,
     * account settings and the personal-info download row with its divider. The six views are set
     * together so they cannot disagree.
     */
    private void updateLoginStatus() {

        if (!mAttached)
            return;

        if (isUserLogin()) {
            mView.findViewById(R.id.login_layout).setVisibility(View.GONE);
            mView.findViewById(R.id.logout).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.edit_profile).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.account_settings).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.btn_personal_info_download).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.personal_info_download_divider).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.logout).setVisibility(View.GONE);
            mView.findViewById(R.id.edit_profile).setVisibility(View.GONE);
            mView.findViewById(R.id.account_settings).setVisibility(View.GONE);
            mView.findViewById(R.id.btn_personal_info_download).setVisibility(View.GONE);
            mView.findViewById(R.id.personal_info_download_divider).setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the labels, the cache size, the switches and the login rows, then binds the
     * download service. The bind is paired with the unbind in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        displaySelectedFontSize();
        asyncGetCacheSizeInfo();
        displayLoadImageSetting();
        updateSwitchBtnSetting();
        updateLoginStatus();
        Intent intent = new Intent(getActivity(), OfflineDownloadService.class);
        getActivity().bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mService != null) {
            // Replaces the fragment with a callback that does nothing and reports false for
            // needTotalProgress, so the service stops calling into the paused fragment even if it
            // keeps running.
            mService.setCallback(new OfflineDownloadService.ProgressCallback() {

                @Override
                public boolean needTotalProgress() {
                    return false;
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(int errType, String errMsg) {
                }

                @Override
                public void onOperationProgress(String operation, String url, int percentage) {

                }
            });
        }
        // Unbinds on every pause, matching the bind in onResume.
        getActivity().unbindService(mServiceConn);
    }

    private boolean isUserLogin() {
        // Logged in means the account is not one for which isHgUser is true.
        return !AccountManager2.getInstance().getAccount().isHgUser();
    }

    @Override
    public void onAttach(Context activity) {
        mAttached = true;
        // Registers before super.onAttach. The matching unregister is in onDetach, so events reach
        // the fragment only while it is attached.
        EventBus.getDefault().register(this);

        super.onAttach(activity);
    }

    /**
     * Every switch and label field must be assigned before bindClickListeners, because that call
     * and onSwitchBtn use them right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageName = "uiSettigs";
        pageEnumid = 2;
        super.onCreateView(inflater, container, savedInstanceState);
        mActivity = (HipuBaseAppCompatActivity) getActivity();

        mView = inflater.inflate(R.layout.settings, container, false);
        pushButton = (YdSwitchButton) mView.findViewById(R.id.swBtn);
        notificationRecommendBtn = mView.findViewById(R.id.switch_btn_notification_recommend);
        mNotificationRecommendParent = mView.findViewById(R.id.switch_btn_notification_recommend_parent);
        mNotificationRecommendLine = mView.findViewById(R.id.line_notification_recommend);
        popupButton = (YdSwitchButton) mView.findViewById(R.id.sw_btn_popup);
        topNewsButton = (YdSwitchButton) mView.findViewById(R.id.sw_btn_top_news);
        mTopNewsLayout = mView.findViewById(R.id.top_news_layout);
        nightButton = mView.findViewById(R.id.sw_btn__night_mode);
        openGuardBtn = (YdSwitchButton) mView.findViewById(R.id.sw_btn_open_guard);
        View topNewsLine = mView.findViewById(R.id.push_setting_top_news_line);
        // The top news row and its divider are shown only when the plugin status is exactly 1.
        if (PluginManager.getInstance().getPlugin(TopNewsFeature.class).getStatus() != 1) {
            mTopNewsLayout.setVisibility(View.GONE);
            topNewsLine.setVisibility(View.GONE);
        } else {
            mTopNewsLayout.setVisibility(View.VISIBLE);
            topNewsLine.setVisibility(View.VISIBLE);
        }

        // The lock screen row is hidden when its plugin is off or the device counts as low end.
        // Its switch is still wired up, but it cannot be reached.
        if (!PluginManager.getInstance().getPlugin(LockScreenFeature.class).isEnabled() || DeviceUtils.isLowEndDevice()) {
            mView.findViewById(R.id.layout_lock_screen).setVisibility(View.GONE);
            mView.findViewById(R.id.lock_screen_line).setVisibility(View.GONE);
        }

        // The recommendation switch row needs both the notification plugin and notifications that
        // are not blocked.
        if (PluginManager.getInstance().getPlugin(NotificationFeature.class).isEnabled() && !NotificationTypeManager.isNotificationBlocked()) {
            mNotificationRecommendParent.setVisibility(View.VISIBLE);
            mNotificationRecommendLine.setVisibility(View.VISIBLE);
        } else {
            mNotificationRecommendParent.setVisibility(View.GONE);
            mNotificationRecommendLine.setVisibility(View.GONE);
        }

        // Read once per view creation. homeSettingAction relies on it until a successful request
        // sets it to true.
        isPopularChannelHome = ChannelManager.getInstance().isHomeChannel("-999");

        skinName = (TextView) mView.findViewById(R.id.skin_name);
        skinName.setText(SkinTypeHelper.fromSkin(SkinManager.getInstance().getCurrentSkin()).getName());
        mTextViewLogin = (TextView) mView.findViewById(R.id.account_username);

        AnalyticsReporter.reportPageView(pageEnumid, null);
        mTextViewSizeHint = (TextView) mView.findViewById(R.id.size_hint);
        mTextViewCacheSize = (TextView) mView.findViewById(R.id.cache_size);

        rlHomepageVideoSilentPlay = (RelativeLayout)mView.findViewById(R.id.rl_homepage_vedio_silent_play);
        swbtnHomepageVideoSilentPlay = (YdSwitchButton)mView.findViewById(R.id.sw_btn_homepage_review_silent_play);
        if (PluginManager.getInstance().getPlugin(HomepageVideoFeature.class).isEnabled()) {
            rlHomepageVideoSilentPlay.setVisibility(View.VISIBLE);
            // -1 is the default for an unset preference. For example, a fresh install reads -1 and
            // the switch shows on; only a stored 0 shows it off.
            int play_mode = PreferenceUtils.getInt("homepage_video_silent_play", -1);
            if (play_mode == -1 || play_mode == 1) {
                swbtnHomepageVideoSilentPlay.setChecked(true);
            } else {
                swbtnHomepageVideoSilentPlay.setChecked(false);
            }
        } else {
            rlHomepageVideoSilentPlay.setVisibility(View.GONE);
        }

        swbtnPersonalRecommendation = mView.findViewById(R.id.sw_btn_personal_recommend);
        swbtnLockScreen = (YdSwitchButton) mView.findViewById(R.id.sw_btn_lock_screen);

        // The reset-default-skin container is hidden on every view creation.
        mView.findViewById(R.id.reset_default_skin_btn_container).setVisibility(View.GONE);

        bindClickListeners();

        complaintTelephone = (TextView) mView.findViewById(R.id.tv_complaint_telephone);
        // The complaint line appears only when InsightConfig has a non-empty phone, which is
        // formatted into the string resource.
        if (TextUtils.isEmpty(InsightConfig.getInstance().getComplaintPhone())) {
            complaintTelephone.setVisibility(View.GONE);
        } else {
            complaintTelephone.setText(getResources().getString(R.string.complaint_telephone, InsightConfig.getInstance()
                    .getComplaintPhone()));
        }

        return mView;
    }

    /**
     * Shows a toast if "-999" is already the home channel. Otherwise it confirms, then sends the
     * request tied to this fragment's lifecycle. On success it updates the cached flag and the
     * static current channel id and reports the change; on error it shows a failure toast. Both
     * outcomes are logged with a success parameter.
     */
    private void homeSettingAction() {
        if (isPopularChannelHome) {
            ToastUtil.showToast(R.string.already_default_home, true);
        } else {
            new SimpleDialog.BaseBuilder()
                    .setMessage(getResources().getString(R.string.ask_default_home))
                    .setMessageGravity(1)
                    .setLeftBtnText(getResources().getString(R.string.cancle))
                    .setRightBtnText(getResources().getString(R.string.sure))
                    .setListener(new SimpleDialog.DialogListener() {
                        @Override
                        public void onBtnLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onBtnRightClick(Dialog dialog) {
                            // Ignores a second confirm within 500 ms, so a double tap sends only
                            // one request.
                            if (ClickUtil.isFastClick(500L)) {
                                return;
                            }
                            ApiFactory.create(ChannelApi.class).setHomeChannel("-999", "g181")
                                    .compose(RxTransformers.bindLifecycle(SettingsFragment.this))
                                    .subscribe(new Observer<EmptyBean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(EmptyBean value) {
                                            ToastUtil.showToast("操作成功", true);
                                            isPopularChannelHome = true;
                                            HomePageSettingConfig.currentChannelId = "-999";
                                            new ReportEvent.Builder(4003)
                                                    .setCategory(17)
                                                    .setAction(1059)
                                                    .setTarget("-999").report();
                                            HashMap<String, String> maps = new HashMap<>();
                                            maps.put("channelFromId", "-999");
                                            maps.put("success", "true");
                                            EventTracker.trackEventWithParams(AppContext.getAppContext(),
                                                    "click_HomeSettingCard", maps);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast("操作失败，请检查网络后重试", true);
                                            HashMap<String, String> maps = new HashMap<>();
                                            maps.put("channelFromId", "-999");
                                            maps.put("success", "false");
                                            EventTracker.trackEventWithParams(AppContext.getAppContext(),
                                                    "click_HomeSettingCard", maps);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                            // Dismisses right after subscribing, without waiting for the result.
                            // The toasts from onNext or onError appear after the dialog has
                            // closed.
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
        }
    }

    private void launchUserQrActivity() {
        UserQrActivity.launchActivity(getActivity());
    }

    @Override
    public void onDetach() {
        mAttached = false;
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Only the right button signs off. The left button only dismisses the dialog.
     */
    public void onSignOff() {
        new SimpleDialog.BaseBuilder()
                .setTitle(R.string.sign_off_title)
                .setMessage(getString(R.string.are_you_sure_to_logout))
                .setLeftBtnText(getString(R.string.logout))
                .setRightBtnText(getString(R.string.sign_off_title))
                .setListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                        doSignOff();
                    }
                })
                .build(getActivity())
                .show();
    }

    private void doSignOff() {
        // Logs out through UserInfoService and then finishes the host activity, leaving the
        // settings screen.
        ServiceLocator.get(UserInfoService.class).logout(getContext());
        getActivity().finish();
    }

    /**
     * When isPostBack is true, the general, extra, Huawei and Honor dispatchers are skipped; the
     * Xiaomi, OPPO and vivo checks run either way. Huawei also needs the device brand to be huawei
     * or honor, and Honor needs brand honor. For example, setPushNotification(true) reaches only
     * the last three checks.
     */
    private void sendBindTokenApis(boolean isPostBack) {
        if (!isPostBack) {
            if (PushConfig.isGeneralPushEnabled) {
                new GeneralPushDispatcher(null).dispatch();
            }

            if (PushConfig.isExtraPushEnabled) {
                new ExtraPushDispatcher(null).dispatch();
            }

            if (TextUtils.equals("huaweiPush", PushConfigManager.getInstance().getCurrentPushType())
                    && ("huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND))) {
                new HuaweiPushDispatcher(null).dispatch();
            }

            if (TextUtils.equals("honorPush", PushConfigManager.getInstance().getCurrentPushType())
                    && "honor".equalsIgnoreCase(Build.BRAND)) {
                new HonorPushDispatcher(null).dispatch();
            }
        }

        // Each of these three checks compares the current push type with a different string, so at
        // most one of them dispatches.
        if (TextUtils.equals("xiaomiPush", PushConfigManager.getInstance().getCurrentPushType()))

        {
            new PushDispatcher(null).dispatch();
        }

        if (TextUtils.equals("oppoPush", PushConfigManager.getInstance().getCurrentPushType()))

        {
            new OppoPushDispatcher(null).dispatch();
        }

        if (TextUtils.equals("vivoPush", PushConfigManager.getInstance().getCurrentPushType()))

        {
            new VivoPushDispatcher(null).dispatch();
        }

    }

    /**
     * A successful login refreshes the account rows, resets the push state, refreshes the session
     * and turns push sync on. Request code 1000 is passed to LockScreenOverlayUtil, which reports
     * success or failure of the lock screen permission flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_NORMAL_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                updateLoginStatus();

                PushSwitch.getInstance().resetState();
                SessionRefresher.refresh();
                PushSyncManager.getInstance(AppContext.getContext()).setSyncEnabled(true);
            }
        }else if(requestCode == 1000){
            LockScreenOverlayUtil.onActivityResult(getActivity(), requestCode, resultCode, new LockScreenOverlayUtil.OnLockScreenOpenListener() {
                @Override
                public void onSuccess() {
                    AppSettings.getInstance().setLockScreenEnabled(true);
                    // On success the setting is stored first and the switch then shows
                    // LockScreenManager's view of it. On failure only the setting is cleared.
                    swbtnLockScreen.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
                }

                @Override
                public void onFailure() {
                    AppSettings.getInstance().setLockScreenEnabled(false);
                }
            });
        }
    }

    /**
     * Passes the new state as isPostBack to sendBindTokenApis, so enabling skips the first group
     * of dispatchers and disabling runs all of them. It then switches PushSwitch and reports the
     * new state to both analytics sinks.
     */
    public void setPushNotification(boolean pushSwitch) {
        sendBindTokenApis(pushSwitch);
        if (pushSwitch) {
            PushSwitch.getInstance().enablePush();
        } else {
            PushSwitch.getInstance().disablePush();
        }

        ContentValues values = new ContentValues();
        values.put("on", pushSwitch ? "true" : "false");
        AnalyticsReporter.reportValues(3094, values);

        EventTracker.trackOption(getActivity(), "enablePush", "on", !pushSwitch ? "false" : "true");
    }

    private void confirmPushCloseDlg() {
        // This one empty map is shared by the three dialog callbacks for their tracking calls.
        final HashMap<String, String> params = new HashMap<>();

        // "Keep open" only logs and dismisses, so push stays on. "Close" logs and then turns push
        // off everywhere it is stored.
        PushCloseTipDialog.PushCloseTipBuilder builder = new PushCloseTipDialog.PushCloseTipBuilder().setListener(new PushCloseTipDialog.PushCloseTipListener() {
            @Override
            public void onKeepOpen(Dialog dialog) {
                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                        .setType(3)
                        .setItemName("push_close_authority")
                        .setAction("keep_open")
                        .build();
                new ActionLogger.LogEventBuilder(17).setReport(report).submit();
                EventTracker.trackEventWithParams(AppContext.getAppContext(), "closePushDialog", params);
                dialog.dismiss();
            }

            @Override
            public void onConfirmClose(Dialog dialog) {
                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                        .setType(3)
                        .setItemName("push_close_authority")
                        .setAction("close")
                        .build();
                new ActionLogger.LogEventBuilder(17).setReport(report).submit();
                EventTracker.trackEventWithParams(AppContext.getAppContext(), "closePushDialog", params);

                // The switch is unchecked before PushSwitch changes. If the checked-change
                // listener runs here, it sees push still enabled and does nothing, so the lines
                // that follow do the actual disabling.
                pushButton.setChecked(false);
                PushSwitch.getInstance().setPushSwitch(false);
                AppSettings.getInstance().setPushEnabled(false);
                // Saved explicitly, together with setPushNotification(false), which calls
                // sendBindTokenApis(false) and so runs every dispatcher whose conditions match.
                AppSettings.getInstance().saveSettings();
                setPushNotification(false);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                EventTracker.trackEventWithParams(AppContext.getAppContext(), "closePushDialog", params);
                dialog.dismiss();
            }
        });

        Dialog dlg = builder.build(getActivity(), StaticUiResourceManager.getInstance().getPushCloseTipImage(YdPushUtil.getPushSourceType()));
        dlg.show();

        // A type 2 log item is submitted each time the dialog is shown, while the button choices
        // submit type 3 items.
        OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                .setType(2)
                .setItemName("push_close_authority")
                .build();
        new ActionLogger.LogEventBuilder(17).setReport(report).submit();

        // The dismiss listener clears the dialog-pending look that the touch listener set,
        // whichever button closed the dialog.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                pushButton.setDialogConfirmAppearance(false);
            }
        });
    }

    /**
     * If LockScreenManager says the tip dialog cannot be shown here, the lock screen is turned on
     * at once and the switch updated. Otherwise the dialog decides.
     */
    private void confirmLockScreenDlg() {
        if (!LockScreenManager.getInstance().canShowLockScreenTipDlgInSettingPage(getActivity())) {
            // the tip dialog can't be shown, so enable the lock screen directly
            AppSettings.getInstance().setLockScreenEnabled(true);
            swbtnLockScreen.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
            return;
        }
        LockScreenTipDialog.LockScreenTipBuilder builder = new LockScreenTipDialog.LockScreenTipBuilder()
                .setListener(new LockScreenTipDialog.LockScreenTipListener() {
                    @Override
                    public void onClose(Dialog dialog) {
                        AppSettings.getInstance().setLockScreenEnabled(false);
                    }

                    @Override
                    public void onSettings(Dialog dialog) {
                        // The setting is enabled when either grant is present, but the switch is
                        // refreshed only when the permission check passes. With only the overlay
                        // grant, the switch keeps its old look until the next resume.
                        if (DeviceUtils.isOverlayGranted() || DeviceUtils.isPermissionGranted()) {
                            AppSettings.getInstance().setLockScreenEnabled(true);
                            if (DeviceUtils.isPermissionGranted()) {
                                swbtnLockScreen.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
                            }
                        }
                    }
                });
        Dialog dlg = builder.build(getActivity());
        dlg.show();

        // The report is sent after the dialog is shown.
        new ReportEvent.Builder(2501).setCategory(17).report();

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the confirm look set when the lock screen switch was touched, whether or
                // not the lock screen ended up enabled.
                swbtnLockScreen.setDialogConfirmAppearance(false);
            }
        });
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed. The two type checks are
     * separate, so an event matching both would run both updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ThemeChangedEvent) {
            changeSkin();
        }

        if (event instanceof LoginStatusEvent) {
            updateLoginStatus();
        }
    }


}

/*
 * Drives the settings screen. onCreateView inflates the layout, wires click and switch listeners
 * and reads an optional "sourcename" argument, and onResume re-reads font size, image-loading
 * mode, switch states, cache size and account labels from the application singleton and
 * Preferences each time the page returns. Clicks go through onClick to per-row handlers that open
 * dialogs, launch activities, check for updates or start the background cache task. The font and
 * image dialogs share onItemClick, with dialogType telling them apart, and the cache task reports
 * its result through cacheSizeMb. Push changes pass through setPushEnabled, and sign-off passes
 * through a confirmation dialog into performSignOff.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.test.MainTestActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.settings.AboutActivity;
import com.wellatro.news.ui.settings.AppRecommendationActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;
import com.wellatro.news.ui.settings.SwitchButton;
import com.wellatro.news.ui.widgets.dialog.PushCloseTipDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.widgets.listview.FontSizeSelectListView;
import com.wellatro.news.ui.widgets.listview.ImageLoadSelectListView;

import java.io.File;

/**
 * Acts as its own click, list-item and swipe listener, so one instance handles every settings row,
 * both choice dialogs and the container's swipe-to-close.
 */
public class SettingsFragment extends PageTrackingFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, SwipableVerticalLinearLayout.SwipeListener {
    private static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Records which list dialog is open, so onItemClick knows whether a tapped position is a font
     * size or an image-loading mode.
     */
    enum SettingsDialogType {
        FONT_SIZE_SETTING, IMAGE_LOAD_SETTING
    }

    private int pageId;

    private SwitchButton pushSwitch;

    /**
     * Set in onAttach and cleared in onDetach; refreshAccountButtons checks it so that a login
     * callback arriving after detach does not touch views or call getString, which needs an
     * attached fragment.
     */
    private volatile boolean attached = false;
    /**
     * Holds whichever font or image dialog is showing; onItemClick dismisses it and clears the
     * reference before applying the choice.
     */
    AlertDialog activeDialog = null;
    HipuBaseAppCompatActivity hostActivity = null;
    View rootView = null;
    /**
     * Cache size in whole mebibytes; -1 until first computed and 0 after clearing, and either
     * value makes refreshCacheSize start a new computation.
     */
    long cacheSizeMb = -1;
    WeiboLoginHelper resultHandler = null;
    SettingsDialogType dialogType = SettingsDialogType.FONT_SIZE_SETTING;
    boolean busy = false;
    String pendingText = null;
    int defaultLevel = 5;

    /**
     * Login helper stored by onXiaomiLogin; loginCallback treats result code 0 as success only
     * when this is set.
     */
    private LoginFlowHandler loginTask;
    private ProgressBar loginProgress;


    /**
     * Taken from the "sourcename" argument and added to the push-toggle analytics event when
     * non-empty.
     */
    private String sourceName = null;

    Handler uiHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // pageName and pageId are assigned before the superclass call; pageId is also the page id
        // reported below and in the push-tip click events.
        pageName = "uiSettigs";
        pageId = 2;
        super.onCreateView(inflater, container, savedInstanceState);
        hostActivity = (HipuBaseAppCompatActivity) getActivity();
        // The layout is inflated without attaching it to container; every later findViewById call
        // in this class goes through this rootView.
        rootView = inflater.inflate(R.layout.settings_layout, container, false);
        pushSwitch = (SwitchButton) rootView.findViewById(R.id.swbtnPush);
        ((SwipableVerticalLinearLayout) rootView.findViewById(R.id.settingsContainer))
                .setOnSwipingListener(this);
        // Must run after rootView is inflated, since it looks up every row by id; it also sets the
        // first account labels and the switch listeners.
        bindClickListeners();
        loginProgress = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Arguments are optional; without them sourceName stays null and the push event carries no
        // source.
        Bundle args = getArguments();
        if (args != null) {
            sourceName = args.getString("sourcename");
        }
        Analytics.reportPageView(pageId, (ContentValues) null);
        return rootView;

    }

    /**
     * Shows a login prompt for guest accounts and a sign-off label with the nickname for everyone
     * else; called on creation, on resume, after a login result and from loginCallback.
     */
    private void refreshAccountButtons() {
        if (!attached) {
            return;
        }

        TextView txtLogin = (TextView) rootView.findViewById(R.id.txv_login_out);
        TextView myAccount = (TextView) rootView.findViewById(R.id.txv_my_account);
        AccountStore accountStore = AppManager.getInstance().getAccount();
        // user ids starting with "HG_" belong to guest accounts
        if (!TextUtils.isEmpty(accountStore.userId)
                && accountStore.userId.startsWith("HG_")) {
            txtLogin.setText(getString(R.string.login));
            myAccount.setText(R.string.my_account);

        } else {
            txtLogin.setText(getString(R.string.signoff_account));
            myAccount.setText(accountStore.nickname);
        }
    }

    private void bindClickListeners() {
        rootView.findViewById(R.id.clear_cache_container).setOnClickListener(this);
        rootView.findViewById(R.id.fontSettingLine).setOnClickListener(this);
        rootView.findViewById(R.id.update_check).setOnClickListener(this);
        rootView.findViewById(R.id.about).setOnClickListener(this);
        rootView.findViewById(R.id.imageSettingLine).setOnClickListener(this);
        rootView.findViewById(R.id.app_recommendation).setOnClickListener(this);
        rootView.findViewById(R.id.recommendUs).setOnClickListener(this);
        rootView.findViewById(R.id.login_out).setOnClickListener(this);
        rootView.findViewById(R.id.bind_social).setOnClickListener(this);

        // The test entry stays hidden and unclickable unless the application is in debug mode.
        if (HipuApplication.getInstance().debugMode) {
            View test = rootView.findViewById(R.id.test);
            test.setVisibility(View.VISIBLE);
            test.setOnClickListener(this);
        }
        refreshAccountButtons();

        bindSwitchListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every displayed setting is re-read on each resume, so changes made on other screens or
        // by a finished login appear without recreating the view.
        refreshFontSizeHint();
        refreshCacheSize();
        refreshImageSettingHint();
        restoreSwitchStates();
        refreshAccountButtons();

    }

    /**
     * Each listener writes its switch's new value straight to the application singleton or
     * Preferences, under the same keys that restoreSwitchStates reads back.
     */
    private void bindSwitchListeners() {

        ((CompoundButton)rootView.findViewById(R.id.swbtnDoc))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HipuApplication.getInstance().swipeDocEnabled = isChecked;
                Preferences.putBoolean("enable_swipe_doc", HipuApplication.getInstance().swipeDocEnabled);

            }
        });

        // Turning push off goes through a confirmation dialog: a press on the switch while push is
        // on is consumed here, so the switch does not toggle by itself.
        pushSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && HipuApplication.getInstance().pushEnabled) {
                    pushSwitch.setDialogConfirmAppearance(true);
                    showPushCloseTip();
                    return true;
                }

                return false;
            }
        });

        // Only the off-to-on direction is handled here. When the dialog's OK handler calls
        // setChecked(false), pushEnabled is still true, so this block skips it and setPushEnabled
        // runs only once; restoring an equal value is skipped too.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (HipuApplication.getInstance().pushEnabled != b) {
                    if (!HipuApplication.getInstance().pushEnabled) {
                        HipuApplication.getInstance().pushEnabled = b;
                        UserPreferences.getInstance().setPushEnabled(b);
                        setPushEnabled(b);
                    }
                }
            }
        });
        ((CompoundButton)rootView.findViewById(R.id.swbtnPushSound))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         final boolean isChecked) {
                // The switch shows sound on, so the stored flag is its inverse: checked means
                // mutePushSound is false.
                if (isChecked) {
                    HipuApplication.getInstance().mutePushSound = false;
                } else {
                    HipuApplication.getInstance().mutePushSound = true;
                }
                Preferences.putBoolean("mute_push_sound", HipuApplication.getInstance().mutePushSound);
                // After the sound flag is saved, the push token is re-bound with each enabled
                // provider; both calls run when both providers are enabled.
                if (AppConfig.useUmengPush) {
                    PushTokenBindApi pushApi = new PushTokenBindApi(null);
                    pushApi.dispatch();
                }
                if (AppConfig.useXiaomiPush) {
                    BindXiaomiPushTokenApi xiaomiPushApi = new BindXiaomiPushTokenApi(null);
                    xiaomiPushApi.dispatch();
                }
            }
        });

        ((CompoundButton)rootView.findViewById(R.id.swbtn_favorite_and_share))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            // Each of the three sharing switches only stores its state under its own Preferences
            // key, which restoreSwitchStates reads with a default of false.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preferences.putBoolean("favorite_share", isChecked);
            }
        });

        ((CompoundButton)rootView.findViewById(R.id.swbtn_book_channel_share))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Preferences.putBoolean("book_channel_share", isChecked);
                    }
                });

        ((CompoundButton)rootView.findViewById(R.id.swbtn_thumb_comment_share))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Preferences.putBoolean("thumb_up_comment_share", isChecked);
                    }
                });

    }

    /**
     * Sets every switch from the stored values; the push switch's change listener ignores this
     * because the stored flag already equals the new state.
     */
    private void restoreSwitchStates() {
        ((CompoundButton)rootView.findViewById(R.id.swbtnDoc))
        .setChecked(HipuApplication.getInstance().swipeDocEnabled);
        ((CompoundButton)rootView.findViewById(R.id.swbtnPush))
        .setChecked(HipuApplication.getInstance().pushEnabled);
        ((CompoundButton)rootView.findViewById(R.id.swbtnPushSound))
        .setChecked(!HipuApplication.getInstance().mutePushSound);

        ((CompoundButton)rootView.findViewById(R.id.swbtn_favorite_and_share))
        .setChecked(Preferences.getBoolean("favorite_share", false));
        ((CompoundButton)rootView.findViewById(R.id.swbtn_book_channel_share))
                .setChecked(Preferences.getBoolean("book_channel_share", false));
        ((CompoundButton)rootView.findViewById(R.id.swbtn_thumb_comment_share))
                .setChecked(Preferences.getBoolean("thumb_up_comment_share", false));
    }

    /**
     * Applies a push on/off change to each enabled provider, then to the application hooks and
     * analytics; callers update pushEnabled and UserPreferences before calling it.
     */
    public void setPushEnabled(boolean b) {
        if (AppConfig.useUmengPush) {
            // The PushAgent is enabled or disabled before the token is re-bound, so the bind
            // request follows the new state.
            PushAgent mpush = PushAgent.getInstance(HipuApplication
                    .getInstance().getApplicationContext());
            if (b) {
                mpush.enable(null);
            } else {
                mpush.disable(null);
            }
            PushTokenBindApi pushApi = new PushTokenBindApi(null);
            pushApi.dispatch();
        }

        if (AppConfig.useXiaomiPush) {
            BindXiaomiPushTokenApi xiaomiPushApi = new BindXiaomiPushTokenApi(null);
            xiaomiPushApi.dispatch();
        }

        if (b) {
            HipuApplication.getInstance().onPushEnabled();
        } else {
            HipuApplication.getInstance().onPushDisabled();
        }
        // The event carries "on" as the text "true" or "false", plus "source" only when the page
        // was opened with a non-empty sourcename.
        ContentValues values = new ContentValues();
        values.put("on", b ? "true" : "false");

        if (!TextUtils.isEmpty(sourceName)) {
            values.put("source", sourceName);
        }

        Analytics.reportActionWithValues(3094, values);
        Analytics2.reportEventSingle(getActivity(), "enablePush", "on", b ? "true" : "false");

    }

    /**
     * Builds the confirmation shown when the user presses the push switch while push is on.
     */
    private void showPushCloseTip() {
        PushCloseTipDialog dialog = new PushCloseTipDialog.Builder().setListener(new PushCloseTipDialog.CloseTipListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // OK is the only path that turns push off: it unchecks the switch first, then
                // stores the flag and calls setPushEnabled(false).
                Analytics.reportClick(pageId, 78, 1, null);
                pushSwitch.setChecked(false);
                HipuApplication.getInstance().pushEnabled = false;
                UserPreferences.getInstance().setPushEnabled(false);
                setPushEnabled(false);

                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                // Cancel and close both report click value 2 and leave push on; the switch never
                // toggled, because the touch was consumed.
                Analytics.reportClick(pageId, 78, 2, null);
                dialog.dismiss();
            }

            @Override
            public void onCloseClick(Dialog dialog) {
                Analytics.reportClick(pageId, 78, 2, null);
                dialog.dismiss();
            }
        }).create(getActivity());
        dialog.show();
        // Whichever button closes the dialog, this resets the dialog appearance that the touch
        // handler turned on.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pushSwitch.setDialogConfirmAppearance(false);
            }
        });
    }

    public void onClearCacheClick(View v) {
        clearCache();
    }

    public void onFontSizeClick(View v) {
        // Set before the dialog opens so the shared onItemClick applies the tap as a font size.
        dialogType = SettingsDialogType.FONT_SIZE_SETTING;
        FontSizeSelectListView fontSizeView = new FontSizeSelectListView(
                hostActivity);
        fontSizeView.setOnItemClickListener(this);
        activeDialog = new AlertDialog.Builder(hostActivity).setView(
                fontSizeView).create();
        activeDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The dialog closes first, whatever was tapped, including the ignored position 4.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
            activeDialog = null;
        }
        // A position equal to the current size or equal to 4 changes nothing. Otherwise it is
        // applied, saved under "font_size", shown and reported; for example, size 1 and a tap on
        // position 2 store 2 and the hint reads font_large.
        if (dialogType == SettingsDialogType.FONT_SIZE_SETTING) {
            if (HipuApplication.getInstance().getFontSize() != position
                    && position != 4) {
                HipuApplication.getInstance().setFontSize(position);
                Preferences.putInt("font_size", position);
                refreshFontSizeHint();

                Analytics.reportActionOnPage(3107, ((HipuBaseAppCompatActivity) getActivity()).getPageId(), 0);
                Analytics2.reportEvent(getActivity(), "fontSize");
            }
        } else {
            // Position 4 is ignored, and an unchanged mode is neither stored nor reported; a new
            // mode is saved under "loading_image" and its label refreshed.
            if (position != 4) {
                if (HipuApplication.getInstance().loadingImageMode != position) {
                    HipuApplication.getInstance().loadingImageMode = position;
                    Preferences.putInt("loading_image",
                            HipuApplication.getInstance().loadingImageMode);
                    refreshImageSettingHint();

                    Analytics2.reportEventSingle(getActivity(), "showImage", "option", String.valueOf(position));
                }
            }
        }
    }

    /**
     * Maps stored font sizes 0 to 3 to labels; any other value leaves the hint text as it was.
     */
    private void refreshFontSizeHint() {
        TextView textSizeHint = (TextView) rootView
                .findViewById(R.id.text_size_hint);
        switch (HipuApplication.getInstance().getFontSize()) {
            case 0:
                textSizeHint.setText(R.string.font_small);
                break;
            case 1:
                textSizeHint.setText(R.string.font_middle);
                break;
            case 2:
                textSizeHint.setText(R.string.font_large);
                break;
            case 3:
                textSizeHint.setText(R.string.font_super_large);
                break;

        }
    }

    public void onAppRecommendationClick(View v) {
        Intent intent = new Intent(hostActivity, AppRecommendationActivity.class);
        startActivity(intent);
        // Each page launched from here slides in from the right while this screen stays in place.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);

        Analytics2.reportEventWithAction(v.getContext(), "launchAppRecommendation", "setting");
    }

    /**
     * Sets AdClickTracker's logger flag from whether verbose logging is enabled for this class's
     * tag; onAboutClick calls it just before opening the About page.
     */
    private void initLogger() {

        AdClickTracker.logger = Logger.isLoggable(TAG, android.util.Log.VERBOSE);
    }

    public void onAboutClick(View v) {
        Intent intent = new Intent(hostActivity, AboutActivity.class);
        initLogger();
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void onTestClick(View v) {
        Intent intent = new Intent(hostActivity, MainTestActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    // operation 1 calculates the cache size, operation 2 clears the cache
    class CacheSizeTask extends AsyncTask<Integer, Void, Long> {

        /**
         * Runs on the UI thread before the work: the size text is hidden and the spinner shown
         * until onPostExecute swaps them back.
         */
        @Override
        protected void onPreExecute() {
            TextView cacheSizeView = (TextView) rootView
                    .findViewById(R.id.cache_size);
            ProgressBar progressBar = (ProgressBar) rootView
                    .findViewById(R.id.clear_progress_bar);
            cacheSizeView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Long doInBackground(Integer... params) {
            // An operation other than 1 or 2 does no work and returns 0.
            long value = 0;
            int operation = params[0];
            if (operation == 1) {
                value = calculateCacheSize();
            } else if (operation == 2) {
                deleteAllCache();
                value = 0;
            }
            return Long.valueOf(value);
        }

        /**
         * Displays cacheSizeMb rather than the returned value; both work paths set that field
         * before returning, so after a clear it reads "0M". findViewById can return null, so each
         * view is checked.
         */
        @Override
        protected void onPostExecute(Long result) {
            TextView cacheSizeView = (TextView) rootView
                    .findViewById(R.id.cache_size);
            ProgressBar progressBar = (ProgressBar) rootView
                    .findViewById(R.id.clear_progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (cacheSizeView != null) {
                cacheSizeView.setVisibility(View.VISIBLE);
                cacheSizeView.setText(String.format("%dM", cacheSizeMb));
            }

        }

    }

    /**
     * Starts a size computation when there is no positive cached size or the CACULATE_CACHE flag
     * is set; otherwise shows the stored value, for example 12 as "12M".
     */
    private void refreshCacheSize() {
        TextView cacheSizeView = (TextView) rootView
                .findViewById(R.id.cache_size);
        if (cacheSizeMb <= 0 || FetchScheduler.isFlagSet(FetchScheduler.Task.CACULATE_CACHE, false)) {
            rootView.findViewById(R.id.clear_progress_bar).setVisibility(
                    View.VISIBLE);
            cacheSizeView.setVisibility(View.GONE);
            new CacheSizeTask().execute(1);
        } else {
            cacheSizeView.setText(String.format("%dM", cacheSizeMb));
        }
    }

    private void clearCache() {
        new CacheSizeTask().execute(2);
    }

    /**
     * Runs on the task's background thread and measures only the image cache directory, dividing
     * bytes by 1048576 with integer division: 5,767,168 bytes gives 5. The result stays in
     * cacheSizeMb and the flag is cleared, so the next resume reuses it.
     */
    private long calculateCacheSize() {
        FileNameUtil.getRootDir();
        String cachePrefix = FileNameUtil.getImageCacheDir();
        File newsCacheFolder = new File(cachePrefix);
        long newsCacheSize = FileNameUtil
                .getDirSize(newsCacheFolder);
        cacheSizeMb = (newsCacheSize) / 1048576;
        FetchScheduler.clearFlag(FetchScheduler.Task.CACULATE_CACHE);

        return cacheSizeMb;
    }

    /**
     * Runs on the background thread: the icon and offline directories are passed to clearDir and
     * the image directory to deleteDir, then the file store, GIF records and FileNameUtil.cleanUp
     * follow.
     */
    private void deleteAllCache() {
        try {
            // delete the cached users folder and recreate it empty
            String commentCachePrefix = FileNameUtil.getRootDir() + "/users";
            File cacheDir = new File(commentCachePrefix);
            FileNameUtil.deleteDir(cacheDir);
            cacheDir.mkdirs();

            String iconCachePrefix = FileNameUtil.getIconCacheDir();
            File iconCacheFolder = new File(iconCachePrefix);
            FileNameUtil.clearDir(iconCacheFolder);

            String offlineCachePrefix = FileNameUtil.getOfflineCacheDir();
            File odChaFolder = new File(offlineCachePrefix);
            FileNameUtil.clearDir(odChaFolder);

            String imageCachePrefix = FileNameUtil.getImageCacheDir();
            File newsCacheFolder = new File(imageCachePrefix);
            FileNameUtil.deleteDir(newsCacheFolder);

            FileStorage.clear();
            GifCache.clearGifRecords();
            FileNameUtil.cleanUp();
        } catch (Exception ex) {

        }
        // These run after the try block even when a deletion throws, so the shown size becomes 0
        // and the recompute flag is cleared.
        FetchScheduler.clearFlag(FetchScheduler.Task.CACULATE_CACHE);
        cacheSizeMb = 0;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the row handlers registered in bindClickListeners.
        final int id = v.getId();
        if (id == R.id.clear_cache_container) {
            onClearCacheClick(v);
        } else if (id == R.id.fontSettingLine) {
            onFontSizeClick(v);
        } else if (id == R.id.update_check) {
            onCheckUpdateClick(v);
        } else if (id == R.id.about) {
            onAboutClick(v);
        } else if (id == R.id.test) {
            onTestClick(v);
        } else if (id == R.id.imageSettingLine) {
            onImageSettingClick(v);
        } else if (id == R.id.btnBack) {
            getActivity().finish();
        } else if (id == R.id.recommendUs) {
            recommendToFriend();
        } else if (id == R.id.app_recommendation) {
            onAppRecommendationClick(v);
        } else if (id == R.id.login_out) {
            // Guests open the login page with request code 1234, which onActivityResult matches to
            // refresh the labels; signed-in users get the sign-off confirmation.
            AccountStore account = AppManager.getInstance().getAccount();
            if (!TextUtils.isEmpty(account.userId) && account.userId.startsWith("HG_")) {
                NormalLoginActivity.launchWithListener(getActivity(), null, 1234, EntranceType.SETTING_LOGIN);

            } else {
                onSignOff();
            }
        } else if (id == R.id.bind_social) {
            openBindSocial();
        }
    }

    /**
     * Handles the result of an unbind request; responses of any other type are ignored.
     */
    ApiResponseListener unbindCallback = new ApiResponseListener() {

        @Override
        public void onCancel() {}

        @Override
        public void onResponse(ApiResponse resp) {
            if (resp instanceof PlaceholderRequest) {
                PlaceholderRequest request = (PlaceholderRequest) resp;
                // Success needs both the network and the API status to be successful; the stored
                // account's bind state is then set to 0 and saved.
                if (request.getNetworkStatus().isSuccessful() && request.getApiStatus().isSuccessful()) {
                    ToastUtil.showToast(R.string.operation_succ, true);
                    AccountStore account = AppManager.getInstance().getAccount();
                    account.setBindState(0);
                    account.save();
                } else {
                    ToastUtil.showToast(R.string.operation_fail, false);
                }
                // The unbind event is reported whether or not the request succeeded.
                Analytics2.reportEventSingle(getActivity(), "unbind3rdParty", "src", "sina");

                if (getActivity() instanceof HipuBaseAppCompatActivity) {
                    Analytics.reportActionWithSource(84, ((HipuBaseAppCompatActivity)getActivity()).getPageId(), "sina");
                }
            }

        }

    };

    /**
     * A finished or cancelled check restores the arrow and hides the progress bar.
     */
    UpdateChecker.Callback updateCallback = new UpdateChecker.Callback() {
        @Override
        public void onCheckFinished() {
            showUpdateProgress(false);
        }

        @Override
        public void onCheckCancelled() {
            showUpdateProgress(false);
        }
    };

    public void onCheckUpdateClick(View v) {
        // Swaps the arrow for the spinner; updateCallback swaps them back when the check finishes
        // or is cancelled.
        showUpdateProgress(true);
        UpdateChecker checker = new UpdateChecker(hostActivity, updateCallback, true);
        checker.check();
    }

    private void showUpdateProgress(boolean show) {
        ProgressBar bar = (ProgressBar) rootView
                .findViewById(R.id.check_update_progress);
        ImageView imageView = (ImageView) rootView
                .findViewById(R.id.check_update_arrow);
        if (show) {
            bar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            bar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps loading modes 0 to 3 to labels; any other value leaves the text unchanged.
     */
    private void refreshImageSettingHint() {
        TextView textSizeHint = (TextView) rootView
                .findViewById(R.id.image_setting);
        switch (HipuApplication.getInstance().loadingImageMode) {
            case 0:
                textSizeHint.setText(R.string.load_image_always_notip);
                break;
            case 1:
                textSizeHint.setText(R.string.load_image_smart);
                break;
            case 2:
                textSizeHint.setText(R.string.load_no_image_notip);
                break;
            case 3:
                textSizeHint.setText(R.string.load_image_wifi_notip);
                break;
        }
    }

    public void onImageSettingClick(View v) {
        // Set before the dialog opens so the shared onItemClick stores the tap as an image-loading
        // mode.
        dialogType = SettingsDialogType.IMAGE_LOAD_SETTING;
        ImageLoadSelectListView imageLoadView = new ImageLoadSelectListView(
                hostActivity);
        imageLoadView.setOnItemClickListener(this);
        activeDialog = new AlertDialog.Builder(hostActivity).setView(
                imageLoadView).create();
        activeDialog.show();
    }


    private void recommendToFriend() {
        Intent intent = new Intent(getActivity(), RecommendToFriendActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started with request code 1234 refreshes the
        // account labels and the app's login state.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            refreshAccountButtons();
            HipuApplication.getInstance().refreshLoginState();
        }
    }

    /**
     * Swipe callback: closes the host activity with a slide-out exit animation.
     */
    @Override
    public void finishWithSlide() {
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onOverlayDismissed() {

    }

    @Override
    public void onPageShown() {

    }

    public void forwardActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Passes results on to resultHandler when one has been set; while it is null the call does
        // nothing.
        if (resultHandler != null) {
            resultHandler
                    .handleActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Asks for confirmation first; cancel only closes the dialog.
     */
    public void onSignOff() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.signoff)
                .setMessage(R.string.signoff_confirm)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.signoff,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {

                                // Confirming signs off, then closes the dialog and finishes the
                                // host activity.
                                performSignOff();
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        }).create().show();

    }

    private void performSignOff() {
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            Analytics.reportSignOff((((HipuBaseAppCompatActivity)getActivity()).getPageId()));
        }
        Logger.logDebug(TAG, "clear old account in profile page signOff");
        // Preferences are cleared first, so the "skipped_login_signoff" flag written further down
        // is what remains stored.
        Preferences.clear();
        HipuApplication.getInstance().clearUserData();
        // The old account is cleared before resetInstance, and the null account set afterwards
        // goes to the instance returned after the reset.
        AppManager.getInstance().clearAccount();
        AppManager.resetInstance();
        HipuApplication.getInstance().markLoggedOut(true);
        SyncManager.getInstance().flush();
        AppManager.getInstance().setAccount(null);
        Preferences.putBoolean("skipped_login_signoff", true);
        FetchScheduler.resetAll();

        // Offline downloads are stopped before the offline settings are reset.
        OfflineSettings.getInstance().stopDownloads();

        Analytics2.reportEvent(getActivity(), "signOff");

        OfflineSettings.getInstance().reset();
        ArticleCache.clearHistory();
        HipuApplication.getInstance().loggedIn = false;
    }

    /**
     * Hides the spinner, treats code 0 with a stored login helper as success, toasts failure for
     * any other code except -2, and always refreshes the labels, which replaces the in-progress
     * text.
     */
    private LoginFlowHandler.ResultCallback loginCallback = new LoginFlowHandler.ResultCallback() {
        @Override
        public void onResult(int resultCode) {
            loginProgress.setVisibility(View.GONE);
            if ((loginTask != null) && (resultCode == 0)) {
                AccountStore.onLoginSucceeded();
            } else if (resultCode != -2) {
                ToastUtil.showToast(R.string.operation_fail, false);
            }
            refreshAccountButtons();
        }
    };

    /**
     * Shows the spinner and an in-progress label before the token fetch starts; loginTask is
     * stored after retryFetchToken is called.
     */
    public void onXiaomiLogin() {
        loginProgress.setVisibility(View.VISIBLE);
        TextView txtLogin = (TextView) rootView.findViewById(R.id.txv_login_out);
        txtLogin.setText(getString(R.string.in_login));
        XiaomiLoginHelper helper = new XiaomiLoginHelper(getActivity());
        helper.setCallback(loginCallback);
        helper.retryFetchToken();
        loginTask = helper;
        Analytics2.reportEvent(getActivity(), "settingsLogin");
    }

    private void openBindSocial() {
        Intent intent = new Intent(getActivity(), BindSocialActivity.class);
        // The binding page is opened with "purpose" set to "login".
        intent.putExtra("purpose", "login");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }


    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so refreshAccountButtons stops touching views from this
        // point on.
        attached = false;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        // Set before super.onAttach; refreshAccountButtons only updates the labels while this is
        // true.
        attached = true;
        super.onAttach(context);
    }
}

/*
 * Lets a signed-in user share a link, an item or a feed into a circle they pick, with an optional
 * comment. The static launch helpers put an integer reason and its data into the intent. onCreate
 * reads them, or the saved state, decides whether the share carries a URL, and then either sends a
 * guest to login first or fills the form and builds the circle list. For a URL share,
 * ChannelLoader fetches the page info, and showUrlInfo fills in the id, title and preview. The
 * publish button works only once the circle, title, id and, in URL mode, the URL are all known;
 * onPublishBtn sends the collect request, and onCollected reports analytics and chooses where the
 * user goes next.
 */
package com.wellatro.news.social.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.BackConfirmListener;
import unnamed.ChannelLoader;
import unnamed.Circle;
import unnamed.EntranceType;
import unnamed.CircleListAdapter;
import unnamed.CircleManager;
import unnamed.CircleReloadCallback;
import unnamed.CircleSelectionHandler;
import unnamed.CircleSelectionListener;
import unnamed.CollectSource;
import unnamed.CommentTextWatcher;
import unnamed.ConfirmDialogBuilder;
import unnamed.Feed;
import unnamed.PreviewClickListener;
import unnamed.PublishDocCallback;
import unnamed.PublishUrlCallback;
import unnamed.StringUtils;
import unnamed.SwipeListener;
import unnamed.TipClickListener;
import unnamed.TipDismissClickListener;
import unnamed.TitleEditLongClickListener;
import unnamed.TitleFocusChangeListener;
import unnamed.TitleLongClickListener;
import unnamed.TitleTouchListener;
import unnamed.ToastUtils;
import unnamed.UrlInfoCallback;

/**
 * The activity registers itself as the container's swipe listener, but all three swipe callbacks
 * are empty, so swipes have no effect here.
 */
public class PublishURLToCircleActivity extends HipuBaseActivity implements SwipeListener {
    private TextView titleView;
    private Button publishButton;
    private EditText titleEdit;
    private EditText commentEdit;
    private ImageView previewImage;
    private ProgressBar progressBar = null;
    /**
     * The shared link. It comes from the intent for reason 3 and for external feeds, or from the
     * clipboard for reason 0, and it is required for publishing only in URL mode.
     */
    private String url = null;
    private Circle circle = null;
    private String comment = null;
    /**
     * Server id of the item. In URL mode it is filled by showUrlInfo when the page info arrives,
     * so publishing stays disabled until then.
     */
    private String itemId = null;
    private String title = null;
    private String appName;
    private String appPackage;
    private Feed feed = null;
    /**
     * True for reasons 0 and 3, and for a feed whose isExternal() is true. It selects collectUrl
     * over collectDoc and adds the URL check in updatePublishButton.
     */
    private boolean urlMode = false;
    private View loadingView;
    private ListView listView;
    private boolean fromFeed = false;
    private boolean fromExternalUrl = false;
    private boolean published = false;
    private boolean resumeRefresh = false;
    /**
     * Launch mode: 3 from startWithUrl, 1 from startWithItem with an id, 0 from startWithItem
     * without one, and 2 from startWithFeed. It decides which extras are read and saved, and how
     * the form is set up.
     */
    private int reason = 0;
    private CircleListAdapter adapter;
    private CircleSelectionListener helper;

    public int tapCount = 0;
    public int tapState = 0;
    /**
     * Back press dismisses this popup and clears the reference, then goes on to the
     * unsaved-comment check in the same press.
     */
    public PopupWindow popupWindow = null;

    @Override
    public void onSwipingStarted() {
    }

    @Override
    public void onSwipedUp() {
    }

    @Override
    public void onSwipedDown() {
    }

    /**
     * Click handler routed through onBackPressed, so the unsaved-comment check still applies.
     */
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Only the comment is checked. A non-empty comment opens a confirm dialog whose listener
        // decides whether to leave; an edited title alone does not block leaving.
        if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
            new ConfirmDialogBuilder().setMessage(getString(R.string.circle_leave_share)).setLeftButton(getString(R.string.circle_keep_editing))
                    .setRightButton(getString(R.string.circle_leave))
                    .setListener(new BackConfirmListener(this))
                    .build(PublishURLToCircleActivity.this).show();
        } else {
            // The exit animation is set straight after the super call so that it replaces the
            // default transition.
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onResume() {
        // The keyboard is hidden on every resume, including returns from login or from circle
        // creation.
        hideKeyboard();
        // This flag works once: the list is refreshed on this resume and then the flag is cleared.
        if (resumeRefresh) {
            refreshAdapter();
            resumeRefresh = false;
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiPublishURLToCircle";
        super.onCreate(savedInstanceState);
        // The background colour is set only when applyTranslucentStatusBar returns true. Night and
        // day pass different flags and use different colours.
        if (nightMode) {
            if (HipuApplication.applyTranslucentStatusBar(this, false)) {
                getWindow().getDecorView().setBackgroundColor(
                        getResources().getColor(R.color.circle_page_background_night));
            }
        } else {
            if (HipuApplication.applyTranslucentStatusBar(this, true)) {
                getWindow().getDecorView().setBackgroundColor(
                        getResources().getColor(R.color.circle_page_background));
            }
        }
        if (nightMode) {
            setContentView(R.layout.circle_publish_url_night);
        } else {
            setContentView(R.layout.circle_publish_url);
        }
        // The collection tip mask appears only when this setting is true. Tapping the bottom bar
        // hands the mask to TipDismissClickListener.
        if (AppSettings.getInstance().getBoolean("tip_collection_in_publish_to_cirlce_shown")) {
            View maskLayer = findViewById(R.id.collection_animation);
            maskLayer.setVisibility(View.VISIBLE);
            maskLayer.setOnClickListener(new TipClickListener(this));
            findViewById(R.id.publish_bottom_bar).setOnClickListener(new TipDismissClickListener(this, maskLayer));
        } else {
            findViewById(R.id.collection_animation).setVisibility(View.GONE);
        }

        SwipableVerticalLinearLayout swipeLayout = (SwipableVerticalLinearLayout)findViewById(R.id.container);
        swipeLayout.setOnSwipingListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        titleView = (TextView) findViewById(R.id.copy_right_text);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        titleEdit.setOnLongClickListener(new TitleEditLongClickListener(this));
        publishButton = (Button) findViewById(R.id.btn_publish);
        // This runs before most views are found. Because circle is still null here, the button
        // always starts disabled and grey.
        updatePublishButton();
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        commentEdit.requestFocus();
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        previewImage = (ImageView) findViewById(R.id.preview_image);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        previewImage.setOnClickListener(new PreviewClickListener(this));
        // longClickListener is a field initializer, so it is already built when onCreate runs.
        titleView.setOnLongClickListener(longClickListener);
        titleView.setOnTouchListener(new TitleTouchListener(this));
        titleView.setOnFocusChangeListener(new TitleFocusChangeListener(this));

        loadingView = findViewById(R.id.loading_view);
        helper = new CircleSelectionHandler(this);
        // Restore path: only reasons 3 and 1 have their fields saved. Any other saved reason,
        // including 2, whose feed is not saved, is reset to 0 and then behaves like a clipboard
        // share.
        if (savedInstanceState != null) {
            reason = savedInstanceState.getInt("reason");
            if (reason == 3) {
                title = savedInstanceState.getString("et_title");
                url = savedInstanceState.getString("et_url");
                appName = savedInstanceState.getString("et_app_name");
                appPackage = savedInstanceState.getString("et_app_package");
            } else if (reason == 1) {
                title = savedInstanceState.getString("it_title");
                itemId = savedInstanceState.getString("it_id");
            } else {
                reason = 0;
                title = null;
                itemId = null;
                url = null;
            }
        } else {
            final Intent intent = getIntent();
            // If the extra is missing, reason defaults to 0 (clipboard mode).
            reason = intent.getIntExtra("reason", 0);
            if (reason == 3) {
                title = intent.getStringExtra("et_title");
                url = intent.getStringExtra("et_url");
                appName = intent.getStringExtra("et_app_name");
                appPackage = intent.getStringExtra("et_app_package");
            } else if (reason == 1) {
                title = intent.getStringExtra("it_title");
                itemId = intent.getStringExtra("it_id");
            } else if (reason == 2) {
                // Reason 2 carries a Feed object in the extras. Only an external feed supplies a
                // URL; otherwise url stays null.
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    feed = (Feed) extras.get("it_feed");
                    if (feed != null) {
                        itemId = feed.id;
                        title = feed.title;
                        if (feed.isExternal()) {
                            url = feed.url;
                        }
                    }
                }
            } else {
                title = null;
                itemId = null;
                url = null;
            }
        }

        // Example: reason 2 with an internal feed leaves urlMode false, so publishing goes through
        // collectDoc and needs no URL.
        if (reason == 0 || reason == 3) {
            urlMode = true;
        } else if (reason == 2) {
            if (feed != null && feed.isExternal()) {
                urlMode = true;
            }
        }
        fromExternalUrl = reason == 3;
        fromFeed = reason == 2;
        // A guest is sent to login with request code 12345, and form setup waits until
        // onActivityResult. Until then adapter stays null.
        if (AccountManager.getInstance().getCurrentUser().isGuest()) {
            NormalLoginActivity.launchWithListener(this, null, 12345, EntranceType.REQUEST_POSITION_CIRCLE);
        } else {
            applyInitialMode();
            setupAdapter();
        }
    }

    View.OnLongClickListener longClickListener =  new TitleLongClickListener(this);

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("reason", reason);
        if (reason == 3) {
            savedInstanceState.putString("et_title", title);
            savedInstanceState.putString("et_url", url);
            savedInstanceState.putString("et_app_name", appName);
            savedInstanceState.putString("et_app_package", appPackage);
        } else if (reason == 1) {
            savedInstanceState.putString("it_title", title);
            savedInstanceState.putString("it_id", itemId);
        }
    }

    /**
     * Shows the loading view until the page info comes back. showUrlInfo hides it again.
     */
    private void fetchUrlInfo(final String url, final String defaultTitle) {
        loadingView.setVisibility(View.VISIBLE);
        ChannelLoader.fetchUrlInfo(url, new UrlInfoCallback(this));
    }

    /**
     * The whole string must match Patterns.WEB_URL because matches() is used, so clipboard text
     * such as "see example.com now" is rejected.
     */
    private boolean isValidUrl(String url) {
        Pattern urlPattern = Patterns.WEB_URL;
        Matcher matcher = urlPattern.matcher(url);
        return matcher.matches();
    }

    private void setupAdapter() {
        adapter = new CircleListAdapter(this, helper, null);
        listView.setAdapter(adapter);
    }

    /**
     * Hides the menu bar and the extra text view for item and feed shares, reasons 1 and 2.
     */
    private void hideExtraViews() {
        findViewById(R.id.rl_menu_bar).setVisibility(View.GONE);
        findViewById(R.id.tv_todo_at).setVisibility(View.GONE);
    }

    private void refreshAdapter() {
        CircleListAdapter.refresh(adapter);
    }

    /**
     * Reason 3 with an empty or invalid URL does nothing, which leaves the button disabled and
     * shows no message. Reason 0 falls back to a toast if the clipboard holds no valid link.
     * Reasons 1 and 2 make the title non-focusable so it cannot be edited; reason 2 does this only
     * when a feed was found.
     */
    private void applyInitialMode() {
        if (reason == 3) {
            if (!TextUtils.isEmpty(url) && isValidUrl(url)) {
                fetchUrlInfo(url, title);
                previewImage.setVisibility(View.VISIBLE);
            }
        } else if (reason == 0) {
            String clipboardUrl = readClipboardUrl();
            if (!TextUtils.isEmpty(clipboardUrl) && isValidUrl(clipboardUrl)) {
                url = clipboardUrl;
                fetchUrlInfo(url, title);
                previewImage.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show("剪切板里无有效链接，试着去拷贝一个吧！", false);
            }
        } else if (reason == 1) {
            hideExtraViews();
            titleEdit.setText(title);
            titleEdit.setFocusable(false);
        } else if (reason == 2) {
            hideExtraViews();
            if (feed != null) {
                titleEdit.setText(title);
                titleEdit.setFocusable(false);
            }
        }
    }

    /**
     * The button is enabled only when a circle is chosen, title and itemId are non-empty, and, in
     * URL mode, url is non-empty. Example: a reason 3 share before its page info arrives has
     * itemId null, so the button is off.
     */
    private void updatePublishButton() {
        boolean result = true;
        if (circle == null) {
            result = false;
        }
        if (result && TextUtils.isEmpty(title)) {
            result = false;
        }
        if (result && TextUtils.isEmpty(itemId)) {
            result = false;
        }
        if (result && urlMode && TextUtils.isEmpty(url)) {
            result = false;
        }
        if (!result) {
            if (nightMode) {
                publishButton.setTextColor(getResources().getColor(R.color.circle_button_off));
            } else {
                publishButton.setTextColor(getResources().getColor(R.color.circle_button_off));
            }
            // Disabling is done with setClickable(false) together with the "off" text colour.
            publishButton.setClickable(false);
        } else {
            if (nightMode) {
                publishButton.setTextColor(getResources().getColor(R.color.circle_button_on));
            } else {
                publishButton.setTextColor(getResources().getColor(R.color.circle_button_on));
            }
            publishButton.setClickable(true);
        }
    }

    public void onPublishBtn(View view) {
        // The comment is stored in the field because reportCollectSourceInternal attaches it after
        // a successful publish.
        comment = commentEdit.getText().toString();
        // Length is measured with StringUtils.getDisplayLength, not the char count. A display
        // length of exactly 280 still passes.
        if (StringUtils.getDisplayLength(comment) > 280) {
            ToastUtils.show("看起来你的评论太长，超过" + String.valueOf(140) + "个字了...", false);
            return;
        }
        // The title is re-read from the edit box, so in URL mode a user's edit replaces the
        // fetched title.
        title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(titleEdit.getText())) {
            ToastUtils.show("标题不能为空", false);
            return;
        }
        // The progress bar stays visible until the result is handled by onPublishSuccess or
        // showCollectResultCode.
        progressBar.setVisibility(View.VISIBLE);
        if (urlMode) {
            ChannelLoader.collectUrl(circle.id, itemId, url, title, comment, new PublishUrlCallback(this));
        } else {
            // Doc mode sends only the circle, the id and the comment; the title and URL are not
            // sent.
            ChannelLoader.collectDoc(circle.id, itemId, comment, new PublishDocCallback(this));
        }
    }

    private void onPublishSuccess() {
        progressBar.setVisibility(View.GONE);
        this.published = true;
        // Adds one to the selected circle's feedCount in memory.
        circle.feedCount += 1;
    }

    /**
     * Code 363 shows a toast and closes the activity. Codes 340, 341 and 342 show their matching
     * string resources and keep the form open. Any other nonzero code shows a generic failure
     * toast.
     */
    private void showCollectResultCode(int resultCode) {
        progressBar.setVisibility(View.GONE);
        published = false;
        if (resultCode == 363) {
            ToastUtils.show("收集失败， 请重试", true);
            finish();
        } else if (resultCode == 340) {
            ToastUtils.showResource(R.string.circle_shared_already, false);
        } else if (resultCode == 341) {
            ToastUtils.showResource(R.string.circle_join_first, false);
        } else if (resultCode == 342) {
            ToastUtils.showResource(R.string.circle_comment_too_long, false);
        } else {
            ToastUtils.show("收集失败", false);
        }
    }

    /**
     * Returns the text of the first clip item, or null when there is no clip or the item has no
     * text. Below SDK 11 it always returns null.
     */
    private String readClipboardUrl() {
        String url = null;
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData == null) {
                url = null;
            } else {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence cs = item.getText();
                if (cs == null) {
                    url = null;
                } else {
                    url = cs.toString();
                }
            }
        }
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from login, a user who is still a guest closes the page. Otherwise the form is
        // set up only if adapter is still null, so a second result cannot rebuild it, and circles
        // are reloaded only when the result reports a changed account.
        if (requestCode == 12345) {
            if (AccountManager.getInstance().getCurrentUser().isGuest()) {
                finish();
            } else {
                if (adapter == null) {
                    applyInitialMode();
                    setupAdapter();
                }
                if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("AccountChanged", false)) {
                    CircleManager.getInstance().reloadCircles(new CircleReloadCallback(this));
                }
            }
        } else if (requestCode == 12346) {
            // A circle-creation result carries the new circle's name, which is added to the
            // existing adapter.
            if (resultCode == RESULT_OK && data != null) {
                String newCircle = data.getStringExtra("new_circle");
                if (!TextUtils.isEmpty(newCircle)) {
                    adapter.addNewCircle(newCircle);
                }
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
    }

    /**
     * Builds one set of action values and reports it under an external or internal event name,
     * depending on the source. The comment is attached only when it is non-empty.
     */
    private void reportCollectSourceInternal(CollectSource source) {
        ContentValues values = new ContentValues();
        values.put("action_type", "ACT_TYPE_ACITVE");
        values.put("action_method", "DOC_COLLECT");
        values.put("ui_method", "CLICK");
        values.put("target_type", "CIRCLE");
        values.put("target_id", circle.id);
        if (!TextUtils.isEmpty(comment)) {
            values.put("attachment", comment);
        }

        // ThirdApp, Empty and OnExternalFeed report a URL entity that includes the link; OnDoc and
        // OnInternalFeed report a DOC entity with only the id.
        switch (source) {
            case ThirdApp:
            case Empty:
            case OnExternalFeed:
                values.put("entity_type", "URL");
                values.put("entity_id", itemId);
                values.put("entity_url", url);
                Analytics.reportAction("external_doc_collect", values);
                break;
            case OnDoc:
            case OnInternalFeed:
                values.put("entity_type", "DOC");
                values.put("entity_id", itemId);
                Analytics.reportAction("internal_doc_collect", values);
                break;
            default:
                break;
        }

        // The label stays "error" for any source not matched below.
        String collectionFrom = "error";
        switch (source) {
            case ThirdApp:
                collectionFrom = "thirdApp";
                break;
            case Empty:
                collectionFrom = "empty";
                break;
            case OnExternalFeed:
                collectionFrom = "onExternalFeed";
                break;
            case OnInternalFeed:
                collectionFrom = "onInternalFeed";
                break;
            case OnDoc:
                collectionFrom = "onDoc";
                break;
            default:
                break;
        }
        Analytics.onEvent(this, "collectionFrom", collectionFrom);
    }

    /**
     * Does nothing if the caller is null or finishing. The extras use the reason 3 keys that
     * onCreate reads.
     */
    public static void startWithUrl(Activity activity, String url, String title, String appName, String appPackage) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, PublishURLToCircleActivity.class);
        intent.putExtra("reason", 3);
        intent.putExtra("et_url", url);
        intent.putExtra("et_title", title);
        intent.putExtra("et_app_name", appName);
        intent.putExtra("et_app_package", appPackage);
        activity.startActivity(intent);
    }

    public static void startWithItem(Activity activity, String id, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Intent intent =  new Intent(activity, PublishURLToCircleActivity.class);
        // An empty id means reason 0, where the title is dropped and the link comes from the
        // clipboard.
        if (TextUtils.isEmpty(id)) {
            intent.putExtra("reason", 0);
        } else {
            intent.putExtra("reason", 1);
            intent.putExtra("it_id", id);
            intent.putExtra("it_title", title);
        }
        activity.startActivity(intent);
    }

    public static void startWithFeed(Activity activity, Feed feed) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Intent intent =  new Intent(activity, PublishURLToCircleActivity.class);
        intent.putExtra("reason", 2);
        // The feed travels as an extra and is read back in onCreate through extras.get and a cast.
        intent.putExtra("it_feed", feed);
        activity.startActivity(intent);
    }

    /**
     * Scans up to 10 running tasks for the first whose base activity has a fixed package name. If
     * that task holds more than one activity and the SDK is above 10, the task is moved to the
     * front. If there is no match, the task has a single activity, or the SDK is old, it logs
     * openApp and launches the home screen at channel "-999". The page finishes only when
     * getRunningTasks returned a list.
     */
    private void returnToHome() {
        ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
        if (runningTaskInfos != null) {
            ActivityManager.RunningTaskInfo front = null;
            Iterator<ActivityManager.RunningTaskInfo> iter = runningTaskInfos.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningTaskInfo info = iter.next();
                String packageName = info.baseActivity.getPackageName();
                final ComponentName componentName = info.baseActivity;
                final String className = componentName.getClassName();
                if (packageName != null && packageName.equals("com.wellatro.xiaomi")) {
                    if (info.numActivities <= 1) {
                        front = null;
                    } else {
                        front = info;
                    }
                    // The scan stops at the first matching task, whether or not that task
                    // qualifies.
                    break;
                }
            }
            if (front != null && Build.VERSION.SDK_INT > 10) {
                am.moveTaskToFront(front.id, 0);
            } else {
                Analytics.onSimpleEvent("openApp");
                NavibarHomeActivity.launchToChannel(this, "-999", false);
            }
            finish();
        }
    }

    /**
     * Does nothing for an empty package name. If a matching task is brought forward, it returns
     * without a toast; otherwise it shows a toast that names appName when one is known.
     */
    private void bringAppToFront(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
            if (runningTaskInfos != null) {
                ActivityManager.RunningTaskInfo front = null;
                Iterator<ActivityManager.RunningTaskInfo> iter = runningTaskInfos.iterator();
                while (iter.hasNext()) {
                    ActivityManager.RunningTaskInfo info = iter.next();
                    front = info;
                    String pkgName = info.baseActivity.getPackageName();
                    if (pkgName != null && pkgName.equals(packageName)) {
                        break;
                    }
                    // front is reset after each mismatch, so only a matching task survives the
                    // loop.
                    front = null;
                }
                if (front != null && Build.VERSION.SDK_INT > 10) {
                    am.moveTaskToFront(front.id, 0);
                    return;
                }
            }

            ToastUtils.show(TextUtils.isEmpty(appName) ? "就在" + getString(R.string.app_name) + "看看吧！" :
                    appName + getString(R.string.circle_shared_from_app, getString(R.string.app_name)), true);
        }
    }

    // Accessors used by the listener and callback classes.
    public static void selectCircle(PublishURLToCircleActivity activity, Circle circle) {
        // Choosing a circle updates the enabled state immediately.
        activity.circle = circle;
        activity.updatePublishButton();
    }

    public static void refreshPublishButton(PublishURLToCircleActivity activity) {
        activity.updatePublishButton();
    }

    public static CircleListAdapter getAdapter(PublishURLToCircleActivity activity) {
        return activity.adapter;
    }

    public static String getUrl(PublishURLToCircleActivity activity) {
        return activity.url;
    }

    /** The link's page is known: its id, title and picture. */
    public static void showUrlInfo(PublishURLToCircleActivity activity, String itemId, String title, String imageUrl) {
        activity.loadingView.setVisibility(View.GONE);
        // itemId is always overwritten, even with null. The title is replaced only when it is
        // non-empty, so the intent's title survives an empty server title.
        activity.itemId = itemId;
        if (!TextUtils.isEmpty(title)) {
            activity.title = title;
            activity.titleEdit.setText(title);
        }
        // The image URL is applied only when the preview view is a YdNetworkImageView.
        if (activity.previewImage instanceof YdNetworkImageView && !TextUtils.isEmpty(imageUrl)) {
            ((YdNetworkImageView) activity.previewImage).setImageUrl(imageUrl, 3, true);
        }
        activity.updatePublishButton();
    }

    /** The server kept the item in the circle (0) or refused it; a kept one goes back where it came from. */
    public static void onCollected(PublishURLToCircleActivity activity, int resultCode) {
        // Any nonzero code ends here, before analytics or navigation.
        if (resultCode != 0) {
            activity.showCollectResultCode(resultCode);
            return;
        }
        activity.onPublishSuccess();
        // Example: reason 2 with an external feed has urlMode true, so it reports OnExternalFeed;
        // an internal feed reports OnInternalFeed.
        CollectSource source = activity.reason == 3 ? CollectSource.ThirdApp : activity.reason == 0 ? CollectSource.Empty
                : activity.reason == 1 ? CollectSource.OnDoc : activity.urlMode ? CollectSource.OnExternalFeed : CollectSource.OnInternalFeed;
        activity.reportCollectSourceInternal(source);
        // fromExternalUrl equals reason 3, so the sharing app is brought forward before this page
        // closes. Reason 0 goes home through returnToHome, which finishes only when it gets a task
        // list.
        if (activity.fromExternalUrl) {
            activity.bringAppToFront(activity.appPackage);
            activity.finish();
        } else if (activity.reason == 0) {
            activity.returnToHome();
        } else {
            activity.finish();
        }
    }
}

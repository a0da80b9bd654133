/*
 * Hosts a web page in a fragment and wraps it in a toolbar, a title bar and back, forward and
 * share buttons, all configured from the launch intent. The static start and launch helpers and
 * the Builder write intent extras. onCreate reads those extras through initData, then lets the
 * parseAdCard, setOrientation, setCard and initShareButton hooks adjust them before the page
 * loads. The toolbar type read from the intent decides which layout pieces are shown, and
 * applyTopBar styles the top bar from a title, a header image and an ad logo. Closing the page, by
 * back button or back key, can bring another task of this app to the front, and may wait for the
 * fragment before finishing.
 */
package com.wellatro.news.ui.content;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import unnamed.AdCard;
import unnamed.AnalyticsReporter;
import unnamed.ActionReporter;
import unnamed.ChannelGroup;
import unnamed.ColorUtil;
import unnamed.DeepLinkEvent;
import unnamed.EntranceType;
import unnamed.EventDispatcher;
import unnamed.ImageSaveRequest;
import unnamed.LogUtils;
import unnamed.MacroUtils;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.PageVisibilityCallback;
import unnamed.ParsedResponse;
import unnamed.PushMeta;
import unnamed.RequestError;
import unnamed.StatusBarUtils;
import unnamed.StorageUtil;
import unnamed.UserManager;
import unnamed.WeMediaApplier;

public class HipuWebViewActivity extends HipuBaseAppCompatActivity implements PageVisibilityCallback, YdWebViewFragment.WebViewCloseListener, YdWebViewFragment.WebViewShareListener  {
    private static final String TAG = HipuWebViewActivity.class.getSimpleName();
    /**
     * Allowed toolbar types. The index order matters, because Builder.toolbarType(int) maps 0 to
     * "bottom", 1 to "top" and 2 to "transparent". normalizeToolbarType turns any other string
     * into "bottom".
     */
    public static final String[] toolbarTypes = {"bottom", "top", "transparent"};
    //web fragment
    protected YdWebViewFragment webFragment;
    private View buttonPanel;
    private View shareMask;
    //button control
    ImageButton prevButton = null;
    ImageButton nextButton = null;
    ImageButton shareButton = null;
    FrameLayout shareContainer = null;

    //title bar
    View backContainer;
    View headerView;
    ImageButton backButton;
    TextView titleView;
    ImageView adLogo;
    TextView adRightTextView;
    //mask view
    View maskView;

    //参数
    String title;
    String from;
    String docId;
    String logMeta;
    String impId;
    long cid;
    String url;
    String groupId;
    String groupFromId;
    private String toolbarType = "bottom";

    /**
     * Set from the "fromExternal" extra; when true, initData posts a DeepLinkEvent built from the
     * "deepMeassage" extra.
     */
    private boolean fromExternal;

    // the activity sourceType
    public int sourceType;
    // read only when sourceType = 25
    public PushMeta pushMeta ;
    /**
     * Copied from pushMeta only when the source type is 25 and a "push_meta" extra is present;
     * otherwise it stays null.
     */
    public String pushId;
    /** The card the page was opened from, when there was one. */
    public Card mCard;
    private boolean pendingShare = false;
    /**
     * Ad landing pages (AdHipuWebViewActivity) fill these from their ad card in parseAdCard: the
     * page url and toolbar type then replace the intent's, and the share button follows canShare.
     */
    protected AdvertisementCard mAdCard;
    /**
     * These copies (mCid, mWebFragment, mHybridShareButton) are filled in onCreate just before the
     * setOrientation, setCard and initShareButton hooks run, so overriding hooks can read them.
     */
    protected long mCid;
    protected String mPageURL;
    /**
     * -1 until a subclass assigns a colour.
     */
    protected int mBgColor = -1;
    protected String mBgImage;
    protected String mToolbarType;
    protected YdWebViewFragment mWebFragment;
    protected View mHybridShareButton;
    protected boolean mCanShare;
    /**
     * Drives the delayed refresh of the back and forward buttons (message 1001) that
     * scheduleButtonUpdate posts.
     */
    private final WeakHandler handler = new WeakHandler(this);

    /**
     * Holds the activity through a weak reference, so a queued message does not keep a closed page
     * reachable; once the activity has been collected, the message is dropped without effect.
     */
    static class WeakHandler extends Handler {
        private final WeakReference<HipuWebViewActivity> activityRef;

        public WeakHandler(final HipuWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final HipuWebViewActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == 1001) {
                activity.updateButtons();
            }
        }
    };

    /**
     * Mirrors the fragment's history into the buttons. While there is no back history, it queues
     * another check 2000 ms later, so the back button keeps polling until a page has been visited
     * that can be stepped back from.
     */
    private void updateButtons() {
        if (nextButton != null) {
            if (webFragment.canGoForward()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
        if (prevButton != null) {
            if (webFragment.canGoBack()) {
                prevButton.setEnabled(true);
            } else {
                prevButton.setEnabled(false);

                scheduleButtonUpdate();
            }
        }
    }

    /**
     * The order of steps matters. The intent is read first, then the ad-card hook may replace the
     * url and toolbar type, and only after that is the layout set and the fragment wired up. The
     * url is loaded once every listener, the source and the group or card are in place.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(final Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, since they are fields of the base page.
        uiName = "uiWebView";
        pageType = 27;
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        initData(intent);
        // In this class parseAdCard does nothing, so mPageURL and mToolbarType stay null and the
        // intent's values stand; ad landing pages fill them from their card here.
        parseAdCard(intent);
        if (!TextUtils.isEmpty(mPageURL)) {
            url = mPageURL;
        }
        // The ad page's type goes through the same normalization, so an unknown value such as
        // "side" still ends up as "bottom".
        if (mToolbarType != null) {
            toolbarType = normalizeToolbarType(mToolbarType);
        }

        // By this point toolbarType is settled, so getToolbarLayout, hasCustomToolbar and
        // isFullScreenBar, which read it, see the final value.
        setContentView(R.layout.hipu_web_view_layout);

        // Change status bar color
        if ("bottom".equals(toolbarType)) {
            StatusBarUtils.setStatusBarStyle(this);
        }

        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        prevButton = (ImageButton) findViewById(R.id.webview_button_prev);
        nextButton = (ImageButton) findViewById(R.id.webview_button_next);
        // Both start disabled; the first scheduled updateButtons call, or onPageFinished for
        // share, enables them.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);

        shareButton = (ImageButton) findViewById(R.id.webview_button_share);
        // The share button is hidden and disabled until an ad card with showShare 1 or
        // initShareButton shows it, and until onPageFinished enables it.
        shareButton.setVisibility(View.GONE);
        shareButton.setEnabled(false);
        shareContainer = (FrameLayout) findViewById(R.id.webview_button_share_container);
        shareContainer.setVisibility(View.GONE);
        buttonPanel = findViewById(R.id.buttonPanel);
        backContainer = findViewById(R.id.btnBackContainer);

        maskView = findViewById(R.id.mask);
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }

        adLogo = (ImageView) findViewById(R.id.adLogo);
        adRightTextView = (TextView) findViewById(R.id.adRightTextView);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        titleView = (TextView) findViewById(R.id.txtTitle);
        headerView = findViewById(R.id.webHeader);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        webFragment.setProgressBar(progressBar);

        // Needs buttonPanel and backContainer, so it must follow the findViewById calls above.
        applyToolbarVisibility();

        // The "bundle" extra is written only by startAdCardWithUrl. Without it the page is locked
        // to portrait. With a bundle but no card, only the fragment's own orientation handling is
        // turned off. With a card, flag 1 turns it off and showShare 1 reveals the share button.
        final Bundle bundle = intent.getBundleExtra("bundle");
        AdCard card = null;
        if (bundle != null) {
            card = (AdCard) bundle.getSerializable("ad_card");
            if (card != null) {
                webFragment.setItem(card, cid);

                // set orientation
                if (card.getFlag() == 1) {
                    webFragment.setOrientationEnabled(false);
                }

                if (card.getShowShare() == 1) {
                    shareButton.setVisibility(View.VISIBLE);
                    shareContainer.setVisibility(View.VISIBLE);
                }
            } else {
                webFragment.setOrientationEnabled(false);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            webFragment.setOrientationEnabled(false);
        }

        // A group id from startGroup is looked up in the user's groups; an unknown id leaves the
        // fragment without a group and without the loading animation.
        if (!TextUtils.isEmpty(groupId)) {
            final ChannelGroup cg = UserManager.getInstance().getGroupManager().findGroup(groupId);
            if (cg != null) {
                webFragment.setGroup(cg);
                webFragment.enableLoadingAnimation();
            }
        }

        // "bundle2" comes from startWithCard and carries the NewsItem that the fragment receives
        // as its card.
        final Bundle bundle2 = intent.getBundleExtra("bundle2");
        if (bundle2 != null) {
            if (bundle2.getSerializable("card") != null) {
                final NewsItem item = (NewsItem) bundle2.getSerializable("card");
                if (item != null) {
                    webFragment.setCard(item);
                }
            }
        }

        // Copied for the hooks on the next lines; in this class setOrientation and setCard are
        // empty, and initShareButton shows sharing only when mCanShare is true.
        mWebFragment = webFragment;
        mCid = cid;
        mHybridShareButton = shareContainer;
        setOrientation();
        setCard();
        initShareButton();

        webFragment.setActionSource("PageWebView");
        // The casts pick which of the two implemented listener interfaces each setter receives.
        webFragment.setUrlLoadListener((YdWebViewFragment.WebViewShareListener) this);
        webFragment.setListener((YdWebViewFragment.WebViewCloseListener) this);
        webFragment.setSourceType(from);
        // Loads after the ad-card hook may have replaced url with mPageURL. The doc info is set
        // right after the load call.
        webFragment.loadUrl(url);
        webFragment.setDocInfo(docId, logMeta, impId);

        if (HipuApplication.getInstance().reportEnabled) {
            // 统计
            ActionReporter.reportPage(getPageId(), (ContentValues) null);
        }

        applyTitle();
        // Starts the button polling that updateButtons keeps alive.
        scheduleButtonUpdate();
    }

    /**
     * Uses the intent title; an empty or missing title leaves the top bar as the layout set it.
     */
    private void applyTitle() {
        if (!TextUtils.isEmpty(title)) {
            applyTopBar(title, null, null);
        }
    }

    /**
     * The button panel belongs only to "bottom" and the floating back container only to
     * "transparent", so "top" hides both and relies on its toolbar layout.
     */
    private void applyToolbarVisibility() {
        if (!"bottom".equals(toolbarType)) {
            buttonPanel.setVisibility(View.GONE);
        }
        if (!"transparent".equals(toolbarType)) {
            backContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every launch extra into fields. Called from onCreate before the layout exists, so it
     * must not touch views or webFragment.
     */
    public void initData(final Intent intent) {
        url = intent.getStringExtra("url");
        cid = intent.getLongExtra("cid", -1);
        from = intent.getStringExtra("from");
        docId = intent.getStringExtra("docid");
        // Kept only when the extra really is a Card; a serializable of another type leaves mCard
        // null.
        if (intent.getSerializableExtra("card") instanceof Card) {
            mCard = (Card) intent.getSerializableExtra("card");
        }
        logMeta = intent.getStringExtra("logmeta");
        impId = intent.getStringExtra("impid");
        title = intent.getStringExtra("title");
        groupId = intent.getStringExtra("group_id");
        groupFromId = intent.getStringExtra("group_from_id");
        // A missing or unknown extra gives "bottom", because normalizeToolbarType returns the
        // default for null.
        toolbarType = normalizeToolbarType(intent.getStringExtra("webview_toolbar_type"));
        fromExternal = intent.getBooleanExtra("fromExternal", false);
        if (fromExternal) {
            final DeepLinkEvent event = new DeepLinkEvent(intent.getStringExtra("deepMeassage"));
            EventDispatcher.getInstance().post(event);
        }
        // -1 when the extra is absent. Only 25, the value generateLaunchIntentForUrlPush sets, has
        // special handling here and on close.
        sourceType = intent.getIntExtra("source_type", -1);
        if (sourceType == 25) {
            if (intent.getSerializableExtra("push_meta") != null) {
                pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
                pushId = pushMeta.pushId;
            }
            // Fall back to a default group when none is set.
            if (HipuApplication.getInstance().currentGroupId == null
                    && HipuApplication.getInstance().currentGroupFromId == null) {
                // The app-wide group fields are filled only when both are null, and this page's
                // source group fields get the same value, so later reports have a group to name.
                HipuApplication.getInstance().currentGroupFromId = "g181";
                HipuApplication.getInstance().currentGroupId = "g181";
                this.sourceGroupId = "g181";
                this.sourceGroupFromId = "g181";
            }
        }
    }

    /**
     * Returns the matching entry of toolbarTypes. For example "top" gives "top", while null or
     * "TOP" gives "bottom", because the match is exact and case-sensitive.
     */
    private String normalizeToolbarType(String type) {
        for (String s : toolbarTypes) {
            if (s.equals(type)) {
                return s;
            }
        }
        return "bottom";
    }

    /**
     * "top" uses the web-view toolbar layout, "transparent" the main background status-bar layout,
     * and "bottom" the navigation-bar one.
     */
    @Override
    protected int getToolbarLayout() {
        if ("top".equals(toolbarType)) {
            return R.layout.toolbar_webview_base_layout;
        }
        return "transparent".equals(toolbarType) ? R.layout.toolbar_main_bg_status_bar_layout : R.layout.toolbar_navibar_bg_status_bar_layout;
    }

    /**
     * True for "top" and "transparent"; only the "bottom" layout uses the default toolbar.
     */
    @Override
    protected boolean hasCustomToolbar() {
        return !"bottom".equals(toolbarType);
    }

    @Override
    protected boolean isFullScreenBar() {
        return !"bottom".equals(toolbarType);
    }

    /** The page's theme for day or night; subclasses with their own look override it. */
    protected int getThemeStyle(boolean isNightMode) {
        // Default hook that returns the base page's theme unchanged.
        return super.getThemeResId(isNightMode);
    }

    /**
     * Routes the base theme lookup through getThemeStyle, so subclasses override that hook
     * instead.
     */
    @Override
    public int getThemeResId(boolean nightModeOn) {
        return getThemeStyle(nightModeOn);
    }

    /** Whether the page offers its extras (sharing); pages with a task of their own turn them off. */
    protected boolean isExtraFeatureEnabled() {
        return true;
    }

    /**
     * Each call queues one more message 1001, 2000 ms out. Calls from onCreate, goBack and
     * updateButtons can overlap; every message simply re-reads the fragment state.
     */
    private void scheduleButtonUpdate() {
        final Message msg = handler.obtainMessage(1001);
        handler.sendMessageDelayed(msg, 2000);
    }

    /**
     * maskView may be null after onCreate, because that code checks it, but here it is used
     * without a check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        maskView.setVisibility(View.GONE);
    }

    /**
     * Removes any earlier mask first, so repeated calls leave exactly one overlay on the decor
     * view.
     */
    @Override
    public void onPageShown() {
        onPageHidden();

        shareMask = new View(this);
        shareMask.setBackgroundColor(getResources().getColor(R.color.share_background));
        ((ViewGroup)getWindow().getDecorView()).addView(shareMask);
    }

    /**
     * Removing and nulling the mask makes a second call a no-op.
     */
    @Override
    public void onPageHidden() {
        if (shareMask != null) {
            ((ViewGroup)getWindow().getDecorView()).removeView(shareMask);
            shareMask = null;
        }
    }

    /**
     * Back button of the title bar. For a page opened from a push (source type 25, API level above
     * 10) it first picks where the user lands, then always finishes the page and reports the group
     * close.
     */
    @Override
    public void onBack(final View view) {
        if (Build.VERSION.SDK_INT > 10 && sourceType == 25) {
            String pkgName;
            String clsName;
            String pkgName2 = getPackageName();
            final ActivityManager activityManager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
                    .getRunningTasks(100);

            // Takes the first of up to 100 running tasks whose base activity is in this app. A
            // task rooted at NavibarHomeActivity that holds one activity or fewer is skipped.
            ActivityManager.RunningTaskInfo targetTask = null;
            if (taskInfo != null) {
                for (final ActivityManager.RunningTaskInfo info : taskInfo) {
                    pkgName = info.baseActivity.getPackageName();
                    clsName = info.baseActivity.getClassName();
                    if (pkgName == null || !pkgName.equals(pkgName2)) {
                        continue;
                    }

                    if (clsName.endsWith("NavibarHomeActivity")
                            && info.numActivities <= 1) {
                        continue;
                    }

                    targetTask = info;
                    break;
                }

                // With no such task the home screen is launched and action 3124 is reported. When
                // getRunningTasks returns null, neither branch runs.
                if (targetTask != null) {
                    activityManager.moveTaskToFront(targetTask.id, 0);
                } else {
                    // 没有前置任务，从通知栏进入应用
                    ActionReporter.reportAction(3124);
                    AnalyticsReporter.logEvent(this, "openByPushTopic");
                    NavibarHomeActivity.launch(this, null, null, false);
                }
            }
        }
        // Return to previous page
        setResult(Activity.RESULT_OK);
        // Goes through the overridden finish, so the fragment may delay the actual close by 2500
        // ms.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);

        // Group action 1105 is reported only for pages that carry a group id or group source id,
        // as startGroup sets.
        if (HipuApplication.getInstance().reportEnabled) {
            if (groupId != null || groupFromId != null) {
                ActionReporter.reportGroupAction(1105, groupId, groupFromId, 27);
            }
        }
    }

    /** Reads the ad card of an ad landing page from the intent; plain pages have none. */
    public void parseAdCard(final Intent intent) {
    }

    /** Hands the page's card to the web fragment; plain pages pass theirs in onCreate. */
    public void setCard() {
    }

    /** The orientation rules of plain pages are applied in onCreate; ad pages set their own. */
    public void setOrientation() {
    }

    /**
     * Always false in this class unless a subclass sets mCanShare, typically in parseAdCard.
     */
    public boolean canShare() {
        return mCanShare;
    }

    /**
     * Shows the share container and the button together; it never hides them, so a card's
     * showShare 1 from onCreate stays in effect.
     */
    public void initShareButton() {
        if (mHybridShareButton != null && canShare()) {
            mHybridShareButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    public void onRefresh(final View view) {
        webFragment.reload();
    }

    /**
     * When the step leaves no back history, the button is disabled at once and re-checked in 2000
     * ms, in case the fragment's history changes after the navigation settles.
     */
    public void goBack(final View view) {
        webFragment.goBack();
        if (!webFragment.canGoBack()) {
            prevButton.setEnabled(false);
            // delay 2 seconds
            scheduleButtonUpdate();
        }
    }

    public void goForward(final View view) {
        webFragment.goForward();
    }

    /**
     * The share image is requested before the share data is built.
     */
    public void onShare(final View view) {
        webFragment.downloadShareImage();
        webFragment.shareData();
    }

    /**
     * A back press first steps back through web history. Only when there is none does the page
     * close, with the same result code, exit animation and 1105 report as onBack.
     */
    @Override
    public void onBackPressed() {
        // Same task handling as onBack; for source type 25 it runs only when the back press closes
        // the page, not when the web view just steps back in its history.
        if (Build.VERSION.SDK_INT > 10 && sourceType == 25 && !webFragment.canGoBack()) {
            String pkgName;
            String clsName;
            String pkgName2 = getPackageName();
            final ActivityManager activityManager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
                    .getRunningTasks(100);

            ActivityManager.RunningTaskInfo targetTask = null;
            if (taskInfo != null) {
                for (final ActivityManager.RunningTaskInfo info : taskInfo) {
                    pkgName = info.baseActivity.getPackageName();
                    clsName = info.baseActivity.getClassName();
                    if (pkgName == null || !pkgName.equals(pkgName2)) {
                        continue;
                    }

                    if (clsName.endsWith("NavibarHomeActivity") && info.numActivities <= 1) {
                        continue;
                    }

                    targetTask = info;
                    break;
                }

                if (targetTask != null) {
                    activityManager.moveTaskToFront(targetTask.id, 0);
                } else {
                    // 没有前置任务，从通知栏进入应用
                    ActionReporter.reportAction(3124);
                    AnalyticsReporter.logEvent(this, "openByPushTopic");
                    NavibarHomeActivity.launch(this, null, null, false);
                }
            }
        }

        // Re-checked after the task block, which does not change the web history, so this agrees
        // with the test above.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
            if (HipuApplication.getInstance().reportEnabled) {
                if (groupId != null || groupFromId != null) {
                    ActionReporter.reportGroupAction(1105
                            , groupId, groupFromId
                            ,27);
                }
            }
        }
    }

    /**
     * Plain page with the bottom toolbar, no title, not from outside.
     */
    public static void start(final Context context, final String url, final String impId, final String logMeta) {
        startWithParams(context, url, "bottom", null, impId, logMeta, false, null);
    }

    /**
     * Like start, but with a chosen toolbar type and title; an unknown type becomes "bottom" when
     * the page reads it.
     */
    public static void startPage(final Context context, final String url, final String toolBarType,
                                 final String title, final String impId, final String logMeta) {
        startWithParams(context, url, toolBarType, title, impId, logMeta, false, null);
    }

    /**
     * Does nothing for a null card or a card without a url. The card goes both into "bundle2", for
     * the fragment, and into the "card" extra, which initData keeps only if the NewsItem is a
     * Card.
     */
    public static void startWithCard(final Context context, final NewsItem card, final String toolBarType, final String title) {
        if (card != null && !TextUtils.isEmpty(card.url)) {
            final Intent intent = new Intent(context, HipuWebViewActivity.class);
            final Bundle bundle2 = new Bundle();
            bundle2.putSerializable("card", card);
            intent.putExtra("bundle2", bundle2);
            intent.putExtra("card", card);
            intent.putExtra("url", card.url);
            intent.putExtra("webview_toolbar_type", toolBarType);
            intent.putExtra("impid", card.impId);
            intent.putExtra("title", title);
            intent.putExtra("logmeta", card.logMeta);
            context.startActivity(intent);
        }
    }

    /**
     * Every value is written even when null. A true fromExternal makes initData post a
     * DeepLinkEvent with deepMsg.
     */
    public static void startWithParams(final Context context, final String url, final String toolBarType,
                                       final String title, final String impId, final String logMeta, final boolean fromExternal, final String deepMsg) {
        final Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", toolBarType);
        intent.putExtra("impid", impId);
        intent.putExtra("title", title);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("fromExternal", fromExternal);
        intent.putExtra("deepMeassage", deepMsg);
        context.startActivity(intent);
    }

    /**
     * The card url passes through replaceMacros with the card's aid and false, then
     * startAdCardWithUrl passes it again with true.
     */
    public static void startAdCard(final Context context, final AdCard card, final long cid) {
        final String url = MacroUtils.replaceMacros(card.getUrl(), String.valueOf(card.getAid()), false);
        startAdCardWithUrl(context, card, cid, url);
    }

    /**
     * Only this launch puts the ad card into "bundle"; that is what enables the card-driven
     * orientation and share rules in onCreate.
     */
    public static void startAdCardWithUrl(final Context context, final AdCard card, final long cid, String url) {
        url = MacroUtils.replaceMacros(url, String.valueOf(card.getAid()), true);
        final Intent intent = new Intent(context, HipuWebViewActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("ad_card", card);
        intent.putExtra("bundle", bundle);
        intent.putExtra("url", url);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    /**
     * Builds the launch of a web page: the url, title, toolbar type and the reporting data
     * (doc, impression id, log meta) go into the intent's extras this activity reads.
     */
    public static class Builder {
        /**
         * Starting the intent is left to launch(Builder), which reads this context to decide about
         * a new task and a result request.
         */
        private final Context context;
        private final Intent intent;
        /**
         * -1 means no result is requested; only a value of 0 or more makes launch use
         * startActivityForResult.
         */
        private int requestCode = -1;

        /**
         * The intent already targets this activity; each setter adds one extra and returns the
         * same builder.
         */
        public Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, HipuWebViewActivity.class);
        }

        /**
         * Every url-style setter below funnels here, so they all write the same "url" extra and
         * the last call wins.
         */
        public Builder url(String url) {
            intent.putExtra("url", url);
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder withUrl(String url) {
            return url(url);
        }

        public Builder setLandingUrl(String url) {
            return url(url);
        }

        public Builder setAction(String url) {
            return url(url);
        }

        public Builder title(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public Builder setTitle(String title) {
            return title(title);
        }

        public Builder withTitle(String title) {
            return title(title);
        }

        public Builder impId(String impId) {
            intent.putExtra("impid", impId);
            return this;
        }

        public Builder setImpId(String impId) {
            return impId(impId);
        }

        public Builder surface(String impId) {
            return impId(impId);
        }

        public Builder logMeta(String logMeta) {
            intent.putExtra("logmeta", logMeta);
            return this;
        }

        public Builder setLogMeta(String logMeta) {
            return logMeta(logMeta);
        }

        /** Where the page was opened from ("top", "excitation"...). */
        public Builder from(String from) {
            intent.putExtra("from", from);
            return this;
        }

        public Builder setFrom(String from) {
            return from(from);
        }

        public Builder source(String source) {
            return from(source);
        }

        public Builder setSource(String source) {
            return from(source);
        }

        public Builder setChannel(String from) {
            return from(from);
        }

        public Builder setTarget(String from) {
            return from(from);
        }

        public Builder setNavigation(String from) {
            return from(from);
        }

        /** One of toolbarTypes: "bottom", "top" or "transparent"; others fall back to the default. */
        public Builder toolbarType(String type) {
            intent.putExtra("webview_toolbar_type", type);
            return this;
        }

        /**
         * Out-of-range indexes store a null type. For example 5 puts null, which hasExtra still
         * counts as set, so applyDefaults keeps it, and the page later normalizes it to "bottom".
         */
        public Builder toolbarType(int type) {
            return toolbarType(type >= 0 && type < toolbarTypes.length ? toolbarTypes[type] : null);
        }

        public Builder setToolbarType(String type) {
            return toolbarType(type);
        }

        public Builder setToolbarType(int type) {
            return toolbarType(type);
        }

        public Builder withToolbarType(String type) {
            return toolbarType(type);
        }

        public Builder style(String type) {
            return toolbarType(type);
        }

        public Builder setStatusBar(String type) {
            return toolbarType(type);
        }

        public Builder setTitleBarStyle(String type) {
            return toolbarType(type);
        }

        public Builder type(String type) {
            return toolbarType(type);
        }

        /**
         * All the boolean aliases below write this same "fullscreen" extra.
         */
        public Builder setFullscreen(boolean fullscreen) {
            intent.putExtra("fullscreen", fullscreen);
            return this;
        }

        public Builder setFullScreen(boolean fullscreen) {
            return setFullscreen(fullscreen);
        }

        public Builder withFullscreen(boolean fullscreen) {
            return setFullscreen(fullscreen);
        }

        public Builder excitationMode(boolean fullscreen) {
            return setFullscreen(fullscreen);
        }

        public Builder enabled(boolean fullscreen) {
            return setFullscreen(fullscreen);
        }

        public Builder setShowTitle(boolean show) {
            intent.putExtra("show_title", show);
            return this;
        }

        public Builder setNeedTitle(boolean show) {
            return setShowTitle(show);
        }

        public Builder allowShare(boolean allow) {
            intent.putExtra("allow_share", allow);
            return this;
        }

        /**
         * Fills the card, doc id, impression id and log meta together; a null card changes
         * nothing, and values set earlier by impId or logMeta are overwritten.
         */
        public Builder card(Card card) {
            if (card != null) {
                intent.putExtra("card", card);
                intent.putExtra("docid", card.id);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
            }
            return this;
        }

        public Builder setCard(Card card) {
            return card(card);
        }

        /**
         * 25 marks a push launch, which changes how the page closes.
         */
        public Builder sourceType(int sourceType) {
            intent.putExtra("source_type", sourceType);
            return this;
        }

        public Builder setSourceType(int sourceType) {
            return sourceType(sourceType);
        }

        /** The action source of the click that opens the page (reported as its source type). */
        public Builder actionSource(int actionSource) {
            return sourceType(actionSource);
        }

        public Builder setActionSrc(int actionSrc) {
            return sourceType(actionSrc);
        }

        public Builder setWebType(int webType) {
            intent.putExtra("web_type", webType);
            return this;
        }

        public Builder setType(String type) {
            intent.putExtra("type", type);
            return this;
        }

        public Builder setPushMeta(java.io.Serializable pushMeta) {
            intent.putExtra("push_meta", pushMeta);
            return this;
        }

        public Builder setPosition(int position) {
            intent.putExtra("position", position);
            return this;
        }

        public Builder mode(int mode) {
            intent.putExtra("mode", mode);
            return this;
        }

        public Builder contentType(String contentType) {
            intent.putExtra("content_type", contentType);
            return this;
        }

        public Builder setReferer(String referer) {
            intent.putExtra("referer", referer);
            return this;
        }

        public Builder setFromDeepShare(boolean fromExternal) {
            intent.putExtra("fromExternal", fromExternal);
            return this;
        }

        /**
         * Each value is stored as a String extra via getAsString, so keys that this activity reads
         * as long or int, such as "cid" or "source_type", must still be set through their typed
         * setters.
         */
        public Builder setValues(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    intent.putExtra(key, values.getAsString(key));
                }
            }
            return this;
        }

        /**
         * Takes effect only when the context is an Activity; otherwise launch ignores it.
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** The toolbar on top unless one was chosen. */
        public Builder applyDefaults() {
            // Only a missing key counts; any value set before, including null from an out-of-range
            // index, is kept.
            if (!intent.hasExtra("webview_toolbar_type")) {
                toolbarType("top");
            }
            return this;
        }

        public Builder configure() {
            return applyDefaults();
        }

        /**
         * build and buildIntent return the same live intent, so later setter calls still change
         * it.
         */
        public Intent build() {
            return intent;
        }

        public Intent buildIntent() {
            return intent;
        }
    }

    /**
     * From an Activity with a request code of 0 or more the page reports back through
     * onActivityResult. Otherwise it is started normally, and a non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires outside an activity.
     */
    public static void launch(Builder builder) {
        if (builder.context instanceof Activity && builder.requestCode >= 0) {
            ((Activity) builder.context).startActivityForResult(builder.intent, builder.requestCode);
        } else {
            if (!(builder.context instanceof Activity)) {
                builder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            builder.context.startActivity(builder.intent);
        }
    }

    /** Starts a built intent from the application, in a task of its own. */
    public static void launch(Intent intent) {
        // The application context is not an Activity, so the flag is needed for the start to
        // succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HipuApplication.getInstance().startActivity(intent);
    }

    public static void launch(final Context context, final String url, final String toolBarType,
                              final String title, final String impId, final String logMeta) {
        startPage(context, url, toolBarType, title, impId, logMeta);
    }

    /** Opens a card's page at the given url; the card is kept for the page's reports. */
    public static void launchUrlDoc(final Context context, final Object card, final String url, final String title,
                                    final int sourceType) {
        // Uses the top toolbar; docid, impid and logmeta are added only when the object is a Card.
        Builder builder = new Builder(context).url(url).title(title).toolbarType("top").sourceType(sourceType);
        if (card instanceof Card) {
            builder.card((Card) card);
        }
        launch(builder);
    }

    /** The launch intent of a web page opened from a push. */
    public static Intent generateLaunchIntentForUrlPush(final Context context, final String url, final String title) {
        // Source type 25 here is what triggers the push fallback group in initData and the task
        // handling on close.
        return new Builder(context).url(url).title(title).toolbarType("top").sourceType(25).build();
    }

    /**
     * Group id and group source id drive the group lookup in onCreate and the 1105 close report.
     */
    public static void startGroup(final Context context, final String url, final String id, final String from) {
        final Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("group_id", id);
        intent.putExtra("group_from_id", from);
        context.startActivity(intent);
    }

    /**
     * Sharing stays disabled until the fragment reports its first finished page.
     */
    @Override
    public void onPageFinished() {
        shareButton.setEnabled(true);
    }

    @Override
    public void onUrlChanged(final String url) {
        //do nothing
    }

    /**
     * The fragment is pointed at a blank page after the base teardown; any exception from that
     * call is printed and ignored, so closing continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            webFragment.loadUrl("about:blank");
        } catch(Exception e) {
            e.printStackTrace();
        }
        if (prevButton != null) {
            prevButton.removeCallbacks(null);
        }
    }

    @Override
    public void finish() {
        // When the fragment asks for a delay, closing waits 2500 ms. release is called only on the
        // immediate path.
        // A page that closes while reading its intent (initData) has no fragment yet.
        if (webFragment == null) {
            // Without a fragment there is nothing to wait for or release.
            super.finish();
        } else if (!webFragment.shouldDelayFinish()) {
            super.finish();
            webFragment.destroyWebView();
        } else {
            // 延迟2.5秒销毁页面
            final Handler handler = new Handler();
            // A new main-thread handler runs the close after 2500 ms; it is not tied to the
            // activity's own handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // finishNow calls the base finish directly; calling finish here would re-enter
                    // this override, ask the fragment again and could keep postponing.
                    finishNow();
                }
            }, 2500);
        }
    }

    /**
     * Skips this class's finish override and its delay check.
     */
    private void finishNow() {
        super.finish();
    }

    /** The page script sets the top bar's title and right icon (no ad logo on article headers). */
    public void setArticleHeader(final String title, final String rightIcon, final String fontType) {
        applyTopBar(title, rightIcon, null);
    }

    /**
     * Only the "top" toolbar is styled; for other types the call has no effect. headerUrl switches
     * the bar between an image background with white text and the default theme, and adLogoUrl
     * decides between the ad logo and the plain right side.
     */
    public void applyTopBar(final String title, final String headerUrl, final String adLogoUrl) {
        if ("top".equals(toolbarType)) {
            // Title
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Header
            if (!TextUtils.isEmpty(headerUrl)) {
                // The drawable is mutated before tinting, so the panel colour does not spread to
                // other users of the same back icon drawable.
                Drawable drawable = backButton.getDrawable();
                drawable = drawable.mutate();
                final ColorStateList colorStateList = getResources().getColorStateList(R.color.panel_bg);
                drawable = ColorUtil.tint(drawable, colorStateList);
                backButton.setImageDrawable(drawable);
                // Starts a cache lookup or a download; if it fails, the bar falls back to
                // applyDefaultTheme, which also resets the back icon.
                loadHeaderBackground(headerUrl);
                // Use white text
                final int textColor = NightModeSettings.getInstance().isNightMode() ? getResources().getColor(R.color.text_white_nt) : getResources().getColor(R.color.text_white);
                titleView.setTextColor(textColor);
            } else {
                // The default theme hides adLogo, but the adLogoUrl branch below can show it
                // again.
                applyDefaultTheme();
            }
            // AdLogo
            if (!TextUtils.isEmpty(adLogoUrl)) {
                // Made visible before the image is loaded; loadAdLogo sets the picture, from cache
                // at once or after the download.
                adLogo.setVisibility(View.VISIBLE);
                loadAdLogo(adLogoUrl);
            } else {
                // The image is cleared as well as hidden, so a logo from an earlier call does not
                // linger.
                adRightTextView.setVisibility(View.GONE);
                adLogo.setImageDrawable(null);
                adLogo.setVisibility(View.GONE);
                // Compares the activity's own title field, the one from the intent, not the title
                // parameter; only that match shows the apply entry.
                if (TextUtils.equals(this.title, getResources().getText(R.string.we_media))) {
                    adRightTextView.setVisibility(View.VISIBLE);
                    showWeMediaEntry();
                }
            }
        }
    }

    /**
     * Tapping the right-hand text reports action 3079 with the web-view entrance and starts the
     * apply flow from this activity.
     */
    private void showWeMediaEntry() {
        adRightTextView.setText(getResources().getText(R.string.apply_wedia));
        adRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionReporter.reportActionId3079(0, EntranceType.WEBVIEW_WEMEDIA.toString());
                final WeMediaApplier wa = new WeMediaApplier(HipuWebViewActivity.this);
                wa.apply(EntranceType.WEBVIEW_WEMEDIA);
            }
        });
    }

    /**
     * Logos are cached by url under StorageUtil's path. A cached file is used at once; otherwise
     * the image is downloaded to that path and used only if the file exists afterwards.
     */
    private void loadAdLogo(final String adLogoUrl) {
        final String path = StorageUtil.getCacheFilePath(adLogoUrl, 0);
        final File file = new File(path);
        if (file.exists()) {
            setAdLogo(path);
        } else {
            // The response carries no data, so success is judged by whether the file now exists at
            // the cache path.
            new ImageSaveRequest(
                    adLogoUrl,
                    new ParsedResponse.ResponseListener() {
                        // A helper called from onResponse, not a listener method; when the file is
                        // missing the logo is hidden and the url logged.
                        public void onSaved(Void result) {
                            if (file.exists()) {
                                setAdLogo(path);
                            } else {
                                adLogo.setVisibility(View.GONE);
                                LogUtils.logError(TAG, "Download file error." + adLogoUrl);
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            onSaved((Void)response);
                        }
                    },
                    new ParsedResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            LogUtils.logError(TAG, "Download file error." + adLogoUrl);
                        }
                    },
                    path
            );
        }
    }

    /**
     * Scales the logo by density squared over three. At density 3 a 30-pixel image becomes 90
     * pixels (scale 1); at density 2 it becomes 30 × 0.667 × 2 = 40 pixels. Any error, including
     * an unreadable file, is caught and logged.
     */
    private void setAdLogo(final String adLogoUrl) {
        try {
            Drawable drawable = null;
            if (!TextUtils.isEmpty(adLogoUrl)) {
                drawable = Drawable.createFromPath(adLogoUrl);
                // Keep size reasonable
                final float density = getResources().getDisplayMetrics().density;
                final float scale = density / 3;
                final ViewGroup.LayoutParams p = adLogo.getLayoutParams();
                p.height = (int) (drawable.getIntrinsicHeight() * scale * density);
                p.width = (int) (drawable.getIntrinsicWidth() * scale * density);
                adLogo.setLayoutParams(p);
            }
            adLogo.setImageDrawable(drawable);
        } catch (final Throwable e) {
            e.printStackTrace();
            LogUtils.logError(TAG, "Serious error occurred.");
        }
    }

    /**
     * Same cache-then-download flow as loadAdLogo; here both a missing file and a request error
     * fall back to applyDefaultTheme.
     */
    private void loadHeaderBackground(final String headerBackgroundUrl) {
        final String path = StorageUtil.getCacheFilePath(headerBackgroundUrl, 0);
        final File file = new File(path);
        if (file.exists()) {
            setHeaderBackground(path);
        } else {
            new ImageSaveRequest(
                    headerBackgroundUrl,
                    new ParsedResponse.ResponseListener() {
                        public void onSaved(Void result) {
                            if (file.exists()) {
                                setHeaderBackground(path);
                            } else {
                                // Restores the plain theme, so the bar does not keep white text on
                                // an empty background.
                                applyDefaultTheme();
                                LogUtils.logError(TAG, "Download file error." + headerBackgroundUrl);
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            onSaved((Void)response);
                        }
                    },
                    new ParsedResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            applyDefaultTheme();
                            LogUtils.logError(TAG, "Download file error." + headerBackgroundUrl);
                        }
                    },
                    path
            );
        }
    }

    /**
     * A null or empty path sets a null background, which clears the header.
     */
    private void setHeaderBackground(final String headerBackgroundUrl) {
        try {
            Drawable drawable = null;
            if (!TextUtils.isEmpty(headerBackgroundUrl)) {
                drawable = Drawable.createFromPath(headerBackgroundUrl);
            }
            // setBackground needs API level 16; older levels use the older setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                headerView.setBackground(drawable);
            } else {
                headerView.setBackgroundDrawable(drawable);
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            LogUtils.logError(TAG, "Serious error occurred.");
        }
    }

    /**
     * Picks night or day colours for the header and title, hides the ad logo, and replaces the
     * back icon, undoing the tint that the header-image branch of applyTopBar applies.
     */
    private void applyDefaultTheme() {
        final Resources resources = getResources();
        int headerColor;
        int titleColor;
        if (NightModeSettings.getInstance().isNightMode()) {
            headerColor = resources.getColor(R.color.navi_bar_bg_nt);
            titleColor = resources.getColor(R.color.title_text_nt);
        } else {
            headerColor = resources.getColor(R.color.navi_bar_bg);
            titleColor = resources.getColor(R.color.title_text);
        }
        headerView.setBackgroundColor(headerColor);
        titleView.setTextColor(titleColor);
        adLogo.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.selector_big_back_black_button);
    }
}

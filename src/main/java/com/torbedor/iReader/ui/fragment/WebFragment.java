/*
 * Shows a web page inside an OnlineCoverView and routes navigation, login, payment and upload
 * results between the page and the rest of the app. onCreateView reads launch options from the
 * arguments and from flags in the URL, then builds the cover view, its ProgressWebView and the
 * CustomWebView. It loads the URL at once, on resume, or after the user accepts a network dialog.
 * intercept decides whether a navigated link loads in place or opens a new WebFragment on the
 * cover fragment manager. Activity results, handler messages and a pay-result broadcast are turned
 * into JavaScript calls on the page, and fields such as url, currentUrl, urlRequested, urlLoading
 * and loginPending are shared across these paths.
 */
package com.torbedor.iReader.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.EntranceState;
import com.torbedor.iReader.Entrance.UrlEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherSource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.HandlerMessageHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.RouteMatching;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.OnlineHelper;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnWebViewEventListener;
import com.torbedor.iReader.online.ui.OnlineCoverView;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;
import com.torbedor.iReader.ui.view.NestedScrollWebView;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.ListenerResult;
import com.torbedor.iReader.ui.view.widget.titlebar.TextMenu;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.iReader.uploadicon.UploadIconUtil;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AudioEntryUtil;
import unnamed.AutoBuyDataManager;
import unnamed.AutoBuyOrder;
import unnamed.BookLibraryLog;
import unnamed.MonthlyPayManager;
import unnamed.PermissionHelper;

/**
 * Fragment that also listens for JavascriptAction calls from the page and acts as the
 * ProgressWebView.UrlInterceptor, so every link the web view is about to follow passes through
 * intercept.
 */
@NBSInstrumented
public class WebFragment extends BaseFragment implements JavascriptAction.ActionListener,
        ProgressWebView.UrlInterceptor {

    /**
     * Same value as the literal what used for each URL message queued by downloadHtmlPages.
     */
    public static final int MSG_DOWNLOAD_HTML = 1;

    /**
     * WeakFragmentListener drops HTTP events while a message with this value is queued on
     * downloadHandler.
     */
    public static final int MSG_DOWNLOAD_CANCEL = 2;

    /**
     * Argument keys below are read in onAttach and onCreateView; newInstanceWithUrl fills only
     * URL_KEY, so every other option takes its default.
     */
    public static final String URL_KEY = "url";

    public static final String POST_DATA_KEY = "postData";

    public static final String SHOW_TITLE_KEY = "isShowTitle";

    public static final String LOCAL_CHAPTER_TAIL_KEY = "localChapterTail";

    public static final String ENABLE_PULL_KEY = "isEnablePull";

    public static final String RIGHT_STR_KEY = "rightStr";

    public static final String HIDE_RIGHT_ICON_KEY = "hideRightIcon";

    /**
     * onSaveInstanceState always stores true under this key, so a recreated fragment loads its
     * page even if the arguments said false.
     */
    public static final String IS_LOAD_KEY = "isload";

    public static final String IS_LOAD_ON_RESUME_KEY = "isloadOnResume";

    public static final String NEED_HANDLE_NVI_AGAIN_KEY = "needHandleNviAgainMsg";

    public static final String NEED_HANDLE_IMMERSIVE_KEY = "needHandleImmersive";

    /**
     * Read in onAttach; when true, onCreateView skips the first load and onResume performs it
     * instead.
     */
    public static final String LOAD_DATA_ON_VISIBLE_KEY = "loadDataOnVisible";

    public NBSTraceUnit _nbs_trace;

    /**
     * Passed as the first int argument of the pay message sent from onActivityResult; set to 2
     * when a "pay_result" extra arrives.
     */
    public int payStatus;

    public int payCode;

    /**
     * Launch URL from the arguments with any "&isShowTitle=0" removed; also returned by getKey,
     * reloaded on a second navigation tap, and replaced by setUrl.
     */
    public String url;

    /**
     * Last URL handed to loadPageWithPost, loadUrlWithPostData or setUrlAndLoad; setUrl and
     * intercept do not update it.
     */
    public String currentUrl;

    public String pageTitle;

    /**
     * When non-empty, loads made through loadPageWithPost are sent with postUrl using these bytes
     * in the platform default charset.
     */
    public String postData;

    public boolean hideRightIcon;

    /**
     * Gates the first load in onCreateView; defaults to true when the argument is absent.
     */
    public boolean isLoad;

    /**
     * When true and the stored "access_net_dialog_show" flag is still set, the first load waits
     * for the consent dialog.
     */
    public boolean accessNetState;

    public boolean showTitle = true;

    /**
     * When true, onResume leaves the pending URL_NAVI_BOOKBROWSER_2_ONLINE untouched for another
     * fragment.
     */
    public boolean localChapterTail;

    //是否需要处理主页二次点击Nvi  默认是不需要处理
    public boolean needHandleNviAgainMsg = false;

    /**
     * Read in onAttach, before onCreateView, because onCreateView uses it to decide whether to
     * load immediately.
     */
    public boolean loadDataOnVisible;

    public OnlineCoverView coverView;

    /**
     * 沉浸式模式下是否需要给状态栏部分留空
     */
    public boolean needHandleImmersive;

    public TitleBar titleBar;

    public TextMenu menu;

    public boolean menuVisible;

    public CustomWebView webView;

    public ProgressWebView progressWebView;

    public NestedScrollWebView nestedWebView;

    /**
     * True between onResume and onPause.
     */
    public boolean resumed = false;

    public PayResultReceiver payResultReceiver;

    public final String ON_VALUE = "1";
    public final String OFF_VALUE = "2";
    /**
     * Both are captured in onCreate; reportStayEvent subtracts startElapsedRealtime from the
     * current elapsed time, so the stay duration is unaffected by wall-clock changes.
     */
    public long startTimestamp = 0, startElapsedRealtime = 0; //埋点
    /**
     * 点击导航时直接关闭当前页面
     */
    public boolean closeOnFinish = false;
    /**
     * True from the start of a load until onUrlLoaded or onReceivedError clears it.
     */
    public boolean urlLoading;
    /**
     * Background looper created by downloadHtmlPages; any previous one is quit before a new one
     * starts, and onDestroy quits the last.
     */
    public HandlerThread downloadThread;
    public Handler downloadHandler;

    /**
     * Set by openLogin so that the login result opens the shop entrance instead of replaying an
     * action JSON.
     */
    public boolean loginPending;

    /**
     * Written through setPageLoaded and read by isPageLoaded only.
     */
    public boolean pageLoaded = false;

    /**
     * 是否已请求过页面
     */
    public boolean urlRequested = false;

    /**
     * Created with the fragment and attached to progressWebView in onCreateView, before any load
     * starts.
     */
    public OnWebViewEventListener webViewListener = new WebViewListener();

    public BusinessProxy businessProxy;

    public WebFragment() {
        super();
        // Created in the constructor, so it exists before any lifecycle callback that calls into
        // it.
        businessProxy = ProxyFactory.createProxy(BusinessProxy.class);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read here because it must be known before onCreateView decides whether to load.
            loadDataOnVisible = bundle.getBoolean(LOAD_DATA_ON_VISIBLE_KEY, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(com.torbedor.iReader.ui.fragment.WebFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Start times for the stay event reported from onDestroy.
        startTimestamp = DATE.getFixedTimeStamp();
        startElapsedRealtime = SystemClock.elapsedRealtime();
        // The receiver is removed in onDestroy and also right after the first 637 or 638 message
        // is handled.
        registerPayReceiver();
        NBSFragmentSession.fragmentOnCreateEnd(com.torbedor.iReader.ui.fragment.WebFragment.class.getName());
    }

    @Override
    public HandlerMessageHelper onCreateHandlerMessager() {
        // The helper is built with whatever webView holds at the time of this call, and with this
        // fragment passed twice.
        return new OnlineHelper<>(getActivity(), webView, this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(com.torbedor.iReader.ui.fragment.WebFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.WebFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // enablePull defaults to true; hideTitleByUrl becomes true only when the URL carried the
        // hide-title flag.
        boolean enablePull = true, hideTitleByUrl = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            localChapterTail = bundle.getBoolean(LOCAL_CHAPTER_TAIL_KEY, false);
            showTitle = bundle.getBoolean(SHOW_TITLE_KEY, true);
            needHandleNviAgainMsg = bundle.getBoolean(NEED_HANDLE_NVI_AGAIN_KEY, false);
            // Defaults to true, so the status-bar padding is applied unless the caller turns it
            // off.
            needHandleImmersive = bundle.getBoolean(NEED_HANDLE_IMMERSIVE_KEY, true);
            enablePull = bundle.getBoolean(ENABLE_PULL_KEY, true);
            isLoad = bundle.getBoolean(IS_LOAD_KEY, true);
            url = bundle.getString(URL_KEY);
            accessNetState = bundle.getBoolean("access_net_state");
            // The URL flags below are checked only when a URL was supplied; with an empty URL
            // neither the URL nor the "isClose" argument can set closeOnFinish.
            if (!TextUtils.isEmpty(url)) {
                // 是否显示头部
                if (url.contains("&isShowTitle=0")) {
                    // Only the "&"-prefixed form is matched, and replace removes every occurrence;
                    // for example "p?a=1&isShowTitle=0" becomes "p?a=1".
                    url = url.replace("&isShowTitle=0", "");
                    hideTitleByUrl = true;
                }
                // The close flag stays in the URL; it only makes the back button finish the page.
                if (url.contains("&isClose=1")) {
                    closeOnFinish = true;
                }

                // The argument is a fallback used only when the URL itself did not request
                // closing.
                if (!closeOnFinish) {
                    closeOnFinish = bundle.getBoolean("isClose", false);
                }
            }

            bundle.getString(RIGHT_STR_KEY);
            hideRightIcon = bundle.getBoolean(HIDE_RIGHT_ICON_KEY);
            postData = bundle.getString(POST_DATA_KEY);
            // On the bookshelf activity the right icon is hidden when this is the only fragment in
            // the cover fragment manager, whatever the argument says.
            if (!hideRightIcon && getActivity() instanceof ActivityBookShelf
                    && getCoverFragmentManager().getFragmentCount() == 1) {
                hideRightIcon = true;
            }
        }
        if (savedInstanceState != null) {
            // The saved value wins over the argument; since onSaveInstanceState always writes
            // true, a recreated fragment always loads.
            isLoad = savedInstanceState.getBoolean(IS_LOAD_KEY, isLoad);
        }
        // Decided once here from the launch URL; intercept re-evaluates it for each URL the page
        // navigates to.
        boolean enableJavascriptInterface = CustomWebView.needEnableJavascriptInterface(url);
        coverView = new OnlineCoverView(getActivity(), showTitle, closeOnFinish, enableJavascriptInterface);
        coverView.setJavascriptActionListener(this);
        coverView.setCoverEventListener(new CoverViewListener());
        coverView.getProgressWebView().getWebView().resetEmptySkip();
        // Progress -1 is set before any load starts; onUrlLoadStarted later sets it to 0.
        coverView.setProgress(-1);
        coverView.setWebEnabled(true);
        nestedWebView = coverView.getWebView();
        progressWebView = coverView.getProgressWebView();
        // Listener and interceptor are attached before any load below, so the first page's events
        // and links go through this fragment.
        progressWebView.setEventListener(webViewListener);
        progressWebView.setBackgroundColor(Color.WHITE);
        progressWebView.setUrlInterceptor(this);
        progressWebView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //判断无网络
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.online_net_error_tip);
                    progressWebView.stopRefresh();
                    return;
                }
                // webView is assigned further down, but a pull can only happen after this method
                // has returned, so it is set by then.
                webView.resetEmptySkip();
                webView.reload();
            }
        });

        if (!enablePull) {
            // Pull-to-refresh stays enabled unless the argument explicitly turns it off.
            progressWebView.disableRefresh();// 禁用下拉刷新
        }

        // webView, progressWebView and nestedWebView all come from the same coverView, which is
        // the view this method returns.
        webView = progressWebView.getWebView();
        webView.setmIsNeedShowProgress(false);
        webView.setFragment(this);
        if (showTitle) {
            titleBar = coverView.getTitleBar();
            titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            titleBar.setImmersive(getIsImmersive());
            postDelayedInit();
            coverView.setMenuVisibility(hideRightIcon ? View.GONE : View.VISIBLE);
            AudioEntryUtil.addEntry(coverView.getTrendsView());
        } else if (getIsImmersive() && needHandleImmersive) {
            coverView.setPadding(coverView.getPaddingLeft(), coverView.getPaddingTop()
                    + Util.getStatusBarHeight(), coverView.getPaddingRight(), coverView.getPaddingBottom());
        }

        // Even when the URL hid the title, an existing title bar still gets the current immersive
        // setting.
        if (hideTitleByUrl) {
            titleBar = coverView.getTitleBar();
            if (titleBar != null) {
                titleBar.setImmersive(getIsImmersive());
            }
        }
        if (accessNetState && SPHelperTemp.getInstance().getBoolean("access_net_dialog_show", true)) {
            // The first load is deferred here; agreeing in the dialog loads url, refusing or
            // pressing back finishes the page.
            showNetworkPermissionDialog();
        } else {
            if (isLoad) {
                // Deferred case: nothing is loaded now, onResume loads the URL once the fragment
                // is shown.
                if (loadDataOnVisible) {// 数据延迟到界面可见时才请求
                } else {
                    if (!TextUtils.isEmpty(postData)) {
                        // Post data from the arguments takes priority; otherwise a plain load,
                        // which still posts if postData is set.
                        loadUrlWithPostData(url, postData);
                    } else {
                        loadUrlIfNotEmpty(url);
                    }
                }
            }
        }
        // The home-page variant uses the bookshelf back icon, removes the navigation view's left
        // padding and hides the menu.
        if (showTitle && getArguments() != null && getArguments().getBoolean("isHomePage")) {
            titleBar.setNavigationIcon(R.drawable.bookshelf_back);
            View navigation = titleBar.getNavigation();
            navigation.setPadding(0, navigation.getPaddingTop(), navigation.getPaddingRight(), navigation.getPaddingBottom());
            coverView.setMenuVisibility(View.GONE);
        }

        businessProxy.setWebViewContainer(coverView, bundle); //代理浏览器容器

        NBSFragmentSession.fragmentOnCreateViewEnd(com.torbedor.iReader.ui.fragment.WebFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.WebFragment");
        return coverView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so a recreated fragment reloads regardless of how it was first launched.
        outState.putBoolean(IS_LOAD_KEY, true);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(com.torbedor.iReader.ui.fragment.WebFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.WebFragment");
        super.onResume();
        // Set after super.onResume and cleared in onPause.
        resumed = true;

        if (loadDataOnVisible) {
            // In the deferred mode the page is reloaded if its container holds extra views, then
            // loaded once if it was never requested.
            reloadIfNeeded();
            if (!urlRequested) {
                loadUrlIfNotEmpty(url);
            }
        }
        if (webView != null) {
            // A route registered for the page's original URL is consumed once: removed and loaded
            // with history clearing, unless the page title is about:blank.
            String originalUrl = webView.getOriginalUrl();
            if (!TextUtils.isEmpty(originalUrl) && !TextUtils.equals("about:blank", webView.getTitle())) {
                if (RouteMatching.hasRoute(originalUrl)) {
                    String realUrl = RouteMatching.getRoute(originalUrl);
                    RouteMatching.removeRoute(originalUrl);
                    if (!TextUtils.isEmpty(realUrl)) {
                        webView.enableChlearHistory();
                        webView.loadUrlNoFroce(realUrl);
                    }
                }
            }
            if (webView.isRegistOnResume()) {
                // Pages that registered for resume get their JavaScript onResume() called each
                // time the fragment resumes.
                webView.loadUrl("javascript:onResume()");
            }
        }
        // The global navigation URL is one-shot: loaded by the first resumed fragment that is not
        // a local chapter tail, then cleared.
        if (!TextUtils.isEmpty(URL.URL_NAVI_BOOKBROWSER_2_ONLINE) && !localChapterTail) {
            loadUrlIfNotEmpty(URL.URL_NAVI_BOOKBROWSER_2_ONLINE);
            URL.URL_NAVI_BOOKBROWSER_2_ONLINE = "";
        }

        int status = AutoBuyDataManager.getInstance().getStatus();
        // The auto-buy status is kept only when it is 9, 10 or 11; any other value is reset on
        // each resume.
        if (status != 11 && status != 9 && status != 10) {
            AutoBuyDataManager.getInstance().resetStatus();
        }

        // Each resume points the download receiver at this fragment's web view, so the most
        // recently resumed fragment receives it.
        DownloadReceiver.getInstance().setWebView(webView);
        businessProxy.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(com.torbedor.iReader.ui.fragment.WebFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.WebFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(com.torbedor.iReader.ui.fragment.WebFragment.class.getName(), isVisible());
        super.onPause();
        resumed = false;
        businessProxy.onFragmentPause(this);
    }

    @Override
    public void onDestroy() {
        // The pay receiver is removed first, while getActivity() is still expected to be
        // available.
        unregisterPayReceiver();
        // Exceptions from the base class are swallowed so the web view teardown below still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
        if (showTitle) {
            AudioEntryUtil.removeEntry(coverView.getTrendsView());
        }
        if (progressWebView != null) {
            progressWebView.stopRefresh();
        }
        try {
            // The web view is detached from its parent and cleared before destroy; any Throwable
            // is only logged.
            if (webView.getParent() != null) {
                ((ViewGroup) (webView.getParent())).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
        if (null != downloadThread) {
            downloadThread.quit();
        }
        // Reported last, using the URL and start times kept since onCreate.
        reportStayEvent();

        businessProxy.onFragmentDestroy(this);
    }

    private void postDelayedInit() {
        coverView.postDelayed(new Runnable() {

            @Override
            public void run() {

            }
        }, 20);
    }

    private void reportStayEvent() {
        // Reports only when the URL contains both markers; staytime is the elapsed milliseconds
        // since onCreate, begintime the timestamp taken there.
        if (!TextUtils.isEmpty(url) && url.contains("mall.example") && url.contains("pca=discovery")) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("page_type", "e_reader");
            map.put("cli_res_type", "stay");
            map.put("begintime", String.valueOf(startTimestamp));
            map.put("staytime", String.valueOf(SystemClock.elapsedRealtime() - startElapsedRealtime));
            BEvent.showEvent(map, true, null);
        }
    }

    /**
     * Shows the network consent dialog with a fixed message, title and two buttons, not
     * cancellable by touching outside.
     */
    private void showNetworkPermissionDialog() {
        AlertDialogController controller = new AlertDialogController();
        controller.setListenerResult(new ListenerResult() {
            @Override
            public void onEvent(int eventType, Object data) {
                // Only a Boolean true counts as agreement: the stored flag is cleared so the
                // dialog is not shown again, and url is loaded with a plain loadUrl that ignores
                // postData.
                if (data instanceof Boolean && (Boolean) data) {
                    SPHelperTemp.getInstance().setBoolean("access_net_dialog_show", false);
                    setUrlAndLoad(url);
                } else {
                    finish();
                }
            }
        });
        controller.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and closes the page, the same outcome as refusing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });
        controller.showDialog(getActivity(),
                "\u67e5\u770b\u8be5\u5185\u5bb9\u9700\u8981\u8bbf\u95ee\u7f51\u7edc\uff0c\u60a8\u662f\u5426\u540c\u610f\uff1f",
                "\u58f0\u660e", "\u62d2\u7edd", "\u540c\u610f", false, false);
    }

    private void registerPayReceiver() {
        // Listens for the pay-result action for the whole fragment lifetime, from onCreate onward.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.pay.result");
        payResultReceiver = new PayResultReceiver();
        getActivity().registerReceiver(payResultReceiver, filter);
    }

    private void unregisterPayReceiver() {
        // Wrapped in try because this can run twice, after a pay message and again in onDestroy,
        // and a second unregister throws.
        try {
            getActivity().unregisterReceiver(payResultReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Starts as handled; the cases below clear it when the message is not for this fragment,
        // and unhandled messages go to the base class.
        boolean handled = true;
        switch (msg.what) {
            case 8100:
                APP.hideProgressDialog();
                // The success toast is shown only when UploadIconUtil.uploadMessage is empty; a
                // null result is passed on as "".
                if (TextUtils.isEmpty(UploadIconUtil.uploadMessage)) {
                    APP.showToast(APP.getString(R.string.upload_icon_msg_succ));
                }
                String result = (String) msg.obj;
                setUploadResult(result == null ? "" : result);
                break;
            case 910030:
                // Repeat navigation tap: scroll to the top if scrolled, otherwise reload url;
                // without needHandleNviAgainMsg the message goes to the base class.
                if (needHandleNviAgainMsg) {
                    if (webView.getScrollY() != 0) {
                        webView.smoothScrollToTop();
                    } else {
                        loadUrlIfNotEmpty(url);
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            // 637 and 638 come from PayResultReceiver; each tells the page the outcome through
            // common_sdk_status and removes the receiver, so later broadcasts are not handled
            // here.
            case 637:
                BookLibraryLog.log("WebFragment ThirdPlatformBroadcastReceiver MSG_ONLINE_FEE_THIRD_SUCCESS ");
                hideProgressDialog();
                webView.loadUrl("javascript:common_sdk_status(" + true + ")");
                unregisterPayReceiver();
                break;
            case 638:
                BookLibraryLog.log("WebFragment ThirdPlatformBroadcastReceiver MSG_ONLINE_FEE_THIRD_FAIL ");
                hideProgressDialog();
                webView.loadUrl("javascript:common_sdk_status(" + false + ")");
                unregisterPayReceiver();
                break;
            default:
                handled = false;
                break;
        }
        if (handled) {
            return handled;
        }
        return super.handleMessage(msg);
    }

    @Override
    public boolean onBackPress() {
        // A stored "backFun" script runs on every back press, before and independent of whether
        // the back is consumed.
        String str = SPHelper.getInstance().getString("backFun", "");
        if (!StringUtil.isEmpty(str)) {
            webView.loadUrl("javascript:" + str);
        }
        // The helper gets the first chance; only if it declines does the web view go back, and
        // only when its own flag allows. Returns true when either consumed the press.
        return ((OnlineHelper) mHelper).onBackPress() || (webView.isCanGoBack() && progressWebView.goBack());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Refresh requests in the result are applied before the base class sees the result.
        handleRefreshResult(resultCode, data);
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 获取标题栏标题内容
     */
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public String getKey() {
        // The fragment is keyed by its launch URL, not by the page currently shown.
        return url;
    }

    @Override
    public boolean canRecyle() {
        return false;
    }

    @Override
    public int getInputMode() {
        return 16;
    }

    public String getQueryKey() {
        // Returns "" when url is empty, and null when the "key" parameter is missing or parsing
        // throws; for example "p?key=abc" gives "abc".
        if (!TextUtils.isEmpty(url)) {
            String key = null;
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    key = uri.getQueryParameter("key");
                }
            } catch (Throwable e) {
            }
            return key;
        }
        return "";
    }

    @Override
    public boolean hasWebView() {
        return true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
                com.torbedor.iReader.ui.fragment.WebFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.WebFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(com.torbedor.iReader.ui.fragment.WebFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.WebFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,
                com.torbedor.iReader.ui.fragment.WebFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch runs inside this try; any exception, including one from a missing extra,
        // ends the method silently.
        try {
            if (data != null && data.getExtras() != null) {
                String action = data.getAction();
                // A result whose action contains the pay prefix sends message 614 for the success
                // action and 615 for any other, with payStatus and payCode as arguments.
                if (!StringUtil.isBlank(action) && action.indexOf("com.alipay.android.app.pay") > -1) {
                    APP.sendMessage(action.equals("com.alipay.android.app.pay.ACTION_PAY_SUCCESS") ? 614
                            : 615, payStatus, payCode);
                } else if (!TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
                    String result = data.getExtras().getString("pay_result");
                    payStatus = 2;
                    if (result.equalsIgnoreCase("success"))
                        ;
                }
            }

            // Runs for every request code, so any child page can ask for a reload or callback
            // through the 910027 result code.
            handleRefreshResult(resultCode, data);

            // 186: with RESULT_OK the photo goes to the crop screen under request 187 when
            // cropping is needed, otherwise it is uploaded directly.
            if (requestCode == 186) {
                if (resultCode == Activity.RESULT_OK) {
                    if (UploadIconUtil.needCrop) {
                        Intent mIntent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                        mIntent.putExtra("Album", UploadIconUtil.getPhotoUri());
                        startActivityForResult(mIntent, 187);
                    } else {
                        String path = UploadIconUtil.getPath(UploadIconUtil.getPhotoUri().toString());
                        UploadIconUtil.upload((ActivityBase) getActivity(), path, true);
                    }
                }
                return;
            } else if (requestCode == 187) { //裁剪结果
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        setUploadResult(data.getExtras().getString("upload_state"));
                    } catch (Throwable e) {
                        LOG.E("log", e.getMessage());
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                } else if (resultCode == 156) {
                    PermissionHelper.checkStorage(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
                return;
            } else if (requestCode == 8451) {
                // 8451: a result of 2 opens monthly pay for the pending order's book, a cancel
                // closes this page if it is blank, and anything else without data is ignored.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    if (resultCode == 2) {
                        AutoBuyOrder item = AutoBuyDataManager.getInstance().getPendingOrder();
                        MonthlyPayManager.getInstance().open(item.getBookId());
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        finishIfBlankPage();
                    }
                    return;
                }
                try {
                    // EntranceState is disabled before routing; the ActivityFee branch re-enables
                    // it before returning.
                    EntranceState.setEnabled(false);
                    // The "data" extra is parsed as a URI whose "url" parameter is the target;
                    // nothing happens when that parameter is empty.
                    Uri uri = Uri.parse(data.getStringExtra("data"));
                    String url = uri.getQueryParameter("url");
                    if (!StringUtil.isEmpty(url)) {
                        url = URL.appendURLParamNoSign(url);
                        String type = uri.getQueryParameter("ref");
                        // With ref=order, inside ActivityFee the activity result is set to OK and
                        // a blank page closes; elsewhere the pending order is paid, or the URL is
                        // routed through the web view when no order is pending.
                        if (!StringUtil.isEmpty(type) && TextUtils.equals(type, "order")) {
                            if (getActivity() instanceof ActivityFee) {
                                Intent intent = new Intent();
                                intent.putExtra("from_login", true);
                                getActivity().setResult(Activity.RESULT_OK, null);

                                EntranceState.setEnabled(true);
                                finishIfBlankPage();
                                return;
                            }
                            AutoBuyOrder item = AutoBuyDataManager.getInstance().getPendingOrder();
                            if (item != null) {
                                item.pay(url, item.getBookId(), item.getChapterId());
                            } else {
                                webView.shouldOverrideUrlLoading(webView, url);
                            }
                        } else {
                            webView.shouldOverrideUrlLoading(webView, url);
                        }
                    }
                } catch (Exception e) {
                    LOG.E("log", e.getMessage());
                }
                return;
            } else if (requestCode == 28672) {
                Bundle bundle = data == null ? null : data.getExtras();
                if (resultCode == Activity.RESULT_OK) {
                    if (loginPending) {
                        loginPending = false;
                        // After a shop-triggered login, the shop entrance for the user opens only
                        // if login really succeeded and the cover manager exists.
                        if (Account.getInstance().hasLogin() && getCoverFragmentManager() != null) {
                            WebFragment fragment = newInstanceWithUrl(URL.URL_ONLINE_SHOP_ENTRANCE
                                    + Account.getInstance().getUserName());
                            startFragment2(fragment);
                        }
                    } else {
                        final String actionJson = bundle == null ? "" : bundle.getString("data");
                        if (bundle != null) {
                            // Otherwise the action JSON from the login result is replayed after
                            // 300 ms; with no extras nothing is posted.
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleActionJson(actionJson);
                                }
                            }, 300);
                        }
                    }
                } else {
                    loginPending = false;
                }
                return;
            } else if (requestCode == 8454) {
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return;
                }
                // 8454: the returned id, or -1 if absent, is passed to the page's
                // emojiOrderFinishToWeb.
                int emotId = data.getIntExtra("INTENT_KEY_EMOT_FEE_ID", -1);
                webView.loadUrl("javascript:emojiOrderFinishToWeb(" + emotId + ")");
                return;
            } else if (requestCode == 8457) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    // 8457: the returned callback name is called with no arguments when present.
                    String callback = data.getExtras().getString("callback");
                    if (webView != null && !StringUtil.isEmpty(callback)) {
                        webView.loadUrl("javascript:" + callback + "()");
                    }
                }
            } else if (requestCode == 36864) {
                // 36864: the current page is reloaded whatever the result code.
                if (webView != null) {
                    webView.reload();
                }
            } else {
                return;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a text menu labelled with the given title or the bookshelf string; a click runs the
     * stored "backFun" script if set, otherwise onBackPress.
     */
    private TextMenu createTextMenu(String titleName) {
        return new TextMenu.Builder().setText(TextUtils.isEmpty(titleName)
                ? getString(R.string.top_bookshelf) : titleName)
                .setTextColor(getResources().getColorStateList(R.color.bookshelf_icon_selector))
                .setOnMenuItemListener(new TextMenu.OnMenuItemListener() {
                    @Override
                    public void onMenuItemClick(View view) {
                        String backFun = SPHelper.getInstance().getString("backFun", "");
                        if (TextUtils.isEmpty(backFun)) {
                            onBackPress();
                        } else {
                            webView.loadUrl("javascript:" + backFun);
                        }
                    }
                }).build();
    }

    private void setUrlAndLoad(String url) {
        // Unlike loadUrlIfNotEmpty, this neither shows the navigation icon nor marks urlRequested,
        // and it ignores postData.
        currentUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Example: {"ActionType":"goUrl","Url":"u","NavIndex":"-1"} opens u through UrlEntrance in the
     * current activity; any other NavIndex loads u here. Other actions consume a registered route
     * for the page's original URL.
     */
    private void handleActionJson(String json) {
        String originalUrl = "";
        if (json != null) {
            try {
                // A null json is skipped; an empty or malformed string, or a non-numeric NavIndex,
                // throws and is only printed.
                JSONObject object = new JSONObject(json);
                String actionType = object.optString("ActionType", "");
                String actionUrl = object.optString("Url", "");
                String navIndex = object.optString("NavIndex", "0");
                if (actionType.equalsIgnoreCase("goUrl") && !TextUtils.isEmpty(actionUrl)) {
                    if (navIndex.equalsIgnoreCase("-1")) {
                        Activity currActivity = APP.getCurrActivity();
                        if (currActivity != null) {
                            UrlEntrance.open(currActivity, actionUrl, false);
                        }
                    } else {
                        openPage(actionUrl, Integer.parseInt(navIndex));
                    }
                } else {
                    if (webView != null) {
                        originalUrl = webView.getOriginalUrl();
                    }
                    if (!TextUtils.isEmpty(originalUrl) && RouteMatching.hasRoute(originalUrl)) {
                        String realUrl = RouteMatching.getRoute(originalUrl);
                        RouteMatching.removeRoute(originalUrl);
                        if (!TextUtils.isEmpty(realUrl)) {
                            webView.enableChlearHistory();
                            webView.loadUrl(realUrl);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadUrlIfNotEmpty(String url) {
        // An empty URL does nothing; otherwise the navigation icon is shown, the page is loaded
        // with postData if set, and urlRequested is set.
        if (!TextUtils.isEmpty(url)) {
            showNavigationIcon();
            loadPageWithPost(url);
            urlRequested = true;
        }
    }

    /**
     * 网页容器中子视图多于两个时重新加载网页
     */

    public void reloadIfNeeded() {
        // webView must already exist; if it has no parent nothing happens, and the reload needs at
        // least three children in the parent.
        ViewGroup mWebViewContainer = (ViewGroup) webView
                .getParent();
        if (mWebViewContainer != null) {
            int count = mWebViewContainer.getChildCount();
            if (count > 2) {
                webView.reload();
            }
        }
    }

    public void openShoppingCart() {
        // The shopping-cart event is recorded before the network check, so it is logged even when
        // offline.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pos", "online#" + 0);
        BEvent.event("shopping_cart", map);
        String userName = Account.getInstance().getUserName();
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        // A logged-in user with a name gets the shop entrance in a new fragment; otherwise login
        // starts, and its result opens the shop.
        if (!TextUtils.isEmpty(userName) && Account.getInstance().hasLogin()) {
            WebFragment fragment = newInstanceWithUrl(URL.URL_ONLINE_SHOP_ENTRANCE + userName);
            startFragment2(fragment);
        } else {
            openLogin();
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        if (progressWebView != null) {
            return progressWebView.getSwipeRefreshLayout();
        }
        return null;
    }

    public ProgressWebView getProgressWebView() {
        return progressWebView;
    }

    public NestedScrollWebView getNestedScrollWebView() {
        return nestedWebView;
    }

    private void showNavigationIcon() {
        // 显示导航图标
        if (showTitle) {
            if (getCoverFragmentManager() != null
                    && !getCoverFragmentManager().isCoverViewShow()
                    && titleBar.getNavigationIcon() != null) {
                titleBar.getNavigationIcon().setVisible(true, true);
            }
        }
    }

    public void setUploadResult(String result) {
        // The wrapped result is stored in a static field, for example "ok" becomes "('ok')", and
        // is read when the delayed call runs.
        UploadIconUtil.callbackParams = ("('" + result + "')");
        ((ActivityBase) getActivity()).getHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // After 2 seconds the page's cbImgUrlFun is called with the stored
                        // argument, for example cbImgUrlFun('ok'); a later call within that window
                        // changes the argument both calls use.
                        String website = "javascript:cbImgUrlFun" + UploadIconUtil.callbackParams;
                        webView.loadUrl(website);
                    }
                }, 2000);
    }

    /**
     * url请求，带postData
     */

    public void loadPageWithPost(String url) {
        currentUrl = url;
        urlLoading = true;
        webView.resetEmptySkip();
        if (!TextUtils.isEmpty(postData)) {
            webView.postUrl(url, postData.getBytes());
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Handles title-bar events: 1 is back, 2 is close-all, 4 opens the shopping cart; other ids
     * are ignored.
     */
    public class CoverViewListener implements
            OnlineCoverView.OnlineCoverEventListener {

        public CoverViewListener() {
        }

        @Override
        public void onEvent(OnlineCoverView view, int id, Object data) {
            switch (id) {
                case 1:
                    // With the close flag the page finishes; otherwise back goes to the activity,
                    // or to the current fragment when the activity is not an ActivityBase.
                    if (closeOnFinish) {
                        finish();
                    } else {
                        if (getActivity() instanceof ActivityBase) {
                            getActivity().onBackPressed();
                        } else {
                            BaseFragment fragmnt = APP.getCurrFragment();
                            fragmnt.onBackPress();
                        }
                    }
                    break;
                case 2:
                    // On the bookshelf activity only the cover fragments above it are cleared;
                    // elsewhere the whole activity finishes.
                    if (getActivity() instanceof ActivityBookShelf) {
                        getCoverFragmentManager().clearTop();
                    } else {
                        getActivity().finish();
                    }
                    break;
                case 4:
                    openShoppingCart();
                    break;

                default:
                    break;
            }
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setUrl(String url) {
        // Replaces url and loads it directly, without post data and without updating currentUrl or
        // urlRequested.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            webView.loadUrl(url);
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /*公共打开链接 使用postData方式*/
    public void openPage(String url, int navIndex) {
        showNavigationIcon();
        loadPageWithPost(url);
    }

    public void finishIfBlankPage() {
        if (webView != null) {
            String curTitle = webView.getTitle();
            // 如果当前页面内容为空，则关闭当前页面
            if (StringUtil.isEmpty(curTitle)
                    || TextUtils.equals("about:blank", curTitle) || (webView.getOriginalUrl().indexOf("//") > 0 &&
                    curTitle.equals(webView.getOriginalUrl().substring(webView.getOriginalUrl().indexOf("//") + 2)))) {
                // EntranceState is disabled at once, and the page finishes 300 ms later on the
                // application handler.
                EntranceState.setEnabled(false);
                Handler mHandler = IreaderApplication.getInstance().getHandler();
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        }
    }

    public void openLogin() {
        // Marks the login as shop-triggered so the 28672 result opens the shop entrance.
        loginPending = true;
        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
        mIntent.putExtra("LauncherBy",
                LauncherSource.OnlineShop);
        startActivityForResult(mIntent, 28672);
        Util.overridePendingTransition(getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    public void setCoverBarVisible(boolean enable) {
        coverView.setShadowVisible(enable);
    }

    @Override
    public boolean intercept(final ProgressWebView pwb, String url) {
        // True when there is no web view, or when the current page is not blank by the same test
        // as finishIfBlankPage.
        boolean isShow = webView == null
                || (!StringUtil.isEmpty(webView.getTitle()) &&
                !TextUtils.equals("about:blank", webView.getTitle())
                && (webView.getOriginalUrl().indexOf("//") <= 0
                || !webView.getTitle().equals(webView.getOriginalUrl().substring(webView.getOriginalUrl().indexOf("//") + 2))));
        // When the plugin helper takes the URL, a blank page is closed and the URL is consumed.
        if (DynamicPluginHelper.handleUrl(isShow, getActivity(), url, null, false)) {
            finishIfBlankPage();
            return true;
        }
        final CustomWebView webView = pwb.getWebView();
        if (pwb == null || webView == null)
            return false;

        try {
            boolean tempEnable = CustomWebView.needEnableJavascriptInterface(url);
            // The JavaScript interface is switched per target URL, and a failure is reported
            // through CrashHandler rather than stopping navigation.
            if (webView.ismEnableJavascriptInterface() != tempEnable) {
                webView.setJavascriptInterfaceEnable(tempEnable);
            }
        } catch (Exception e) {
            CrashHandler.throwCustomCrash(e);
        }

        // A "clearhistory=1" URL makes the web view clear its history.
        if (url.contains("clearhistory=1")) {
            webView.enableChlearHistory();
        }
        WebView.HitTestResult hr = null;
        try {
            hr = webView.getHitTestResult();
        } catch (Throwable th) {

        }

        // Without a hit test result the URL is not intercepted.
        if (hr == null) {
            return false;
        }

        // 只处理链接、图片及未知类型
        if (hr.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                || hr.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                || hr.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String targetUrl;
            if (TextUtils.isEmpty(url)) {
                // With an empty URL the target is taken from the hit test result's extra.
                targetUrl = webView.getHitTestResult().getExtra();
            } else {
                targetUrl = url;
            }

            if (!TextUtils.isEmpty(targetUrl)) {
                // While the web view is in its empty-load state nothing is intercepted.
                if (webView.isEmptyLoad()) {
                    return false;
                }
                boolean isGotoBookShelf = targetUrl.contains("tab=gobackbookshelf");
                // 控制当前页跳转
                if (targetUrl.contains("tab=gobacktopretab")) {
                    // "tab=gobacktopretab" stops the web view from going back in its own history.
                    webView.setIsCanGoBack(false);
                }

                // Returns true only when it loaded or opened the URL itself: the same URL is
                // loaded again, and a "launch=newpage" target, or a new-page target while layers
                // can be added, opens a new WebFragment.
                if (targetUrl.equals(webView.getUrl())) {
                    webView.loadUrl(url);
                    return true;
                } else if (targetUrl.contains("launch=inpage") || isGotoBookShelf) {
                    if (isGotoBookShelf) {
                        webView.clearHistory(); // 清除所有历史
                    }
                    webView.resetEmptySkip();
                } else if (targetUrl.contains("launch=newpage")) {
                    WebFragment fragment = newInstanceWithUrl(targetUrl);
                    startFragment2(fragment);
                    return true;
                } else if (webView.isLoadUrlInCurrentPage()) {
                    // 在当前页加载
                    webView.resetEmptySkip();
                    return false;
                } else if (webView.isLoadUrlInNewPage() && getCoverFragmentManager().isEnableAddLayer()) {
                    WebFragment fragment = newInstanceWithUrl(targetUrl);
                    startFragment2(fragment);
                    return true;
                } else {
                    webView.resetEmptySkip();
                }
            }
        }
        return false;
    }

    public void startFragment2(BaseFragment fragment) {
        // After the new fragment starts, this one closes if its page is blank, so an empty
        // launcher page does not stay behind it.
        getCoverFragmentManager().startFragment(fragment);
        finishIfBlankPage();
    }

    public void loadUrlWithPostData(String url, String postData) {
        // Uses the given post data, not the field; with empty post data it falls back to
        // loadUrlIfNotEmpty, and with an empty URL it does nothing.
        if (TextUtils.isEmpty(postData)) {
            loadUrlIfNotEmpty(url);
        } else {
            if (!TextUtils.isEmpty(url)) {
                showNavigationIcon();
                currentUrl = url;
                urlLoading = true;
                webView.resetEmptySkip();
                webView.postUrl(url, postData.getBytes());
                urlRequested = true;
            }
        }
    }

    private void handleRefreshResult(int resultCode, Intent data) {
        // Only result code 910027 with an "op_finish" action is handled: Refresh "1" reloads the
        // page, Refresh "2" runs the "callback" script.
        if (resultCode == 910027) {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (null == bundle) {
                return;
            }
            String actionName = bundle.getString("actionName");
            String refresh = bundle.getString("Refresh");
            if ("op_finish".equals(actionName) && "1".equals(refresh)) {
                if (null != getWebView()) {
                    getWebView().reload();
                }
            }
            if ("op_finish".equals(actionName) && "2".equals(refresh)) {
                String callbackJs = bundle.getString("callback");
                if (null != getWebView() && !StringUtil.isEmpty(callbackJs)) {
                    getWebView().loadUrl("javascript:" + callbackJs);
                }
            }
        }
    }

    /**
     * Turns the pay-result broadcast into message 637 for "success" and 638 for any other or
     * missing result, and handles it directly instead of queueing it.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String result = intent.getStringExtra("result");
            BookLibraryLog.log("WebFragment ThirdPlatformBroadcastReceiver onReceive " + result);
            Message message = Message.obtain();
            if ("success".equals(result)) {//支付成功
                message.what = 637;
            } else {
                message.what = 638;
            }
            handleMessage(message);
        }
    }

    /*页面下载的网络回调*/
    public static class WeakFragmentListener implements OnHttpEventListener {

        /**
         * Each listener owns a main-looper handler, so the logging below runs on the main thread
         * whatever thread reports the event.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * A weak reference, so a pending download does not keep a destroyed fragment alive.
         */
        public WeakReference<WebFragment> fragmentRef;

        public String listenerUrl;

        public WeakFragmentListener(WebFragment fragment, String url) {
            fragmentRef = new WeakReference<>(fragment);
            listenerUrl = url;
        }

        @Override
        public void onHttpEvent(HttpChannel channel, int eventId, final Object data) {
            // Events are ignored once the fragment is gone, when it has no download handler, or
            // while a cancel message is queued.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            if (fragmentRef.get().downloadHandler == null || fragmentRef.get().downloadHandler.hasMessages(2)) {
                return;
            }

            switch (eventId) {
                // Events 0 and 5 both log the listener's URL; all others are ignored.
                case 0:
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BookLibraryLog.log(listenerUrl);
                        }
                    });
                    break;
                case 5:
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BookLibraryLog.log(listenerUrl);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change reaches the helper only in multi-window mode.
        if (APP.isInMultiWindowMode) {
            ((OnlineHelper) mHelper).onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void setPageLoaded(boolean pageLoaded) {
        this.pageLoaded = pageLoaded;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public static WebFragment newInstanceWithUrl(String url) {
        // Only URL_KEY is set, so every other option takes its default in onCreateView.
        Bundle b = new Bundle();
        b.putString(URL_KEY, url);
        return newInstance(b);
    }

    public static WebFragment newInstance(Bundle b) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(b);
        return fragment;
    }

    public OnlineCoverView getCoverView() {
        return coverView;
    }

    @Override
    public void hideCoverView() {
        // Hides the menu and removes the trends view from the cover.
        coverView.setMenuVisibility(View.GONE);
        coverView.removeTrendsView();
    }

    @Override
    public void startUploadIcon(String uploadUrl, int position) {
        // Message 910028 carries uploadUrl and position; handleMessage here does not handle it, so
        // the base class receives it.
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString("uploadUrl", uploadUrl);
        data.putInt("position", position);
        message.what = 910028;
        message.setData(data);
        getHandler().sendMessage(message);
    }

    public void downloadHtmlPages(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // The list is comma-separated; for example "a,b,c" queues three messages with isEnd "0",
        // "0", "1", and split drops trailing empty entries.
        String[] urlList = urls.split(",");
        // A previous download thread is quit before a new one is started with priority 10.
        if (null != downloadThread) {
            downloadThread.quit();
        }
        downloadThread = new HandlerThread("downloadHtml", 10);
        downloadThread.start();
        downloadHandler = new Handler(downloadThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        for (int i = 0; i < urlList.length; i++) {
            Message msg = Message.obtain();
            msg.what = 1;
            Bundle data = new Bundle();
            data.putString("url", urlList[i]);
            data.putString("isEnd", i == urlList.length - 1 ? "1" : "0");
            msg.setData(data);
            downloadHandler.sendMessage(msg);
        }
    }

    @Override
    public void onWebViewProgress(AbsDownloadWebView wv, final int progress, final int max) {
        // Progress from any other web view is ignored; the update is applied after 20 ms on the
        // cover view.
        if (wv != webView) {
            return;
        }
        coverView.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.setProgress(progress);
            }
        }, 20);
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * Keeps urlLoading, the refresh spinner, the progress bar and pageTitle in step with the web
     * view's load events.
     */
    class WebViewListener implements OnWebViewEventListener {
        public void onUrlLoaded(AbsDownloadWebView wv, String url) {
            // A finished load clears urlLoading and stops the pull-to-refresh spinner if one
            // exists.
            urlLoading = false;
            if (null != progressWebView) {
                SwipeRefreshLayout swipe = progressWebView.getSwipeRefreshLayout();
                if (null != swipe) {
                    swipe.setRefreshing(false);
                }
            }
        }

        public void onUrlLoadStarted(AbsDownloadWebView wv, String url, Bitmap favicon) {
            // Each new load restarts the progress bar at 0 and sets urlLoading.
            coverView.setProgress(0);
            urlLoading = true;
        }

        @Override
        public void onPageTitleRecevied(AbsDownloadWebView wv, final String title) {
            // 标题不为空时才赋值
            if (coverView != null && !TextUtils.isEmpty(title)) {
                pageTitle = title;
            }
        }

        public void onReceivedError(AbsDownloadWebView wv, int errorCode,
                                    CharSequence description, String failingUrl) {
            if (coverView != null) {
                // An error fills the progress bar to 100 and clears urlLoading, the same end state
                // as a finished load.
                coverView.setProgress(100);
            }
            urlLoading = false;
        }
    }

    /** The view that shows the page (the cover view's content). */
    public View getContentView() {
        // Returns null before onCreateView has built the cover view.
        return coverView == null ? null : coverView.getContentView();
    }
}

/*
 * Hosts a YdContentWebView that shows article pages, galleries or ad landing pages, and connects
 * it to a JsBridgeHost, file pickers, downloads, night mode and view-time reporting. onCreateView
 * configures the view, builds the bridge and loads any "url" argument. The chrome client feeds the
 * progress bar and starts file choosers whose results come back through onActivityResult. The view
 * client decides which links leave the WebView, and on each finished page it runs queued scripts,
 * reports ad landing pages and injects history hooks. Two timed flags gate behavior across
 * callbacks: delayElapsed turns on 3000 ms after the view is created, and externalAppLaunching
 * stays on for 3000 ms after another screen is opened. setItem, setDocInfo and setCard use the
 * bridge, so they must be called after onCreateView.
 */
package com.wellatro.news.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import unnamed.NewsItem;
import android.content.pm.ActivityInfo;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.Animate.WebLoadingAnimate;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.io.File;
import java.util.Date;
import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCard;
import unnamed.AdHelper;
import unnamed.AnalyticsReporter;
import unnamed.AppGroupInstallEvent;
import com.wellatro.news.ui.BaseFragment;
import unnamed.ChannelChangedEvent;
import unnamed.ChannelGroup;
import unnamed.DocViewReporter;
import unnamed.EventCenter;
import unnamed.EventSubscriber;
import unnamed.GalleryDocument;
import unnamed.JsBridgeHost;
import unnamed.LogUtils;
import unnamed.NewsDocument;
import unnamed.NightModeReceivers;
import unnamed.NightModeSettings;
import unnamed.RedPacketManager;
import unnamed.ShareHost;
import unnamed.SharePopup;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ViewTimeHost;
import unnamed.WebPageHookManager;

public class YdWebViewFragment extends BaseFragment {
   private static final String logTag = YdWebViewFragment.class.getSimpleName();
   /**
    * Passed to JsBridgeHost when the bridge is built in onCreateView. An "actionSrc" argument is
    * read after that, so it changes this field (checked in onDestroyView) but not the value the
    * bridge already holds.
    */
   private String actionSource = "";
   /**
    * Set by enableLoadingAnimation and read once at the end of onCreateView, so it only has an
    * effect when set before the view is created.
    */
   private boolean showLoadingOnCreate = false;
   /**
    * A non-null item switches the fragment into ad landing mode. That mode enables external app
    * launches, landing page reports, the history hook script, APK downloads and the limit on going
    * back.
    */
   AdCard item = null;
   /**
    * Only chooses which report form onDestroyView sends: the gallery form for a GalleryDocument,
    * the plain document form otherwise.
    */
   private NewsDocument document = null;
   boolean firstPageLoaded = false;
   /**
    * Set to true by a runnable posted 3000 ms after onCreateView. It is written on the handler's
    * thread and read inside view client callbacks.
    */
   private volatile boolean delayElapsed = false;
   /**
    * True for 3000 ms after this fragment opens another app or activity. While it is set,
    * downloads are ignored and shouldDelayFinish reports true.
    */
   private boolean externalAppLaunching = false;
   /**
    * Visible time in milliseconds accumulates across pause cycles. For example, resuming at 10000
    * and pausing at 25000 adds 15000 to visibleTime.
    */
   private long resumeTime = 0L;
   private long visibleTime = 0L;
   /**
    * Stays true until loadUrl runs once; only after that does an http link tapped on the home
    * activity open a separate web activity.
    */
   private boolean firstLoad = true;
   /**
    * The first URL whose load took over 500 ms. It marks the ad landing page for
    * canGoBackInHistory and is rewritten by applyNightMode.
    */
   private String currentUrl;
   private ChannelGroup group;
   private boolean loadingShown = false;
   private boolean audioPaused = false;
   /** Off when the host pushes night mode to the page itself: a switch then leaves the page as it is. */
   private boolean nightModeSwitchAllowed = true;
   /**
    * Read from the "toolbar_height" argument and handed to the loading overlay when it is built.
    */
   private int toolbarHeight = 0;
   private View rootView;
   private ProgressBar defaultProgressBar;
   private ProgressBar webProgressBar;
   /**
    * Callback from the older openFileChooser overloads, completed in onActivityResult under
    * request code 997 on pre-21 devices.
    */
   private ValueCallback<Uri> fileCallback;
   private DownloadListener downloadListener = new DownloadListener() {
      @TargetApi(9)
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
         // Within 3000 ms of launching another app, any download the page triggers is dropped
         // rather than started.
         if(YdWebViewFragment.this.externalAppLaunching) {
            LogUtils.debug(YdWebViewFragment.logTag, "Disable download for 3000 seconds because of switching to other app.");
         } else {
            if(LogUtils.getLogLevel() == 2) {
               LogUtils.debug(YdWebViewFragment.logTag, "url = " + url + ", userAgent = " + userAgent + ", contentDisposition =, mimeType = " + contentDisposition + ", contentLength = " + contentLength);
            }

            YdWebViewFragment.this.startDownload(url, mimeType);
         }
      }
   };
   /**
    * Callback from onShowFileChooser, completed in onActivityResult under request code 100 on API
    * 21 and above.
    */
   public ValueCallback<Uri[]> filePathCallback;
   private WebChromeClient chromeClient = new WebChromeClient() {
      // These overloads carry no @Override because they are not part of the public WebChromeClient
      // API. Each stores the callback, offers the camera as an extra choice next to a GET_CONTENT
      // picker, and waits for result code 997. This one and the three-argument one ask for images;
      // the two-argument one accepts any type.
      public void openFileChooser(ValueCallback<Uri> callback) {
         YdWebViewFragment.this.fileCallback = callback;
         Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
         contentIntent.addCategory("android.intent.category.OPENABLE");
         contentIntent.setType("image/*");
         // Building the camera intent also sets cameraImagePath, so every chooser opening replaces
         // the previous target path.
         Intent chooserIntent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
         chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
         YdWebViewFragment.this.startActivityForResult(chooserIntent, 997);
      }

      public void openFileChooser(ValueCallback callback, String acceptType) {
         YdWebViewFragment.this.fileCallback = callback;
         Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
         contentIntent.addCategory("android.intent.category.OPENABLE");
         contentIntent.setType("*/*");
         Intent chooserIntent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
         chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
         YdWebViewFragment.this.startActivityForResult(chooserIntent, 997);
      }

      public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
         YdWebViewFragment.this.fileCallback = callback;
         Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
         contentIntent.addCategory("android.intent.category.OPENABLE");
         contentIntent.setType("image/*");
         Intent chooserIntent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
         chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
         YdWebViewFragment.this.startActivityForResult(chooserIntent, 997);
      }

      // Intents in INITIAL_INTENTS are listed as extra choices beside the main intent that callers
      // put in EXTRA_INTENT.
      private Intent createChooserIntent(final Intent... initialIntents) {
         Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
         chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
         chooserIntent.putExtra("android.intent.extra.TITLE", YdWebViewFragment.this.getString(R.string.select_operation));
         return chooserIntent;
      }

      // Camera capture intent writing to a new file under DCIM/browser-photos
      private Intent createCameraIntent() {
         Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
         File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
         File photoDir = new File(dcimDir.getAbsolutePath() + File.separator + "browser-photos");
         photoDir.mkdirs();
         // The file name is the current time in milliseconds, for example 12345.jpg.
         // onActivityResult falls back to this path when the camera returns no data.
         YdWebViewFragment.this.cameraImagePath = photoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
         File photoFile = new File(YdWebViewFragment.this.cameraImagePath);
         // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full picture to
         // photoFile instead of returning it in the result intent.
         captureIntent.putExtra("output", Uri.fromFile(photoFile));
         return captureIntent;
      }

      @TargetApi(21)
      public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
         boolean started;
         // A callback still pending from an earlier request is completed with null before the new
         // one is stored, so each callback gets exactly one value.
         if(YdWebViewFragment.this.filePathCallback != null) {
            YdWebViewFragment.this.filePathCallback.onReceiveValue(null);
            YdWebViewFragment.this.filePathCallback = null;
         }

         YdWebViewFragment.this.filePathCallback = callback;
         Intent chooserIntent = this.createChooserIntent(new Intent[]{this.createCameraIntent()});
         // The picker intent is built by the WebView from the page's accept types, unlike the
         // older overloads, which fix the MIME type themselves.
         Intent contentIntent = params.createIntent();
         chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);

         try {
            YdWebViewFragment.this.startActivityForResult(chooserIntent, 100);
            started = true;
         } catch (ActivityNotFoundException e) {
            YdWebViewFragment.this.filePathCallback = null;
            Toast.makeText(YdWebViewFragment.this.getActivity(), YdWebViewFragment.this.getString(R.string.select_operation_failed), Toast.LENGTH_LONG).show();
            started = false;
         }

         return started;
      }

      public void onProgressChanged(WebView view, int progress) {
         YdWebViewFragment.this.webProgressBar.setProgress(progress);
         // The bar is hidden once progress passes 98, and onPageStarted shows it again for the
         // next load.
         if(progress > 98) {
            YdWebViewFragment.this.webProgressBar.setVisibility(View.GONE);
         }

      }

      // The alert is confirmed at once so the page script continues. Its text is shown as a toast,
      // and returning true keeps the WebView from showing its own dialog.
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
         result.confirm();
         Log.v(YdWebViewFragment.logTag, "webview alert:" + message);
         ToastUtil.showToast(message, true);
         return true;
      }

      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
         // Location is granted only to origins the whitelist reports as trusted. The false third
         // argument means the grant is not retained for later requests.
         callback.invoke(origin, RedPacketManager.getInstance().getUrlWhitelist().isTrusted(origin), false);
      }
   };
   /**
    * True between onCreateView and onDestroyView; getWebView returns null outside that span.
    */
   private boolean webViewAttached;
   /**
    * Set on the first finished page and not reset by any shown code. It decides whether scripts
    * run at once or are queued, and whether the 1000 ms check may hide the loading overlay.
    */
   private boolean pageLoaded = false;
   private WebViewClient viewClient = new WebViewClient() {
      // Per-client copy of the same once-set flag, used only by canLaunchExternalApp.
      private boolean pageFinished = false;

      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         super.onReceivedError(view, errorCode, description, failingUrl);
         Log.d(YdWebViewFragment.logTag, "YdWebViewFragment onReceivedError : code - " + String.valueOf(errorCode) + ", url - " + failingUrl);
         // Error codes -10 and -3 leave the current page in place; any other error replaces it
         // with the bundled offline page.
         if(errorCode != -10 && errorCode != -3) {
            this.showOfflinePage(view);
         }

      }

      public void showOfflinePage(WebView view) {
         if(view != null) {
            view.stopLoading();
            view.clearView();
            view.loadUrl("file:///android_asset/offline.html");
         }

      }

      // Both conditions must hold: at least one page has finished, and 3000 ms have passed since
      // the view was created. A page that redirects to an app scheme during its first load
      // therefore cannot launch the app.
      private boolean canLaunchExternalApp() {
         return this.pageFinished && YdWebViewFragment.this.delayElapsed;
      }

      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         boolean handled = true;
         if(LogUtils.getLogLevel() == 2) {
            LogUtils.debug(YdWebViewFragment.logTag, "Checking url:" + url);
         }

         if(!TextUtils.isEmpty(url)) {
            // The lowercased copy is used only for scheme checks; the original URL is passed to
            // the intent and to isWeixinUrl.
            String lowerUrl = url.toLowerCase();
            if(!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
               if(YdWebViewFragment.this.item != null && YdWebViewFragment.this.item.getExternalApp() == 1 && this.canLaunchExternalApp()) {
                  try {
                     Intent intent = new Intent("android.intent.action.VIEW");
                     intent.setData(Uri.parse(url));
                     YdWebViewFragment.this.startActivity(intent);
                     // The flag is set only after startActivity succeeds, and the posted runnable
                     // clears it 3000 ms later.
                     YdWebViewFragment.this.externalAppLaunching = true;
                     YdWebViewFragment.this.handler.postDelayed(new Runnable() {
                        public void run() {
                           YdWebViewFragment.this.externalAppLaunching = false;
                        }
                     }, 3000L);
                     if(LogUtils.getLogLevel() == 2) {
                        LogUtils.debug(YdWebViewFragment.logTag, "Launch " + url);
                     }
                  } catch (ActivityNotFoundException e) {
                     LogUtils.info(YdWebViewFragment.logTag, "Activity not found.");
                  }

                  // The URL is consumed even when no activity handles it, so the WebView never
                  // loads an app scheme in this branch.
                  return handled;
               }

               if(lowerUrl.startsWith("intent://") || !this.isWeixinUrl(url)) {
                  return handled;
               }

               try {
                  Intent intent = new Intent("android.intent.action.VIEW");
                  intent.setData(Uri.parse(url));
                  YdWebViewFragment.this.startActivity(intent);
                  return handled;
               } catch (ActivityNotFoundException e) {
                  LogUtils.info(YdWebViewFragment.logTag, "Activity not found.");
               }
            } else if(!YdWebViewFragment.this.firstLoad && YdWebViewFragment.this.getActivity() instanceof NavibarHomeActivity) {
               LogUtils.info(YdWebViewFragment.logTag, "launchWebActivity");
               HipuWebViewActivity.start(YdWebViewFragment.this.getActivity(), url, "", null);
               // The link opens in HipuWebViewActivity, so this view stops loading and drops its
               // cache, form data, history and find matches.
               view.stopLoading();
               view.clearCache(true);
               view.clearFormData();
               view.clearHistory();
               view.clearMatches();
               YdWebViewFragment.this.externalAppLaunching = true;
               YdWebViewFragment.this.handler.postDelayed(new Runnable() {
                  public void run() {
                     YdWebViewFragment.this.externalAppLaunching = false;
                  }
               }, 3000L);
               return handled;
            }

            handled = false;
         }

         return handled;
      }

      public boolean isWeixinUrl(String url) {
         return !TextUtils.isEmpty(url) && url.startsWith("weixin://");
      }

      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         super.onPageStarted(view, url, favicon);
         if(LogUtils.getLogLevel() == 2) {
            LogUtils.debug(YdWebViewFragment.logTag, "page start:" + url);
         }

         YdWebViewFragment.this.webProgressBar.setVisibility(View.VISIBLE);
      }

      public void onPageFinished(WebView view, String url) {
         LogUtils.debug(YdWebViewFragment.logTag, "loadUrl onPageFinished.");
         this.pageFinished = true;
         // loadStartTime is set only by showLoadingAnimation. If the overlay was never shown it is
         // 0, elapsed equals the current epoch time, and the branch below is taken.
         long elapsed = System.currentTimeMillis() - YdWebViewFragment.this.loadStartTime;
         YdWebViewFragment.this.pageLoaded = true;
         // Queued scripts run before the listener is told the page finished.
         YdWebViewFragment.this.runPendingScripts();
         // Traced: overlay shown at t=1000 and page finished at t=1300 gives elapsed 300, so no
         // landing page is reported and currentUrl stays empty.
         if(elapsed > 500L) {
            if(LogUtils.getLogLevel() == 2) {
               LogUtils.debug(YdWebViewFragment.logTag, System.currentTimeMillis() - YdWebViewFragment.this.loadStartTime + "ms loaded page:" + url);
            }

            // about:blank is skipped because destroyWebView loads it while tearing down.
            if(YdWebViewFragment.this.item != null && !TextUtils.isEmpty(url) && !url.equals("about:blank")) {
               AdHelper.reportLandingPage(YdWebViewFragment.this.item, YdWebViewFragment.this.itemId, url);
            }

            // Only the first qualifying page sets currentUrl; later pages leave it unchanged.
            if(TextUtils.isEmpty(YdWebViewFragment.this.currentUrl)) {
               YdWebViewFragment.this.currentUrl = url;
            }
         }

         if(YdWebViewFragment.this.pageFinishedListener != null) {
            YdWebViewFragment.this.pageFinishedListener.onPageFinished();
         }

         if(!YdWebViewFragment.this.firstPageLoaded) {
            YdWebViewFragment.this.firstPageLoaded = true;
            YdWebViewFragment.this.firstPageUrl = url;
         }

         if(YdWebViewFragment.this.webView != null) {
            YdWebViewFragment.this.webView.notifyPageFinished();
         }

         // Closes the container when history navigation would leave the landing page
         if(view != null && YdWebViewFragment.this.item != null) {
            // The hook runs only when the page defines a global named container. Variable c
            // captures the URL at injection time, so container.close fires only when go or back is
            // called while still on that same page.
            view.loadUrl("javascript:!function(){if(\'undefined\'!=typeof container){var a=window.history.go,b=window.history.back,c=window.location.href;window.history.go=function(b){window.location.href==c&&container.close(),a.apply(window.history,[b])},window.history.back=function(){window.location.href==c&&container.close(),b.apply(window.history,[])}}}();void(0);");
         }

         // When the page hook does not handle the bridge, loadDefaultUrl may load the hook's
         // default URL for non-ad pages.
         if(!WebPageHookManager.getInstance().getPageHook().handle(YdWebViewFragment.this.jsBridge)) {
            YdWebViewFragment.this.loadDefaultUrl();
         }

      }
   };
   String firstPageUrl;
   /**
    * Notified from loadUrl on every call, including the javascript: URL built in onDestroyView.
    * runScript and other direct webView.loadUrl calls do not notify it.
    */
   private WebViewShareListener urlLoadListener;
   private YdWebViewFragment.WebViewCloseListener pageFinishedListener;
   private long loadStartTime;
   /**
    * Created in onCreateView. The view client posts to it, and the client is only attached there,
    * so the handler exists before any link callback.
    */
   private Handler handler;
   private SimpleLoadingDialog loadingDialog;
   private BroadcastReceiver networkReceiver;
   private JsBridgeHost jsBridge;
   private String cameraImagePath;
   private YdContentWebView webView;
   String sourceType;
   /**
    * Ad item id, set by setItem and sent along with each landing page report.
    */
   long itemId;
   String docId;
   String docUrl;
   String docTitle;
   String galleryTitle;
   /**
    * Passed into the gallery view event script in onDestroyView.
    */
   private int viewType;
   WebLoadingAnimate loadingAnimate;
   /**
    * Non-null once the overlay has been shown; hideLoadingAnimation does nothing before that.
    */
   private Date loadingStartDate;


   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_yd_web_view, container, false);
      this.defaultProgressBar = this.findProgressBar(this.rootView);
      // setProgressBar may already have supplied a host bar before the view exists; in that case
      // the layout's own bar stays hidden.
      if(this.webProgressBar == null) {
         this.webProgressBar = this.defaultProgressBar;
         this.defaultProgressBar.setVisibility(View.VISIBLE);
      } else {
         this.defaultProgressBar.setVisibility(View.GONE);
      }

      this.webView = (YdContentWebView)this.rootView.findViewById(R.id.webView);
      // Color value 0 is fully transparent, so the fragment's background shows through until the
      // page paints.
      this.webView.setBackgroundColor(0);
      this.webViewAttached = true;
      this.webView.setWebChromeClient(this.chromeClient);
      this.webView.setWebViewClient(this.viewClient);
      // The bridge is created only here. setItem, setDocInfo, setCard and isJsBridgeReady
      // dereference it and throw NullPointerException if called before onCreateView.
      this.jsBridge = new JsBridgeHost(this.webView, this.getActivity(), this.actionSource);
      this.jsBridge.setup();
      WebSettings settings = this.webView.getSettings();
      this.webView.getSettings().setGeolocationEnabled(true);
      settings.setDatabaseEnabled(true);
      settings.setDomStorageEnabled(true);
      // An initial scale of 1 together with overview mode and a wide viewport lets the page lay
      // out at its own width and zoom out to fit the screen.
      this.webView.setInitialScale(1);
      this.webView.setDownloadListener(this.downloadListener);
      settings.setLoadWithOverviewMode(true);
      settings.setUseWideViewPort(true);
      if(Build.VERSION.SDK_INT >= 16) {
         // Scripts in file: pages may not read other file: URLs or other origins; this matters for
         // the bundled offline page.
         settings.setAllowUniversalAccessFromFileURLs(false);
         settings.setAllowFileAccessFromFileURLs(false);
      }

      this.handler = new Handler();
      // After 3000 ms, external app launches are allowed and any overlay still shown is removed,
      // whether or not the page has loaded.
      this.handler.postDelayed(new Runnable() {
         public void run() {
            YdWebViewFragment.this.delayElapsed = true;
            if(YdWebViewFragment.this.loadingShown) {
               YdWebViewFragment.this.hideLoadingAnimation(true);
            }

         }
      }, 3000L);
      // After 1000 ms the overlay is removed only if a page has already finished. Traced: a page
      // finishing at 800 ms hides it at 1000; a page finishing at 2000 keeps it until the forced
      // hide at 3000.
      this.handler.postDelayed(new Runnable() {
         public void run() {
            YdWebViewFragment.this.hideLoadingAnimation(false);
         }
      }, 1000L);
      if(this.sourceType != null && TextUtils.equals("stock", this.sourceType)) {
         // For the "stock" source the default user agent is replaced completely by this fixed
         // string.
         settings.setUserAgentString("ydzxApp");
      }

      this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      if(Build.VERSION.SDK_INT > 10) {
         settings.setAllowContentAccess(false);
      }

      Bundle arguments = this.getArguments();
      if(arguments != null) {
         String url = arguments.getString("url");
         this.toolbarHeight = arguments.getInt("toolbar_height");
         String actionSrc = arguments.getString("actionSrc");
         if(!TextUtils.isEmpty(url)) {
            // loadUrl notifies urlLoadListener and clears firstLoad even before the loading
            // overlay exists.
            this.loadUrl(url);
         }

         if(!TextUtils.isEmpty(actionSrc)) {
            this.actionSource = actionSrc;
         }
      }

      // Uses any group set earlier through setGroup. showLoadingAnimation returns early until this
      // object exists, which is why enableLoadingAnimation is the way to show the overlay on
      // creation.
      this.loadingAnimate = new WebLoadingAnimate(this.getContext(), this.group, this.toolbarHeight);
      if(this.showLoadingOnCreate) {
         this.showLoadingAnimation();
      }

      return this.rootView;
   }

   private ProgressBar findProgressBar(View view) {
      return (ProgressBar)view.findViewById(R.id.progressBar);
   }

   /**
    * Passing null falls back to the layout bar. Before onCreateView that bar is null, so
    * webProgressBar stays null until onCreateView assigns it.
    */
   public void setProgressBar(ProgressBar progressBar) {
      if(progressBar == null) {
         this.webProgressBar = this.defaultProgressBar;
         if(this.defaultProgressBar != null) {
            this.defaultProgressBar.setVisibility(View.VISIBLE);
         }
      } else {
         this.webProgressBar = progressBar;
         if(this.defaultProgressBar != null) {
            this.defaultProgressBar.setVisibility(View.GONE);
         }
      }

   }

   public void setActionSource(String actionSource) {
      this.actionSource = actionSource;
   }

   public void setViewType(int viewType) {
      this.viewType = viewType;
   }

   public void setGalleryTitle(String galleryTitle) {
      this.galleryTitle = galleryTitle;
   }

   public void onPause() {
      if(this.webView != null) {
         // Pauses every audio element on the page. audioPaused makes onResume start playback
         // again.
         this.webView.loadUrl("javascript:Array.prototype.map.call(document.getElementsByTagName(\'audio\'), function(v){if(v){v.pause();}});void(0);");
         this.audioPaused = true;
         if(Build.VERSION.SDK_INT >= 11 && this.webView != null) {
            this.webView.onPause();
         }
      }

      super.onPause();
      // Added after super.onPause, using resumeTime from the last onResume.
      this.visibleTime += System.currentTimeMillis() - this.resumeTime;
   }

   public void onResume() {
      super.onResume();
      if(this.webView != null) {
         if(this.audioPaused) {
            // Plays every audio element that is paused at this moment, including any the page had
            // paused itself.
            this.webView.loadUrl("javascript:Array.prototype.map.call(document.getElementsByTagName(\'audio\'), function(v){if(v.paused){v.play();}});void(0);");
            this.audioPaused = false;
         }

         if(Build.VERSION.SDK_INT >= 11) {
            this.webView.onResume();
         }
      }

      this.resumeTime = System.currentTimeMillis();
   }

   public void onDestroyView() {
      if("WebGallery".equals(this.actionSource)) {
         // For galleries, the page reports the picture view event itself. The text fields are
         // inserted inside single quotes as they are, and visibleTime is given in milliseconds.
         StringBuilder builder = new StringBuilder("javascript:container._reportPictureViewEvent(window.wellatro.HB_PictureGalleryViewedNum(),\'");
         builder.append(this.docTitle).append("\',\'").append(this.galleryTitle).append("\',\'").append(this.docUrl).append("\',\'").append(this.docId).append("\',")
               .append(this.viewType).append(",\'WebGallery\',").append(this.visibleTime).append(");void(0);");
         this.loadUrl(builder.toString());
      }

      // getWebView returns null from here on, though the webView field itself is still set.
      this.webViewAttached = false;
      super.onDestroyView();
      if(HipuApplication.getInstance().viewTimeReportEnabled) {
         DocViewReporter reporter = new DocViewReporter(null);
         if(this.document != null) {
            if(this.document instanceof GalleryDocument) {
               // The gallery form gets visibleTime divided by 1000, while the document forms get
               // raw milliseconds. For example, 15000 is sent as 15 and as 15000 respectively.
               reporter.setGalleryViewInfo(this.document.docId, this.document.docType, this.galleryTitle, this.docUrl, this.visibleTime / 1000L, this.docTitle);
            } else {
               reporter.setDocViewInfo(this.docId, "externalDoc", this.docUrl, this.visibleTime, this.docTitle);
            }
         } else {
            reporter.setDocViewInfo(this.docId, "externalDoc", this.docUrl, this.visibleTime, this.docTitle);
         }

         reporter.send();
         ((ViewTimeHost)this.getActivity()).onViewTimeReported();
         ContentValues values = new ContentValues();
         values.put("timeElapsed", String.valueOf(this.visibleTime / 1000L));
         AnalyticsReporter.reportClickDoc(this.getActivity(), "externalDoc");
      }

   }

   public void onDestroy() {
      // Sets RESULT_OK on the host activity every time this fragment is destroyed.
      this.getActivity().setResult(Activity.RESULT_OK);
      if(this.webView != null) {
         this.webView.release();
      }

      super.onDestroy();
   }

   /**
    * Loads about:blank first, so onPageFinished skips the landing report. freeMemory and destroy
    * run only for ads with playSound 1, but the field is cleared in every path where loadUrl does
    * not throw, making every null-guarded method a no-op afterwards.
    */
   public void destroyWebView() {
      if(this.webView != null) {
         try {
            this.webView.loadUrl("about:blank");
            if(this.item != null && this.item.getPlaySound() == 1) {
               try {
                  this.webView.freeMemory();
               } catch (Exception e) {
                  ;
               }

               try {
                  this.webView.destroy();
               } catch (Exception e) {
                  ;
               }
            }

            this.webView = null;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The listener is notified before the load and even when no WebView exists; firstLoad is
    * cleared in either case.
    */
   public void loadUrl(String url) {
      if(this.urlLoadListener != null) {
         this.urlLoadListener.onUrlChanged(url);
      }

      if(this.webView != null) {
         this.webView.loadUrl(url);
      }

      this.firstLoad = false;
   }

   /**
    * Wraps the script so the trailing void(0) keeps the page from being replaced by the script's
    * return value. For example, "foo()" becomes "javascript:foo();void(0);". Empty scripts are
    * ignored.
    */
   public void runScript(String script) {
      if(!TextUtils.isEmpty(script)) {
         String scriptUrl = "javascript:" + script + ";void(0);";
         if(LogUtils.getLogLevel() <= 2) {
            LogUtils.debug(logTag, "Run script = " + scriptUrl);
         }

         if(this.webView != null) {
            this.webView.loadUrl(scriptUrl);
         }
      }

   }

   /**
    * For ads, going back is refused while no landing URL is known or while the WebView sits on the
    * landing URL. For example, with landing /x and current page /y, it returns
    * webView.canGoBack().
    */
   public boolean canGoBackInHistory() {
      boolean notAtLanding = true;
      if(this.item != null) {
         if(TextUtils.isEmpty(this.currentUrl)) {
            notAtLanding = false;
         } else if(this.webView != null && TextUtils.equals(this.currentUrl, this.webView.getUrl())) {
            notAtLanding = false;
         }
      }

      return this.webView != null && this.webView.canGoBack() && notAtLanding;
   }

   public void reload() {
      if(this.webView != null) {
         this.webView.reload();
      }

   }

   public void goBack() {
      if(this.webView != null && this.canGoBackInHistory()) {
         this.webView.goBack();
      }

   }

   public void goForward() {
      if(this.webView != null && this.webView.canGoForward()) {
         this.webView.goForward();
      }

   }

   public boolean canGoForward() {
      return this.webView == null ? false : this.webView.canGoForward();
   }

   /**
    * Returns null after onDestroyView even if the view has not been released yet.
    */
   public WebView getWebView() {
      return this.webViewAttached ? this.webView : null;
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(Build.VERSION.SDK_INT >= 21) {
         if(requestCode == 100 && this.filePathCallback != null) {
            Uri[] results;
            if(resultCode == Activity.RESULT_OK) {
               if(data != null) {
                  results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
               } else if(this.cameraImagePath != null) {
                  results = new Uri[]{Uri.parse("file://" + this.cameraImagePath)};
               } else {
                  results = null;
               }
            } else {
               results = null;
            }

            this.filePathCallback.onReceiveValue(results);
            this.filePathCallback = null;
         } else {
            super.onActivityResult(requestCode, resultCode, data);
         }
      } else if(requestCode == 997 && this.fileCallback != null) {
         Uri result;
         // Pre-21 branch for request 997: the picked URI comes from the result intent's data.
         if(data != null && resultCode == Activity.RESULT_OK) {
            result = data.getData();
         } else {
            result = null;
         }

         // No data returned: the picture was taken with the camera intent
         if(result == null && data == null && resultCode == Activity.RESULT_OK && this.cameraImagePath != null) {
            File photoFile = new File(this.cameraImagePath);
            if(photoFile.exists()) {
               result = Uri.fromFile(photoFile);
               this.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result));
            }
         }

         Uri fileUri = this.resolveFilePath(this.getActivity(), result);
         this.fileCallback.onReceiveValue(fileUri);
         this.fileCallback = null;
      }

   }

   private Uri resolveFilePath(Activity activity, Uri uri) {
      Uri fileUri = null;
      if(uri != null) {
         if(!uri.toString().startsWith("content://")) {
            fileUri = uri;
         } else {
            String[] projection = new String[]{"_data"};
            Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null) {
               int columnIndex = cursor.getColumnIndex("_data");
               if(columnIndex != -1 && cursor.moveToFirst()) {
                  try {
                     fileUri = Uri.parse("file://" + cursor.getString(columnIndex));
                  } catch (Exception e) {
                     ;
                  }
               }

               cursor.close();
            }
         }
      }

      return fileUri;
   }

   /**
    * Without an ad item the file goes to the system DownloadManager. For ads, the URL is written
    * into item.actionUrl and downloaded as an APK named after the URL plus ".apk".
    */
   private void startDownload(String url, String mimeType) {
      if(this.item == null) {
         this.downloadFile(url, mimeType);
      } else {
         this.item.actionUrl = url;
         String downloadName = AdHelper.getDownloadName(url);
         AdHelper.downloadApk(this.getActivity(), this.item, downloadName, downloadName + ".apk", true);
         LogUtils.debug(logTag, "Start download " + this.item.actionUrl);
      }

   }

   @TargetApi(9)
   private void downloadFile(String url, String mimeType) {
      if(Build.VERSION.SDK_INT < 9) {
         Intent intent = new Intent("android.intent.action.VIEW");
         if(url != null && url.startsWith("http://")) {
            intent.setData(Uri.parse(url));
            this.getActivity().startActivity(intent);
         }
      } else {
         DownloadManager downloadManager = (DownloadManager)this.getActivity().getSystemService("download");
         DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
         request.setMimeType(mimeType);
         if(Build.VERSION.SDK_INT >= 11) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
         }

         // The pending id set is static on HipuApplication and created on first use; each enqueue
         // adds its download id.
         if(HipuApplication.pendingIds == null) {
            HipuApplication.pendingIds = new HashSet<>();
         }

         HipuApplication.pendingIds.add(downloadManager.enqueue(request));
         ToastUtil.showToast(R.string.begin_download, true);
      }

   }

   public void setItem(AdCard item, long itemId) {
      this.item = item;
      this.itemId = itemId;
      // Hands the ad to the bridge, which exists only after onCreateView.
      this.jsBridge.setItem(this.item);
   }

   public void setDocument(NewsDocument document) {
      this.document = document;
   }

   /**
    * Passing true requires a user gesture before media plays. Nothing happens below API 17 or
    * before the view exists.
    */
   public void setMediaAutoplayBlocked(boolean requiresUserGesture) {
      if(this.webView != null && Build.VERSION.SDK_INT >= 17) {
         this.webView.getSettings().setMediaPlaybackRequiresUserGesture(requiresUserGesture);
      }

   }

   public void setSourceType(String sourceType) {
      this.sourceType = sourceType;
   }

   public void setDocInfo(String docId, String docUrl, String docTitle) {
      this.docId = docId;
      this.docUrl = docUrl;
      this.docTitle = docTitle;
      // Updates the bridge copy too, so this must also follow onCreateView.
      this.jsBridge.updateItem(docId, docUrl, docTitle);
   }

   public void shareData() {
      if(this.webView != null) {
         // The script reads the first text node of four elements in order: title, content, url,
         // image url. A missing element gives ''. A missing image falls back to the first img src,
         // and the four values go to wellatro._onData. The function returns nothing, so the page
         // stays in place.
         this.webView.loadUrl("javascript:(function(){var e=[\'wellatro_share_title\',\'wellatro_share_content\',\'wellatro_share_url\',\'wellatro_share_imageurl\'].map(function(e){var a=document.getElementById(e);return a&&a.childNodes&&a.childNodes[0]&&a.childNodes[0].nodeValue||\'\'});e[3]||(e[3]=document.getElementsByTagName(\'img\')[0]&&document.getElementsByTagName(\'img\')[0].src||\'\'),wellatro._onData(e[0],e[1],e[2],e[3])})();");
      }

   }

   /**
    * Filled only while pageLoaded is false, which is before the first page finishes; later scripts
    * run at once.
    */
   private final java.util.List<String> pendingScripts = new java.util.ArrayList<>();
   private com.wellatro.ad.data.AdvertisementCard adCard;
   private long adCid;

   /** Runs the script now when the page has loaded, else once it has. */
   public void runJavaScriptAfterPageLoaded(String script) {
      // The script must already be a full javascript: URL, since no prefix or void(0) is added
      // here, unlike runScript.
      if(this.pageLoaded && this.webView != null) {
         this.webView.loadUrl(script);
      } else {
         this.pendingScripts.add(script);
      }
   }

   /**
    * If the WebView is gone the queued scripts are discarded, since the list is cleared in both
    * cases.
    */
   private void runPendingScripts() {
      if(this.webView != null) {
         for(String script : this.pendingScripts) {
            this.webView.loadUrl(script);
         }
      }
      this.pendingScripts.clear();
   }

   /** The page shows an ad landing page: its progress goes to the host's bar. */
   public void setExternalProgress(ProgressBar progressBar) {
      setProgressBar(progressBar);
   }

   /**
    * Only stores the card and cid; no shown code in this fragment reads them.
    */
   public void setAdCid(com.wellatro.ad.data.AdvertisementCard card, long cid) {
      this.adCard = card;
      this.adCid = cid;
   }

   public void downloadAdShareImage() {
      downloadShareImage();
   }

   /** Asks the ad page for its share data; the bridge gets it back through _onData. */
   public void onAdShareClick() {
      shareData();
   }

   public void downloadShareImage() {
      if(this.webView != null) {
         // Passes the first text node of the share image element to wellatro._onDownloadImage, or,
         // when that element is missing, the first img src if it is non-empty.
         this.webView.loadUrl("javascript:(function(){var e=document.getElementById(\"wellatro_share_imageurl\");if(e){var a=e.childNodes[0].nodeValue;wellatro._onDownloadImage(a)}else{var n=document.getElementsByTagName(\'img\')[0].src;n&&wellatro._onDownloadImage(n)}})();void(0);");
      }

   }

   public void onStop() {
      super.onStop();
      this.dismissLoadingDialog();
   }

   /**
    * Before onCreateView the group is kept for building the overlay; after that it is also pushed
    * into the existing overlay.
    */
   public void setGroup(ChannelGroup group) {
      this.group = group;
      if(this.loadingAnimate != null) {
         this.loadingAnimate.setGroup(group);
      }

   }

   private void dismissLoadingDialog() {
      if(this.loadingDialog != null) {
         this.loadingDialog.dismiss();
         this.loadingDialog = null;
      }

   }

   public void setListener(YdWebViewFragment.WebViewCloseListener listener) {
      // Called on every onPageFinished, after queued scripts run.
      this.pageFinishedListener = listener;
   }

   public void setUrlLoadListener(YdWebViewFragment.WebViewShareListener listener) {
      this.urlLoadListener = listener;
   }

   /**
    * Acts only for non-ad pages, and skips an empty default URL or one equal to the page already
    * shown. A hook that throws is logged and ignored.
    */
   private void loadDefaultUrl() {
      if(this.item == null && this.webView != null) {
         try {
            String url = WebPageHookManager.getInstance().getPageHook().getDefaultUrl();
            if(!TextUtils.isEmpty(url) && !url.equals(this.webView.getUrl())) {
               this.webView.loadUrl(url);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @EventSubscriber(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(IBaseEvent event) {
      if(event != null && event instanceof AppGroupInstallEvent) {
         AppGroupInstallEvent installEvent = (AppGroupInstallEvent)event;
         String groupId = installEvent.getGroupId();
         if(!TextUtils.isEmpty(groupId)) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:window.appGroupInstallCallback({status:");
            if(installEvent.success) {
               builder.append("\'success\', id:\'");
            } else {
               builder.append("\'failed\', id:\'");
            }

            int count = UserManager.getInstance().getUserData().getAppGroupCount();
            // index is count capped at 2. For example, count 5 gives index 2, count 5, and count 1
            // gives index 1, count 1.
            builder.append(groupId).append("\', index:").append(Math.min(count, 2)).append(", count:").append(count).append("});void(0);");
            if(this.webView != null) {
               try {
                  this.webView.loadUrl(builder.toString());
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

      } else if(event != null && event instanceof ChannelChangedEvent) {
         ChannelChangedEvent channelEvent = (ChannelChangedEvent)event;
         String channelId = channelEvent.getChannelId();
         if(!TextUtils.isEmpty(channelId)) {
            // Subscribed channels report status 1 and all others report status 3.
            int status = channelEvent.isSubscribed() ? 1 : 3;
            StringBuilder builder = new StringBuilder()
                  .append("javascript:window.wellatro.subChannelCallback({status:")
                  .append(String.valueOf(status) + ",id:\'").append(channelId).append("\'});void(0);");
            if(this.webView != null) {
               try {
                  this.webView.loadUrl(builder.toString());
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         }
      }
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Registration here is undone in onDetach. The receiver is kept in networkReceiver so that
      // call can unregister the same instance.
      EventCenter.getInstance().register(this);
      this.networkReceiver = NightModeReceivers.registerNightModeReceiver(this.getActivity(), new BroadcastReceiver() {
         public void onReceive(Context context, Intent intent) {
            YdWebViewFragment.this.onNightModeChanged();
         }
      });
   }

   private void applyNightMode() {
      if(!TextUtils.isEmpty(this.currentUrl)) {
         if(NightModeSettings.getInstance().isNightMode()) {
            if(this.currentUrl.lastIndexOf("night=1") == -1) {
               if(this.currentUrl.lastIndexOf(63) != -1) {
                  this.currentUrl = this.currentUrl + "&night=1";
               } else {
                  this.currentUrl = this.currentUrl + "?night=1";
               }
            }
         } else {
            this.currentUrl = this.currentUrl.replace("&night=1", "");
            this.currentUrl = this.currentUrl.replace("?night=1", "");
         }

      }
   }

   public void allowNightModeSwitch(boolean allowed) {
      this.nightModeSwitchAllowed = allowed;
   }

   private void onNightModeChanged() {
      if(!this.nightModeSwitchAllowed) {
         return;
      }
      this.applyNightMode();
      if(this.webView != null) {
         // The reload uses the WebView's opened original URL, not currentUrl.
         this.webView.loadUrl(this.webView.getOpenedOriginalUrl());
      }

   }

   public void onDetach() {
      super.onDetach();
      EventCenter.getInstance().unregister(this);
      NightModeReceivers.unregisterNightModeReceiver(this.getActivity(), this.networkReceiver);
   }

   public void enableLoadingAnimation() {
      this.showLoadingOnCreate = true;
   }

   /**
    * Any current overlay is hidden first, which only succeeds once a page has loaded, and
    * loadStartTime is reset for the 500 ms check. The overlay is added to the window's decor view
    * so it covers the whole window; loadingShown stops it from being added twice.
    */
   public void showLoadingAnimation() {
      if(this.loadingAnimate != null) {
         this.hideLoadingAnimation(false);
         this.loadStartTime = System.currentTimeMillis();
         Activity activity = this.getActivity();
         if(activity != null && !activity.isFinishing() && !this.loadingShown) {
            ((ViewGroup)activity.getWindow().getDecorView()).addView(this.loadingAnimate);
            this.loadingShown = true;
            this.loadingStartDate = new Date(System.currentTimeMillis());
            this.loadingAnimate.startAnimation();
         }
      }

   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if(this.webView != null && this.webView.getTag(R.id.share_popupwindow) instanceof SharePopup) {
         SharePopup popup = (SharePopup)this.webView.getTag(R.id.share_popupwindow);
         // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. The share popup kept as a view
         // tag relayouts for the new orientation, and a ShareHost activity is told the page is
         // shown.
         popup.setLandscape(newConfig.orientation == 2);
         popup.refresh();
         FragmentActivity activity = this.getActivity();
         if(activity != null && activity instanceof ShareHost) {
            ((ShareHost)activity).onPageShown();
         }

         this.webView.setTag(R.id.share_popupwindow, popup);
      }

   }

   /**
    * Only works while the activity is alive and the overlay is on screen. Without force, it also
    * waits until a page has finished.
    */
   private void hideLoadingAnimation(boolean force) {
      Activity activity = this.getActivity();
      if(activity != null && !activity.isFinishing() && this.loadingStartDate != null && this.loadingShown) {
         if(force || this.pageLoaded) {
            this.loadingShown = false;
            this.loadingAnimate.stopAnimation();
            ((ViewGroup)activity.getWindow().getDecorView()).removeView(this.loadingAnimate);
         }
      }

   }

   public boolean isJsBridgeReady() {
      return this.jsBridge.isReady();
   }

   public View getRootView() {
      return this.rootView;
   }

   /** A page's background image and title; only a fragment with its own toolbar shows them. */
   public void setBackgroundImage(String image) {
   }

   public void setToolbarTitle(String title) {
   }

   public void setActionSrc(String actionSource) {
      this.setActionSource(actionSource);
   }

   public boolean canGoBack() {
      return this.canGoBackInHistory();
   }

   public void setCard(NewsItem card) {
      // Gives the bridge a news card instead of an ad; this also requires the bridge from
      // onCreateView.
      this.jsBridge.setItem(card);
   }

   /**
    * With orientation disabled the host activity stays in portrait.
    */
   public void setOrientationEnabled(boolean enabled) {
      Activity activity = this.getActivity();
      if(activity != null) {
         // When enabled, the system chooses the orientation. Nothing happens while the fragment
         // has no activity.
         activity.setRequestedOrientation(enabled ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
   }

   /**
    * Closing waits while another app is being launched from the page.
    */
   public boolean shouldDelayFinish() {
      // Also covers the 3000 ms after a link opened HipuWebViewActivity from the home screen.
      return this.externalAppLaunching;
   }

   /**
    * Called from onPageFinished for every finished page, not only the first.
    */
   public interface WebViewCloseListener {
      void onPageFinished();
   }

   /**
    * Receives every URL passed to this fragment's loadUrl before the WebView loads it.
    */
   public interface WebViewShareListener {
      void onUrlChanged(String url);
   }
}

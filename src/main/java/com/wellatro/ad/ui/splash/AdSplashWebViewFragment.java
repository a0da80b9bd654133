/*
 * Shows a local HTML splash-ad page in a WebView, taking a file path and an AdvertisementCard from
 * the fragment arguments in onCreateView and loading the page in onViewCreated. The WebViewClient
 * serves local file requests from disk, allows navigation only to http and https, and reports load
 * timing for the ad card through AdDownloadHelper. The WebChromeClient moves full-screen video
 * into a container on the window's decor view and launches file choosers for uploads. The chrome
 * client and onActivityResult share the pending upload callbacks and the camera file path.
 */
package com.wellatro.ad.ui.splash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.wellatro.ad.R;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.BaseFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.BaseWebChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.ContentUriOpener;
import unnamed.AdDownloadHelper;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.ProviderAuthorityUtils;
import unnamed.StatusBarUtil;

public class AdSplashWebViewFragment extends BaseFragment {
    /**
     * Request code used by the openFileChooser overloads; onActivityResult sends this result to
     * mUploadMessage, which takes a single Uri.
     */
    private static final int FILECHOOSER_RESULTCODE = 997;
    private static final long PAUSE_DOWNLOAD_DURATION = 3000;
    /**
     * Request code used by onShowFileChooser; onActivityResult sends this result to uploadMessage,
     * which takes a Uri array.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private static final String TAG = AdSplashWebViewFragment.class.getSimpleName();
    /**
     * Path the latest camera intent was told to write its photo to. getCameraResultUri checks this
     * path after the chooser returns. Each createCameraIntent call overwrites it, so only the most
     * recent chooser's photo can be returned.
     */
    private String mCameraFilePath;
    private ProgressBar mDefaultProgress;
    private boolean mDisableDownload;
    private Handler mHandler;
    private boolean mIsWebViewAvailable;
    private String mLandingPageUrl;
    private boolean mLoadingFinish;
    /**
     * Single-Uri upload callback set by openFileChooser; onActivityResult delivers to it once and
     * then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Set in onCreateView. loadUrl checks it for null, while hideWebView and showWebView expect it
     * to be set already.
     */
    @Nullable
    private WebView mWebView;
    /**
     * The video view WebView passed to onShowCustomView; while it is non-null full screen is
     * active, which both custom-view callbacks test.
     */
    private View mXCustomView;
    private WebChromeClient.CustomViewCallback mXCustomViewCallback;
    private View mXProgressVideo;
    /**
     * Ad read from the "ad_card" argument; while it is null, onPageFinished sends no reports.
     */
    public AdvertisementCard mAdCard;
    public long mCid;
    /**
     * Turns true on the first onPageFinished, when mPageURL records that page's URL; later
     * finishes change neither field.
     */
    public boolean mPageFirstLoad;
    /**
     * Set in onPageStarted; onPageFinished subtracts it from the current time to get
     * pageLoadDuration.
     */
    public long mPageStartTime;
    public String mPageURL;
    private ProgressBar mProgress;
    private View mRootView;
    private long mStartTime;
    public String mURL;
    public long pageLoadDuration;
    /**
     * Uri-array upload callback from onShowFileChooser; a pending one is answered with null before
     * a new chooser replaces it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Container added to the decor view for full-screen video; null until the first
     * fullViewAddView call.
     */
    private AdWebFullscreenContainer videoFullView;
    /**
     * While true, the progress callbacks leave mProgress untouched.
     */
    private boolean mHideProgressBar = true;
    private final boolean mIsAndroid4_4 = Build.VERSION.SDK_INT <= 19;
    /**
     * True until the first onPageFinished; it limits the duration report and the landing-URL
     * capture to the first page that finishes.
     */
    private boolean mIsFirstLoadUrl = true;
    private final WebChromeClient mWebChromeClient = new BaseWebChromeClient(TAG) {
        // Builds an image-capture intent that writes to DCIM/browser-photos/<current millis>.jpg,
        // creating the directory if needed. It stores that path in mCameraFilePath so
        // onActivityResult can find the photo later.
        public final Intent createCameraIntent() {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
            cameraDataDir.mkdirs();
            AdSplashWebViewFragment.this.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            File file = new File(AdSplashWebViewFragment.this.mCameraFilePath);
            Uri photoURI;
            if (Build.VERSION.SDK_INT <= 23) {
                photoURI = Uri.fromFile(file);
            } else {
                photoURI = FileProvider.getUriForFile(AdSplashWebViewFragment.this.getContext(), ProviderAuthorityUtils.getAuthority(AdSplashWebViewFragment.this.getContext(), "ImagePickerProvider"), file);
                cameraIntent.addFlags(3);
            }
            cameraIntent.putExtra("output", photoURI);
            return cameraIntent;
        }

        // Puts the given intents in EXTRA_INITIAL_INTENTS as extra choices; callers then set the
        // main intent under EXTRA_INTENT.
        public final Intent createChooserIntent(Intent... extraIntents) {
            Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", extraIntents);
            chooserIntent.putExtra("android.intent.extra.TITLE", "选择操作");
            return chooserIntent;
        }

        @Override
        @Nullable
        public View getVideoLoadingProgressView() {
            // Inflated once on first request and reused for every later video.
            if (AdSplashWebViewFragment.this.mXProgressVideo == null) {
                AdSplashWebViewFragment.this.mXProgressVideo = AdSplashWebViewFragment.this.getVideoLoadingProgressView();
            }
            return AdSplashWebViewFragment.this.mXProgressVideo;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Denies every geolocation request and does not retain the decision (allow and retain
            // are both false).
            callback.invoke(origin, false, false);
        }

        @Override
        public void onHideCustomView() {
            // Only acts while a custom view is showing. It undoes onShowCustomView: it restores
            // orientation, wake lock and status bar, removes and hides the video container, calls
            // the saved callback, then shows the WebView again.
            if (AdSplashWebViewFragment.this.mXCustomView != null) {
                AdSplashWebViewFragment.this.setRequestedOrientation(1);
                AdSplashWebViewFragment.this.releaseWakeLock();
                StatusBarUtil.clearFullScreen(AdSplashWebViewFragment.this.getActivity());
                AdSplashWebViewFragment.this.mXCustomView.setVisibility(View.GONE);
                if (AdSplashWebViewFragment.this.getVideoFullView() != null) {
                    AdSplashWebViewFragment.this.getVideoFullView().removeView(AdSplashWebViewFragment.this.mXCustomView);
                }
                AdSplashWebViewFragment.this.mXCustomView = null;
                AdSplashWebViewFragment.this.hideVideoFullView();
                AdSplashWebViewFragment.this.mXCustomViewCallback.onCustomViewHidden();
                AdSplashWebViewFragment.this.showWebView();
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // The bar takes each progress value and hides once progress passes 98, so 99 or 100
            // hides it; onPageStarted makes it visible again.
            if (!AdSplashWebViewFragment.this.mHideProgressBar) {
                AdSplashWebViewFragment.this.mProgress.setProgress(progress);
                if (progress > 98) {
                    AdSplashWebViewFragment.this.mProgress.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Orientation, wake lock, full screen and hiding the WebView are all applied before
            // the duplicate check below.
            AdSplashWebViewFragment.this.setRequestedOrientation(0);
            AdSplashWebViewFragment.this.acquireWakeLock();
            StatusBarUtil.setFullScreen(AdSplashWebViewFragment.this.getActivity(), true);
            AdSplashWebViewFragment.this.hideWebView();
            // A video is already full screen, so the new view is refused at once through its own
            // callback and the first video stays.
            if (AdSplashWebViewFragment.this.mXCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            AdSplashWebViewFragment.this.fullViewAddView(view);
            AdSplashWebViewFragment.this.mXCustomView = view;
            AdSplashWebViewFragment.this.mXCustomViewCallback = callback;
            AdSplashWebViewFragment.this.showVideoFullView();
        }

        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // WebView expects each file callback to be answered, so a callback still pending from
            // an earlier chooser gets null before being replaced.
            if (AdSplashWebViewFragment.this.uploadMessage != null) {
                AdSplashWebViewFragment.this.uploadMessage.onReceiveValue(null);
                AdSplashWebViewFragment.this.uploadMessage = null;
            }
            AdSplashWebViewFragment.this.uploadMessage = filePathCallback;
            Intent intent = createChooserIntent(createCameraIntent());
            // The page's own file request from fileChooserParams becomes the chooser's main
            // intent, and the camera is offered as an extra choice.
            intent.putExtra("android.intent.extra.INTENT", fileChooserParams.createIntent());
            try {
                AdSplashWebViewFragment.this.startActivityForResult(intent, 100);
                return true;
            } catch (ActivityNotFoundException e) {
                // No activity can handle the chooser. The callback is dropped and false is
                // returned, telling WebView this client will not invoke filePathCallback.
                AdSplashWebViewFragment.this.uploadMessage = null;
                return false;
            }
        }

        // Single-Uri chooser restricted to images; it uses request code 997, so onActivityResult
        // answers mUploadMessage.
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            AdSplashWebViewFragment.this.mUploadMessage = uploadFile;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("image/*");
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra("android.intent.extra.INTENT", i);
            AdSplashWebViewFragment.this.startActivityForResult(chooserIntent, 997);
        }

        // Unlike the other two overloads, this one ignores acceptType and allows any MIME type.
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            AdSplashWebViewFragment.this.mUploadMessage = valueCallback;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra("android.intent.extra.INTENT", i);
            AdSplashWebViewFragment.this.startActivityForResult(chooserIntent, 997);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            AdSplashWebViewFragment.this.mUploadMessage = valueCallback;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("image/*");
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra("android.intent.extra.INTENT", i);
            AdSplashWebViewFragment.this.startActivityForResult(chooserIntent, 997);
        }
    };
    private final WebViewClient mWebViewClient = new BaseWebViewClient() {
        public boolean pageFinished;

        // Stops the current load and blanks the view; onReceivedError calls it.
        public void clearWebView(WebView view) {
            if (view != null) {
                view.stopLoading();
                view.clearView();
            }
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            Logger2.verbose(AdSplashWebViewFragment.TAG, "onPageFinished: " + pageUrl);
            AdSplashWebViewFragment.this.getActivity();
            this.pageFinished = true;
            // Example: started at 10000 ms and finished at 10800 ms gives 800. This duration is
            // reported only for the first finished page, when an ad card is present.
            AdSplashWebViewFragment.this.pageLoadDuration = System.currentTimeMillis() - AdSplashWebViewFragment.this.mPageStartTime;
            AdSplashWebViewFragment.this.mLoadingFinish = true;
            if (AdSplashWebViewFragment.this.mIsFirstLoadUrl && AdSplashWebViewFragment.this.mAdCard != null) {
                AdDownloadHelper.reportPageLoadDuration(AdSplashWebViewFragment.this.mAdCard, String.valueOf(AdSplashWebViewFragment.this.pageLoadDuration));
                // The landing URL is taken from the first finished page only if nothing set it
                // earlier.
                if (TextUtils.isEmpty(AdSplashWebViewFragment.this.mLandingPageUrl)) {
                    AdSplashWebViewFragment.this.mLandingPageUrl = pageUrl;
                }
            }
            AdSplashWebViewFragment.this.mIsFirstLoadUrl = false;
            // Pages that finish within 500 ms are not reported as loaded. For example, 800
            // qualifies and 300 does not.
            if (AdSplashWebViewFragment.this.pageLoadDuration > 500) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(AdSplashWebViewFragment.TAG, (System.currentTimeMillis() - AdSplashWebViewFragment.this.mStartTime) + "ms loaded page:" + pageUrl);
                }
                if (AdSplashWebViewFragment.this.mAdCard != null) {
                    if (!TextUtils.isEmpty(pageUrl)) {
                        // Empty URLs and about:blank are never reported as loaded pages.
                        if (!"about:blank".equals(pageUrl)) {
                            AdDownloadHelper.reportPageLoaded(AdSplashWebViewFragment.this.mAdCard, AdSplashWebViewFragment.this.mCid, pageUrl);
                        }
                    }
                }
            }
            if (!AdSplashWebViewFragment.this.mPageFirstLoad) {
                AdSplashWebViewFragment.this.mPageFirstLoad = true;
                AdSplashWebViewFragment.this.mPageURL = pageUrl;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Start time for the duration that onPageFinished computes.
            AdSplashWebViewFragment.this.mPageStartTime = System.currentTimeMillis();
            Logger2.verbose(AdSplashWebViewFragment.TAG, "onPageStarted: " + url);
            if (!AdSplashWebViewFragment.this.mHideProgressBar) {
                AdSplashWebViewFragment.this.mProgress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // For every error code except -10 and -3, loading is stopped and the view cleared.
            if (errorCode != -10 && errorCode != -3) {
                clearWebView(view);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Logger.error(AdSplashWebViewFragment.TAG, "onReceivedSslError...");
            Logger.error(AdSplashWebViewFragment.TAG, "Error: " + error);
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Any response from the base client takes priority; local files are tried only when it
            // returns null.
            WebResourceResponse result = super.shouldInterceptRequest(view, url);
            if (result != null) {
                return result;
            }
            String mime = null;
            String charset = "";
            String path = url.replace("file://", "");
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            if (url.endsWith(".css")) {
                mime = "text/css";
                charset = "UTF-8";
            } else if (url.endsWith(".html")) {
                mime = "text/html";
                charset = "UTF-8";
            } else if (url.endsWith(".js")) {
                mime = "application/javascript";
                charset = "UTF-8";
            } else {
                // Any other extension is treated as a possible image. A type such as "png" from
                // ContentUriOpener gives "image/png" with an empty charset, and a read error
                // returns null.
                try {
                    String imageType = ContentUriOpener.getImageType(path);
                    if (!TextUtils.isEmpty(imageType)) {
                        mime = "image/" + imageType;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // No MIME type was found, so the request falls back to WebView's own loading.
            if (TextUtils.isEmpty(mime)) {
                return null;
            }
            WebResourceResponse response = null;
            // If the file vanishes after the exists check, the stream cannot open and null is
            // returned.
            try {
                response = new WebResourceResponse(mime, charset, new FileInputStream(file));
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (Logger.getLogLevel() == 2) {
                String str = AdSplashWebViewFragment.TAG;
                String str2 = "Checking url:" + url;
            }
            // An empty URL is consumed, so WebView does not navigate.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                return false;
            }
            return true;
        }
    };

    @SuppressLint({"InvalidWakeLockTag"})
    public void acquireWakeLock() {
        if (this.mWakeLock == null) {
            try {
                this.mWakeLock = ((PowerManager) getContext().getSystemService("power")).newWakeLock(536870922, "VideoLive");
            } catch (Exception e) {
            }
        }
        if (this.mWakeLock != null) {
            this.mWakeLock.setReferenceCounted(false);
            this.mWakeLock.acquire();
        }
    }

    /**
     * Each call makes a new container holding the video view and adds it to the window's decor
     * view, so the video covers the whole window.
     */
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        this.videoFullView = new AdWebFullscreenContainer(getContext());
        this.videoFullView.addView(view);
        decor.addView(this.videoFullView);
    }

    public FrameLayout getVideoFullView() {
        return this.videoFullView;
    }

    /**
     * Inflated with no parent, so the layout's own root layout params are not applied.
     */
    public View getVideoLoadingProgressView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.ad_webvideo_loading_progress, null);
    }

    public void hideVideoFullView() {
        this.videoFullView.setVisibility(View.GONE);
    }

    public void hideWebView() {
        this.mWebView.setVisibility(View.INVISIBLE);
    }

    public void loadUrl(String url) {
        // Does nothing for an empty argument or before onCreateView has found the WebView.
        if (!TextUtils.isEmpty(url) && this.mWebView != null) {
            this.mWebView.loadUrl(this.mURL);
            Logger2.debug(TAG, "html:" + this.mURL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String path = null;
        // Uses the default bar from the layout unless mProgress was already set.
        this.mRootView = inflateView(inflater, container, R.layout.ad_fragment_web_view);
        this.mDefaultProgress = this.mRootView.findViewById(R.id.progressBar);
        if (this.mProgress == null) {
            this.mProgress = this.mDefaultProgress;
        }
        this.mWebView = this.mRootView.findViewById(R.id.webView);
        this.mWebView.setBackgroundColor(0);
        this.mWebView.setWebChromeClient(this.mWebChromeClient);
        this.mWebView.setWebViewClient(this.mWebViewClient);
        WebSettings settings = this.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access stays on so local ad pages load, while file pages may not read other files
        // or other origins.
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        settings.setSavePassword(false);
        // On API 11 to 18 these built-in JavaScript interfaces are removed from the page.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19 && this.mWebView != null) {
            this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.mWebView.removeJavascriptInterface("accessibility");
            this.mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        this.mWebView.setInitialScale(1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        // Appends " NewsAppBRAND=" and the device brand to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " NewsAppBRAND=" + Build.BRAND);
        this.mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setAllowContentAccess(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            path = bundle.getString("url", "");
            this.mAdCard = (AdvertisementCard) bundle.getSerializable("ad_card");
        }
        if (!TextUtils.isEmpty(path)) {
            this.mURL = "file://" + path;
        }
        return this.mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If parseResult finds no Uri, the camera photo is used when one was written. The callback
        // is always answered, even with null, and then cleared so the next chooser can run.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (this.uploadMessage != null) {
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                Uri cameraUri = getCameraResultUri(resultCode);
                if (results == null && cameraUri != null) {
                    results = new Uri[]{cameraUri};
                }
                this.uploadMessage.onReceiveValue(results);
                this.uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (this.mUploadMessage != null) {
                // Only a successful result with data gives a picked Uri; otherwise the camera file
                // is tried.
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                if (result == null) {
                    result = getCameraResultUri(resultCode);
                }
                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
            }
        }
    }

    private Uri getCameraResultUri(int resultCode) {
        // Returns a file Uri only when the result was OK and the photo file actually exists; a
        // cancelled camera leaves no file, so null is returned.
        if (resultCode != Activity.RESULT_OK || this.mCameraFilePath == null) {
            return null;
        }
        File file = new File(this.mCameraFilePath);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    @Override
    public void onDestroy() {
        // Releases any wake lock still held from full-screen video before the fragment is
        // destroyed.
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set mURL from the arguments.
        loadUrl(this.mURL);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    /**
     * Releases only if the lock is held, ignores any error from release, and drops the reference
     * so the next acquireWakeLock creates a new lock.
     */
    public void releaseWakeLock() {
        if (this.mWakeLock != null) {
            if (this.mWakeLock.isHeld()) {
                try {
                    this.mWakeLock.release();
                } catch (Throwable th) {
                }
            }
            this.mWakeLock = null;
        }
    }

    /**
     * Needs the fragment to be attached, because getActivity is dereferenced directly.
     */
    public void setRequestedOrientation(int reverseLandscape) {
        getActivity().setRequestedOrientation(reverseLandscape);
    }

    public void showVideoFullView() {
        this.videoFullView.setVisibility(View.VISIBLE);
    }

    public void showWebView() {
        this.mWebView.setVisibility(View.VISIBLE);
    }
}

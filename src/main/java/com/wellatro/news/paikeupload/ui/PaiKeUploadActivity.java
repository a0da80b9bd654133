/*
 * Hosts the upload web page and connects it to native media picking and uploading. On creation it
 * restores saved upload entries into the shared PaiKeUploadManager and fetches overseas info. It
 * then builds the PaikeActionHelper and loads the page, whether that fetch succeeds or fails. The
 * page calls the bridge methods to pick, retry, delete or save entries. Picker and uploader
 * callbacks add or update entries in the manager, and each accepted change is sent back to the
 * page as JSON through updateWebView. Permission results from the bottom-sheet dialog arrive on
 * the annotated methods by request code, and onDestroy cancels all running uploads.
 */
package com.wellatro.news.paikeupload.ui;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellatro.news.paikeupload.data.PaiKeMediaType;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.content.paikePreview.bean.PaikePreViewData;
import com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api.OverSeasInfo;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Objects;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AuthInfo;
import unnamed.ApiCallback;
import unnamed.AppContext;
import unnamed.DebugToast;
import unnamed.ImageUploaderWrapper;
import unnamed.InsightConfig;
import unnamed.ChannelState;
import unnamed.LoginCallback;
import unnamed.LoginLauncher;
import unnamed.LoginStateChecker;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.OverSeasInfoRequest;
import unnamed.PaiKeJsBridge;
import unnamed.PaiKeRefreshEvent;
import unnamed.PaiKeTracker;
import unnamed.PaiKeUploadHost;
import unnamed.PaikeActionHelper;
import unnamed.PaiKeUploadManager;
import unnamed.PermissionHelper;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UploadInfo;
import unnamed.UploadListener;
import unnamed.UploadTaskManager;

public class PaiKeUploadActivity extends HipuBaseAppCompatActivity implements PaiKeUploadHost, UploadListener, PaiKeJsBridge {
    private static final String TAG = "PaiKeUploadActivity";
    private static final String PAIKE_UPLOAD = "https://upload.example/app/paike/paike-upload";
    private static final String PAIKE_UPLOAD_A3 = "http://upload-test.example:7066/app/paike/paike-upload";
    /**
     * Fallback limit, used when the page sends no usable counts to selectMediaFiles.
     */
    private static final int MAX_CHOOSE = 6;
    /**
     * Last network type name seen by the network listener. It is static, so it outlives this
     * instance, and it starts empty, which suppresses the tip on the first callback.
     */
    private static String netWorkType = "";
    /**
     * Time in milliseconds of the last non-WiFi tip, used for the 800 ms throttle.
     */
    private static Long showNoWifiTipTime = 0L;
    private YdFrameLayout loadingLayout;

    /**
     * Fragment for displaying the web view.
     */
    private YdWebViewFragment mYdWebViewFragment;
    /**
     * Built only when requestOverSeasInfo finishes, and the bridge and permission callbacks that
     * call it rely on that having happened.
     */
    private PaikeActionHelper paikeActionHelper;
    /**
     * maxCount and remainCount are set by selectMediaFiles; maxCount caps entries in
     * hasChooseEnough and remainCount sizes the image picker.
     */
    private int maxCount = 0;
    private int remainCount = 0;
    /**
     * Set by the page through onCompletionOfPaiKePageLoading; it gates the JS calls from the
     * agreement link and the back button.
     */
    private boolean webLoadingFinish;

    /**
     * Only shows a toast when the type is neither WiFi nor 4G; the caller goes on to show the
     * dialog either way.
     */
    private void canUpload() {
        if (!"wifi".equalsIgnoreCase(NetworkUtil.getNetworkType()) && !"4g".equalsIgnoreCase(NetworkUtil.getNetworkType())) {
            ToastUtil.showToast("请确保网络连接前提下上传素材哦～", false);
        }
    }

    private int getCurrentChooseSize() {
        // Clamps to zero. With the fallback counts in selectMediaFiles, 7 stored entries give 6 -
        // 7 = -1, which becomes 0.
        return Math.max(0, remainCount);
    }

    /**
     * A null info is treated as a default OverSeasInfo. Its isOverSeas picks the overseas or the
     * regular factory, and its overseas value is copied onto the result in both cases.
     */
    private AuthInfo getExtra(OverSeasInfo overSeasInfo) {
        if (overSeasInfo == null) {
            overSeasInfo = new OverSeasInfo();
        }
        AuthInfo extra = AuthInfo.create("fdcm-ugc");
        if (overSeasInfo.isOverSeas()) {
            extra = AuthInfo.createOverseas("fdcm-ugc");
        }
        extra.setOverseas(overSeasInfo.getOverseas());
        return extra;
    }

    private boolean hasChooseEnough() {
        // maxCount is 0 when the page's JSON lacks that key (the optInt default), so any count,
        // even 0, reports enough.
        return PaiKeUploadManager.getInstance().getCount() >= maxCount;
    }

    private void initWidgets() {
        // The loading overlay stays visible until requestOverSeasInfo returns and loads the page.
        mYdWebViewFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        loadingLayout = findViewById(R.id.loading_container);
        loadingLayout.setVisibility(View.VISIBLE);

        TextView title = findViewById(R.id.title);

        YdTextView tvAgreement = findViewById(R.id.tv_agreement);
        tvAgreement.setTextSize(14);
        title.setText(getResources().getString(R.string.paike_title));
        tvAgreement.setText(getResources().getString(R.string.paike_agreement));
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the page reports that loading is done, the JS call is skipped and only a
                // debug toast is shown.
                if (webLoadingFinish) {
                    mYdWebViewFragment.runJavaScriptAfterPageLoaded("javascript:window.wellatro.openPaikeAgreementsPage();");
                } else {
                    DebugToast.show(AppContext.getContext(), "请确保网络连接前提下查看哦～");
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(getResources().getDrawable(ThemeManager.getInstance().isNightMode() ? R.drawable.news_close_night : R.drawable.news_close));
        // The listener body is posted to the UI thread before it reads the network state or shows
        // a toast.
        LoginStateChecker.registerNetworkListener(this, new Runnable() {
            @Override
            public void run() {
                if (mYdWebViewFragment != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String netType = LoginStateChecker.getNetworkTypeName();
                            long now = System.currentTimeMillis();
                            // Warn once per network change (throttled) when leaving WiFi
                            if (!"unknown".equalsIgnoreCase(netType)) {
                                // Example: stored type WIFI, new type 4G, last tip at 1000 ms and
                                // now 1500 ms gives 500, which is not over 800, so no tip shows;
                                // the stored type still updates below.
                                if (!TextUtils.isEmpty(netWorkType) && !TextUtils.equals(netType, netWorkType) && ((now - showNoWifiTipTime) > 800)) {
                                    showNoWifiTipTime = now;
                                    // A tip shows only when the new type is not WiFi; switching
                                    // back to WiFi just moves the throttle time.
                                    if (!TextUtils.equals(LoginStateChecker.getNetworkTypeName().toUpperCase(), "WIFI")) {
                                        ToastUtil.showToast("当前为非WiFi环境，请注意上传素材的流量消耗", false);
                                    }
                                }
                            }
                            // Recorded even for unknown or throttled changes, so the next
                            // comparison is made against the latest type.
                            netWorkType = LoginStateChecker.getNetworkTypeName();
                        }
                    });

                }
            }
        });
        // Runs after the fragment and the loading layout are found, because both request callbacks
        // use them.
        requestOverSeasInfo();
    }

    /**
     * Does nothing for a null context.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PaiKeUploadActivity.class);
        context.startActivity(intent);
    }

    private void requestOverSeasInfo() {
        // Both outcomes hide the overlay, create the helper and load the page; only the AuthInfo
        // differs, and failure uses a default OverSeasInfo. The A3 environment flag picks the test
        // page address.
        new OverSeasInfoRequest().fetch().subscribe(new ApiCallback<OverSeasInfo>() {
            @Override
            public void onSuccess(OverSeasInfo t) {
                super.onSuccess(t);
                paikeActionHelper = new PaikeActionHelper("feidian", getExtra(t));
                loadingLayout.setVisibility(View.GONE);
                mYdWebViewFragment.loadUrl(ChannelState.getInstance().isA3Environment() ? PAIKE_UPLOAD_A3 : PAIKE_UPLOAD);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                paikeActionHelper = new PaikeActionHelper("feidian", getExtra(new OverSeasInfo()));
                loadingLayout.setVisibility(View.GONE);
                mYdWebViewFragment.loadUrl(ChannelState.getInstance().isA3Environment() ? PAIKE_UPLOAD_A3 : PAIKE_UPLOAD);
            }
        });
    }

    /**
     * Serializes every entry in the manager to JSON and passes it to the page's progress function.
     * Posting to the UI thread lets callers invoke it from any thread.
     */
    private void updateWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = PaiKeUploadManager.getInstance().toJson();
                Logger2.debug(TAG, "result=" + result);
                String jsCallback = "javascript:window.wellatro.paikeUploadProgress(" + result + ");" + "void(0);";
                mYdWebViewFragment.runJavaScriptAfterPageLoaded(jsCallback);
            }
        });
    }

    @Override
    public void deleteUploadFile(String id) {
        // takeById removes the entry from the manager; an unknown id leaves the helper and the
        // page untouched.
        UploadInfo info = PaiKeUploadManager.getInstance().takeById(id);
        if (info != null) {
            paikeActionHelper.deleteUpload(info);
            updateWebView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the preview screen's result. Its delete_data names an entry by type and URL;
        // that entry is taken out of the manager, passed to the helper's deleteUpload and dropped
        // from the page.
        if (requestCode == 33059 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            PaikePreViewData previewData = (PaikePreViewData) data.getExtras().getParcelable("delete_data");
            if (previewData != null) {
                UploadInfo takeInfo = PaiKeUploadManager.getInstance().takeByTypeAndUrl(previewData.type, previewData.url);
                if (takeInfo != null) {
                    paikeActionHelper.deleteUpload(takeInfo);
                    updateWebView();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once the page has loaded, back is handed to the page's close function and the activity
        // does not finish here; before that, it finishes at once.
        if (webLoadingFinish) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mYdWebViewFragment.runJavaScriptAfterPageLoaded("javascript:window.wellatro.onCloseOfPaiKePage();");
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onCompletionOfPaiKePageLoading() {
        webLoadingFinish = true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.a_paike_upload_toolbar;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paike_upload);
        PaiKeTracker.init(this);
        initWidgets();
        // Restores entries saved through saveUploadInfo into the shared manager.
        PaiKeUploadManager.getInstance().load(InsightConfig.getInstance().getPaikeUploadData());
        webLoadingFinish = false;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all image, task and video uploads, so they stop when this screen goes away.
        ImageUploaderWrapper.getInstance().cancelAll();
        // 取消所有上传任务
        UploadTaskManager.getInstance().cancelAll();
        VideoUploaderWrapper.Companion.getInstance().cancelAll();
        LoginStateChecker.unregisterNetworkListener();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaiKeRefreshEvent event) {
        // A refresh event only reruns onResume, which resumes the WebView.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the fragment has its view; requireNonNull throws if the view exists but
        // getWebView returns null.
        if (mYdWebViewFragment != null) {
            if (mYdWebViewFragment.getView() != null) {
                Objects.requireNonNull(mYdWebViewFragment.getWebView()).onResume();
            }
        }
    }

    @Override
    public void reUploadInfo(String id) {
        // getById leaves the entry in place. Entries of any other media type start no retry, but
        // the page is still refreshed.
        UploadInfo info = PaiKeUploadManager.getInstance().getById(id);
        if (info == null) {
            return;
        }
        if (PaiKeMediaType.VIDEO.equals(info.mediaType)) {
            paikeActionHelper.reUploadVideo(this, info);
        } else if (PaiKeMediaType.IMAGE.equals(info.mediaType)) {
            paikeActionHelper.reUploadImage(this, info);
        }
        updateWebView();
    }

    @Override
    public void saveUploadInfo(boolean opt, String id) {
        // opt and id go unchanged to toSaveString, and the string it returns replaces the stored
        // upload data.
        String value = PaiKeUploadManager.getInstance().toSaveString(opt, id);
        InsightConfig.getInstance().savePaikeUploadData(value);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @PermissionFail(requestCode = PaiKeUploadDialogFragment.REQUEST_SELECT_IMAGE_AND_VIDEO)
    public void selectImageAndVideoFailed() {
        PermissionHelper.showPermissionDeniedTip(this);
    }

    @PermissionSuccess(requestCode = PaiKeUploadDialogFragment.REQUEST_SELECT_IMAGE_AND_VIDEO)
    public void selectImageAndVideoSuccess() {
        // The picker size is the clamped remainCount from the last selectMediaFiles call.
        paikeActionHelper.selectImages(this, getCurrentChooseSize());
    }

    @Override
    public void selectMediaFiles(String info) {
        // Page JSON such as {"maxCount":6,"remainCount":2} sets both counts directly, and a
        // missing key reads as 0. Empty or unparsable input falls back to 6 and to 6 minus the
        // stored entries; for example, 4 stored entries give 2.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                maxCount = jsonObject.optInt("maxCount");
                remainCount = jsonObject.optInt("remainCount");
            } catch (Exception e) {
                maxCount = MAX_CHOOSE;
                remainCount = MAX_CHOOSE - PaiKeUploadManager.getInstance().getCount();
                Logger2.logException(e);
            }
        } else {
            maxCount = MAX_CHOOSE;
            remainCount = MAX_CHOOSE - PaiKeUploadManager.getInstance().getCount();
        }
        // The dialog opens only after login succeeds, and only if the manager holds fewer than
        // maxCount entries.
        LoginLauncher.requireLogin(this, NormalLoginPosition.PAIKE_UPLOAD, true, new LoginCallback() {
            @Override
            public void onLoginCancel() {
                ToastUtil.showToast("实名制失败,请稍后重试～", false);
            }

            @Override
            public void onLoginSuccess(Intent intent) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (hasChooseEnough()) {
                            ToastUtil.showToast("已经超过最大上传数了～", false);
                            return;
                        }
                        canUpload();
                        PaiKeUploadDialogFragment dialogFragment = PaiKeUploadDialogFragment.newInstance();
                        dialogFragment.setHipuBaseActivity(PaiKeUploadActivity.this);
                        dialogFragment.show(getSupportFragmentManager(), null);
                    }
                });
            }
        });
    }

    @PermissionFail(requestCode = PaiKeUploadDialogFragment.REQUEST_SELECT_VIDEO)
    public void selectVideoFailed() {
        PermissionHelper.showPermissionDeniedTip(this);
    }

    @PermissionSuccess(requestCode = PaiKeUploadDialogFragment.REQUEST_SELECT_VIDEO)
    public void selectVideoSuccess() {
        // Video picking is capped at one file per pick.
        paikeActionHelper.selectVideo(this, 1);
    }

    @Override
    public boolean startUpdate(UploadInfo info) {
        // The page is refreshed only when the manager accepts the entry, and the same result goes
        // back to the caller.
        boolean addInfoResult = PaiKeUploadManager.getInstance().addOrUpdate(info);
        if (addInfoResult) {
            updateWebView();
        }
        return addInfoResult;
    }

    @PermissionFail(requestCode = PaiKeUploadDialogFragment.REQUEST_TAKE_IMAGE)
    public void takeImageFailed() {
        PermissionHelper.showPermissionDeniedTip(this);
    }

    @PermissionSuccess(requestCode = PaiKeUploadDialogFragment.REQUEST_TAKE_IMAGE)
    public void takeImageSuccess() {
        // Even with permission granted, an unavailable camera is reported as a denial.
        if (!PermissionHelper.isCameraAvailable()) {
            takeImageFailed();
            return;
        }
        paikeActionHelper.takeImage(this);
    }

    @PermissionFail(requestCode = PaiKeUploadDialogFragment.REQUEST_TAKE_VIDEO)
    public void takeVideoFailed() {
        PermissionHelper.showPermissionDeniedTip(this);
    }

    @PermissionSuccess(requestCode = PaiKeUploadDialogFragment.REQUEST_TAKE_VIDEO)
    public void takeVideoSuccess() {
        if (!PermissionHelper.isCameraAvailable()) {
            takeVideoFailed();
            return;
        }
        paikeActionHelper.takeVideo(this);
    }

    @Override
    public void updateProgress(UploadInfo info) {
        // updateInfo reports whether it took the change, and only then is the page refreshed.
        if (PaiKeUploadManager.getInstance().updateInfo(info)) {
            updateWebView();
        }
    }

    @Override
    public void updateResult(UploadInfo info) {
        // Same flow as updateProgress, for the final result of an upload.
        if (PaiKeUploadManager.getInstance().updateInfo(info)) {
            updateWebView();
        }
    }

    @Override
    public boolean showMixedImageAndVideo() {
        return true;
    }

    @Override
    public boolean needShowUploadVideo() {
        return true;
    }
}

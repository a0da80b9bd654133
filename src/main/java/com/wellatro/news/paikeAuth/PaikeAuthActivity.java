/*
 * Hosts an authentication web page in a web-view fragment and bridges that page to native upload
 * code. The page calls the bridge methods to pick media and to delete or retry uploads. Each
 * change goes into the shared upload manager, whose JSON state is then pushed back to the page
 * through a javascript: URL. Picking media first requires login, then opens an upload dialog tied
 * to this activity. While open, the activity warns when the network changes to non-WiFi, resumes
 * its web view again on refresh events, and cancels all pending uploads when destroyed.
 */
package com.wellatro.news.paikeAuth;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellatro.news.R;
import com.wellatro.news.paikeupload.ui.PaiKeUploadDialogFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PaikeActionHelper;
import unnamed.Logger2;
import unnamed.LoginCallback;
import unnamed.UploadInfo;
import unnamed.MixedMediaUtil;
import unnamed.UploadListener;
import unnamed.PaiKeJsBridge;
import unnamed.PaiKeUploadHost;
import unnamed.NetworkUtil;
import unnamed.LoginStateChecker;
import unnamed.PaiKeUploadManager;
import unnamed.UploadTaskManager;
import unnamed.ImageUploaderWrapper;
import unnamed.LoginLauncher;
import unnamed.PaiKeRefreshEvent;
import unnamed.PermissionHelper;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.AuthInfo;

public class PaikeAuthActivity extends HipuBaseAppCompatActivity implements UploadListener,
        PaiKeJsBridge, PaiKeUploadHost {
    private static final String PAIKE_AUTHOR = "https://atlas.news.example/app/paike/paike-auth";
    private static final String TAG = "PaikeAuthActivity";
    /**
     * One item per selection; getCurrentChooseSize always returns this value.
     */
    public static final int MAX_CHOOSE = 1;

    private YdWebViewFragment mYdWebViewFragment;
    private PaikeActionHelper paikeActionHelper;
    /**
     * Static, so the last seen network type and the last tip time are shared by all instances and
     * survive the activity being recreated. The empty starting value means the first network
     * callback only records the type.
     */
    private static String netWorkType = "";
    private static Long showNoWifiTipTime = 0L;
    private String webIndex = "";

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.actionbar_custom_paike_upload;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    private void initWidgets() {
        // The fragment comes from the layout, so this must run after setContentView, as it does in
        // onCreate.
        mYdWebViewFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.ydWebViewFragment);
        mYdWebViewFragment.loadUrl(PAIKE_AUTHOR);

        TextView titleTV = (TextView) findViewById(R.id.TV_title);
        titleTV.setText("拍客认证");

        findViewById(R.id.BTN_setting).setVisibility(View.INVISIBLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Drawable drawable = getResources().getDrawable(ThemeManager.getInstance().isNightMode() ? R.drawable.actionbar_back_night
                : R.drawable.actionbar_back);
        toolbar.setNavigationIcon(drawable);

        LoginStateChecker.runOnNetworkChange(this, new Runnable() {
            public void run() {
                if (mYdWebViewFragment != null) {
                    // The check, the toast and the update of the static fields all happen on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String curNetWorkType = LoginStateChecker.getNetworkType();
                            long now = System.currentTimeMillis();
                            // Example: stored type WIFI, new type 4G, last tip at 0 and now at
                            // 5000 ms. All conditions hold, so the time is recorded and the
                            // warning shows. A second change within 800 ms is skipped, but the
                            // stored type is still updated below.
                            if (!"unknown".equalsIgnoreCase(curNetWorkType) && !TextUtils.isEmpty(netWorkType)
                                    && !TextUtils.equals(curNetWorkType, netWorkType)
                                    && now - showNoWifiTipTime > 800) {
                                showNoWifiTipTime = now;
                                // The type is read again and upper-cased, so a switch to WiFi in
                                // any letter case resets the timer without showing a toast.
                                if (!TextUtils.equals(LoginStateChecker.getNetworkType().toUpperCase(), "WIFI")) {
                                    ToastUtil.showToast("当前为非WiFi环境，请注意上传素材的流量消耗", false);
                                }
                            }
                            netWorkType = LoginStateChecker.getNetworkType();
                        }
                    });
                }
            }
        });
    }

    private int getCurrentChooseSize() {
        return MAX_CHOOSE;
    }

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PaikeAuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows a hint only when the network is neither WiFi nor 4G, compared without regard to case.
     * It returns nothing and does not stop the caller from going on.
     */
    private void canUpload() {
        if (!"wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                && !"4g".equalsIgnoreCase(NetworkUtil.getNetworkType())) {
            ToastUtil.showToast("请确保网络连接前提下上传素材～", false);
        }
    }

    private void updateWebView() {
        // Posted to the UI thread because the WebView must be driven from it, so the upload
        // callbacks can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = PaiKeUploadManager.getInstance().toJson();
                Logger2.d(TAG, "result=" + result);
                // The manager's JSON becomes the argument of the page's progress callback. The
                // trailing void(0) makes the URL evaluate to undefined, so the WebView does not
                // replace the page with a result.
                String url = "javascript:" + "window.wellatro.paikeUploadProgress(" + result + ");" + "void(0);";
                mYdWebViewFragment.runJavaScriptAfterPageLoaded(url);
            }
        });
    }

    @Override
    public void deleteUploadFile(String json) {
        // The page passes the entry's id; an unknown id ends here without refreshing the page.
        UploadInfo uploadInfo = PaiKeUploadManager.getInstance().takeById(json);
        if (uploadInfo == null) {
            return;
        }
        paikeActionHelper.deleteUpload(uploadInfo);
        updateWebView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paike_auth_activity_layout);
        initWidgets();
        // Cleared on each creation; selectMediaFiles sets it from the page before the upload
        // dialog opens.
        webIndex = "";
        PaiKeUploadManager.getInstance().load(null);
        paikeActionHelper = new PaikeActionHelper("idcard", AuthInfo.create("fdcm-ugc"));
        // Pairs with unregister in onDestroy; onEventMainThread receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mYdWebViewFragment != null && mYdWebViewFragment.getView() != null) {
            mYdWebViewFragment.getWebView().onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen cancels all pending uploads in both task managers, then calls release
        // on the network checker used in initWidgets.
        UploadTaskManager.getInstance().cancelAll();
        ImageUploaderWrapper.getInstance().cancelAll();
        LoginStateChecker.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reUploadInfo(String json) {
        UploadInfo uploadInfo = PaiKeUploadManager.getInstance().getById(json);
        if (uploadInfo == null) {
            return;
        }
        // Only image entries are restarted, with status set to 2 first; other media types get only
        // the page refresh below.
        if ("image".equals(uploadInfo.mediaType)) {
            uploadInfo.status = 2;
            paikeActionHelper.reUploadImage(this, uploadInfo);
        }
        updateWebView();
    }

    /**
     * Request code 1 leads to picking images and 2 to the camera; these handlers run once the
     * permission library reports the result.
     */
    @PermissionSuccess(requestCode = 1)
    public void selectImageSuccess() {
        paikeActionHelper.selectImages(this, getCurrentChooseSize());
    }

    @PermissionFail(requestCode = 1)
    public void selectImageFailed() {
        PermissionHelper.handlePermissionDenied(this);
    }

    @PermissionSuccess(requestCode = 2)
    public void takeImageSuccess() {
        // Even with the permission granted, a failed canTakeImage check falls back to the denial
        // handler.
        if (!PermissionHelper.canTakeImage()) {
            takeImageFailed();
            return;
        }
        paikeActionHelper.takeImage(this);
    }

    @PermissionFail(requestCode = 2)
    public void takeImageFailed() {
        PermissionHelper.handlePermissionDenied(this);
    }

    @Override
    public void updateResult(UploadInfo uploadInfo) {
        // The page is refreshed only when the manager reports that the entry changed.
        boolean ret = PaiKeUploadManager.getInstance().updateInfo(uploadInfo);
        if (ret) {
            updateWebView();
        }
    }

    @Override
    public void selectMediaFiles(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // For example, {"index":"3"} stores "3"; a missing key gives an empty string, and
                // invalid JSON is logged and keeps the previous value.
                webIndex = jsonObject.optString("index");
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        // Login is required before any selection. On success the dialog opens on the UI thread and
        // the helper receives the saved index; cancelling only shows a toast.
        LoginLauncher.requireLogin(PaikeAuthActivity.this, NormalLoginPosition.PAIKE_UPLOAD, false, new LoginCallback() {
            @Override
            public void onLoginCancel() {
                ToastUtil.showToast("实名制失败,请稍后重试～", false);
            }

            @Override
            public void onLoginSuccess(final Intent intent) {
                PaikeAuthActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canUpload();
                        PaiKeUploadDialogFragment paiKeUploadDialogFragment = PaiKeUploadDialogFragment.newInstance();
                        paiKeUploadDialogFragment.setHipuBaseActivity(PaikeAuthActivity.this);
                        paiKeUploadDialogFragment.show(getSupportFragmentManager(), null);
                        paikeActionHelper.setWebIndex(webIndex);
                    }
                });
            }
        });

    }

    @Override
    public boolean showMixedImageAndVideo() {
        return MixedMediaUtil.showMixedImageAndVideo(this);
    }

    @Override
    public boolean needShowUploadVideo() {
        return false;
    }

    @Override
    public boolean startUpdate(UploadInfo uploadInfo) {
        boolean ret = PaiKeUploadManager.getInstance().addOrUpdate(uploadInfo);
        if (ret) {
            updateWebView();
        }
        return ret;
    }

    /**
     * Progress ticks are ignored; the page is refreshed only from startUpdate, updateResult and
     * the bridge actions.
     */
    @Override
    public void updateProgress(UploadInfo uploadInfo) {

    }

    @Override
    public void onCompletionOfPaiKePageLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaiKeRefreshEvent paikeAuthEvent) {
        // Running onResume again resumes the web view when its view exists; this is how a refresh
        // event reaches the page.
        onResume();
    }

    @Override
    public void saveUploadInfo(boolean result, String poiInfo) {

    }
}

/*
 * Shows an ad's download state as a status label plus an optional percentage line, and turns taps
 * on the label into the matching action: start, pause, install, open the app or follow a deep
 * link. bind attaches an AdvertisementCard and a listener, creates the AdClickRouter used for
 * downloads, and reconciles the stored status with what is actually installed or on disk through
 * refreshStatus. updateStatus is the single place that maps a status code to label text,
 * percentage visibility and the start icon. It also writes the status back into the card, except
 * for 104. onClick refreshes first, so each action is chosen from current state.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.util.SchemeUtil;

import unnamed.TimeUtil2;
import unnamed.AdDownloadListener;
import unnamed.AppConfig;
import unnamed.FontSizeManager;
import unnamed.AdDownloadHelper;
import unnamed.ApkInstallHelper;
import unnamed.AdClickRouter;
import unnamed.DownloadRecord;
import unnamed.DirectDownloader;

public class AdDownloadWithIconButton extends LinearLayout implements View.OnClickListener {
    public AdDownloadListener listener;

    public TextView processText;
    public TextView statusText;
    public Drawable icon;
    public AdvertisementCard advertisement;
    public AdClickRouter downloader;

    /**
     * Last status applied; it mirrors the card's download status except while the display-only 104
     * is shown.
     */
    public int status = 0;

    /**
     * Posted after a failure status to return the button to status 0 one second later; bind
     * cancels any pending run.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            updateStatus(0, -1);
        }
    };

    public AdDownloadWithIconButton(Context context) {
        super(context);
        initView(context);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(AdvertisementCard advertisement, AdDownloadListener listener) {
        this.listener = listener;
        this.advertisement = advertisement;
        // The default label is written into the card itself, so later status-0 updates reuse it.
        if (TextUtils.isEmpty(this.advertisement.huodongButtonName)) {
            this.advertisement.huodongButtonName = statusText.getResources().getString(R.string.ad_download_default);
        }

        if (status == 0) {
            statusText.setText(advertisement.huodongButtonName);
        }

        // A new router is created on every bind, and isDownloadAllowed and startDownload use it.
        downloader = AdClickRouter.create(this.advertisement);
        // Cancels a reset still pending from a previously bound ad so it cannot overwrite this
        // one.
        statusText.removeCallbacks(resetRunnable);
        refreshStatus(advertisement);
        // A card already in status 2 is passed to the router with action 1, the same call
        // startDownload makes.
        if (advertisement.getDownloadStatus() == 2) {
            downloader.handleAction(
                    getContext(), 1, null);
        }
    }

    public final void refreshStatus(AdvertisementCard advertisement) {
        // Captured before the checks below overwrite the card's status.
        int oldStatus = advertisement.getDownloadStatus();
        // 被用户卸载APP
        if (!AdDownloadHelper.isAppInstalled(advertisement.getPackageName(), statusText.getContext())
                && DownloadRecord.downloadedAids.contains(advertisement.getAid())) {
            // An aid recorded as downloaded is forgotten once its package is no longer installed.
            DownloadRecord.downloadedAids.remove(advertisement.getAid());
        }

        // The install check depends on isDownloadAllowed: a package-name lookup when allowed, the
        // ad-based check otherwise; either way the card becomes 102 at 100.
        if ((isDownloadAllowed() && AdDownloadHelper.isAppInstalled(advertisement.getPackageName(), statusText.getContext())) || (!isDownloadAllowed() && AdDownloadHelper.isAdAppInstalled(advertisement, statusText.getContext()))) {
            advertisement.setDownloadStatus(102);
            advertisement.setDownloadProgress(100);
            status = advertisement.getDownloadStatus();
        }
        else if (!TextUtils.isEmpty(ApkInstallHelper.getApkPath(advertisement))) {
            // A local APK path is checked next and moves the card to 103 at 100.
            advertisement.setDownloadStatus(103);
            advertisement.setDownloadProgress(100);
            status = advertisement.getDownloadStatus();
        }
        else if (oldStatus == 102) {
            // The card was 102, but the app is no longer detected and no APK exists, so it goes
            // back to 0.
            advertisement.setDownloadStatus(0);
            advertisement.setDownloadProgress(0);
            status = advertisement.getDownloadStatus();
        } else if (oldStatus == 103
                || oldStatus == 8 ||
                oldStatus == 101) {
            // Without an APK, 103, 8 and 101 reset to 0; other statuses such as 2 or 4 are left as
            // stored.
            if (TextUtils.isEmpty(ApkInstallHelper.getApkPath(this.advertisement))) {
                advertisement.setDownloadStatus(0);
                advertisement.setDownloadProgress(0);
                status = advertisement.getDownloadStatus();
            }
        }

        // Always re-applies the card's status so the text and icon match it, even when nothing
        // changed.
        updateStatus(advertisement.getDownloadStatus(), advertisement.getDownloadProgress());
    }

    public final void startDownload() {
        // Only ad type 0 reports an action, but every start reports a click stamped with the
        // current time.
        if (ThirdAdData.getAdType(advertisement) == 0) {
            AdDownloadHelper.reportAction(advertisement, true, null, true, null, null);
        }
        AdDownloadHelper.reportClick(advertisement, null, null, TimeUtil2.now());

        // When direct download is not allowed, the label shows the pending text through 104, which
        // leaves the card's stored status unchanged.
        if (!isDownloadAllowed()) {
            updateStatus(104,
                    advertisement.getDownloadProgress());
        }
        downloader.handleAction(
                getContext(), 1, null);
    }

    public final void initView(Context context) {
        // Inflates into this layout, so both TextViews become children of this view.
        LayoutInflater.from(context).inflate(R.layout.ad_download_with_icon_btn, this);
        processText = (TextView) findViewById(R.id.download_process);
        statusText = (TextView) findViewById(R.id.download_status);
        icon = getResources().getDrawable(R.drawable.ad_download_icon);

        statusText.setOnClickListener(this);
        // Both labels start from the same base size of 12, scaled by FontSizeManager.
        processText.setTextSize(FontSizeManager.getScaledSize(12.0f));
        statusText.setTextSize(FontSizeManager.getScaledSize(12.0f));
        status = 0;
    }

    public void updateStatus(Integer newStatus, Integer newProgress) {
        // Boxed parameters; a null in either one makes the call a no-op.
        if (newStatus == null || newProgress == null) {
            return;
        }
        // Compared later so that setText runs only when the label really changes.
        String oldText = statusText.getText().toString();
        String newText = "";
        String process = "";

        // Status 4 shows the continue label with a downloaded percentage; a negative progress
        // hides the percentage line.
        if (newStatus == 4) {
            newText = statusText.getResources().getString(R.string.ad_download_to_continue);

            if (newProgress >= 0) {
                process = "已下载" + newProgress + "%";
            }
        } else if (newStatus == 16) {
            newText = statusText.getResources().getString(R.string.ad_download_failed);
            // The failure label stays for one second, then resetRunnable moves back to status 0
            // with progress -1.
            statusText.postDelayed(resetRunnable, 1000);
        } else if (newStatus == 1
                || newStatus == 104) {
            newText = statusText.getResources().getString(R.string.ad_download_pending);

        } else if (newStatus
                == 0) {
            newText = advertisement.huodongButtonName;
        } else if (newStatus == 102) {
            // This reads only the app config, not the router flag that isDownloadAllowed also
            // checks.
            if (AppConfig.getInstance().isDownloadAllowed()
                    && !AdDownloadHelper.isAppInstalled(advertisement.getPackageName(), statusText.getContext())) {
                newText = advertisement.huodongButtonName;
            } else {
                newText = statusText.getResources().getString(R.string.ad_download_open);
            }
        } else if (newStatus == 101) {
            newText = statusText.getResources().getString(R.string.ad_download_installing);
        } else if (newStatus == 103 ||
                newStatus == 8) {
            // With no APK on disk, 103 and 8 recurse into status 0 and return, so nothing is
            // written for them in this call.
            if (TextUtils.isEmpty(ApkInstallHelper.getApkPath(advertisement))) {
                updateStatus(0, -1);
                return;
            }
            newText = statusText.getResources().getString(R.string.ad_download_install);
        } else {
            // Any other status, for example 2, shows the pause label and a downloading percentage.
            if (newProgress >= 0) {
                process = "下载中" + newProgress + "%";
            }

            newText = getResources().getString(R.string.ad_download_to_pause);
        }

        // 104 只用于显示，不写回广告数据
        if (newStatus != 104) {
            // Keeps this field and the card in step; a progress of -1 is stored as given.
            this.status = newStatus;
            advertisement.setDownloadStatus(newStatus);
            advertisement.setDownloadProgress(newProgress);
        }

        if (!TextUtils.isEmpty(newText) && !oldText.equals(newText)) {
            statusText.setText(newText);
        }

        // The percentage line is visible only when the chosen status produced a percentage.
        if (!TextUtils.isEmpty(process)) {
            processText.setVisibility(VISIBLE);
            processText.setText(process);
        } else {
            processText.setVisibility(GONE);
        }

        // The download icon appears only in status 0; other statuses remove it with zero bounds.
        if (newStatus == 0) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            statusText.setCompoundDrawables(icon, null, null, null);
        } else {
            icon.setBounds(0, 0, 0, 0);
            statusText.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is notified on every tap, before any state handling.
        listener.onButtonClick();
        if (advertisement == null) {
            return;
        }
        // Refreshing first means an app installed or removed since the last update changes the
        // action taken.
        refreshStatus(advertisement);
        // Pausing happens only when direct download is not allowed; otherwise a tap in status 2
        // reaches the last branch, which acts only on a deep link.
        if (status == 2
                && !isDownloadAllowed()) {
            updateStatus(4,
                    advertisement.getDownloadProgress());
            DownloadRecord.pauseDownload(advertisement);
        } else if (status == 16) {
            updateStatus(
                    0, -1);
        } else if (status == 102) {
            AdDownloadHelper.reportAction(
                    advertisement, true, null, true, null, null);
            AdDownloadHelper.reportClick(advertisement, null, null, TimeUtil2.now());
            // Opening the app uses a freshly created router rather than the one created in bind.
            AdClickRouter.create(advertisement).openApp(view.getContext());
        } else if (status == 103 ||
                status == 8) {
            String realPath = ApkInstallHelper.getApkPath(advertisement);
            if (!TextUtils.isEmpty(realPath)) {
                // After launching the installer, the label moves to 101 at 100; a missing APK
                // drops back to 0.
                ApkInstallHelper.installApk(statusText.getContext(), realPath, advertisement, 1);
                updateStatus(101, 100);
            } else {
                updateStatus(0, 0);
            }
        } else {
            // deeplink跳转
            if (!TextUtils.isEmpty(advertisement.getOpenUrl()) && SchemeUtil.o(view.getContext(), advertisement.getOpenUrl())) {
                // A deep link that opens is reported and then returns, so no download starts.
                AdDownloadHelper.reportAction(advertisement, true, null, true, null, null);
                AdDownloadHelper.reportDeepLink(advertisement);
                AdDownloadHelper.reportClick(advertisement, null, null, TimeUtil2.now());
                return;
            }
            // 有App信息展示
            if (status == 0 ||
                    status == 4) {
                // In status 0, an ad that supports app info shows a dialog first and starts the
                // download only on confirm; status 4 resumes directly.
                if (status == 0 && advertisement.supportAppInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ad_card", advertisement);

                    // The dialog is shown through the support fragment manager, so getContext must
                    // be a FragmentActivity.
                    AdAppInfoDialog.newInstance(bundle, new AdAppInfoDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            startDownload();
                        }

                    }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "app_info_dialog");
                } else {
                    startDownload();
                }
            }
        }
    }

    public final boolean isDownloadAllowed() {
        // True when the global config allows direct download or the router is a DirectDownloader
        // flagged for it; before bind, downloader is null and instanceof yields false.
        boolean isDownloadAllowedHit = AppConfig.getInstance().isDownloadAllowed();
        isDownloadAllowedHit |=
                downloader instanceof DirectDownloader
                        ? ((DirectDownloader) downloader).isDirectDownload()
                        : false;
        return isDownloadAllowedHit;
    }
}

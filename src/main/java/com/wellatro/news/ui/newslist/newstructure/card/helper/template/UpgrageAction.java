/*
 * Starts a download of a newer app package described by the parsed data and installs it once the
 * file passes a check. processAction stores the parsed Data in mNewVersion and calls
 * downloadNewVersion with the shared mDownloadUiListener. downloadNewVersion picks a folder,
 * queues a task with the download manager and forwards its events to that listener. Each forwarded
 * event is dropped unless its url matches mNewVersion's current url. On a successful finish the
 * listener updates two preference flags and installs the file, using the context last passed to
 * updateRefreshDataAndContext.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.Arrays;

import unnamed.ApkInstallHelper;
import unnamed.AppContext;
import unnamed.DownloadListener;
import unnamed.DownloadNotifier;
import unnamed.DownloadEntity;
import unnamed.DownloadTaskBuilder;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PrefsUtil;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.UpdateChecker;

public class UpgrageAction implements ITemplateAction<UpgrageAction.Data> {
    private Context context;
    /**
     * Overwritten by every processAction. The download callbacks compare against its current url,
     * and getLocalFileName reads its versionCode.
     */
    private Data mNewVersion;
    private final UpdateChecker.DownloadUiListener mDownloadUiListener = new UpdateChecker.DownloadUiListener() {
        @Override
        public void onDownloadSucceeded(String file, boolean isFromPopup) {
            // The two flags are switched before install runs: the package is marked as no longer
            // downloadable and now installable.
            PrefsUtil.setBoolean("client_update_pkg_download_available", false);
            PrefsUtil.setBoolean("client_update_pkg_install_available", true);
            install(file);
            // Picks a visible or quiet install notice. Inside this class the flag is always true,
            // because processAction is the only caller of downloadNewVersion and passes true.
            if (isFromPopup) {
                DownloadNotifier.getInstance().notifyInstall(file);
            } else {
                DownloadNotifier.getInstance().notifyInstallQuietly(file);
            }
        }

        @Override
        public void onDownloadFailed(boolean isFromPopup) {
            // Failures are announced only for downloads started from the popup path.
            if (isFromPopup) {
                DownloadNotifier.getInstance().showFailed();
            }
        }

        @Override
        public void onPause(boolean isFromPopup) {

        }

        @Override
        public void onStart(boolean isFromPopup) {
            // The start notice is shown whatever isFromPopup is.
            DownloadNotifier.getInstance().showStart();
        }

        @Override
        public void onDownloadProgress(int progress, boolean isFromPopup) {
            if (isFromPopup) {
                DownloadNotifier.getInstance().update(progress);
            }
        }
    };

    private void downloadNewVersion(final UpdateChecker.DownloadUiListener uiListener, final boolean isFromPopup) {
        // With no parsed version or an empty url, nothing is queued and no callback ever fires.
        if (mNewVersion == null || TextUtils.isEmpty(mNewVersion.url)) {
            return;
        }

        final String dir = getUpdateDir();
        // An empty folder path stops the download before any task exists, after showing a toast
        // and reporting a tracking event.
        if (TextUtils.isEmpty(dir)) {
            ToastUtil.show(2131821004, false);
            EventTracker.report(null, "DownloadNewVersionFail_LocalPathNull");
            return;
        }

        mNewVersion.url = mNewVersion.url.replace("http://", "https://");
        // The file is named from the version code by getLocalFileName and written into the chosen
        // folder, with resume allowed.
        DownloadEntity downloadTask = new DownloadTaskBuilder()
                .url(mNewVersion.url)
                .dir(dir)
                .fileName(getLocalFileName())
                .allowResume(true)
                .build();

        YDDownloadManager.Companion.getInstance().addTask(downloadTask, new DownloadListener() {
            @Override
            public void onStart(String url, long totalBytes, long downloadBytes, float progress) {
                // Events whose url differs from the current mNewVersion url are ignored. The same
                // filter guards every callback below.
                if (!TextUtils.equals(url, mNewVersion.url)) {
                    return;
                }
                if (uiListener != null) {
                    uiListener.onStart(isFromPopup);
                }
            }

            @Override
            public void onProgress(String url, long totalBytes, long downloadBytes, float progress) {
                if (!TextUtils.equals(url, mNewVersion.url)) {
                    return;
                }
                if (uiListener != null) {
                    // The fraction is scaled by 100 and cast to int, which truncates toward zero,
                    // so 0.427 becomes 42.
                    uiListener.onDownloadProgress((int) (progress * 100), isFromPopup);
                }
            }

            @Override
            public void onPause(String url) {
                if (!TextUtils.equals(url, mNewVersion.url)) {
                    return;
                }

                if (uiListener != null) {
                    uiListener.onPause(isFromPopup);
                }
            }

            @Override
            public void onError(String url, String e) {
                if (!TextUtils.equals(url, mNewVersion.url)) {
                    return;
                }

                if (uiListener != null) {
                    uiListener.onDownloadFailed(isFromPopup);
                }
            }

            @Override
            public void onFinish(String url, File file) {
                if (!TextUtils.equals(url, mNewVersion.url)) {
                    return;
                }
                if (uiListener != null) {
                    // A finish counts as failure when the file is null, absent, or fails
                    // isSignedAsCurrentApp. In those cases no install happens.
                    if (file == null || !file.exists() || !isSignedAsCurrentApp(file.getAbsolutePath())) {
                        uiListener.onDownloadFailed(isFromPopup);
                    } else {
                        uiListener.onDownloadSucceeded(file.getAbsolutePath(), isFromPopup);
                    }
                }
            }
        });
    }

    /**
     * Prefers "<external>/.examplenews/update" when the card is mounted and the storage is
     * writable. Otherwise, or after any exception, it uses "update" under the app's files folder.
     * Both paths go through ensureDirExists.
     */
    private String getUpdateDir() {
        Context context = AppContext.getContext();
        String rootDir = null;
        try {
            if (StorageUtils.isSdCardMounted()) {
                File externalStorage = Environment.getExternalStorageDirectory();
                if (externalStorage != null && externalStorage.canWrite()) {
                    String root = externalStorage.getAbsolutePath();
                    rootDir = root + File.separator + ".examplenews";
                    File updateDir = new File(rootDir + File.separator + "update");
                    return ensureDirExists(updateDir);
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed so that the internal-folder fallback below
            // still runs.
            Logger2.logException(e);
        }

        File updateDir = new File(context.getFilesDir(), "update");
        return ensureDirExists(updateDir);
    }

    /**
     * Reads the signatures of both the downloaded archive and the installed package. It returns
     * true only when the package names match and the signature arrays are equal element by
     * element. Missing info, a null or empty signature array, or any exception all give false.
     */
    private boolean isSignedAsCurrentApp(String apkPath) {
        try {
            Context appContext = AppContext.getContext();
            PackageManager pm = appContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0) {
                return false;
            }
            return TextUtils.equals(archive.packageName, installed.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * Creates missing parent folders too. The path is returned without looking at mkdirs' result,
     * and null comes back only for a null dir.
     */
    private String ensureDirExists(File dir) {
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getPath();
        }

        return null;
    }

    /**
     * For example, versionCode 120 gives "examplenews_120.apk". With no parsed version it falls
     * back to the stored preference, which defaults to 0 and gives "examplenews_0.apk".
     */
    private String getLocalFileName() {
        StringBuilder builder = new StringBuilder();
        builder.append("examplenews")
                .append("_").append(mNewVersion == null ? PrefsUtil.getInt("client_update_pkg_version_code", 0) : mNewVersion.versionCode)
                .append(".apk");
        return builder.toString();
    }

    /**
     * Uses the context field set by updateRefreshDataAndContext, not the application context used
     * elsewhere in this class.
     */
    private void install(String path) {
        ApkInstallHelper.install(path, context, false);
    }

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        // Replacing the version also retargets the url filter, so events still arriving from an
        // earlier task with a different url are ignored.
        mNewVersion = parser.parse();
        downloadNewVersion(mDownloadUiListener, true);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        // Only the context is kept; refreshData is not used by this action.
        this.context = context;
    }

    public static class Data implements IActionData {
        public int versionCode;
        public String url;
    }
}

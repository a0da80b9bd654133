/*
 * Reacts to a finished download in one of two ways, chosen by a constructor flag: it shows a toast
 * with the saved file path, or it checks the archive and then installs it or deletes it. The check
 * reads the archive's package info and rejects any package whose name contains one of a fixed set
 * of substrings. The start, resume, progress, pause, error and cancel callbacks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

import unnamed.ApkInstaller;
import unnamed.ResourceUtils;
import unnamed.DownloadListener;
import unnamed.ToastUtil;

public class TemplateDownloadListener implements DownloadListener {
    /**
     * True only when the path is non-empty, the file exists, the archive parses, and the package
     * name is not blacklisted. An archive with an empty package name passes.
     */
    private boolean canDownloadedNewVersionVerifiedByName(Context context, String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            PackageInfo info = getPackageInfo(context, path);
            if (info == null) {
                return false;
            }
            String packageName = info.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                if (isPackageNameInBlackList(packageName)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Any Throwable from the package manager is printed and turns into null, which the caller
     * treats as a rejection.
     */
    private PackageInfo getPackageInfo(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 16384);
            return info;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isPackageNameInBlackList(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isInBlackList = false;
        // Uses contains, so a match can occur anywhere in the name, not only at its start.
        if (packageName.contains("com.ss.android")
                || packageName.contains("com.netease.newsreader")
                || packageName.contains("com.UCMobile")
                || packageName.contains("com.tencent.reading")
                || packageName.contains("com.tencent.news")) {
            isInBlackList = true;
        }
        return isInBlackList;
    }

    private Context context;
    private boolean needInstall;

    public TemplateDownloadListener(Context context, boolean needInstall) {
        this.context = context;
        this.needInstall = needInstall;
    }

    @Override
    public void onStart(String id, long downloaded, long total, float progress) {

    }

    @Override
    public void onResume(String id, long downloaded, long total, float progress) {

    }

    @Override
    public void onProgress(String id, long downloaded, long total, float progress) {

    }

    @Override
    public void onPause(String id) {

    }

    @Override
    public void onFinish(String id, File file) {
        // With install off, the file stays on disk and only its absolute path is shown in the
        // formatted resource string.
        if (!needInstall) {
            ToastUtil.show(String.format(ResourceUtils.getString(2131822112), file.getAbsolutePath()), true);
            return;
        }
        nonSilentInstall(file.getAbsolutePath(), context);
    }

    @Override
    public void onError(String id, String errorMessage) {

    }

    @Override
    public void onCancel(String id) {

    }

    /**
     * A rejected archive is deleted. File.delete signals failure by returning false, which is
     * ignored here, and only thrown exceptions are caught and printed.
     */
    public void nonSilentInstall(String path, Context context) {
        if (canDownloadedNewVersionVerifiedByName(context, path)) {
            ApkInstaller.install(context, path, true);
        } else {
            try {
                new File(path).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

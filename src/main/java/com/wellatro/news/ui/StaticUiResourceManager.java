/*
 * Keeps a table of downloadable UI images, keyed by resource type, each pairing a remote URL with
 * a local path under a shared image directory. initResources fills the table, and it must run
 * first: until then every path lookup returns null and download passes find nothing to do.
 * Downloads are queued only when the config flag is on and the device is on Wi-Fi.
 * onNetworkChanged either starts the missing downloads or asks the download manager to delete
 * files for every registered URL. Callers read results through getResourcePath, which reports a
 * path only once the file exists on disk.
 */
package com.wellatro.news.ui;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ContentUriOpener;
import unnamed.DebugUtil;
import unnamed.DownloadBuilder;
import unnamed.DownloadEntity;
import unnamed.InsightConfig;
import unnamed.NetworkUtil;
import unnamed.StorageUtils;
import unnamed.UiResource;

public final class StaticUiResourceManager {
    public static final int ZAN_IMG = 0;
    public static final int CARD_WEATHER_BACKGROUND = 3;
    public static final int TV_SIGNIN_BG = 1;
    public static final int BEAUTY_IMAGE = 2;
    public static final int TIPS_ARTICLE_SHARE = 10;
    public static final int INSERT_AD_BT = 11;
    /**
     * Lazily created by getInstance; volatile makes the fully built object visible to threads that
     * read it without the lock.
     */
    public static volatile StaticUiResourceManager instance;
    /**
     * Maps a resource type to its UiResource; written by initResources and read by the lookup and
     * download methods without locking.
     */
    public final SparseArray<UiResource> resources;

    @Nullable
    public static String getImageDir() {
        // The directory is the storage root plus "static_image", and ContentUriOpener turns it
        // into the path that is returned.
        String dir = StorageUtils.getRootDir() + File.separator + "static_image";
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        File dirFile = new File(dir);
        return ContentUriOpener.getPath(dirFile);
    }

    public static String urlToFileName(String url) {
        // The same name is used for the local path at init and for the download's file name, so
        // both point at the same file inside the image directory.
        return StorageUtils.getFileName(url, 0, null);
    }

    public static String getLocalPathForUrl(String url) {
        String dir = getImageDir();
        // With no image directory there is nowhere to store the file, so the resource gets a null
        // local path and counts as missing.
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        return dir + File.separator + urlToFileName(url);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both saw null from creating two.
     */
    public static StaticUiResourceManager getInstance() {
        if (instance == null) {
            synchronized (StaticUiResourceManager.class) {
                if (instance == null) {
                    instance = new StaticUiResourceManager();
                }
            }
        }
        return instance;
    }

    public StaticUiResourceManager() {
        resources = new SparseArray<>();
    }

    /**
     * 检查是否存在给定的所有资源
     *
     * @param resTypes 资源类型 可以从{@link StaticUiResourceManager}
     *                 获取资源类型{@link ResType}
     * @return true表示全部资源存在
     */
    public boolean hasAllResources(int[] resTypes) {
        // An empty or null request holds nothing to check, so it counts as satisfied.
        if (resTypes == null || resTypes.length == 0) {
            return true;
        }

        // Stops at the first missing file; for {ZAN_IMG, TV_SIGNIN_BG} with only the first file on
        // disk, the loop returns false on the second.
        for (int type : resTypes) {
            if (getResourcePath(type) == null) {
                return false;
            }
        }
        return true;
    }

    public boolean hasResources(int[] resTypes) {
        return hasAllResources(resTypes);
    }

    /** The picture of the "keep push on" dialog: the downloaded popup image, null until it exists. */
    @Nullable
    public String getPushCloseTipImage(int pushSourceType) {
        return getResourcePath(ZAN_IMG);
    }

    public final void downloadMissingResources() {
        // Both the config flag and Wi-Fi must hold; otherwise the method returns before any task
        // is queued.
        if (!InsightConfig.getInstance().isResourceDownloadEnabled()) {
            return;
        }
        DebugUtil.log(false, "downloadResourceInWifi");

        if (!NetworkUtil.isWifi()) {
            return;
        }

        for (int i = 0; i < resources.size(); i++) {
            int resType = resources.keyAt(i);
            UiResource resource = resources.get(resType);
            if (resource == null) {
                continue;
            }

            // A resource needs downloading when it has no local path or its file is not on disk
            // yet.
            if (TextUtils.isEmpty(resource.localPath) || !new File(resource.localPath).exists()) {
                synchronized (this) {
                    String dir = getImageDir();
                    DownloadBuilder builder = new DownloadBuilder()
                            .setUrl(resource.url)
                            .setFileName(urlToFileName(resource.url));
                    // Without a directory the task keeps only the URL and file name; with one it
                    // also gets that directory and is marked resumable.
                    DownloadEntity task = TextUtils.isEmpty(dir) ? builder.build() :
                            builder.setDir(dir).setResumable(true).build();
                    YDDownloadManager.Companion.getInstance().addTask(task, null);
                }
            }
        }
    }

    @Nullable
    public String getResourcePath(int resType) {
        UiResource resource = getResource(resType);
        // A recorded path is not enough: the file must also exist, so a resource whose download
        // never finished reads as null.
        if (resource == null || TextUtils.isEmpty(resource.localPath)
                || !new File(resource.localPath).exists()) {
            return null;
        }
        return resource.localPath;
    }

    public UiResource getResource(int resType) {
        return resources.get(resType);
    }

    /**
     * Local paths are computed once here from the current image directory; later changes to the
     * directory do not update entries already stored.
     */
    public void initResources(String tvSignInBg, String insertAdBtUrl) {
        resources.put(ZAN_IMG, new UiResource("http://s.newsapp.example/c/popup_beauty.png",
                getLocalPathForUrl("http://s.newsapp.example/c/popup_beauty.png"), true));
        resources.put(TV_SIGNIN_BG, new UiResource(tvSignInBg,
                getLocalPathForUrl(tvSignInBg), true));
        resources.put(BEAUTY_IMAGE, new UiResource(insertAdBtUrl,
                getLocalPathForUrl(insertAdBtUrl), true));
        resources.put(CARD_WEATHER_BACKGROUND, new UiResource("http://s.newsapp.example/c/card_weather_bg.png",
                getLocalPathForUrl("http://s.newsapp.example/c/card_weather_bg.png"), true));

        resources.put(9, new UiResource(
                "http://s.newsapp.example/c/book_hint_in_content.png",
                getLocalPathForUrl("http://s.newsapp.example/c/book_hint_in_content.png"),
                true));
        resources.put(TIPS_ARTICLE_SHARE, new UiResource(
                "http://s.newsapp.example/c/tips_article_share.png",
                getLocalPathForUrl("http://s.newsapp.example/c/tips_article_share.png"),
                true));
        resources.put(INSERT_AD_BT, new UiResource(
                "http://s.newsapp.example/c/fenleiqipao.png",
                getLocalPathForUrl("http://s.newsapp.example/c/fenleiqipao.png"),
                true
        ));
    }

    public void onNetworkChanged() {
        DebugUtil.log(false, "onNetworkChanged");
        // Wi-Fi triggers the download pass; any other network state removes the files for every
        // registered URL.
        if (NetworkUtil.isWifi()) {
            downloadMissingResources();
        } else {
            for (int i = 0; i < resources.size(); i++) {
                int resType = resources.keyAt(i);
                UiResource resource = resources.get(resType);
                if (resource != null) { //删除所有下载链接
                    YDDownloadManager.Companion.getInstance().deleteFiles(resource.url);
                }
            }
        }
    }

    public void retryDownloads() {
        // Checks the same config flag that downloadMissingResources checks, and returns early when
        // it is off.
        if (!InsightConfig.getInstance().isResourceDownloadEnabled()) {
            return;
        }

        downloadMissingResources();
    }

    @IntDef({ZAN_IMG, TV_SIGNIN_BG, BEAUTY_IMAGE, CARD_WEATHER_BACKGROUND, TIPS_ARTICLE_SHARE,
            INSERT_AD_BT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResType {
    }
}

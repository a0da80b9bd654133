/*
 * Keeps one locally cached image per tip position; TipImageStore maps each position's string key
 * to a stored url or path. downloadTipImage fetches an image through FileDownloader when its local
 * file is missing and records the entry, and loadTipBitmap decodes the file behind a key.
 * saveTipImagePath is the only writer of that mapping in this class: it is synchronized, deletes
 * the previously stored file when the value changes, and also clears entries after a failed decode
 * or download. Callers reach it through a lazily created shared instance.
 */
package com.wellatro.news.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.FileDownloader;
import unnamed.StorageUtils;
import unnamed.TipImageStore;

public final class TipsImagesProvider {
    public final String tag = TipsImagesProvider.class.getSimpleName();
    public static TipsImagesProvider instance;

    /**
     * Creates the instance once, under the class lock, on first use.
     */
    public static TipsImagesProvider getInstance() {
        if (instance == null) {
            synchronized (TipsImagesProvider.class) {
                if (instance == null) {
                    instance = new TipsImagesProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Each position's toString gives the TipImageStore key, so renaming a constant keeps its
     * stored image, while changing the string in parentheses loses it. Several strings differ from
     * their constant names in spelling or case.
     */
    public enum TipImagePosition {
        PressHomeToRefresh("pressHomeToRefresh"),

        RightBottomToAdd("rightBottomToAdd"),

        InterestsFolderMovedHere("interestsFolderMoveHere"),

        AppsMovedHere("appsMovedHere"),

        GotoVideoAppTip("gotoVideoAppTip"),

        AddMoreApps("AddMoreApps"),

        LongPressToManage("longPressToManage"),

        SearchTip("searchTip"),

        BigImageForHomepage("bigImageForHomepage"),

        UserFollowing("userFollowing"),

        GotoBoilTab("gotoBoilTab"),

        GotoBoilVideoTab("gotoBoilVideoTab"),

        GotoNewHeatTab("gotoNewHeatTab"),

        ShowNewHeatMessageContent("showNewHeatMessageContent"),

        LAST("last")
        ;

        private final String posStr;

        TipImagePosition(String tips) {
            posStr = tips;
        }

        @Override
        public String toString() {
            return posStr;
        }
    }

    @Nullable
    public Bitmap loadTipBitmap(@NonNull TipImagePosition position) {
        String path = TipImageStore.getTipPath(position.toString());
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The stored value is turned into a local file path before decoding.
        final Bitmap bitmap = BitmapFactory.decodeFile(StorageUtils.resolvePath(path, 0, null));
        if (bitmap != null) {
            return bitmap;
        } else {
            // A missing or undecodable file clears the entry, which also deletes whatever file the
            // old value resolved to.
            saveTipImagePath(position, null);
            return null;
        }
    }

    // Replaces the stored tip image and deletes the previous local file.
    private synchronized void saveTipImagePath(TipImagePosition position, String path) {
        // An unchanged value returns early and keeps its file. Otherwise the old file is deleted
        // before the new value is stored, and a null or empty path just clears the entry.
        String tip = TipImageStore.getTipPath(position.toString());
        if (!TextUtils.isEmpty(tip)) {
            if (TextUtils.equals(tip, path)) {
                return;
            }
            if (!TextUtils.isEmpty(tip)) {
                tip = StorageUtils.resolvePath(tip, 0, null);
                File oldTip = new File(tip);
                oldTip.delete();
            }
        }
        TipImageStore.setTipPath(position.toString(), path);
    }

    public void downloadTipImage(final TipImagePosition position, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty url clears the entry and deletes its file.
            saveTipImagePath(position, url);
            return;
        }

        String path = null;
        if (position != TipImagePosition.PressHomeToRefresh && position != TipImagePosition.RightBottomToAdd) {
            path = StorageUtils.resolvePath(url, 0, null);
        } else {
            path = StorageUtils.resolvePath(url, 0, null);
        }

        // The local file name is derived from the url by resolvePath, so a url already downloaded
        // is only recorded, with no new fetch.
        final File localFile = new File(path);
        if (localFile.exists()) {
            saveTipImagePath(position, url);
            return;
        }

        FileDownloader.download(url, path, new DownloadListener() {
            @Override
            public void onFinish(String path, final File result) {
                DownloadListener.super.onFinish(path, result);
                // Success is judged by whether the target file now exists. A missing file here, or
                // a download error, clears the entry.
                if (localFile.exists()) {
                    saveTipImagePath(position, path);
                } else {
                    saveTipImagePath(position, null);
                }
            }

            @Override
            public void onError(String id, String errorMessage) {
                DownloadListener.super.onError(id, errorMessage);
                saveTipImagePath(position, null);
            }
        });
    }
    /**
     * Same result as loadTipBitmap.
     */
    public Bitmap getBitmap(@NonNull TipImagePosition position) {
        return loadTipBitmap(position);
    }
}

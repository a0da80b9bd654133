/*
 * Records, for each incoming ad, every non-empty image URL together with its ad in
 * PtrAdCacheManager, and prefetches the distinct URLs to local files. updatePtrMeta passes the
 * URLs to downloadPtrImages. That method runs scheduleImageDownload for each URL on a timer
 * thread. scheduleImageDownload uses the shared pendingImageUrls set so the same URL is not
 * downloaded twice at once, and the ImageDownloader's DownloadListener callbacks remove the URL
 * from the set again. A null or empty ad list clears the stored data instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class PtrAdManager {
    private static final String TAG = PtrAdManager.class.getSimpleName();
    /**
     * URLs whose download is under way. The set is created lazily and synchronized because timer
     * tasks and the download callbacks both read and change it.
     */
    private static Set<String> pendingImageUrls;

    public static void updatePtrMeta(ArrayList<PtrAdInfo> ptrAds) {
        Log.i("AdvertisementLog" + TAG, "updatePTRMeta");
        if (ptrAds != null && ptrAds.size() > 0) {
            // Runs before any insert, so it only sees what was stored before this call.
            PtrAdCacheManager.dropOutdatedData();
            ArrayList<String> needDownloadUrls = new ArrayList<String>();
            int count = ptrAds.size();
            for (int i = 0; i < count; i++) {
                PtrAdInfo ptrAdInfo = ptrAds.get(i);
                String[] imageUrls = ptrAdInfo.image_urls;
                if (imageUrls != null && imageUrls.length > 0) {
                    int len = imageUrls.length;
                    for (int j = 0; j < len; j++) {
                        // Null or empty URL strings are skipped entirely: they are neither stored
                        // nor downloaded.
                        if (!TextUtils.isEmpty(imageUrls[j])) {

                            PtrAdCacheManager.insertPtrData(imageUrls[j], ptrAdInfo);

                            // Keeps first-seen order without duplicates. Example: ad A with [u1,
                            // u2] and ad B with [u2] insert three pairs (u1,A), (u2,A), (u2,B),
                            // but only u1 and u2 are downloaded.
                            if (!needDownloadUrls.contains(imageUrls[j])) {
                                needDownloadUrls.add(imageUrls[j]);
                            }
                        }
                    }
                }
            }
            downloadPtrImages(needDownloadUrls);
        } else {
            // A null or empty list means no ad should remain, so both the stored data and the
            // cache are cleared.
            PtrAdCacheManager.dropAllData();
            PtrAdCacheManager.clearCache();
        }
    }

    /**
     * Called by the fetch callback when the request failed. It calls reloadCache rather than the
     * drop-and-clear pair used for an empty list in updatePtrMeta.
     */
    public static void clearPtrMeta() {
        PtrAdCacheManager.reloadCache();
    }

    public static boolean isAdForUrl(PtrAdInfo adInfo, String url) {
        return PtrAdCacheManager.saveData(adInfo, url);
    }

    /**
     * Returns null when nothing is stored for the URL. Otherwise the list from getCachedList is
     * returned as is, with no copy made here.
     */
    public static LinkedList<PtrAdInfo> getPtrAds(String url) {
        LinkedList<PtrAdInfo> data = PtrAdCacheManager.getCachedList(url);
        if (data == null) {
            return null;
        }

        PtrAdCacheManager.getTodayStartMillis();
        if (data.iterator().hasNext()) {
        }
        return data;
    }

    public static void downloadPtrImages(ArrayList<String> urls) {
        if (urls != null && urls.size() > 0) {
            LogUtils.logDebug("AdvertisementLog" + TAG, "downloadPTRAdImages");
            // No image is prefetched while the cached network type is "2g".
            if ("2g".equals(HipuApplication.getInstance().getNetworkTypeCached())) {
                return;
            }
            // One Timer runs every task, each delayed by 1000 ms, one after another on its single
            // background thread.
            final Timer timer = new Timer();
            // Counts tasks still to finish. The finally block decrements even if
            // scheduleImageDownload throws, so the last task always cancels the timer and its
            // thread can end. Example: three URLs count 3, 2, 1, 0, and the timer is cancelled
            // after the third.
            final AtomicInteger remaining = new AtomicInteger(urls.size());
            Iterator<String> iterator = urls.iterator();
            while (iterator.hasNext()) {
                final String url = iterator.next();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            scheduleImageDownload(url);
                        } finally {
                            if (remaining.decrementAndGet() == 0) {
                                timer.cancel();
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    public static void scheduleImageDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.logDebug("AdvertisementLog" + TAG, "scheduleptrImageDownload");
        // Only a cached network type of exactly "wifi" lets the download go ahead; any other value
        // returns without action.
        if ("wifi".equals(HipuApplication.getInstance().getNetworkTypeCached())) {
            // Creation is guarded by the class lock so concurrent first callers share one set.
            synchronized (PtrAdManager.class) {
                if (pendingImageUrls == null) {
                    pendingImageUrls = Collections.synchronizedSet(new HashSet<String>());
                }
            }
            // add returns false when the URL is already pending, so a repeat call does nothing
            // until the first download reports back.
            if (pendingImageUrls.add(url)) {
                String localPath = PtrAdCacheManager.getPtrImagePath(url);

                File file = new File(localPath);
                // When the file already exists no download is needed, and the URL is released at
                // once so later calls can check again.
                if (!file.exists()) {
                    // Both callbacks only release the URL, so after a failure a later call can try
                    // the same URL again.
                    ImageDownloader downloader = new ImageDownloader(url, new DownloadListener() {
                        @Override
                        public void onDownloadSuccess(String url) {
                            if (pendingImageUrls != null && pendingImageUrls.contains(url)) {
                                pendingImageUrls.remove(url);
                            }
                        }

                        @Override
                        public void onDownloadFailure(String url) {
                            if (pendingImageUrls != null && pendingImageUrls.contains(url)) {
                                pendingImageUrls.remove(url);
                            }
                        }
                    });
                    downloader.start();
                } else {
                    pendingImageUrls.remove(url);
                }
            }
        }
    }

    public interface DownloadListener {

        public abstract void onDownloadSuccess(String url);

        public abstract void onDownloadFailure(String url);
    }

    /**
     * Downloads one URL into the cache's ptr folder and reports the outcome through an optional
     * listener.
     */
    public static class ImageDownloader {
        String url = null;
        private DownloadListener listener;

        public ImageDownloader(String url, DownloadListener listener) {
            this.url = url;
            this.listener = listener;
        }

        public void start() {
            // An empty URL returns before anything is built, so no listener method is called.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The target path is the cache dir plus "/ptr/" plus a file name derived from the URL.
            // mkdir creates only the last folder level, and a failure is only logged.
            String fname = StorageUtil.getFileName(url, 0);
            String topicImageDir = StorageUtil.getCacheDir() + "/ptr";
            File dir = new File(topicImageDir);
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    LogUtils.logError("AdvertisementLog", "Create splash image temp folder failed.");
                }
            }
            String targetFilePath = topicImageDir + "/" + fname;

            // On both success and error the listener is told first. In debug mode a long toast and
            // a log line follow, and any exception from the toast is caught so the callback still
            // completes.
            ImageSaveRequest request = new ImageSaveRequest(url, new ParsedResponse.ResponseListener() {
                @Override
                public void onResponse(Object response) {

                    if (listener != null) {
                        listener.onDownloadSuccess(url);
                    }

                    if (HipuApplication.getInstance().isDebugMode()) {
                        try {
                            Context applicationContext = HipuApplication.getInstance().getApplicationContext();
                            String msg = "下载ptr广告图片" + url;
                            Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show();
                            LogUtils.logDebug("AdvertisementLog", msg);
                        } catch (Exception e) {
                            LogUtils.logError("AdvertisementLog", "Cannot show toast.");
                        }
                    }

                }
            }, new ParsedResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        listener.onDownloadFailure(url);
                    }

                    if (HipuApplication.getInstance().isDebugMode()) {
                        try {
                            Context applicationContext = HipuApplication.getInstance().getApplicationContext();
                            String msg = "下载ptr广告图片 " + url + " 失败";
                            Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show();
                            LogUtils.logDebug("AdvertisementLog", msg);
                        } catch (Exception e) {
                            LogUtils.logError("AdvertisementLog", "Cannot show toast.");
                        }
                    }
                }
            }, targetFilePath);
        }
    }
}

/*
 * Shows a keyword-triggered blossom ad as a FlowerView over an activity's decor view, and
 * prefetches its images into a cache folder. Static fields hold the single view and an isShowing
 * flag, so only one blossom can be up across the app. showBlossom records the show and sets
 * session flags in FloatingAdManager and PopupTipManager. hideBlossom runs on tap, on finish or
 * through release; it removes the view and resets the flag. prefetchBlossomImages stores the ad
 * data in AdCacheManager and queues each image URL with AdResourceDownloadManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.ui.blossoms.FlowerView;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.appfragments.NaviChannelFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlossomManager {
    static ArrayList<String> pendingUrls = new ArrayList<String>();

    static boolean isShowing;
    static FlowerView blossomView;

    /**
     * 只有在焦点页为<频道>时，才显示
     */
    public static void showBlossomIfHome(Context context,String adKeyword) {
        // Only the home activity with a NaviChannelFragment in frag_content qualifies; any other
        // context or fragment shows nothing.
        if (context instanceof NavibarHomeActivity) {
            Fragment f = ((NavibarHomeActivity) context).getSupportFragmentManager()
                    .findFragmentById(R.id.frag_content);
            if (f instanceof NaviChannelFragment) {
                BlossomManager.showBlossom((Activity) context, adKeyword);
            }
        }
    }

    public static void showBlossom(final Activity activity, final String keyword) {
        if (activity.isFinishing()) {
            return;
        }
        // Keeps a second view from being added while one is up; isShowing is cleared only by
        // hideBlossom.
        if (isShowing) { // 正在显示，返回
            return;
        }
        // The old view reference is dropped before the lookup, so blossomView stays null when no
        // ad matches the keyword.
        BlossomManager.blossomView = null;

        BlossomAd blossomAd = AdCacheManager.findByKeyword(keyword);
        if (blossomAd != null) {
            // Both a tap and the view's finish callback hide it. The view is then added straight
            // to the decor view so it covers the window content.
            BlossomManager.blossomView = new FlowerView(activity, blossomAd, new FlowerView.Callback() {
                @Override
                public void onTapped() {
                    hideBlossom(activity);
                }

                @Override
                public void onFinished() {
                    hideBlossom(activity);
                }
            });
            ((ViewGroup) activity.getWindow().getDecorView()).addView(BlossomManager.blossomView);

            AdClickTracker.trackShow(blossomAd);
            reportBlossomShown(blossomAd);

            // Set only after the view is added and the show is recorded; when no ad is found it
            // stays false.
            isShowing = true;

            // 标记-当次启动内，触发过花瓣广告效果
            FloatingAdManager.getInstance().setShowBlossomThisTime();

            // 标记-当次启动，已打开过home页面
            PopupTipManager.getInstance().markHomePageOpened();
        }
    }

    private static void reportBlossomShown(BlossomAd blossomAd) {
        if (blossomAd != null) {
            AdCacheManager.updateShowTime(blossomAd);
        }
    }

    public static void hideBlossomForContext(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            hideBlossom(activity);
        }
    }

    public static void hideBlossom(Activity activity) {
        // The view is removed only while the activity is alive and a blossom is up. The flag reset
        // and the FloatingAdManager notice below run on every call.
        if (activity != null && !activity.isFinishing() && blossomView != null && isShowing) {
            blossomView.setVisibility(View.GONE);
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(blossomView);
        }

        isShowing = false;
        FloatingAdManager.getInstance().setHideBlossomThisTime();
    }

    /**
     * 保存花瓣广告数据，并下载其中的图片
     */
    public static void prefetchBlossomImages(List<BlossomAd> blossomList) {
        pendingUrls.clear();

        // An empty list clears all cached blossom data; a null list leaves the cache untouched.
        if (blossomList == null || blossomList.size() <= 0) {
            // 无效数据会被移除
            if (blossomList != null && blossomList.size() == 0){
                AdCacheManager.dropAllData();
            }
            return;
        }

        for (BlossomAd blossomAd : blossomList) {
            if (blossomAd == null) {
                // A null entry stops the loop, so ads after it are neither saved nor downloaded.
                return;
            }

            // Outdated entries are dropped before each save.
            AdCacheManager.dropOutdatedData();
            AdCacheManager.saveOrUpdate(blossomAd);

            String[] urls = blossomAd.imageUrls;

            if (urls == null || urls.length == 0) {
                // An ad without images is saved but has nothing to download; move on to the next ad.
                continue;
            }

            // Each non-empty URL is queued into the blossom folder. The callbacks only log, and a
            // file already cached is reported as success without a new download.
            for (final String url : urls) {
                if (TextUtils.isEmpty(url)) continue;

                // 下载URL对应的图片
                AdResourceDownloadManager.getInstance().addImageTask(url, BlossomManager.buildImagePath(url, "blossom"), new AdResourceDownloadManager.DownloadCallback() {
                    @Override
                    public void onDownloadSucceeded(String url, String localPath) {
                        Log.d("BlossomAdvertisementLog", "Download image succeed for url " + url);
                    }

                    @Override
                    public void onDownloadFailed(String url) {
                        Log.d("BlossomAdvertisementLog", "Download image failed for url " + url);
                    }
                });
            }
        }
    }

    /**
     * Returns null for an empty url. Otherwise the file name comes from
     * FileNameUtil.getFileName(url, 0) inside cacheDir/folder; for folder "blossom" this gives the
     * cache dir, then /blossom/, then the name. mkdir makes only that last folder, and the path is
     * returned even if creating it fails.
     */
    public static String buildImagePath(String url, String folder) {
        String filePath = null;
        if (!TextUtils.isEmpty(url)) {
            String cacheName = FileNameUtil.getFileName(url, 0);
            String cacheDirPath = FileNameUtil.getCacheDir() + "/" + folder;

            File cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                boolean result = cacheDir.mkdir();
                if (!result) {
                    Logger.logError("AdvertisementLog", "Create splash image temp folder failed.");
                }
            }
            filePath = cacheDirPath + "/" + cacheName;
            return filePath;
        }
        return filePath;
    }


    public static void show(Activity activity, String keyword) {
        showBlossom(activity, keyword);
    }

    public static void release(Context context) {
        hideBlossomForContext(context);
    }
}

/*
 * Supplies the ad refresh header with images and timing from the model's config list. fetchImage
 * walks the list and drops configs whose image the cache manager reports unavailable. It decodes
 * the first remaining image from the ptr cache folder, scales it to screen width, and hands it to
 * the view along with the config's show duration. startRefresh and finishRefresh time the refresh
 * through the model. finishRefresh also removes the shown config from the list and marks it
 * consumed, so each pull shows a new config. setView must be called before fetchImage or
 * fetchBackgroundColor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.ad.data.PTRConfig;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import unnamed.AdDownloadHelper;
import unnamed.AdImageCache;
import unnamed.DensityUtils;
import unnamed.ImageCacheManager;
import unnamed.StorageUtils;
import unnamed.StringUtil;

public class AdRefreshHeaderPresenter implements IAdRefreshHeaderPresenter {

    private final AdChannelRefreshModel model;

    private IRefreshHeaderWithImagePresenter.IRefreshHeaderWithImageView view;

    public AdRefreshHeaderPresenter(AdChannelRefreshModel model) {
        this.model = model;
    }

    /**
     * Get first ptr config whose image is available from ptr config list,
     * configs whose image is unavailable are removed from the list,
     * return null if there's none
     *
     * @param ptrConfigList A list of ptr config
     */
    @Nullable
    private PTRConfig getFirstUnUsedPTR(List<PTRConfig> ptrConfigList) {
        // A null first element ends the search at once, even if later elements are usable.
        if (ptrConfigList == null || ptrConfigList.isEmpty() || ptrConfigList.get(0) == null) {
            return null;
        }
        Iterator<PTRConfig> iterator = ptrConfigList.iterator();
        // Removal goes through the iterator, so the list shrinks while it is walked. Example: [A
        // unavailable, B available, C] removes A and returns B, leaving [B, C].
        while (iterator.hasNext()) {
            PTRConfig ptrConfig = iterator.next();
            if (ImageCacheManager.getInstance().isImageAvailable(ptrConfig.getImageUrl())) {
                return ptrConfig;
            } else {
                iterator.remove();
            }
        }
        return null;
    }

    private void onImageFetchFail() {
        view.onImageFetchFail();
        model.resetShowDuration();
    }

    private void onImageFetchSuccess(Bitmap bitmap, int showDuration) {
        view.onImageFetchSuccess(bitmap);
        model.setShowDuration(showDuration);
    }

    /**
     * 1. Remove current ptr config from ptr list
     * 2. If it was removed, return current ptr config,
     * otherwise, return null
     */
    private PTRConfig removeCurrentPtrImage() {
        List<PTRConfig> ptrConfigList = model.ptrConfigList();
        PTRConfig currentPtrConfig = model.currentPtrConfig();
        // A config no longer in the list, such as one removed by an earlier finishRefresh, returns
        // null so the consume steps are not repeated for it.
        if (ptrConfigList == null || ptrConfigList.isEmpty()
            || !ptrConfigList.remove(currentPtrConfig)) {
            return null;
        }
        return currentPtrConfig;
    }

    @Override
    public int animationTime() {
        return model.delayDuration();
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void fetchBackgroundColor() {
        view.onBackgroundColorFetch(model.groupBackgroundColor());
    }

    @Override
    public void fetchImage() {
        List<PTRConfig> ptrConfigList = model.ptrConfigList();
        PTRConfig ptrConfig = getFirstUnUsedPTR(ptrConfigList);
        // No usable config: the view clears its image and the show duration returns to -1, so the
        // delay falls back to the default.
        if (ptrConfig == null) {
            onImageFetchFail();
            return;
        }
        String imageUrl = ptrConfig.getImageUrl();
        if (StringUtil.isEmpty(imageUrl)) {
            onImageFetchFail();
            return;
        }

        // The image is expected at a file derived from its URL inside the cache directory's ptr
        // folder.
        String fileName = StorageUtils.getFileName(imageUrl, 0, null);
        String dir = StorageUtils.getCacheDir() + "/ptr";
        String path = dir + "/" + fileName;
        File file = new File(path);

        try {
            // A missing file drops only the cache entry and leaves the config at the head of the
            // list.
            if (!file.exists()) {
                AdImageCache.remove(imageUrl);
                onImageFetchFail();
                return;
            }

            Drawable drawable = Drawable.createFromPath(path);
            if (drawable == null) {
                // The undecodable file and its cache entry are removed; the config is moved to the
                // last position so other configs are tried before it.
                file.delete(); //delete this error file
                AdImageCache.remove(imageUrl);
                if (ptrConfigList.contains(ptrConfig)) {
                    ptrConfigList.remove(ptrConfig);
                    ptrConfigList.add(ptrConfig);
                }
                onImageFetchFail();
                return;
            }

            // A decoded drawable that is not a BitmapDrawable throws here, and the catch below
            // reports a failure.
            int h = ((BitmapDrawable) drawable).getBitmap().getHeight();
            int w = ((BitmapDrawable) drawable).getBitmap().getWidth();
            int screenWidth = DensityUtils.getScreenWidth();

            //the float value first is important,
            //make sure of nonrounding-off calculation
            int bitmapHeight = (int) ((float) screenWidth / w * h);
            Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
                screenWidth, bitmapHeight, false);
            // Set only on success, so a failed fetch leaves the previous config as current.
            model.setCurrentConfig(ptrConfig);
            onImageFetchSuccess(bitmap, ptrConfig.getAdDuration());
        } catch (Exception e) {
            e.printStackTrace();
            onImageFetchFail();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    public int finishRefresh() {
        PTRConfig currentPtrConfig = removeCurrentPtrImage();
        if (currentPtrConfig != null) {
            // The consume steps run only when the shown config was actually removed from the list.
            ImageCacheManager.getInstance().onPtrImageConsumed();
            AdDownloadHelper.handleUsedPtrConfig(currentPtrConfig);
            AdImageCache.release(currentPtrConfig);
        }
        // Timing is recorded even when no config was consumed, so the returned delay is still
        // valid.
        model.finishRefresh();
        return model.delayDuration();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void setView(IAdRefreshHeaderPresenter.IAdRefreshHeaderView view) {
        this.view = view;
    }

    @Override
    public void startRefresh() {
        model.startRefresh();
    }
}

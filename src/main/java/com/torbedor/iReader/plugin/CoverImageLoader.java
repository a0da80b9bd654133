/*
 * Image-load callback that sets a loaded bitmap as a DrawableCover's static cover, but only when
 * the response's cache key equals the key captured at construction. Errors are ignored.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

/**
 * 封面图片加载回调：
 * - onResponse：若 bitmap 有效且 cacheKey 匹配，设置 DrawableCover 封面
 * - onErrorResponse：空操作
 */
public final class CoverImageLoader implements ImageListener {
    public final String cacheKey;
    public final DrawableCover cover;

    public CoverImageLoader(String key, DrawableCover dc) {
        this.cacheKey = key;
        this.cover = dc;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean bl) {
        // Unlike the animated-cover loader, the match is against the key fixed when this listener
        // was built, not the cover's current path.
        if (!BitmapUtil.isInvalid(imageContainer.mBitmap)
                && imageContainer.mCacheKey.equals(cacheKey)) {
            cover.setCover(imageContainer.mBitmap);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
    }
}

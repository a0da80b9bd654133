/*
 * Image-load callback that applies a loaded bitmap to a DrawableCover as an animated cover on the
 * given view. It only does so if the response still matches the cover's current path. Errors are
 * ignored.
 */
package com.torbedor.iReader.plugin;

import android.view.View;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

/**
 * 封面动画图片加载回调：
 * - onResponse：若 bitmap 有效且 coverPath 匹配，设置 DrawableCover 封面动画
 * - onErrorResponse：空操作
 */
public final class CoverAnimImageLoader implements ImageListener {
    public final DrawableCover cover;
    public final View view;

    public CoverAnimImageLoader(DrawableCover dc, View v) {
        this.cover = dc;
        this.view = v;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean bl) {
        // Comparing against cover.mCoverPath at response time drops results that arrive after the
        // cover has been pointed at another image.
        if (!BitmapUtil.isInvalid(imageContainer.mBitmap)
                && imageContainer.mCacheKey.equals(cover.mCoverPath)) {
            cover.setCoverAnim(imageContainer.mBitmap, view);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
    }
}

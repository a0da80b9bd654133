package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * An idea writer's avatar loaded: shown if the row still shows that writer (the row may be recycled).
 */
public class AvatarLoadCallback implements ImageListener {
    public final BookBrowserFragment.IdeaListAdapter adapter;
    public final BookBrowserFragment.IdeaItemHolder holder;

    public AvatarLoadCallback(BookBrowserFragment.IdeaListAdapter adapter, BookBrowserFragment.IdeaItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (response != null && response.mBitmap != null && response.mCacheKey != null
                && response.mCacheKey.equals(holder.avatarPath)) {
            holder.avatar.setImageBitmap(response.mBitmap);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        // the default avatar stays
    }
}

package com.torbedor.iReader.cache.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A view (e.g. of a plugin) that shows an image loaded for it: the placeholder first, then the
 * bitmap.
 */
public interface ZyImageTargetView {
    void setImageBitmap(Bitmap bitmap);

    void setImageDrawable(Drawable drawable);
}

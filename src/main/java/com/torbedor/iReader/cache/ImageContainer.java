/*
 * Handle for one image request. It holds the loaded bitmap, the request URL, the cache keys and
 * the listener, and can cancel the request through the VolleyLoader singleton.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

public class ImageContainer
{
    /**
     * mBitmap is the only field left non-final, so it can be set after construction.
     */
    public Bitmap      mBitmap;
    public final String mCacheKey;
    public final String mTaskCacheKey;
    public final String requestUrl;
    public final ImageListener mListener;

    public ImageContainer(Bitmap bitmap, String requestUrl,  String cacheKey , String taskCacheKey, ImageListener listener)
    {
        mBitmap = bitmap;
        this.requestUrl = requestUrl;
        mListener = listener;
        mCacheKey = cacheKey;
        mTaskCacheKey = taskCacheKey;
    }

    public void cancelRequest()
    {
        // A container built without a listener has nothing to notify, so cancelling returns at
        // once.
        if (mListener == null)
            return;
        VolleyLoader.getInstance().cancelImage(this);
    }

    public Bitmap getBitmap()
    {
        return mBitmap;
    }

    public String getRequestUrl()
    {
        return requestUrl;
    }

    /**
     * Returns the cache key itself as the disk path.
     */
    public String getDiskFilePath()
    {
        return mCacheKey;
    }

}

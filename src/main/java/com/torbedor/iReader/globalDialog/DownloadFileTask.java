package com.torbedor.iReader.globalDialog;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Loads a pop-up or float picture ahead, into the image cache under the given key, so it shows at
 * once later.
 */
public class DownloadFileTask implements Runnable {
    private final String mUrl;
    private final String mCacheKey;

    public DownloadFileTask(GlobalDialogMgr mgr, String url, String cacheKey) {
        mUrl = url;
        mCacheKey = cacheKey;
    }

    @Override
    public void run() {
        VolleyLoader.getInstance().get(mUrl, mCacheKey, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
    }
}

/*
 * Cached url and title with an expiry time, valid while permanent or unexpired.
 */
package com.torbedor.iReader.uploadicon;

public class UploadCacheEntry {
    public String url;
    public String title;

    /**
     * 过期时间（毫秒）
     */
    public long expireTime;
    public boolean permanent;

    public boolean isValid() {
        if (permanent || expireTime > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Afterwards isValid is false, since an expiry of 0 is in the past.
     */
    public void clear() {
        url = null;
        title = "";
        expireTime = 0;
        permanent = false;
    }
}

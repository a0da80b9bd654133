/*
 * Carries one bucket's storage quota as a long value and is typed as a response handler.
 */
package com.ksyun.ks3.model.result;

import com.ksyun.ks3.services.handler.Ks3HttpResponceHandler;

public class BucketQuota extends Ks3HttpResponceHandler {

    private long StorageQuota;

    public BucketQuota(long storageQuota) {
        StorageQuota = storageQuota;
    }

    public long getStorageQuota() {
        return StorageQuota;
    }

    public void setStorageQuota(long storageQuota) {
        StorageQuota = storageQuota;
    }

    /**
     * The no-argument constructor leaves the quota at 0 until the setter is called.
     */
    public BucketQuota() {
    }

}

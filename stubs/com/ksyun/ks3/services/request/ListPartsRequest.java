// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.request;

public class ListPartsRequest {
    public final String bucket;
    public final String key;
    public final String uploadId;

    public ListPartsRequest(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }
}

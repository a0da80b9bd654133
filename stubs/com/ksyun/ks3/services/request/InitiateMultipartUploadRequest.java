// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.request;

public class InitiateMultipartUploadRequest {
    public final String bucket;
    public final String key;

    public InitiateMultipartUploadRequest(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }
}

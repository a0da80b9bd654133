// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.model.result;

public class CompleteMultipartUploadResult {
    public final String location;
    public final String eTag;

    public CompleteMultipartUploadResult(String location, String eTag) {
        this.location = location;
        this.eTag = eTag;
    }
}

// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.model.result;

import com.ksyun.ks3.model.PartETag;

import java.util.ArrayList;
import java.util.List;

/** The parts the server holds for one multipart upload, in part-number order. */
public class ListPartsResult {
    public final String bucket;
    public final String key;
    public final String uploadId;
    public final List<PartETag> parts = new ArrayList<>();

    public ListPartsResult(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }
}

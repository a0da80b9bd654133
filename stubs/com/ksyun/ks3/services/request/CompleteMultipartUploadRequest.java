// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.request;

import com.ksyun.ks3.model.result.ListPartsResult;

/** Completes the upload that a part listing describes, with every part listed. */
public class CompleteMultipartUploadRequest {
    public final ListPartsResult parts;

    public CompleteMultipartUploadRequest(ListPartsResult parts) {
        this.parts = parts;
    }
}

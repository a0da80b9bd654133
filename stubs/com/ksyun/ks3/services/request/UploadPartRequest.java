// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.request;

import java.io.File;

/** One part of a multipart upload: contentLength bytes of file from fileOffset on. */
public class UploadPartRequest {
    public final String bucket;
    public final String key;
    public final String uploadId;
    public final int partNumber;
    public final File file;
    public final long fileOffset;
    public final long contentLength;

    public UploadPartRequest(String bucket, String key, String uploadId, int partNumber, File file, long fileOffset, long contentLength) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
        this.partNumber = partNumber;
        this.file = file;
        this.fileOffset = fileOffset;
        this.contentLength = contentLength;
    }

    public File getFile() {
        return file;
    }
}

package com.wellatro.ugc.upload;

import com.ksyun.ks3.services.request.UploadPartRequest;

import java.io.File;
import java.io.Serializable;

/**
 * Cuts a file into parts of partSize bytes (the last one shorter) and hands out the upload
 * request of each part in turn, numbered from 1.
 */
public class UploadPartRequestFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String bucketName;
    private final String objectKey;
    private final String uploadId;
    private final File file;
    private final long partSize;
    private long offset;
    private long uploadedSize;
    private int partNumber;

    public UploadPartRequestFactory(String bucketName, String objectKey, String uploadId, File file, long partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadId = uploadId;
        this.file = file;
        this.partSize = partSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadId() {
        return uploadId;
    }

    public synchronized boolean hasMoreRequests() {
        return offset < file.length();
    }

    public synchronized UploadPartRequest getNextUploadPartRequest() {
        long length = Math.min(partSize, file.length() - offset);
        UploadPartRequest request = new UploadPartRequest(bucketName, objectKey, uploadId, ++partNumber, file, offset, length);
        uploadedSize = offset;
        offset += length;
        return request;
    }

    /** The bytes of the parts before the one last handed out. */
    public synchronized long getUploadedSize() {
        return uploadedSize;
    }
}

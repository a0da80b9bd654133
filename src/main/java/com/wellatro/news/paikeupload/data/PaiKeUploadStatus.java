/*
 * Source-retained int constants for an upload's state: done, failed but retryable, or still in
 * progress.
 */
package com.wellatro.news.paikeupload.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaiKeUploadStatus {
    int SUCCESS = 0; // 上传成功，可以删除
    int FAILED = 1; // 上传失败，但是可以继续补上传
    int LOADING = 2; // 上传中
}

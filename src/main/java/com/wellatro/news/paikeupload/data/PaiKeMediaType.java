/*
 * Source-retained string constants for an upload's media type; reUploadInfo compares them with
 * UploadInfo.mediaType.
 */
package com.wellatro.news.paikeupload.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaiKeMediaType {
    String DEFAULT = "";// 不是"image","video"的文件
    String IMAGE = "image"; // 图片
    String VIDEO = "video"; // 视频
}

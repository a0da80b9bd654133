/*
 * Pairs each upload failure with a numeric code and a user-facing Chinese message that ends with
 * that code.
 */
package com.wellatro.news.paikeupload.data

public enum class PaikeErrorCode(
    public var code: Int,
    public var tips: String
) {
    GET_TOKEN_ERROR(30001, "上传封面图失败，请稍后再试(30001)"),
    UPLOAD_IMAGE_ERROR(30002, "上传封面图失败，请稍后再试(30002)"),
    GET_VIDEO_COVER_IAMGE_ERROR(31002, "获取视频封面图失败，请稍后再试(31002)"),
    UPLOAD_VIDEO_ERROR(30003, "上传视频失败，请稍后再试(30003)");
}

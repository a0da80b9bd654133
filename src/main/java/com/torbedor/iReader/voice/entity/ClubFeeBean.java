/*
 * JSON bean for a membership claim result, carrying audio durations, preview data, and nested
 * download and order info.
 */
package com.torbedor.iReader.voice.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   :  会员领取结果 Bean
 * </pre>
 */
public class ClubFeeBean {
    /** 状态，0表示下载的内容，1表示购买的内容 */
    @JSONField(name = "status")
    public int      mStatus;
    /**
     * Fields without a JSONField name map to JSON keys spelled like the field.
     */
    public int      audioDuration;
    public String   preAudioUrl;
    public String   isPreview;
    public int      preAudioDuration;
    /** 下载信息*/
    @JSONField(name = "downLoadInfo") public DownLoadInfo mDownloadInfo;
    /** 支付信息 */
    @JSONField(name = "orderInfo")     public OrderInfo   mOrderInfo;

    /**
     * Payment order details read from the orderInfo key.
     */
    public class OrderInfo{
        @JSONField(name = "orderId") public String mOrderId;
        @JSONField(name = "price")   public String mPrice;
        @JSONField(name = "name")    public String mName;
        @JSONField(name = "url")     public String mUrl;
    }

    /**
     * Download details. mDownloadUrl reads the audioUrl key, and the DRM flag and key come from
     * vipStatus and vipCode.
     */
    public class DownLoadInfo{
        /**
         * 音频下载地址
         */
        @JSONField(name = "audioUrl") public String mDownloadUrl;
        /**
         *0 非drm  1 drm atom
         */
        @JSONField(name = "vipStatus") public int mDrmStatus;
        /**
         * 0表示普通  1表示高清
         */
        @JSONField(name = "isHighQuality") public int isHighQuality;
        @JSONField(name = "token")    public String mToken;
        @JSONField(name = "type")    public String mType;
        @JSONField(name = "vipCode")    public String mVipCode ;
    }

}

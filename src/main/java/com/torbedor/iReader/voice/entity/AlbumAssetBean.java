/*
 * JSON bean for a chapter's audio access data, usable once both token and URL are present.
 */
package com.torbedor.iReader.voice.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 章节资源读取bean（用于解析网络结果，以及保存本地结果）
 * </pre>
 */
public class AlbumAssetBean {
    @JSONField(name = "albumId") public int mAlbumId;
    @JSONField(name = "audioId") public int mAudioId;
    @JSONField(name = "type")    public String mTokenType;
    @JSONField(name = "token")   public String mToken;
    @JSONField(name = "quality") public int  mQuality; // 0表示普通  1表示高清   2 蓝光
    @JSONField(name = "vipStatus") public int  mDrmStatus; // 0 非drm  1 drm atom
    @JSONField(name = "vipCode") public String  mVipCode; // drm key
    /**
     * fastjson leaves mStatus and mUrl out when it writes the bean. A saved copy therefore reloads
     * without mUrl and fails isValid until mUrl is set again.
     */
    @JSONField(serialize = false) public int    mStatus;
    @JSONField(serialize = false) public String mUrl;
    public int mType;

    @JSONField(serialize=false)
    public boolean isValid() {
        return !TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mUrl);
    }
}

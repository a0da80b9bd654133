/*
 * Parses a media account's public details from JSON, including counters, verification text and its
 * channel, which it exposes through IWeMediaInfo. Counters that may be absent default to -1, so
 * hasPublishCount and hasReadCount can tell a missing value from zero. equals and hashCode cover
 * the same thirteen fields. channelId, qualification, ban_msg, mPuppet and the channel are left
 * out of both, so accounts that differ only there count as equal.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class WemediaUserInfo implements Serializable, IWeMediaInfo {

    private static final long serialVersionUID = 1L;
    /**
     * Returned for null input; here postCount and accountClickCount are 0, not -1, so both
     * has-checks report true for it.
     */
    public static WemediaUserInfo EMPTY_WEMEDIA_INFO = new WemediaUserInfo();

    public String name;
    public String profile;	//头像url
    public String channelId;
    public String intro;	//简介
    public int sourceType;
    public int plusV;	//0表示不是加V用户，大于0的数值是加V用户
    public int postCount;	//发文数量
    public String domain;	//跳转域名
    public String authentication;  //认证文案
    public String qualification;
    public String ban_msg;
    public String mcn;
    public int copyRightMark;
    private int accountClickCount;
    public long userId;	//媒体号id
    public int mPuppet; // 是否是马甲号

    private int changFengTag;
    private Channel wemediaChannel;


    private WemediaUserInfo() {
    }

    public static WemediaUserInfo fromJSON(JSONObject data) {
        if (data == null) {
            return EMPTY_WEMEDIA_INFO;
        }
        WemediaUserInfo item = new WemediaUserInfo();
        item.name = data.optString("name");
        // The avatar comes from key image and the intro from key summary, not from same-named
        // keys.
        item.profile = data.optString("image");
        item.channelId = data.optString("channel_id");
        item.intro = data.optString("summary");
        item.domain = data.optString("media_domain");
        item.qualification = data.optString("qualification");
        item.ban_msg = data.optString("ban_msg");
        item.sourceType = data.optInt("source_type");
        item.plusV = data.optInt("plus_v");
        // -1 marks postcount as missing: no key gives -1 and hasPublishCount false, while an
        // explicit 0 gives true.
        item.postCount = data.optInt("postcount", -1);
        item.authentication = data.optString("authentication");
        item.mcn = data.optString("mcn", "");
        item.copyRightMark = data.optInt("copy_right_mark");
        item.userId = data.optLong("userid");
        // The channel is parsed from the same top-level object, not a nested key.
        item.wemediaChannel = Channel.fromJSON(data);
        // is_changfeng is kept as an int; hasChangFengTag treats any positive value as set, so 0
        // or a missing key means unset.
        item.changFengTag = data.optInt("is_changfeng");
        // -1 likewise marks account_click as missing, which hasReadCount checks and
        // getAccountClickCount returns unchanged.
        item.accountClickCount = data.optInt("account_click", -1);
        item.mPuppet = data.optInt("is_puppet");
        return item;
    }

    public boolean hasPublishCount() {
        return postCount >= 0;
    }

    public boolean hasReadCount() {
        return accountClickCount >= 0;
    }

    public boolean hasChangFengTag() {
        return changFengTag > 0;
    }

    public int getAccountClickCount() {
        return accountClickCount;
    }


    @Override
    public Channel getWeMediaChannel() {
        return this.wemediaChannel;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WemediaUserInfo)) {
            return false;
        }

        WemediaUserInfo other = (WemediaUserInfo) o;
        if (this.userId != other.userId) {
            return false;
        }

        if (!TextUtils.equals(this.name, other.name)) {
            return false;
        }

        if (!TextUtils.equals(this.profile, other.profile)) {
            return false;
        }
        if (!TextUtils.equals(this.intro, other.intro)) {
            return false;
        }

        if (this.sourceType != other.sourceType) {
            return false;
        }

        if (this.plusV != other.plusV) {
            return false;
        }
        if (this.postCount != other.postCount) {
            return false;
        }

        if (!TextUtils.equals(this.domain, other.domain)) {
            return false;
        }

        if (!TextUtils.equals(this.authentication, other.authentication)) {
            return false;
        }

        if (!TextUtils.equals(this.mcn, other.mcn)) {
            return false;
        }

        if (this.changFengTag != other.changFengTag) {
            return false;
        }
        if (this.accountClickCount != other.accountClickCount) {
            return false;
        }
        if (this.copyRightMark != other.copyRightMark) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null strings, which fits equals treating two nulls as equal, so
        // equal items always hash alike.
        return Objects.hash(userId, name, profile, intro, sourceType, plusV, postCount, domain, authentication, changFengTag, accountClickCount,copyRightMark,mcn);
    }
}

/*
 * Parses a profile page's user record from JSON. It holds both a normal-user part and a
 * media-account part and chooses which one to show from the type string. Each nested part comes
 * from its own fromJSON, which gives the shared empty instance when the key is missing, so the
 * name, avatar and intro getters read non-null parts after parsing. equals compares the two parts,
 * the type, the self flag and both counts.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ObjectEqualsUtil;

public class ProfileUserItem implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Returned for null input; its parts are the shared empty user and media instances, and its
     * type is null.
     */
    public static ProfileUserItem EMPTY_USER_ITEM = new ProfileUserItem();

    public NormalUserInfo normalUserInfo = NormalUserInfo.EMPTY_NORMAL_USER;
    public WemediaUserInfo wemediaUserInfo = WemediaUserInfo.EMPTY_WEMEDIA_INFO;
    private MedalInfo medalInfo  = MedalInfo.EMPTY_MEDAL_INFO;
    public String type;
    public boolean isSelf; //是否为自己个人中心的信息
    public String licenseUrl = "";
    public int followingCount;
    public int followerCount;
    public String ipLocation;

    private ProfileUserItem() {
    }

    public static ProfileUserItem fromJSON(JSONObject data) {
        if (data == null) {
            return EMPTY_USER_ITEM;
        }
        ProfileUserItem item = new ProfileUserItem();
        item.normalUserInfo = NormalUserInfo.fromJSON(data.optJSONObject("user_info"));
        item.wemediaUserInfo = WemediaUserInfo.fromJSON(data.optJSONObject("wemedia_info"));
        item.isSelf = data.optBoolean("self");
        item.type = data.optString("type");
        item.licenseUrl = data.optString("license_url");
        item.followingCount = data.optInt("following_count",0);
        item.followerCount = data.optInt("follower_count",0);
        // A missing area yields the given fallback text instead of an empty string.
        item.ipLocation = data.optString("area","未知");
        item.setMedalInfo(MedalInfo.fromJSON(data.optJSONObject("medal_info")));
        return item;
    }

    public int getFollowingCount() {
        return followerCount;
    }

    public boolean isWemediaUser() {
        // Only the exact string wemedia selects the media-account fields; any other type,
        // including an empty one from a missing key, uses the normal-user fields.
        return TextUtils.equals(type, "wemedia");
    }

    public String getNickName() {
        // Example: with type wemedia the name comes from wemedia_info.name, otherwise from
        // user_info.nickname; the profile and intro getters below follow the same rule.
        return isWemediaUser() ? wemediaUserInfo.name : normalUserInfo.name;
    }

    public String getProfile() {
        return isWemediaUser() ? wemediaUserInfo.profile : normalUserInfo.profile;
    }

    public String getIntro() {
        return isWemediaUser() ? wemediaUserInfo.intro : normalUserInfo.intro;
    }
    public String getUtk(){
        // The utk always comes from the normal-user part, even for media accounts.
        return normalUserInfo.utk;
    }
    public MedalInfo getMedalInfo() {
        return medalInfo;
    }

    public void setMedalInfo(MedalInfo medalInfo) {
        this.medalInfo = medalInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProfileUserItem)) {
            return false;
        }

        // licenseUrl, ipLocation and medalInfo are not compared, so items that differ only there
        // are equal.
        ProfileUserItem other = (ProfileUserItem) o;

        if (!ObjectEqualsUtil.isEqual(this.normalUserInfo, other.normalUserInfo)) {
            return false;
        }

        if (!ObjectEqualsUtil.isEqual(this.wemediaUserInfo, other.wemediaUserInfo)) {
            return false;
        }

        if (!TextUtils.equals(this.type, other.type)) {
            return false;
        }
        if(this.isSelf != other.isSelf){
            return false;
        }
        if(this.followingCount != other.followingCount){
            return false;
        }
        if(this.followerCount != other.followerCount){
            return false;
        }
        return true;
    }
}

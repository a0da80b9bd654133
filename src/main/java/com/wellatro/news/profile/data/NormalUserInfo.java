/*
 * Parses one user's basic profile from JSON, mapping server keys such as nickname, userid and
 * usertype onto differently named fields. The private constructor leaves fromJSON as the only way
 * to make instances besides the shared empty one, and equals compares all seven fields.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class NormalUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Returned for null input; all its strings stay null and userId stays 0, and the same object
     * is handed to every caller.
     */
    public static NormalUserInfo EMPTY_NORMAL_USER = new NormalUserInfo();

    public String intro;//用户的简介
    public String name;//	用户昵称
    public String profile;//	头像地址
    public String type;//	用户类型
    public long userId;//	用户id
    public boolean isDeleted;//	用户是否已删除
    public String utk;

    private NormalUserInfo() {
    }

    public static NormalUserInfo fromJSON(JSONObject data) {
        if (data == null) {
            return EMPTY_NORMAL_USER;
        }
        NormalUserInfo item = new NormalUserInfo();
        // optString turns a missing key into an empty string, so a parsed item has empty strings
        // where the empty instance has nulls.
        item.name = data.optString("nickname");
        item.profile = data.optString("profile");
        // Missing userid and deleted default to 0 and false.
        item.userId = data.optLong("userid");
        item.utk = data.optString("utk");
        item.isDeleted = data.optBoolean("deleted");
        item.intro = data.optString("intro");
        item.type = data.optString("usertype");
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NormalUserInfo)) {
            return false;
        }

        NormalUserInfo other = (NormalUserInfo) o;
        if (this.userId != other.userId) {
            return false;
        }

        // TextUtils.equals treats two nulls as equal, and null as unequal to an empty string, so
        // the empty instance never matches a parsed one whose strings are empty.
        if (!TextUtils.equals(this.name, other.name)) {
            return false;
        }

        if (!TextUtils.equals(this.profile, other.profile)) {
            return false;
        }
        if (!TextUtils.equals(this.intro, other.intro)) {
            return false;
        }

        if (this.isDeleted != other.isDeleted) {
            return false;
        }

        if (!TextUtils.equals(this.utk, other.utk)) {
            return false;
        }

        if (!TextUtils.equals(this.type, other.type)) {
            return false;
        }

        return true;
    }
}

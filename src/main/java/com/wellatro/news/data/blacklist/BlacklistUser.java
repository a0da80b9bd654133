package com.wellatro.news.data.blacklist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A user the current user blocked. */
public class BlacklistUser implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("utk")
    private String utk;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("profile")
    private String profile;

    public String getUtk() {
        return utk;
    }

    public String getNickname() {
        return nickname;
    }

    /** The url of the user's profile picture. */
    public String getProfile() {
        return profile;
    }
}

/*
 * Read-only holder for one Info with a nickname and profile; with only getters, the private fields
 * can be set solely from inside the class or by reflection.
 */
package com.wellatro.apidatasource.api.jili.response;

import androidx.annotation.Keep;

import unnamed.BaseModel;

/**
 * 根据邀请码获取用户信息
 *
 */
@Keep
public class GetInfoByInviteCodeResponse extends BaseModel {
    private static final long serialVersionUID = -7061470727508852316L;

    private Info info;

    public Info getInfo() {
        return info;
    }

    @Keep
    public static class Info {
        private String nickname;
        private String profile;

        public Info() {
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }
    }
}

/*
 * Fills the change-password parameters: the app id, the verification code and the three password
 * strings under the username, password and rpwd keys.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.LoginConfig;

public class ChangePasswordRequest extends QueryMap {

    public ChangePasswordRequest(String newPwd, String code, String confirm, String oldPwd) {
        putSafety("username", newPwd)
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("password", confirm)
                .putSafety("code", code)
                .putSafety("rpwd", oldPwd);
    }

}

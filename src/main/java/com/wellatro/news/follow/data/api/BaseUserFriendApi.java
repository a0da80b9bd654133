/*
 * Base for requests against the user/friend endpoint. Each setter adds its values as parameters on
 * the shared ApiRequest, keeps a copy in the matching public field, and then calls reload(), which
 * subclasses implement to issue the request again.
 */
package com.wellatro.news.follow.data.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ApiRequest;
import unnamed.BaseApi;
import unnamed.TaskListener;

public abstract class BaseUserFriendApi extends BaseApi {
    public String utk;
    public String username;
    public String nickname;
    public String uid;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OP {
    }

    public BaseUserFriendApi(TaskListener taskListener) {
        super(taskListener);
        // Endpoint path and API name are fixed here; the setters only add parameters to this
        // request.
        this.mApiRequest = new ApiRequest("user/friend");
        this.mApiName = "get-friend";
    }

    public void updateNicknameAndUid(String nickname, String uid) {
        this.mApiRequest.addParam("uid", uid);
        this.mApiRequest.addParam("nickname", nickname);
        this.nickname = nickname;
        this.uid = uid;
        reload();
    }

    public void updateUsernameAndUid(String username, String uid) {
        this.mApiRequest.addParam("uid", uid);
        this.mApiRequest.addParam("username", username);
        this.username = username;
        this.uid = uid;
        reload();
    }

    public void updateUtk(String utk) {
        this.mApiRequest.addParam("utk", utk);
        this.utk = utk;
        reload();
    }

    /**
     * Called at the end of every setter, once the new parameters are on the request.
     */
    public abstract void reload();
}

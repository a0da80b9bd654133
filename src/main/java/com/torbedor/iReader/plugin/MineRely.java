/*
 * Static facade for the personal page. It puts account, avatar, task, preference and activity
 * helpers behind one-line calls and holds the key names used in request and response JSON. It
 * keeps no state of its own; each call reads or changes the shared singletons.
 */
package com.torbedor.iReader.plugin;

import android.os.Bundle;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.AvatarFrame;
import com.torbedor.iReader.uploadicon.AvatarUploader;

import java.util.Map;

import unnamed.MineActivityHelper;

public class MineRely {

    @VersionCode(730)
    public class RequestJson {
        /**
         * Key names written into request parameter maps; buildSignMap fills the first four.
         */
        public static final String USER_NAME = "user_name";
        public static final String USER_SSID = "session_id";
        public static final String SIGN = "sign";
        public static final String TIMESTAMP = "timestamp";
    }

    @VersionCode(730)
    public class ResponseJson {
        /**
         * Key names read from server response JSON.
         */
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String NICK = "nick";
        public static final String SEX = "SEX";
        public static final String AVATAR = "avatar";
        public static final String PHONE = "phone";
    }

    @VersionCode(730)
    public interface IRequestListener {
        void onLoadComplete();
    }

    @VersionCode(730)
    public static void buildSignMap(Map params) {
        params.put(RequestJson.USER_NAME, Account.getInstance().getUserName());
        params.put(RequestJson.USER_SSID, Account.getInstance().getSessionId());
        params.put(RequestJson.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String signStr = Util.getSortedParamStr(params);
        params.put(RequestJson.SIGN, Account.getInstance().sign(signStr));
    }

    @VersionCode(730)
    public static String getConversionUrl(String url) {
        // Adds the app's URL parameters without a signature, then passes the result through the
        // conversion step.
        return URL.toConversion(URL.appendURLParamNoSign(url));
    }

    @VersionCode(730)
    public static void uploadTasks() {
        TaskMgr.getInstance().uploadTasks();
    }

    @VersionCode(730)
    public static void setRedPointLastUpdateTime(String time) {
        // Stored as a string under the "me_red_point" preference key.
        SPHelper.getInstance().setString("me_red_point", time);
    }

    @VersionCode(730)
    public static void clearMineActNew() {
        MineActivityHelper.clearActNew();
    }

    @VersionCode(730)
    public static Bundle getMineActivityData() {
        return MineActivityHelper.getActivityData();
    }

    @VersionCode(730)
    public static void addGlobalAccountChangeCallback(IAccountChangeCallback callback) {
        Account.getInstance().addAccountChangeCallback(callback);
    }

    @VersionCode(730)
    public static void removeGlobalAccountChangeCallback(IAccountChangeCallback callback) {
        Account.getInstance().removeAccountChangeCallback(callback);
    }

    @VersionCode(730)
    public static String getAvatarFrameUrl() {//获取头像框地址
        AvatarFrame avatarInfo = AvatarUploader.getInstance().getAvatarFrame();
        if (null != avatarInfo && avatarInfo.isValid()) {
            return avatarInfo.url;
        }
        return null;
    }

    @VersionCode(730)
    public static void setAvatarRequestListener(IRequestListener listener) {
        AvatarUploader.getInstance().setRequestListener(listener);
    }

    @VersionCode(730)
    public static void updateAccountExtInfo(String body) {
        Account.getInstance().updateExtInfo(body);
    }

    @VersionCode(730)
    public static void logout() {
        Account.getInstance().logout();
    }

    @VersionCode(730)
    public static String getUserAvatar() {
        return Account.getInstance().getAvatarUrl();
    }
}

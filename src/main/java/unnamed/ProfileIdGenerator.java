/*
 * Builds the user/login request and turns its reply into the signed-in state; it also holds the
 * password hashing that AccountApi uses. Callers fill in credentials with setCredentials or
 * loginWithPasswordHash. parseResponse then builds the user from the reply and stores the cookie,
 * account, bind fields and channel list through the managers. It marks the application logged in
 * only when a cookie came back.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.HipuAccount;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ProfileIdGenerator extends BaseRequest {
    private static final String TAG = ProfileIdGenerator.class.getSimpleName();
    UserInfo userInfo = null;
    private String password = null;
    private String username = null;
    LinkedList<ChannelGroup> userChannels = null;

    public ProfileIdGenerator(RequestCallback listener) {
        super(listener);
        this.request = this.httpRequest = new HttpRequest("user/login");
        this.apiName = "login";
    }

    /** Callers also call hashPassword by this name. */
    public static String generate(String name, String password) {
        return hashPassword(name, password);
    }

    // MD5 of the password, prefixed with the name, then 1000 rounds of SHA-1
    public static String hashPassword(String name, String password) {
        // Example: name bob gives bob plus the 32 hex digits of the MD5, and each round rehashes
        // the previous hex text, so the result is 40 lowercase hex digits. Strings become bytes in
        // the platform default charset. A null password or any failure logs and returns null; a
        // null name is hashed as the text null.
        byte[] digest = null;
        String hashedPwd = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(password.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logError(TAG, "MD5 aglorithm not support");
            return null;
        } catch (Exception e2) {
            LogUtils.logError(TAG, "Generate digest failed.");
            return null;
        }
        try {
            MessageDigest sha1 = MessageDigest.getInstance("sha-1");
            hashedPwd = name + toHex(digest);
            for(int i = 0; i < 1000; i++)
            {
                digest = sha1.digest(hashedPwd.getBytes());
                hashedPwd = toHex(digest);
            }
            hashedPwd = toHex(digest);
            LogUtils.logVerbose(TAG, "un:" + name);
            return hashedPwd;
        } catch (NoSuchAlgorithmException e2) {
            LogUtils.logError(TAG, "MD5 aglorithm not support");
            return null;
        } catch (Exception e2) {
            LogUtils.logError(TAG, "Generate digest failed.");
            return null;
        }
    }

    /**
     * Masking with 255 drops the sign and single digits get a leading zero: byte -1 gives ff and
     * byte 10 gives 0a, so each byte yields two characters. An empty array gives the empty string.
     */
    public static String toHex(byte[] buffer) {
        String result = "";
        for(int i = 0; i < buffer.length; i++)
        {
            String str = Integer.toHexString(buffer[i] & 255);
            if(str.length() == 1)
            {
                str = "0" + str;
            }
            result = result + str;
        }
        return result;
    }

    public UserInfo getUser() {
        return this.userInfo;
    }

    /**
     * Sends the password exactly as given, unhashed; if either value is null, nothing is added at
     * all. sync=1 is added only when isLogined is true.
     */
    public void setCredentials(String name, String password, boolean isLogined) {
        if (name == null || password == null)
        {
            return;
        }
        this.username = name;
        this.request.addParam("username", this.username);
        this.password = password;
        this.request.addParam("password", this.password);
        if (isLogined)
        {
            this.request.addParam("sync", 1);
        }
        this.request.addParam("appid", "xiaomi");
        this.request.addParam("deviceId", HipuApplication.getInstance().getAppDeviceId());
    }

    /**
     * Names starting with HG_ and without @ keep their case; all others are lowercased. The hash
     * always uses the lowercased name, so HG_Ab is sent as HG_Ab with a password hashed under
     * hg_ab. Unlike setCredentials, no app id is sent.
     */
    public void loginWithPasswordHash(String name, String password, boolean isLogined) {
        if(name.startsWith("HG_") && !name.contains("@"))
        {
            this.username = name;
        }
        else
        {
            this.username = name.toLowerCase();
        }
        this.request.addParam("username", this.username);
        this.password = hashPassword(name.toLowerCase(), password);
        this.request.addParam("password", this.password);
        if(isLogined)
        {
            this.request.addParam("sync", 1);
        }
        this.request.addParam("deviceId", HipuApplication.getInstance().getAppDeviceId());
    }

    @Override
    protected void parseResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        this.userInfo = UserInfo.fromJson(data);
        String cookie = JsonUtils.getJsonString(data, "cookie");
        if (this.userInfo != null) {
            // The stored user keeps the username and password this object sent, not values from
            // the reply.
            this.userInfo.username = this.username;
            this.userInfo.password = this.password;
            if (!TextUtils.isEmpty(cookie)) {
                UserManager.getInstance().setCookie(cookie);
            }
        }
        if (this.userInfo != null && this.userInfo.nickname == null) {
            // A missing nickname becomes the text before @: amy@host gives amy. With no @, or @
            // first, the whole username is used.
            int position = this.username.indexOf("@");
            if (position > 0) {
                this.userInfo.nickname = this.username.substring(0, position);
            }
            else {
                this.userInfo.nickname = this.username;
            }
        }
        if (!TextUtils.isEmpty(cookie)) {
            UserManager.getInstance().setCookie(cookie);
        }
        UserInfo user = getUser();
        if(user != null)
        {
            UserManager.getInstance().setAccount(user);
            user.save();
            // the number the user bound, which the account's bind checks read
            HipuAccount account = AccountManager2.getInstance().getAccount();
            // optBoolean and optString give false and an empty string when the reply lacks these
            // keys.
            account.isBindMobile = data.optBoolean("isbindmobile");
            account.maskMobile = data.optString("maskmobile");
        }
        String optString = data.optString("user_channels");
        List channels = UserChannelParser.parse(optString);
        // A null parse leaves the stored channels untouched. An empty list clears the user data,
        // and a non-empty one stores both the list and its raw JSON; either way saveAll(false)
        // follows.
        if(channels != null)
        {
            if(channels.size() < 1)
            {
                UserManager.getInstance().getUserData().clear();
            }
            else
            {
                UserManager.getInstance().getUserData().setChannels(channels);
                UserManager.getInstance().getUserData().setChannelsJson(optString);
            }
            UserManager.getInstance().saveAll(false);
        }
        // The last sync time is reset to 0 on every parsed reply, but only a non-empty cookie
        // marks the application logged in.
        HipuApplication.getInstance().lastSyncTime = 0;
        if (!TextUtils.isEmpty(cookie)) {
            HipuApplication.getInstance().setLoggedIn(true);
        }
    }

}

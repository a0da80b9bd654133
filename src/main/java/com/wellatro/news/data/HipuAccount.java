/*
 * Holds the signed-in or guest user account as a set of public fields and converts it between
 * three forms: server login JSON, a JSON string stored under the key "account" in the private
 * "hipu_account" preferences, and in-memory objects. parseLoginAccount builds on parseAccount,
 * which reads server fields and works out accountType and thirdPartyType from usertype and the
 * username prefix; both also hand the cookie and the account to AccountStore. saveToPreferences
 * writes the stored form and loadFromPreferences reads it back through parseStoredAccount, so the
 * keys written by one must match the keys read by the other. Third-party tokens live in a list
 * keyed by thirdPartyId, and updateThirdPartyToken appends a token only when no entry already has
 * its id.
 */
package com.wellatro.news.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.AccountMigrator;
import unnamed.AccountStore;
import unnamed.AccountManager;
import unnamed.ServiceLocator;
import unnamed.AppContext;

public class HipuAccount {
    public final static String TAG = "HipuAccount";

    public HipuAccount() {
    }

    // related user account information.
    public int accountType = 0;  // 0 guest, 1 hipu account, 2 third party account
    /**
     * Format version of the stored JSON. Login parsing sets 2, and loadFromPreferences reads a
     * missing stored value as 0.
     */
    public int version = 2;

    /**
     * -1 means no user. saveToPreferences skips any value below 1, and isLoggedIn needs a value
     * above 0.
     */
    public long userId = -1;
    public String userName;
    public String utk;
    public boolean isWemedia;
    public String fromId;

    public String nickName;
    public String token;

    public int thirdPartyType = -1; // 0: weibo, 6: xiaomi, 8: wechat, 10: oppo
    public String thirdUid;     // thirdParty user id, like weibo id, renren id.
    public String thirdOpenid;
    public String thirdExpire;
    public String thirdPartyExtra; // extra info for third account.

    /**
     * The following two fields are not used.
     */
    public String sessionTag = "";
    public String sessionToken = "";

    // user profile pic url.
    public String profileUrl;
    /**
     * The credits value.
     */
    public String credits;

    public String cookie = "";

    public String gender = "";

    public String introduction;
    public String birthday = "";
    public String location = "";

    /**
     * Read only from server JSON in parseAccount. It is not among the stored keys, so an account
     * loaded from preferences has this empty default.
     */
    public String millionWinnerToken = "";

    /**
     * hold third party tokens
     */
    public List<ThirdPartyToken> thirdPartyTokens = new LinkedList<>();

    /**
     * The value 0 combined with userId 385806 makes isLoggedIn false and makes parseLoginAccount
     * fall back to the username it was given.
     */
    public int registerStatus = 1; // 1 已注册
    public boolean isBindMobile;
    public boolean needRealName;
    public boolean isBindWechat;
    public String maskMobile;
    public String trdAccountInfo;

    /**
     * parseAccount resets this to 0, the stored JSON keeps it, and increaseCollectionNum stops at
     * Integer.MAX_VALUE.
     */
    public int collectionNum;

    public String userType;
    public boolean isGov;

    public String weChatUserInfo;

    public boolean reservedFlag;
    /** The guard (teen) mode switch of the settings page. */
    public boolean guardEnabled;
    public int compressOption; // video compress preset for uploads, 0: default

    public static long defaultUserId = -1;

    /**
     * Load the account stored in preferences.
     *
     * @return the stored account, or a new one if none could be read
     */
    public static HipuAccount loadFromPreferences() {
        // saveToPreferences and clearLocalAccount use this same preferences name and key, so all
        // three must change together.
        SharedPreferences settings = AppContext.getContext().getSharedPreferences("hipu_account", Context.MODE_PRIVATE);
        final String savedAccountInfo = settings.getString("account", null);
        // An absent or empty stored string returns a fresh guest account with userId -1 and
        // accountType 0.
        if (TextUtils.isEmpty(savedAccountInfo)) {
            if (TextUtils.isEmpty(savedAccountInfo)) {
                return new HipuAccount();
            }
            AccountMigrator.migrate();
            AccountStore.getInstance().restoreAccount(savedAccountInfo);
        }

        // A malformed stored string throws here and also ends in a fresh default account.
        try {
            JSONObject accountJSON = new JSONObject(savedAccountInfo);
            HipuAccount account = parseStoredAccount(accountJSON);
            // Re-read with default 0 rather than parseStoredAccount's -1, so an account saved
            // without a version counts as version 0.
            account.version = accountJSON.optInt("version", 0);
            // For a version-0 account of type 2, thirdPartyType is overwritten with 0 whatever
            // value was stored.
            if (account.version == 0 && account.accountType == 2) {
                account.thirdPartyType = 0;  // default thirdParty is Weibo
            }
            return account;
        } catch (Exception e) {
            Logger.error(TAG, "Read account info from shared preference failed");
        }

        return new HipuAccount();
    }

    /**
     * Save to preferences.
     */
    public void saveToPreferences() {
        // 设置无效 并且不存在
        if (userId < 1) {
            // Accounts with userId below 1, including the default -1, are never written, so any
            // previously stored string is left in place.
            return;
        }

        SharedPreferences settings = AppContext.getContext().getSharedPreferences("hipu_account", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        JSONObject accountJSON = new JSONObject();
        // Stays null if building the JSON throws, and that null is what gets written and passed on
        // below.
        String accountAsString = null;

        try {
            // org.json drops a key whose value is null, and parseStoredAccount reads a missing
            // string key as "". So a null nickName is saved as nothing and loads back as "". Some
            // stored names differ from their fields, for example "3rdUid" for thirdUid and
            // "wemedia" for isWemedia.
            accountJSON.put("version", version);
            accountJSON.put("userid", userId);
            accountJSON.put("username", userName);
            accountJSON.put("nickname", nickName);
            accountJSON.put("credits", credits);

            accountJSON.put("profile_url", profileUrl);
            accountJSON.put("token", token);
            accountJSON.put("3rdUid", thirdUid);
            accountJSON.put("3rdOpenid", thirdOpenid);
            accountJSON.put("accountType", accountType);
            accountJSON.put("userType", userType);
            accountJSON.put("wemedia", isWemedia);
            accountJSON.put("is_gov", isGov);
            accountJSON.put("3rdExpire", thirdExpire);
            accountJSON.put("3rdPartyType", thirdPartyType);
            accountJSON.put("3rdPartyExtra", thirdPartyExtra);
            accountJSON.put("utk", utk);
            accountJSON.put("register_status", registerStatus);
            accountJSON.put("collection_num", collectionNum);
            accountJSON.put("needrealname", needRealName);
            accountJSON.put("isbindmobile", isBindMobile);
            accountJSON.put("maskmobile", maskMobile);
            accountJSON.put("trdaccountinfo", trdAccountInfo);
            accountJSON.put("introduction", introduction);
            accountJSON.put("gender", gender);
            accountJSON.put("location", location);
            accountJSON.put("birthday", birthday);
            accountJSON.put("fromid", fromId);
            accountJSON.put("isbindwechat", isBindWechat);
            accountJSON.put("weChatUserInfo", weChatUserInfo);
            // save all tokens
            if (!thirdPartyTokens.isEmpty()) {
                JSONArray tokens = new JSONArray();
                for (ThirdPartyToken thirdPartyToken : thirdPartyTokens) {
                    JSONObject tokenObj = new JSONObject();
                    tokenObj.put("sid", thirdPartyToken.sid);
                    tokenObj.put("access_token", thirdPartyToken.access_token);
                    tokenObj.put("expires_in", thirdPartyToken.expires_in);
                    // thirdPartyId is stored as "token_from" and name as "username", the keys
                    // parseTokens reads back.
                    tokenObj.put("token_from", thirdPartyToken.thirdPartyId);
                    tokenObj.put("username", thirdPartyToken.name);
                    tokenObj.put("openid", thirdPartyToken.openid);
                    tokens.put(tokenObj);
                }
                accountJSON.put("tokens", tokens);
            }

            accountAsString = accountJSON.toString();
        } catch (Exception e) {
            Logger.error(TAG, "generate account json object failed.");
        }

        // apply() writes asynchronously. The same string is also passed to
        // AccountStore.saveAccount.
        editor.putString("account", accountAsString);
        editor.apply();
        AccountStore.getInstance().saveAccount(accountAsString);
    }

    /**
     * Increase the collection count, capped at Integer.MAX_VALUE.
     */
    /** The user's group with that id (from the channel data of the signed-in user), or null. */
    public Group getGroupById(String id) {
        // Delegates entirely to the user data cache of AccountManager2; this account's own fields
        // take no part in the lookup.
        return unnamed.AccountManager2.getInstance().getUserDataCache().getGroupById(id);
    }

    public void increaseCollectionNum() {
        // An int can't exceed Integer.MAX_VALUE, so this branch fires only at exactly that value
        // and keeps it there instead of letting ++ wrap to Integer.MIN_VALUE.
        if (collectionNum >= Integer.MAX_VALUE) {
            collectionNum = Integer.MAX_VALUE;
        } else {
            collectionNum++;
        }
    }


    /**
     * Merges by thirdPartyId. Every existing entry with the same id has its fields overwritten
     * from newToken, and newToken itself is appended only when nothing matched. A null argument is
     * ignored.
     */
    public void updateThirdPartyToken(ThirdPartyToken newToken) {
        if (newToken == null) return;

        boolean found = false;
        for (ThirdPartyToken thirdPartyToken : thirdPartyTokens) {
            if (thirdPartyToken.thirdPartyId == newToken.thirdPartyId) { // 找到了，更新
                found = true;
                thirdPartyToken.access_token = newToken.access_token;
                thirdPartyToken.expires_in = newToken.expires_in;
                thirdPartyToken.sid = newToken.sid;
                thirdPartyToken.name = newToken.name;
                thirdPartyToken.openid = newToken.openid;
            }
        }

        if (!found) { // not in collection, put it
            thirdPartyTokens.add(newToken);
        }
    }

    /**
     * Clear local account.
     */
    public static void clearLocalAccount() {
        // clear
        AppContext.getContext().getSharedPreferences("hipu_account", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Override
    public HipuAccount clone() {
        // Copies fields one by one into a new account. Fields not assigned here keep their
        // constructor defaults, for example version 2 and registerStatus 1.
        HipuAccount copyAccount = new HipuAccount();
        copyAccount.userId = this.userId;
        copyAccount.userName = this.userName;
        copyAccount.nickName = this.nickName;
        copyAccount.credits = this.credits;
        copyAccount.thirdExpire = this.thirdExpire;
        copyAccount.token = this.token;
        copyAccount.thirdUid = this.thirdUid;
        copyAccount.thirdOpenid = this.thirdOpenid;
        // The new list holds the same ThirdPartyToken objects, so editing a token through either
        // account shows in both.
        copyAccount.thirdPartyTokens.addAll(this.thirdPartyTokens);
        copyAccount.accountType = this.accountType;
        copyAccount.profileUrl = this.profileUrl;
        copyAccount.thirdPartyType = this.thirdPartyType;
        copyAccount.thirdPartyExtra = this.thirdPartyExtra;
        copyAccount.isWemedia = this.isWemedia;
        copyAccount.isGov = this.isGov;
        copyAccount.utk = this.utk;
        copyAccount.collectionNum = this.collectionNum;
        copyAccount.isBindMobile = this.isBindMobile;
        copyAccount.trdAccountInfo = this.trdAccountInfo;
        copyAccount.needRealName = this.needRealName;
        copyAccount.maskMobile = this.maskMobile;
        copyAccount.introduction = this.introduction;
        copyAccount.birthday = this.birthday;
        copyAccount.location = this.location;
        copyAccount.gender = this.gender;
        copyAccount.fromId = this.fromId;
        copyAccount.isBindWechat = this.isBindWechat;
        copyAccount.weChatUserInfo = this.weChatUserInfo;

        return copyAccount;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    /**
     * Get user information for third party
     *
     * @param thirdPartyId thirdpartyid from the server.
     * @return null if no corresponding 3rd party token.
     */
    @Nullable
    public ThirdPartyToken getThirdPartyToken(int thirdPartyId) {
        // thirdPartyTokens is public and can be reassigned, so a null list is treated as holding
        // no tokens.
        if (null == thirdPartyTokens) return null;
        for (ThirdPartyToken thirdPartyToken : thirdPartyTokens) {
            // When ids repeat, the first match in list order is returned.
            if (thirdPartyToken.thirdPartyId == thirdPartyId)
                return thirdPartyToken;
        }

        return null;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this account.
     */
    public List<ThirdPartyToken> getThirdPartyTokens() {
        return thirdPartyTokens;
    }

    public String getFromId() {
        return fromId;
    }


    public boolean isGov() {
        return isGov;
    }

    public boolean isHgUser() {
        // True for type 0, for an empty username, or for a username starting with "HG_" or "hg_".
        // For example, accountType 1 with userName "hg_123" still counts.
        return accountType == 0 || TextUtils.isEmpty(userName) || userName.startsWith("HG_") || userName.startsWith("hg_");
    }

    /** A guest: the HG account the start makes, not signed in. */
    public boolean isGuest() {
        return isHgUser();
    }

    public boolean hasThirdPartyToken(int thirdPartyId) {
        if (null == thirdPartyTokens) return false;
        for (ThirdPartyToken thirdPartyToken : thirdPartyTokens) {
            if (thirdPartyToken.thirdPartyId == thirdPartyId) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoggedIn() {
        // Needs a positive userId and rejects only the pairing of registerStatus 0 with userId
        // 385806. For example, userId 385806 with status 1 counts as logged in.
        return (userId > 0 && (registerStatus != 0 || userId != 385806));
    }

    public boolean isWemedia() {
        return isWemedia;
    }

    public long getUserId() {
        return userId;
    }

    /** A guest account (type 0). */
    public boolean isAnonymous() {
        return accountType == 0;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoggedOut() {
        return !isLoggedIn();
    }

    /**
     * Remove a third party token
     *
     * @param thirdPartyId the third party id
     */
    public void removeThirdPartyToken(int thirdPartyId) {
        if (null == thirdPartyTokens) return;
        // Removes just the first entry with that id and returns at once. Removing by index avoids
        // changing the list while an iterator walks it.
        for (int i = 0; i < thirdPartyTokens.size(); ++i) {
            if (thirdPartyTokens.get(i).thirdPartyId == thirdPartyId) {
                thirdPartyTokens.remove(i);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "version=" + version + "\n"
                + "userid=" + userId + "\n"
                + " username=" + userName + "\n"
                + " nickname=" + nickName + "\n"
                + " credits=" + credits + "\n"
                + " prifleImage=" + profileUrl + "\n"
                + " accountType=" + accountType + "\n"
                + " 3rdUid=" + thirdUid + "\n"
                + " 3rdOpenid=" + thirdOpenid + "\n"
                + " 3rdToken=" + token + "\n"
                + " 3rdExpire=" + thirdExpire + "\n"
                + " 3rdPartType=" + thirdPartyType + "\n"
                + " 3rdExtraInfo=" + thirdPartyExtra + "\n"
                + " wemediaAccount=" + isWemedia + "\n"
                + " wemediaChannelFromid =" + fromId + "\n"
                + " isGoveWemedia=" + isGov + "\n"
                + " utk=" + utk + "\n"
                + " collection_num=" + collectionNum + "\n"
                + " needrealname=" + needRealName + "\n"
                + " isbindmobile=" + isBindMobile + "\n"
                + " maskmobile=" + maskMobile + "\n"
                + " trdaccountinfo=" + trdAccountInfo + "\n"
                + " introduction=" + introduction + "\n"
                + " birthday=" + birthday + "\n"
                + " location=" + location + "\n"
                + " gender=" + gender + "\n"
                + " gender=" + weChatUserInfo + "\n"
                + " isbinWechat" + isBindWechat;
    }

    /**
     * Parse HipuAccount JSON object from server.
     *
     * @param jsonobject the jsonobject
     * @param username   the username
     * @return the hipu account
     */
    public static HipuAccount parseLoginAccount(JSONObject jsonobject, String username) {
        // parseAccount already reads userid, utk and register_status and notifies AccountManager
        // and AccountStore. The same values are read again here, version is fixed at 2, and
        // AccountStore is updated a second time after the username fallback.
        HipuAccount hipuAccount = parseAccount(jsonobject);
        hipuAccount.version = 2;
        hipuAccount.userId = jsonobject.optLong("userid", -1);
        hipuAccount.utk = jsonobject.optString("utk");
        hipuAccount.registerStatus = jsonobject.optInt("register_status", 1);
        // The username passed in replaces the parsed one for the status-0 / 385806 pairing, or
        // when the parsed name is 6 characters or fewer. For example, a server name of "abc" is
        // replaced.
        if (
                (hipuAccount.registerStatus == 0 && hipuAccount.userId == 385806)
                        || !isValidUserName(hipuAccount.userName)) { // 未注册成功或用户名无效时使用传入的用户名
            hipuAccount.userName = username; // 使用默认用户名
        }
        String cookie = jsonobject.optString("cookie");

        // Only a non-empty cookie other than that exact fixed value is forwarded to
        // AccountManager. AccountStore.updateAccount still gets whatever was read, even an empty
        // string.
        if (!TextUtils.isEmpty(cookie) && !"JSESSIONID=constant-session-1".equals(cookie)) {
            ServiceLocator.get(AccountManager.class).setCookie(cookie);
        }

        AccountStore.getInstance().updateAccount(hipuAccount, cookie);
        // This fallback runs after updateAccount, so that call saw the nickname as parsed.
        if (TextUtils.isEmpty(hipuAccount.nickName)) {
            hipuAccount.nickName = username;
        }
        return hipuAccount;
    }

    public static boolean isValidUserName(String userName) {
        // Needs at least 7 characters: "abcdef" (6) is invalid and "abcdefg" is valid.
        return !TextUtils.isEmpty(userName) && userName.length() > 6;
    }

    /**
     * Parse hipu account from json
     *
     * @param info the info JSONObject
     * @return parsed hipu account
     */
    public static HipuAccount parseAccount(JSONObject info) {
        HipuAccount hipuAccount = new HipuAccount();
        // On any exception the fields set so far are kept and the account is still returned, so
        // callers never get null.
        try {
            hipuAccount.userId = info.optLong("userid", -1);
            hipuAccount.userName = info.optString("username");
            hipuAccount.nickName = info.optString("nickname");
            hipuAccount.isBindMobile = info.optBoolean("isbindmobile");
            hipuAccount.compressOption = info.optInt("compress_option");

            hipuAccount.profileUrl = info.optString("profile_url");
            hipuAccount.millionWinnerToken = info.optString("million_winner_token");
            hipuAccount.userType = info.optString("usertype");
            hipuAccount.utk = info.optString("utk");
            hipuAccount.registerStatus = info.optInt("register_status", 1);
            hipuAccount.weChatUserInfo = info.optString("weChatUserInfo");

            // usertype decides accountType, case-insensitively. "guest" gives 0. "login" or
            // "wemedia" gives 2, with thirdPartyType 0, 6, 8 or 10 picked by a case-sensitive
            // username prefix, or 1 for any other name. Any other non-empty value leaves the
            // default 0.
            if (!TextUtils.isEmpty(hipuAccount.userType)) {
                if ("guest".equalsIgnoreCase(hipuAccount.userType)) {
                    hipuAccount.accountType = 0;
                } else if ("login".equalsIgnoreCase(hipuAccount.userType) || "wemedia".equalsIgnoreCase(hipuAccount.userType)) {
                    if (hipuAccount.userName.startsWith("WEIBO_")) {
                        hipuAccount.accountType = 2; // with third party.
                        hipuAccount.thirdPartyType = 0;  // default thirdParty is Weibo
                    } else if (hipuAccount.userName.startsWith("XIAOMI_")) {
                        hipuAccount.accountType = 2; // with third party.
                        hipuAccount.thirdPartyType = 6;  // third party is XiaoMi
                    } else if (hipuAccount.userName.startsWith("WECHAT_")) {
                        hipuAccount.accountType = 2; // with third party.
                        hipuAccount.thirdPartyType = 8;  // third party is WX
                    } else if (hipuAccount.userName.startsWith("OPPO_")) {
                        hipuAccount.accountType = 2; // with third party.
                        hipuAccount.thirdPartyType = 10;  // third party is OPPO
                    } else {
                        hipuAccount.accountType = 1;
                    }
                }
                // Wemedia accounts also record fromid, which defaults to empty.
                if ("wemedia".equalsIgnoreCase(hipuAccount.userType)) {
                    hipuAccount.isWemedia = true;
                    hipuAccount.fromId = info.optString("fromid", "");
                }
            } else if (hipuAccount.accountType == 2 && hipuAccount.userName.startsWith("HG_") && TextUtils.isEmpty(hipuAccount.thirdUid)) {
                hipuAccount.accountType = 0;
            }
            // is_gov is read only for wemedia accounts; every other account keeps false.
            if (hipuAccount.isWemedia) {
                hipuAccount.isGov = info.optBoolean("is_gov");
            }
            hipuAccount.isBindWechat = info.optBoolean("isbindwechat", false);
            // Forced to 0 here rather than read from JSON; only the stored form keeps a count.
            hipuAccount.collectionNum = 0;
            String cookie = info.optString("cookie");
            if (!TextUtils.isEmpty(cookie) && !"JSESSIONID=constant-session-1".equals(cookie)) {
                ServiceLocator.get(AccountManager.class).setCookie(cookie);
            }

            AccountStore.getInstance().updateAccount(hipuAccount, cookie);

        } catch (Exception e) {
            Logger.warn(TAG, "read data from account failed");
        }
        return hipuAccount;
    }

    /**
     * Parse stored account.
     *
     * @param accountJSON the stored account json
     * @return the parsed account
     */
    public static HipuAccount parseStoredAccount(JSONObject accountJSON) {
        // Reads the keys written by saveToPreferences. Missing keys become -1 for version, userid
        // and 3rdPartyType, 0 for accountType and collection_num, 1 for register_status, and ""
        // for strings. Unlike parseAccount, it does not work out accountType and does not touch
        // cookies or AccountStore.
        HipuAccount hpAcc = new HipuAccount();
        try {
            hpAcc.version = accountJSON.optInt("version", -1);
            hpAcc.userId = accountJSON.optLong("userid", -1);
            hpAcc.userName = accountJSON.optString("username");
            hpAcc.nickName = accountJSON.optString("nickname");
            hpAcc.credits = accountJSON.optString("credits");
            hpAcc.profileUrl = accountJSON.optString("profile_url");
            hpAcc.token = accountJSON.optString("token");
            hpAcc.thirdUid = accountJSON.optString("3rdUid");
            hpAcc.thirdOpenid = accountJSON.optString("3rdOpenid");
            hpAcc.userType = accountJSON.optString("userType");
            hpAcc.accountType = accountJSON.optInt("accountType", 0);
            hpAcc.thirdPartyType = accountJSON.optInt("3rdPartyType", -1);
            hpAcc.thirdExpire = accountJSON.optString("3rdExpire");
            hpAcc.thirdPartyExtra = accountJSON.optString("3rdPartyExtra");
            hpAcc.utk = accountJSON.optString("utk");
            hpAcc.registerStatus = accountJSON.optInt("register_status", 1);
            hpAcc.isWemedia = accountJSON.optBoolean("wemedia", false);
            hpAcc.isGov = accountJSON.optBoolean("is_gov", false);
            hpAcc.collectionNum = accountJSON.optInt("collection_num", 0);

            // Replaces the default list with the fresh one built by parseTokens.
            hpAcc.thirdPartyTokens = parseTokens(accountJSON.optJSONArray("tokens"));

            hpAcc.needRealName = accountJSON.optBoolean("needrealname");
            hpAcc.isBindMobile = accountJSON.optBoolean("isbindmobile");
            hpAcc.maskMobile = accountJSON.optString("maskmobile");
            hpAcc.trdAccountInfo = accountJSON.optString("trdaccountinfo");

            hpAcc.introduction = accountJSON.optString("introduction");
            hpAcc.birthday = accountJSON.optString("birthday");
            hpAcc.gender = accountJSON.optString("gender");
            hpAcc.location = accountJSON.optString("location");
            hpAcc.fromId = accountJSON.optString("fromid", "");

            hpAcc.isBindWechat = accountJSON.optBoolean("isbindwechat", false);
            hpAcc.weChatUserInfo = accountJSON.optString("weChatUserInfo");
        } catch (Exception e) {
            Logger.warn(TAG, "read data from account failed");
        }
        return hpAcc;
    }

    /**
     * Parse third type token array for hipu account
     *
     * @param thirdPartyTokens the third token jsonarray, may be null
     * @return the list of parsed third party tokens.
     */
    public static List<ThirdPartyToken> parseTokens(JSONArray thirdPartyTokens) {
        // A null array yields an empty list that can still be modified.
        List<ThirdPartyToken> tokens = new LinkedList<>();
        if (null == thirdPartyTokens) {
            return tokens;
        }

        for (int i = 0; i < thirdPartyTokens.length(); ++i) {
            JSONObject tokenObject = thirdPartyTokens.optJSONObject(i);
            ThirdPartyToken thirdPartyToken = new ThirdPartyToken();
            thirdPartyToken.sid = tokenObject.optString("sid");
            // A missing "token_from" gives -1, the same as ThirdPartyToken's default id.
            thirdPartyToken.thirdPartyId = tokenObject.optInt("token_from", -1);
            thirdPartyToken.access_token = tokenObject.optString("access_token");
            thirdPartyToken.expires_in = tokenObject.optString("expires_in");
            thirdPartyToken.name = tokenObject.optString("username");
            thirdPartyToken.openid = tokenObject.optString("openid");
            tokens.add(thirdPartyToken);
        }

        return tokens;
    }

    public void setThirdPartyTokens(List<ThirdPartyToken> thirdPartyTokens) {
        // Copies the given elements into the existing list instead of keeping the caller's list,
        // so later changes to either list stay separate. Clearing first makes this a full replace.
        this.thirdPartyTokens.clear();
        this.thirdPartyTokens.addAll(thirdPartyTokens);
    }

    /**
     * One third-party credential. thirdPartyId is the key used by the lookup, update and remove
     * methods, and it is stored as "token_from".
     */
    public static class ThirdPartyToken implements Serializable {
        private static final long serialVersionUID = 2L;
        public String sid;
        public int thirdPartyId = -1;
        public String access_token;
        public String expires_in;
        public String name;
        public String openid;
    }

}

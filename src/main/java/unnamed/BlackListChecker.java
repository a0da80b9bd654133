/*
 * Answers whether a utk is on the blacklist held by the AccountManager from ServiceLocator, under
 * several method names that all give the same answer, and returns one fixed tip string under
 * several getter names.
 */
package unnamed;

import com.wellatro.news.data.blacklist.Blacklist;

/**
 * Whether a user (by utk) is on the current user's blacklist, and the tip shown when an action on
 * such a user is refused.
 */
public final class BlackListChecker {
    private static final String TIP = "你已将该用户拉黑";

    private BlackListChecker() {
    }

    public static boolean isInBlackList(String utk) {
        // No account manager or no list yet counts as not blacklisted, so callers get false
        // instead of an exception before the list is loaded.
        AccountManager accountManager = ServiceLocator.get(AccountManager.class);
        Blacklist blacklist = accountManager == null ? null : accountManager.getBlacklist();
        return blacklist != null && blacklist.containUser(utk);
    }

    public static boolean isBlackListed(String utk) {
        return isInBlackList(utk);
    }

    public static boolean isBlocked(String utk) {
        return isInBlackList(utk);
    }

    public static boolean isBlack(String utk) {
        return isInBlackList(utk);
    }

    public static boolean isInBlacklist(String utk) {
        return isInBlackList(utk);
    }

    public static boolean isBlacked(String utk) {
        return isInBlackList(utk);
    }

    public static String getBlacklistTip() {
        return TIP;
    }

    public static String getBlackListMessage() {
        return TIP;
    }

    public static String getBlockedTip() {
        return TIP;
    }

    public static String getMessage() {
        return TIP;
    }

    public static String getBlackMessage() {
        return TIP;
    }
}

package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * Who the user is on the third-party account they signed in with (uid, names, avatar), and what this
 * app build is (distribution channel, client version).
 */
public class AppInfo {
    public String uid;
    public String userName;
    public String displayName;
    public String avatarUrl;
    /** The account's user id; 0 when no one is signed in. */
    public long userId;
    /** The third-party platform the account signed in with (HipuAccount.thirdPartyType: 0 Weibo...), -1 for none. */
    public int thirdPartyType = -1;

    /** The third-party side of the account. */
    public static AppInfo of(HipuAccount account) {
        AppInfo info = new AppInfo();
        info.uid = account.thirdUid;
        info.userName = account.userName;
        info.displayName = account.nickName;
        info.avatarUrl = account.profileUrl;
        info.userId = Math.max(account.userId, 0);
        info.thirdPartyType = account.thirdPartyType;
        return info;
    }

    /** Whether the account is bound to the given third-party platform (0: Weibo). */
    public boolean isBound(int platform) {
        return thirdPartyType == platform && uid != null && !uid.isEmpty();
    }

    public static String getDistributionChannel() {
        return DistributionHelper.getDistributionChannel();
    }

    public static String getClientVersion() {
        return ReportVersionUtil.getAppVersion();
    }
}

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

    /** The third-party side of the account. */
    public static AppInfo of(HipuAccount account) {
        AppInfo info = new AppInfo();
        info.uid = account.thirdUid;
        info.userName = account.userName;
        info.displayName = account.nickName;
        info.avatarUrl = account.profileUrl;
        return info;
    }

    public static String getDistributionChannel() {
        return DistributionHelper.getDistributionChannel();
    }

    public static String getClientVersion() {
        return ReportVersionUtil.getAppVersion();
    }
}

package unnamed;

/**
 * Tencent Weibo binding of the account (binding slot 1; Sina Weibo is WeiboShare, slot 0).
 */
public class LoginState {
    private static final int PLATFORM_TENCENT = 1;

    public static boolean isBound() {
        UserInfo account = UserManager.getInstance().getAccount();
        return account != null && account.isBound(PLATFORM_TENCENT);
    }

    public static boolean isAuthorized() {
        return isBound();
    }

    /**
     * Posts a status with an optional image to Tencent Weibo. The app carries no Tencent Weibo
     * client, so nothing is posted and false is returned (the caller then reports no share).
     */
    public static boolean publishWeibo(String message, String imageUrl, WeiboShare.ShareCallback callback) {
        if (!isBound()) {
            return false;
        }
        LogUtils.logWarn("LoginState", "Tencent Weibo posting is not available");
        return false;
    }
}

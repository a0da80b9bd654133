package unnamed;

import android.text.TextUtils;

/**
 * The user's Sina Weibo binding. Weibo sign-in is not part of this build, so no account is ever
 * bound unless one was stored.
 */
public class SinaWeiboUtil {

    public static String getSinaUserId() {
        return AppContext.getSharedPreferences("sina_weibo").getString("uid", "");
    }

    public static boolean isSinaBound() {
        return !TextUtils.isEmpty(getSinaUserId());
    }
}

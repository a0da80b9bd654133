package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * Whether the user may declare a post as original work: only we-media accounts hold that right.
 */
public final class OriginalRightUtils {
    private OriginalRightUtils() {
    }

    public static boolean hasOriginalRight() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        return account != null && account.isWemedia();
    }
}

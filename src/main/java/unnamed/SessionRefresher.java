package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Starts a new session after the signed-in user changed.
 */
public final class SessionRefresher {

    private SessionRefresher() {
    }

    public static void refresh() {
        HipuApplication.getInstance().resetSession();
        HipuApplication.getInstance().refreshSession();
    }
}

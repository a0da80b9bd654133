package unnamed;

/**
 * The server session of the signed-in user: its user id and the session cookie.
 */
public class SessionManager {
    private static SessionManager instance;

    /** Id of the signed-in user, null when nobody is signed in. */
    public String userId;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        UserInfo user = UserManager.getInstance().getAccount();
        instance.userId = user != null && user.userId >= 0 ? String.valueOf(user.userId) : null;
        return instance;
    }

    /** Ends the session: the cookie is dropped. */
    public void clearSession() {
        UserManager.getInstance().setCookie(null);
        userId = null;
    }
}

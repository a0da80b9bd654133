package unnamed;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * Data kept for the login screen while it runs; dropped once the user has logged in.
 */
public class AccountSessionManager {
    private static final AccountSessionManager sInstance = new AccountSessionManager();

    public static AccountSessionManager getInstance() {
        return sInstance;
    }

    public void clearSession() {
        APP.getAppContext().getSharedPreferences("login_session", Context.MODE_PRIVATE).edit().clear().apply();
    }
}

package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * The outcome of a third-party login: the account the server returned and its session cookie.
 */
public class LoginResult {
    public final HipuAccount account;
    public final String cookie;

    public LoginResult(HipuAccount account, String cookie) {
        this.account = account;
        this.cookie = cookie;
    }
}

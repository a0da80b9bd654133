package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * How a login (or guest account creation) ended: the account on success, else the server's error
 * code and message. a() is the account, b() the error code, c() the message, d() the user id.
 */
public class LoginError {
    private final HipuAccount account;
    private final int errorCode;
    private final String message;

    public LoginError(HipuAccount account, int errorCode, String message) {
        this.account = account;
        this.errorCode = errorCode;
        this.message = message;
    }

    public HipuAccount a() {
        return account;
    }

    public int b() {
        return errorCode;
    }

    public String c() {
        return message;
    }

    /** The logged-in user's id, -1 without an account. */
    public int d() {
        return account == null ? -1 : (int) account.userId;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getDescription() {
        return message;
    }
}

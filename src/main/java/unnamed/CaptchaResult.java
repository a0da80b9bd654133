package unnamed;

/**
 * The server's answer to a request for an SMS captcha: result code (0 for success), message, the
 * ticket that the bind step sends back, the action the server asks for, and whether the user must
 * confirm binding a mobile that belongs to another account.
 */
public class CaptchaResult {
    private final int code;
    private final String message;
    private final String ticket;
    private final String action;
    private final boolean userConfirm;

    public CaptchaResult(int code, String message, String ticket, String action, boolean userConfirm) {
        this.code = code;
        this.message = message;
        this.ticket = ticket;
        this.action = action;
        this.userConfirm = userConfirm;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTicket() {
        return ticket;
    }

    public String getAction() {
        return action;
    }

    public boolean isUserConfirm() {
        return userConfirm;
    }
}

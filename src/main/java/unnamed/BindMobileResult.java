package unnamed;

/** The server's answer to binding a mobile: result code (0 for success) and message. */
public class BindMobileResult {
    private final int code;
    private final String message;

    public BindMobileResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

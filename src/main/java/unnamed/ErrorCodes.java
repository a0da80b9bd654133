package unnamed;

/**
 * Codes of RequestException / ResponseException / ApiException. 3 (no network) and 4 (reading the
 * response failed) are used as plain numbers by the callers.
 */
public final class ErrorCodes {
    public static final int NOT_IMPLEMENTED = 1;
    public static final int INVALID_URL = 2;
    public static final int API_READ_RESPONSE_FAILED = 5;
    public static final int JSON_PARSE_FAILED = 6;
    public static final int PARSE_RESULT_FAILED = 7;
    public static final int PARSE_FAILED = 8;

    private ErrorCodes() {
    }
}

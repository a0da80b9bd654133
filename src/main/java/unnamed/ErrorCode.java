package unnamed;

/**
 * Error codes of api tasks that fail on the client side, after the request was sent.
 */
public class ErrorCode {
    /** The reply could not be read. */
    public static final int API_READ_RESPONSE_FAILED = 21;
    /** The reply was no JSON. */
    public static final int API_NON_JSON_RESULT = 25;
}

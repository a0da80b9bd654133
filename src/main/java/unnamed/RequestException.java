package unnamed;

/**
 * A request could not be built or sent; the code is one of ErrorCodes.
 */
public class RequestException extends Exception {
    private final int errorCode;

    public RequestException(int errorCode) {
        super("error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

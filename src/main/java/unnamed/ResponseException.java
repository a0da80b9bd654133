package unnamed;

/**
 * A response could not be read or parsed; the code is one of ErrorCodes (4: reading failed).
 */
public class ResponseException extends Exception {
    private final int errorCode;

    public ResponseException(int errorCode) {
        super("error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

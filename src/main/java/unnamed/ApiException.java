package unnamed;

/**
 * A request whose reply could not be used; the code says why (ErrorCodes).
 */
public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode) {
        super("api error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

package unnamed;

/**
 * Why an image load failed.
 */
public class LoadFailure {

    private final Throwable cause;

    public LoadFailure(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}

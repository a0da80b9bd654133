package unnamed;

public interface RetryPolicy {

    int getCurrentTimeout();

    /**
     * Counts one more attempt after a timeout; false when no attempt is left.
     */
    boolean retry();
}

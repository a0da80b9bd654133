/*
 * Tracks one request's timeout and retry count; each successful retry() call grows the timeout
 * geometrically until the retry budget is spent.
 */
package unnamed;

/**
 * Retries timed-out requests maxNumRetries times, multiplying the timeout by backoffMultiplier
 * before each retry.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    private int currentTimeoutMs;
    private int retryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public boolean retry() {
        // With maxNumRetries 0 the first call already returns false.
        if (retryCount >= maxNumRetries) return false;
        retryCount++;
        // Truncated to int: 2500 ms times 1.5 gives 3750, then 5625 on the next retry.
        currentTimeoutMs = (int) (currentTimeoutMs * backoffMultiplier);
        return true;
    }
}

package unnamed;

/**
 * Refetches one doc quietly to see whether the stored copy is still current; a doc the server no
 * longer has answers RESULT_NOT_FOUND.
 */
public class FetchNewsTask extends DocFetchTask {
    public static final int RESULT_NOT_FOUND = 31;

    private boolean silent;
    private boolean foreground;
    private boolean highPriority;

    public FetchNewsTask(TaskListener listener) {
        super(listener);
    }

    public void setFromPush() {
        mApiRequest.addParam("from_push", "true");
    }

    public FetchNewsTask setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public FetchNewsTask setCacheable(boolean cacheable) {
        mApiRequest.setCacheable(cacheable);
        return this;
    }

    public FetchNewsTask setForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    public FetchNewsTask setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
        return this;
    }
}

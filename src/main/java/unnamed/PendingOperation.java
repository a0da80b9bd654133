package unnamed;

/**
 * A server operation stored in the pending_operation table while offline, replayed later: its
 * name, request url and POST parameters (path, query and body once split for sending).
 */
public class PendingOperation {
    public int id;
    public String operation;
    public String requestUrl;
    public String postParams;
    public long date;
    public int retry;
    public int retryCount;
    /** The document the operation was about. */
    public String docId;
    public String path;
    public String query;
    public String body;
}

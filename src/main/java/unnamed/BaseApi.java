package unnamed;

/**
 * Base of the api calls of the news and ad servers (see ApiTask).
 */
public abstract class BaseApi extends ApiTask {

    public BaseApi(TaskListener listener) {
        super(listener);
    }

    /**
     * Reports carry the id of the user signed in now, not the one saved at start.
     */
    public static boolean IsRealTimeUserIdEnabled() {
        return true;
    }
}

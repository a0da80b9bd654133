package unnamed;

/**
 * Fetches the raw reply of a stock news source url (its "newsinfo" titles are read by the
 * caller).
 */
public class NewsTitlesTask extends ApiTask {

    public NewsTitlesTask(String sourceUrl, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest(sourceUrl, true);
        mApiName = "stock-news-titles";
        mIsJSONResult = false;
    }

    /** The reply text, or null when the call failed. */
    public String getReply() {
        return getAPIResult() == null ? null : getAPIResult().getData();
    }
}

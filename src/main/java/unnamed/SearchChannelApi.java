package unnamed;

/**
 * The channel search as the card pages use it: setParams(word, language, country, type).
 */
public class SearchChannelApi extends SearchChannelTask {

    public SearchChannelApi(TaskListener listener) {
        super(listener);
    }

    public void setParams(String word, String language, String country, String type) {
        search(word, language, country, type);
    }
}

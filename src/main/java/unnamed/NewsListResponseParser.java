package unnamed;

import org.json.JSONObject;

/**
 * Parses a news list reply with the given channel list parser.
 */
public class NewsListResponseParser {
    private final FetchNewsListParser parser;

    public NewsListResponseParser(FetchNewsListParser parser) {
        this.parser = parser;
    }

    public NewsListResponse parse(JSONObject json) {
        return parser.parse(json);
    }
}

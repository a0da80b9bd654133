package unnamed;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * Turns server replies into their models.
 */
public class ResponseMappers {

    /** The channel list in a reply's "data" object (or the reply itself when it has none). */
    public static Function<JSONObject, ChannelListResponse> extractData() {
        return json -> {
            JSONObject data = json.optJSONObject("data");
            ChannelListResponse response = ChannelListResponse.parse(data != null ? data : json);
            if (response == null) {
                throw new IllegalStateException("no channel list in reply");
            }
            return response;
        };
    }
}

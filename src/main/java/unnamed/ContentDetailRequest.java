/*
 * Copies a content-detail reply into the share target. The reply's result object supplies a title
 * and summary, plus an image only when withImage is set. For a ShareContent target these fill a
 * new Channel that is handed to the target, and for a ShareGroup they fill a new ChannelGroup.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetailRequest extends BaseRequest {
    private static final String TAG = ContentDetailRequest.class.getSimpleName();

    private ShareInfo target;
    private boolean withImage;

    @Override
    protected void parseResponse(JSONObject json)
    {
        try {
            // getJSONObject throws when result is missing, which ends parsing with the target
            // unchanged.
            JSONObject result = json.getJSONObject("result");

            if(target instanceof ShareContent) {
                Channel channel = new Channel();
                channel.name = result.optString("title");
                channel.summary = result.optString("summary");
                if(withImage) {
                    channel.image = result.optString("image");
                }
                ((ShareContent)target).setChannel(channel);
            }
            if(target instanceof ShareGroup) {
                ChannelGroup cg = new ChannelGroup();
                cg.title = result.optString("title");
                cg.summary = result.optString("summary");
                if(withImage) {
                    cg.image = result.optString("image");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ShareInfo getTarget() {
        return target;
    }

    /**
     * Protected, so instances come only from subclasses or this package. No callback is
     * registered.
     */
    protected ContentDetailRequest() {
        super(null);
    }
}

package unnamed;

/**
 * Loads the channel navigator of a channel screen (type 0: the channel editor's other channels,
 * 2: the user guide's channels), from the server's channel categories.
 */
public class ChannelLoader2 extends ChannelCategoriesRequest {
    public ChannelLoader2(ApiResponseListener listener, int type, String source, String selected) {
        super(listener);
        request.addParam("type", String.valueOf(type));
        request.addParam("source", source);
        if (selected != null) {
            setSelectedCategory(selected);
        }
    }
}

package unnamed;

/** Loads a channel group: one category of the server's channel categories, with the channels in it. */
public class ChannelLoader {

    /** The listener hears the ChannelCategoriesRequest, the group selected. */
    public static void loadGroup(String groupId, ApiResponseListener listener) {
        ChannelCategoriesRequest request = new ChannelCategoriesRequest(listener);
        request.setSelectedCategory(groupId);
        request.dispatch();
    }

    /** The listener hears the CircleRequest, with the link page's id, title and image. */
    public static void fetchUrlInfo(String url, ApiResponseListener listener) {
        new CircleRequest("circle/url-info", listener).addParam("url", url).dispatch();
    }

    /** Puts an outside link into a circle, with its title and the user's comment. */
    public static void collectUrl(String circleId, String itemId, String url, String title, String comment,
                                  ApiResponseListener listener) {
        new CircleRequest("circle/collect-url", listener).addParam("circle_id", circleId).addParam("itemid", itemId)
                .addParam("url", url).addParam("title", title).addParam("comment", comment).dispatch();
    }

    /** Puts a document into a circle, with the user's comment. */
    public static void collectDoc(String circleId, String docId, String comment, ApiResponseListener listener) {
        new CircleRequest("circle/send-feed", listener).addParam("circle_id", circleId).addParam("docid", docId)
                .addParam("comment", comment).dispatch();
    }

    /** The listener hears the CircleRequest, with the recommended circles under "circles". */
    public static void loadRecommendedCircles(String position, ApiResponseListener listener) {
        new CircleRequest("circle/recommend", listener).addParam("position", position).dispatch();
    }
}

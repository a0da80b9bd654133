package unnamed;

/**
 * Fetches the ads of a content page (under its related docs): the same answer as the recommended
 * ads, asked for the content-ads path, for a playlist audio or with a big image when told so.
 */
public class AdsRequest extends RecommendAdsRequest {

    public AdsRequest(RequestCallback callback) {
        super(callback);
        request.setPath("contents/content-ads");
        apiName = "content-ads";
    }

    /** The content is audio of a playlist. */
    public void setPlaylistSource(boolean playlist) {
        request.addParam("playlist", playlist ? 1 : 0);
    }

    /** The page shows its ads with a big image. */
    public void setBigImage(boolean bigImage) {
        request.addParam("big_image", bigImage ? 1 : 0);
    }
}

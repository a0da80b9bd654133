/*
 * Adds the news page's options to a FetchContentTask request by setting fields of its inherited
 * mApiRequest before the task runs. The with-setters return the task so they can be chained, the
 * others return nothing, and getCardList hands back the cards produced by the inherited parsing.
 */
package unnamed;

/**
 * The doc content request of the news page: which doc, where the reader came from and which
 * extras (comments, related docs, ads, gallery, video) the reply should carry.
 */
public class DocContentApi extends FetchContentTask {

    public DocContentApi(TaskListener listener) {
        super(listener);
    }

    /**
     * Switches the request url to the internal test server through the inherited method.
     */
    public void enableTestServer() {
        useInternalTestServer();
    }

    public void setRequestFrom(String from) {
        mApiRequest.addParam("req_from", from);
    }

    public void setMode(int mode) {
        // Stored with put as an int, unlike the other options, which go in as strings through
        // addParam.
        mApiRequest.put("mode", mode);
    }

    public void setFromPush() {
        mApiRequest.addParam("from_push", "true");
    }

    public void setSilentUser(int silentUser) {
        mApiRequest.addParam("silent_user", String.valueOf(silentUser));
    }

    public void setSource(String source) {
        mApiRequest.addParam("source", source);
    }

    public void setFastLoad() {
        mApiRequest.addParam("fast_load", "true");
    }

    public DocContentApi setLoadCache(boolean loadCache) {
        // Sets whether the request may be answered from the cache; unlike the other setters, it
        // adds no query parameter.
        mApiRequest.setCacheable(loadCache);
        return this;
    }

    public DocContentApi setWithComments(boolean with) {
        mApiRequest.addParam("bottom_comments", String.valueOf(with));
        return this;
    }

    public DocContentApi setWithRelated(boolean with) {
        mApiRequest.addParam("related_docs", String.valueOf(with));
        return this;
    }

    public DocContentApi setWithAds(boolean with) {
        mApiRequest.addParam("with_ads", String.valueOf(with));
        return this;
    }

    public DocContentApi setWithGallery(boolean with) {
        mApiRequest.addParam("with_gallery", String.valueOf(with));
        return this;
    }

    public DocContentApi setWithVideo(boolean with) {
        mApiRequest.addParam("with_video", String.valueOf(with));
        return this;
    }

    public java.util.List<com.wellatro.news.data.card.Card> getCardList() {
        return getCards();
    }
}

package unnamed;

/**
 * The real-time log record of how long a web document or picture gallery was viewed.
 */
public class DocViewReporter extends RealtimeLog {

    public DocViewReporter(RequestCallback requestCallback) {
        super(requestCallback);
    }

    /** A document: id, content type, address, time on screen (ms) and title. */
    public void setDocViewInfo(String docId, String ctype, String url, long duration, String title) {
        JsonUtils.putJsonString(params, "subType", "viewDoc");
        JsonUtils.putJsonString(params, "docid", docId);
        JsonUtils.putJsonString(params, "ctype", ctype);
        JsonUtils.putJsonString(params, "url", url);
        JsonUtils.putJsonLong(params, "timeElapsed", duration / 1000);
        JsonUtils.putJsonString(params, "title", title);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
    }

    /** A picture gallery: id, type, gallery title, address, time on screen (s) and title. */
    public void setGalleryViewInfo(String docId, String docType, String galleryTitle, String url, long seconds,
            String title) {
        JsonUtils.putJsonString(params, "subType", "viewGallery");
        JsonUtils.putJsonString(params, "docid", docId);
        JsonUtils.putJsonString(params, "ctype", docType);
        JsonUtils.putJsonString(params, "galleryTitle", galleryTitle);
        JsonUtils.putJsonString(params, "url", url);
        JsonUtils.putJsonLong(params, "timeElapsed", seconds);
        JsonUtils.putJsonString(params, "title", title);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
    }
}

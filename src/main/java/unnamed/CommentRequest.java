package unnamed;

/**
 * Request for one page of a document's comments. lastHotScore is the hot score of the last comment
 * already held, or null for the first page.
 */
public class CommentRequest extends BaseRequest {
    public String docId;
    public String lastHotScore;
    /** The comment a send request posted, as the server stored it; null until it answered. */
    private Comment comment;

    public CommentRequest() {
    }

    /** A request that posts a comment on a document ("interact/add-comment"), as AddCommentRequest does. */
    public CommentRequest(CommentCallback callback) {
        super(callback);
        request = new HttpRequest("interact/add-comment");
        requestName = "add-comment";
    }

    public void setParams(String docId, String comment, String actionSrc, String pageId) {
        setParams(docId, comment, null, actionSrc, pageId);
    }

    /** A reply to the comment replyId when it is given. */
    public void setParams(String docId, String comment, String replyId, String actionSrc, String pageId) {
        this.docId = docId;
        request.addParam("comment", java.net.URLEncoder.encode(comment));
        request.addParam("docid", docId);
        request.addParam("itemid", docId);
        if (replyId != null) {
            request.addParam("reply", replyId);
        }
        if (actionSrc != null && !actionSrc.isEmpty()) {
            request.addParam("actionSrc", actionSrc);
        }
        if (pageId != null && !pageId.isEmpty()) {
            request.addParam("page_id", pageId);
        }
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    protected void onResult(org.json.JSONObject jo) {
        org.json.JSONObject posted = jo == null ? null : jo.optJSONObject("comment");
        if (posted != null) {
            comment = Comment.parse(posted);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String docId;

        public Builder docId(String docId) {
            this.docId = docId;
            return this;
        }

        public CommentRequest build() {
            CommentRequest request = new CommentRequest();
            request.docId = docId;
            return request;
        }
    }
}

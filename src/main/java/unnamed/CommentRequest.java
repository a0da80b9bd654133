package unnamed;

/**
 * Request for one page of a document's comments. lastHotScore is the hot score of the last comment
 * already held, or null for the first page.
 */
public class CommentRequest extends BaseRequest {
    public String docId;
    public String lastHotScore;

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

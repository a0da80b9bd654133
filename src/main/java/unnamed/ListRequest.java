package unnamed;

/**
 * A page of the videos related to a doc: the doc and, past the first page, the paging parameters.
 */
public class ListRequest extends BaseRequest {
    public final String docId;
    public final RequestParams params;

    public ListRequest(String docId, RequestParams params) {
        this.docId = docId;
        this.params = params;
    }
}

package unnamed;

/**
 * Fetches a page of the push history: up to count cards between the two anchor docs (a null or
 * empty anchor leaves that side open).
 */
public class CardListTask extends NewsListTask {

    public CardListTask(TaskListener listener) {
        super(listener);
        setApiPath("push/history");
    }

    public void setRequestParams(String topDocId, String bottomDocId, int count) {
        if (!StringUtil.isEmpty(topDocId)) {
            addParam("top_docid", topDocId);
        }
        if (!StringUtil.isEmpty(bottomDocId)) {
            addParam("bottom_docid", bottomDocId);
        }
        addParam("count", String.valueOf(count));
    }
}

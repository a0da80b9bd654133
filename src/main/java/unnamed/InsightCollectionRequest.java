package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Asks for the cards of one video collection ({@code vcId}), opened from doc {@code docId};
 * cards already fetched come along so the list shows them at once.
 */
public class InsightCollectionRequest extends BaseRequest {
    public final String vcId;
    /** The doc to load after: the opening doc, then the last loaded one. */
    public String docId;
    public String source;
    public final List<Card> prefetchList;
    /** True for an Insight collection, false for a news collection. */
    public final boolean insight;

    public InsightCollectionRequest(String vcId, String docId, List<Card> prefetchList, boolean insight) {
        this.vcId = vcId;
        this.docId = docId;
        this.prefetchList = prefetchList;
        this.insight = insight;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

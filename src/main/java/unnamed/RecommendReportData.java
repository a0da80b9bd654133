package unnamed;

/**
 * Recommended we-media channels shown on a page for a channel (see RecommendReportInfo).
 */
public class RecommendReportData extends RecommendReportInfo {

    public RecommendReportData(String fromId, int page) {
        super(fromId, page);
    }
}

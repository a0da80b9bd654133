package unnamed;

/**
 * One advanced-search result row (title, subtitle and tag from NewsItem) and what a tap opens:
 * type "article", "channel" or "url", with the doc id, channel id or address in target.
 */
public class AdvancedSearchData extends NewsItem {
    private static final long serialVersionUID = 1L;
    public String type;
    public String target;
}

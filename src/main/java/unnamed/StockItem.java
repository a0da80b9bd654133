package unnamed;

/**
 * A stock card in a news list, shown as a web page: "individualstock" cards show the local quote
 * page for market_docId, "individualstock2" cards their url at heightRatio of the width.
 */
public class StockItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String market;
    public float heightRatio;
}

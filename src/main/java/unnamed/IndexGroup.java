package unnamed;

/**
 * Stock index card: up to three indices and the entrance to the user's own stocks.
 */
public class IndexGroup extends NewsItem {
    private static final long serialVersionUID = 1L;

    public IndexData[] indices = new IndexData[3];
    public String updateDesc;
    public String optionalStockId;
    public String logSource;
}

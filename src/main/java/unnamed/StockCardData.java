package unnamed;

/**
 * The market card of the stock channel: three indices and a line of update text.
 */
public class StockCardData extends NewsItem {
    private static final long serialVersionUID = 1L;

    public StockIndexItem[] indices = new StockIndexItem[3];
    public String sourceTag;
    public String desc;
}

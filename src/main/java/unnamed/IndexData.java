package unnamed;

/**
 * One index of the stock index card, with the id and type its channel opens with.
 */
public class IndexData extends StockIndexItem {
    private static final long serialVersionUID = 1L;

    public String id;
    public String type;
}

package unnamed;

/**
 * A stock: as a card in a news list it is shown as a web page ("individualstock" cards show the
 * local quote page for market_docId, "individualstock2" cards their url at heightRatio of the
 * width); in the optional-stock list it is a row with its latest quote (value, change rate and
 * ratio, market value; halted when trading is suspended).
 */
public class StockItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String market;
    public float heightRatio;
    public com.wellatro.news.data.Channel channel;
    public String name;
    public String code;
    public String exchange;
    public boolean halted;
    public double value;
    public double rate;
    public double ratio;
    public double marketValue;

    /** The row of a stock channel, with the quote the channel last had. */
    public static StockItem from(com.wellatro.news.data.Channel channel) {
        StockItem item = new StockItem();
        item.channel = channel;
        item.name = channel.name;
        item.code = channel.stockCode;
        item.exchange = channel.stockMarket;
        item.market = channel.stockMarket;
        item.value = channel.stockValue;
        item.rate = channel.stockRate;
        item.ratio = channel.stockRatio;
        return item;
    }

    private static double toDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.replace("%", "").replace("+", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

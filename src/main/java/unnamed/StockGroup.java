package unnamed;

import java.util.List;

/**
 * The user's optional stocks as the server keeps them, each a stock channel.
 */
public class StockGroup extends NewsItem {
    private static final long serialVersionUID = 1L;

    public List<Channel> channels;
}

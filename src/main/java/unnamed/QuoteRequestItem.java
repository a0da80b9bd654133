package unnamed;

/**
 * One stock a quote is asked for: its code, market code and request type.
 */
public class QuoteRequestItem {
    public int type;
    public String code;
    public int market;
}

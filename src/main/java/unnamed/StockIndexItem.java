package unnamed;

import java.io.Serializable;

/**
 * One market index as the stock card shows it: name and code, current value, change (rate) and
 * change in percent (ratio).
 */
public class StockIndexItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String code;
    public String type;
    public String value;
    public String rate;
    public String ratio;
}

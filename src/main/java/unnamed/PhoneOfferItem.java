package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone offer card: product image (and how many there are), price, up to three parameter
 * lines, and the pages for the summary, the product and all parameters.
 */
public class PhoneOfferItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public int imageCount;
    public String price;
    public List<String> params = new ArrayList<>();
    public String summaryUrl;
    public String productUrl;
    public String moreParamsUrl;
}

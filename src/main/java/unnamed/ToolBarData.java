package unnamed;

/**
 * What the news page's top bar shows for a media account: its name, the business it belongs to
 * and its head icon.
 */
public class ToolBarData {
    public final String name;
    public final String businessName;
    public final String headIconUrl;

    public ToolBarData(String name, String businessName, String headIconUrl) {
        this.name = name;
        this.businessName = businessName;
        this.headIconUrl = headIconUrl;
    }
}

package unnamed;

/**
 * A tab of the list navigation card built from a recommended channel: the column template it
 * opens with and the channel's summary.
 */
public class NaviTabItem extends NaviTab {
    private static final long serialVersionUID = 1L;

    public ColumnItem.ColumnTemplate template;
    public String summary;

    public NaviTabItem() {
        super(null, null, null);
    }
}

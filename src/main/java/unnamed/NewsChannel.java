package unnamed;

/**
 * A tab of the grid navigation card; its template says what target is.
 */
public class NewsChannel extends NaviTab {
    private static final long serialVersionUID = 1L;

    public String target;
    public ColumnItem.ColumnTemplate template;

    public NewsChannel(String type, String value, String extra) {
        super(type, value, extra);
    }

    /** The wire name of a template ("channel", "url", ...), "" for none. */
    public static String templateName(ColumnItem.ColumnTemplate template) {
        return template == null ? "" : template.toString();
    }
}

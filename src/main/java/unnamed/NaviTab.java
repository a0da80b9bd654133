package unnamed;

/**
 * A tab of the list navigation card.
 */
public class NaviTab extends NavTarget {
    private static final long serialVersionUID = 1L;

    public NaviTab(String type, String value, String extra) {
        super(type, value, extra);
    }

    public static String getTypeName(String type) {
        return type == null ? "" : type;
    }
}

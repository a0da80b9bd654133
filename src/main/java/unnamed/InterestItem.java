package unnamed;

/**
 * An interest the user can pick (a name with an image) that opens like a list item.
 */
public class InterestItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String name;
}

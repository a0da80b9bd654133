package unnamed;

/**
 * A card inside a card group.
 */
public class CardGroupItem extends NewsItem {
    private static final long serialVersionUID = 1L;
}

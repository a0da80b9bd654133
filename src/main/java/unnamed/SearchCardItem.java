package unnamed;

/**
 * A card that opens an outside search page: its title, title colour and icon are in searchInfo.
 */
public class SearchCardItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public CardInfo searchInfo = new CardInfo();
}

package unnamed;

/** What a feed card shows, as the card's own data object (CirclesCardData for the circles card). */
public class CardContent {
    public Object data;
}

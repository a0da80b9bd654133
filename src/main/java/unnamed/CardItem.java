package unnamed;

/**
 * An article shown as a special card; its sub type picks the card's look.
 */
public class CardItem extends ArticleItem {
}

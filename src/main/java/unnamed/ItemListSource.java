package unnamed;

/**
 * A list repository that can also read its list from the cache (see {@link CardListSource}).
 */
public interface ItemListSource<Item> extends CardListSource<Item> {
}

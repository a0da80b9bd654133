package unnamed;

/**
 * A card list that can be read back from its cache (see CardListSource).
 */
public interface CacheReader<Item> extends CardListSource<Item> {
}

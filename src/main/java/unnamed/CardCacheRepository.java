package unnamed;

/**
 * A card list that can be read back from its cache (see CardListSource).
 */
public interface CardCacheRepository<Item> extends CardListSource<Item> {
}

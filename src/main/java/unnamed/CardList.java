package unnamed;

/**
 * A fetched page of a list that knows where the next page starts (-1 when the server did not say).
 */
public interface CardList<Item> {
    int getOffset();
}

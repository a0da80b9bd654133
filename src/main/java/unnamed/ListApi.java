package unnamed;

/**
 * A news list page that also tells where the next page starts.
 */
public interface ListApi<Item> extends NewsListResponse<Item>, CardList<Item> {
}

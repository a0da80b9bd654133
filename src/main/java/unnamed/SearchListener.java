package unnamed;

/** Told the words that the search dialog submits. */
public interface SearchListener {
    void onSearch(String query);
}

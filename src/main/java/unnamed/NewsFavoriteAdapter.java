package unnamed;

public class NewsFavoriteAdapter {
}

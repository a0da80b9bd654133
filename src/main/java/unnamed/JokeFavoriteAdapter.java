package unnamed;

public class JokeFavoriteAdapter {
}

package unnamed;

public class LocalFavoriteNewsList {
}

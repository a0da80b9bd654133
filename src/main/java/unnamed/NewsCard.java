package unnamed;

/**
 * A plain news card, built by a view that needs an item of its own.
 */
public class NewsCard extends ArticleItem {
    private static final long serialVersionUID = 1L;
}

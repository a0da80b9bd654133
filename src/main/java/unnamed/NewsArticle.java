package unnamed;

/**
 * A news item that carries its article body.
 */
public class NewsArticle extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String content;
}

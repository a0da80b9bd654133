package unnamed;

public class NewsArticle {
}

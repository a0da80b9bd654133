package unnamed;

public class NewsCard {
}

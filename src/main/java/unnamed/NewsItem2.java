package unnamed;

public class NewsItem2 {
}

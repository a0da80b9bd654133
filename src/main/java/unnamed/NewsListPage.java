package unnamed;

public class NewsListPage {
}

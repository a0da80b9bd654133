package unnamed;

public class ListNewsItem {
}

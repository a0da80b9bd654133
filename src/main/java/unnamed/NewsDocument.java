package unnamed;

public class NewsDocument {
}

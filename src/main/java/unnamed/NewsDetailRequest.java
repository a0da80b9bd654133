package unnamed;

public class NewsDetailRequest {
}

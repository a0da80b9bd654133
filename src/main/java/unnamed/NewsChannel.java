package unnamed;

public class NewsChannel {
}

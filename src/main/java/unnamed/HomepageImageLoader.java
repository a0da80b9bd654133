package unnamed;

public class HomepageImageLoader {
}

package unnamed;

public class NewsCardRecycler {
}

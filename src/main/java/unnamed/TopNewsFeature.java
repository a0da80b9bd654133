package unnamed;

/**
 * State of the top-news push setting as the server config gives it (its "top_news_feature" block,
 * ConfigManager); 1 shows the setting, 0 (the default) hides it.
 */
public class TopNewsFeature {

    public TopNewsFeature() {
    }

    public int getStatus() {
        return ConfigManager.getInt("top_news_feature", "status", 0);
    }
}

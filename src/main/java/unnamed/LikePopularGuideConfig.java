package unnamed;

/**
 * Server-set switch of the guide that points new users at liking popular docs, kept in
 * SharedPreferences.
 */
public class LikePopularGuideConfig {
    public LikePopularGuideConfig() {
    }

    public boolean isGuideEnabled() {
        return AppContext.getSharedPreferences("like_popular_guide").getBoolean("enabled", true);
    }
}

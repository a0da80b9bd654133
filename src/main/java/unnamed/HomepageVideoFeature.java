package unnamed;

/**
 * Switch for silent play of videos on the home page setting; off until the server config (its
 * "homepage_video_feature" block, ConfigManager) turns it on.
 */
public class HomepageVideoFeature {

    public HomepageVideoFeature() {
    }

    public boolean isEnabled() {
        return ConfigManager.getInt("homepage_video_feature", "enable", 0) == 1;
    }
}

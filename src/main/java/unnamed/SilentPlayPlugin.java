package unnamed;

/**
 * Switch for playing feed videos muted as they scroll into view: on where the server's home-video
 * feature offers the settings' silent-play row.
 */
public class SilentPlayPlugin {
    public SilentPlayPlugin() {
    }

    public boolean isEnabled() {
        return PluginManager.getInstance().getPlugin(HomepageVideoFeature.class).isEnabled();
    }
}

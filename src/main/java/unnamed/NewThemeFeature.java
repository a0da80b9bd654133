package unnamed;

/**
 * Server-set switch of the new feed theme (the server config's "new_theme_feature" block,
 * ConfigManager); g() tells whether it is on.
 */
public class NewThemeFeature {
    public NewThemeFeature() {
    }

    public boolean g() {
        return ConfigManager.getInt("new_theme_feature", "enable", 0) == 1;
    }
}

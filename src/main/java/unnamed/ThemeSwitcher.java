package unnamed;

/**
 * Switches between the day and the night theme.
 */
public final class ThemeSwitcher {

    private ThemeSwitcher() {
    }

    public static void toggle() {
        ThemeManager manager = ThemeManager.getInstance();
        manager.setNightMode(!manager.isNightMode());
    }
}

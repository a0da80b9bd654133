package unnamed;

/**
 * The script that tells a running local page the current theme: window.onThemeChange("day" or
 * "night"), when the page has that function.
 */
public class ThemeScriptBuilder {
    public String build() {
        String theme = ThemeManager.getInstance().isNightMode() ? "night" : "day";
        return "window.onThemeChange && window.onThemeChange(\"" + theme + "\")";
    }
}

package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Restyles a view tree from a theme: every ThemeableView in it takes the theme's attributes.
 */
public class ThemeUtil {

    /** The switch is immediate; animate (a fade) is not done here. */
    public static void applyTheme(View root, Resources.Theme theme, boolean animate) {
        if (root instanceof ThemeableView) {
            ((ThemeableView) root).setTheme(theme);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme, animate);
            }
        }
    }
}

/*
 * Implemented by views that restyle themselves when NightModeManager walks a tree with a new
 * theme.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * 支持夜间模式的View
 */

public interface NightThemeable {
    void setTheme(Resources.Theme theme);
    View getView();
}

package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * A view that restyles itself from the attributes of a theme (day/night, skins). Attributes marked
 * stable keep the value they were given.
 */
public interface ThemeableView {
    View getView();

    void setTheme(Resources.Theme theme);

    boolean isAttrStable(long attr);
}

package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * A template view's background for the day and the night theme: a colour or a drawable of the app
 * by its name each (see DrawableParser), set on the view for the current theme.
 */
public class BgResHelper {
    /** A view whose background is given as day and night values. */
    public interface BgResListener extends BgResAware.Listener {
    }

    private final String bgRes;
    private final String bgResNight;

    /** valueStr: the value as the template wrote it. */
    public BgResHelper(String bgRes, String bgResNight, String valueStr) {
        this.bgRes = bgRes;
        this.bgResNight = bgResNight;
    }

    public void apply(View view) {
        String value = ThemeManager.getInstance().isNightMode() && !TextUtils.isEmpty(bgResNight) ? bgResNight : bgRes;
        DrawableParser drawables = new DrawableParser();
        if (drawables.canAppliedTo(value)) {
            view.setBackground(drawables.apply(value));
        }
    }
}

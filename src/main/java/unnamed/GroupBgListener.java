package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Told when the top bar of a group wants the group page's top area to take its background.
 */
public interface GroupBgListener {
    void requestChangeGroupTopbarBg(Drawable drawable);
}

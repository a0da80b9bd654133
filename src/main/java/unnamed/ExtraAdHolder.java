package unnamed;

import android.view.View;

/**
 * An extra ad row of a content page.
 */
public abstract class ExtraAdHolder extends BaseAdHolder {

    public ExtraAdHolder(View view) {
        super(view);
    }
}

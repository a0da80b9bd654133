package unnamed;

import android.view.View;

/**
 * An ad row of a content page that can show or hide its ad flag (the tag label).
 */
public abstract class WebCardHolder extends BaseAdHolder {

    public WebCardHolder(View view) {
        super(view);
    }

    /** Shows the ad flag when true. */
    public void setFlag(boolean flag) {
        if (tagView != null) {
            tagView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
}

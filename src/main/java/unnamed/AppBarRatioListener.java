package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Gives the expanded part of the app bar as a ratio: 1 fully expanded, 0 fully collapsed.
 */
public abstract class AppBarRatioListener implements AppBarLayout.OnOffsetChangedListener {

    public abstract void onRatioChanged(float ratio);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        onRatioChanged(range == 0 ? 1f : (float) (range + verticalOffset) / range);
    }
}

package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar offset listener with a shorter callback name: the offset is 0 when expanded and minus
 * the total scroll range when collapsed.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public abstract void onOffsetChange(AppBarLayout appBarLayout, int verticalOffset);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOffsetChange(appBarLayout, verticalOffset);
    }
}

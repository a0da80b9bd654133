/*
 * Serves the guide's pages from the list the caller built, in list order; the context is unused
 * and the list is held, not copied.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the usage guide: the tutorial pages, then the role page.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public GuidePagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is assumed to lie within the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

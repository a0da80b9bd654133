/*
 * Serves a fixed list of fragments as ViewPager pages; page i is element i of the list given to
 * the constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The fixed pages of the theme screen.
 */
public class ThemePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ThemePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is moved to RESUMED; other loaded pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

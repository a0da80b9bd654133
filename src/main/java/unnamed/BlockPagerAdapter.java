/*
 * Creates the two block pages in the order of TYPES and records each on the host fragment, so the
 * host can later push data into the users page or the keywords page.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;
import com.wellatro.news.ui.settings.block.fragment.BlockContentFragment;
import com.wellatro.news.ui.settings.block.fragment.BlockManagementFragment;

/**
 * The two pages of the block management screen: blocked users, then blocked keywords. Both pages
 * are handed to the host, which fills them.
 */
public class BlockPagerAdapter extends ChannelPagerAdapter {
    private static final String[] TYPES = {BlockContentFragment.TYPE_USER, BlockContentFragment.TYPE_KEYWORD};

    private final BlockManagementFragment host;

    public BlockPagerAdapter(FragmentManager fm, Activity activity, BlockManagementFragment host,
                             String groupId, String groupFromId, PagerCallback callback) {
        super(fm, activity, host, groupId, groupFromId, callback);
        this.host = host;
    }

    @Override
    public Fragment createFragment(int position) {
        BlockContentFragment fragment = BlockContentFragment.newInstance(TYPES[position], host);
        // Position 0 is the users page and any other position is stored as the keywords page; a
        // position beyond 1 already fails on TYPES.
        if (position == 0) {
            host.fragment1 = fragment;
        } else {
            host.fragment2 = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the type constant itself.
        return TYPES[position];
    }
}

/*
 * A two-page pager built on ChannelPagerAdapter. TYPES gives the page count, each page's title and
 * the type each MessageContentFragment is created with. createFragment also stores each new
 * fragment in the host's field for that page, so the host can reach both pages directly.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.ui.message.presentation.ui.MessageContentFragment;
import com.wellatro.news.ui.message.presentation.ui.MessageListFragment;
import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;

/**
 * The two pages of the message list: interactions, then notices. Both pages are handed to the
 * host.
 */
public class MessagePagerAdapter extends ChannelPagerAdapter {
    private static final String[] TYPES = {MessageContentFragment.TYPE_INTERACTIVE, MessageContentFragment.TYPE_NOTIFICATION};

    private final MessageListFragment host;

    public MessagePagerAdapter(FragmentManager fm, Activity activity, MessageListFragment host,
                               String groupId, String groupFromId, PagerCallback callback) {
        super(fm, activity, host, groupId, groupFromId, callback);
        this.host = host;
    }

    @Override
    public Fragment createFragment(int position) {
        MessageContentFragment fragment = MessageContentFragment.newInstance(TYPES[position]);
        // Any position other than INTERACTIVE_FRAG_POS is stored as the host's notification
        // fragment.
        if (position == MessageListFragment.INTERACTIVE_FRAG_POS) {
            host.mInteractiveFragment = fragment;
        } else {
            host.mNotificationFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the raw type string taken from TYPES.
        return TYPES[position];
    }
}

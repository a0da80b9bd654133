/*
 * Turns the items of a channel card into pager fragments and tab titles. A URL item becomes a
 * web-view fragment, and every other item becomes a news list fragment. That fragment gets
 * arguments only for a channel that resolves or for a vertical item. When an app bar is supplied,
 * each configured list turns off its own pull-to-refresh once it is ready.
 */
package unnamed;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.ui.YdWebViewFragment;

import java.util.ArrayList;

public class ChannelPagerAdapter extends BaseChannelPagerAdapter {
    private ArrayList<ChannelCardItem> items;
    private AppBarLayout appBarLayout;

    public ChannelPagerAdapter(FragmentManager fm, AppBarLayout appBarLayout, ChannelCard3 card) {
        super(fm);

        this.items = card.getItems();
        this.appBarLayout = appBarLayout;
        // A card without items yields an empty pager instead of failing in getCount.
        if (items == null) {
            items = new ArrayList<>(0);
        }
    }

    @Override
    public Fragment getItem(int position) {
        ChannelCardItem item = items.get(position);

        Bundle args = null;
        switch (item.type) {
            case URL:
                YdWebViewFragment webViewFragment = new YdWebViewFragment();
                args = new Bundle();
                args.putString("url", item.value);
                args.putBoolean("nested_scrolling_enabled", true);
                webViewFragment.setArguments(args);
                return webViewFragment;
            case CHANNEL: {
                Channel channel = item.getChannel();
                if (channel == null) {
                    // An unresolved channel leaves args null, so the code below returns a bare
                    // list fragment with no arguments and no listener.
                    break;
                }
                args = new Bundle();
                args.putInt("listview_layout_type", 2);
                args.putString("channelid", channel.id);
                args.putString("from_id", channel.fromId);
                args.putString("channelname", channel.name);
                args.putInt("source_type", 0);
                args.putBoolean("nested_scrolling_enabled", true);
                break;
            }
            case VERTICAL: {
                args = new Bundle();
                args.putInt("listview_layout_type", 2);
                args.putString("verticalId", item.value);
                args.putString("verticalName", item.name);
                args.putInt("source_type", 23);
                args.putBoolean("nested_scrolling_enabled", true);
                break;
            }

        }

        NewsListFragment2 fragment = new NewsListFragment2();
        // Item types not matched by the switch also reach this point with null args.
        if (args != null) {
            fragment.setArguments(args);
            fragment.setListener(new PageTrackingFragment.ActivityCreatedListener<NewsListFragment2>() {
                @Override
                public void onFragmentReady(NewsListFragment2 fragment) {
                    // Pull-to-refresh is disabled only when the pager sits under an app bar. This
                    // runs in the fragment's ready callback rather than at creation, so
                    // getPullToRefreshView is called only after the fragment's activity exists.
                    if (appBarLayout != null) {
                        fragment.getPullToRefreshView().setPullToRefreshEnabled(false);
                    }
                }
            });
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    public ChannelCardItem getTab(int position) {
        return items.get(position);
    }
}

package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;

/**
 * The channel pages of the search result screen: each page also gets the search's arguments and
 * the keyword searched for.
 */
public class SearchResultPagerAdapter extends ChannelPagerAdapter {
    private Bundle searchArgs;
    private String keyword;

    public SearchResultPagerAdapter(FragmentManager fm, Activity activity, AppBaseFragment host,
                                    String groupId, String groupFromId, PagerCallback callback) {
        super(fm, activity, host, groupId, groupFromId, callback);
    }

    public void setSearchArgs(Bundle args, String keyword) {
        this.searchArgs = args;
        this.keyword = keyword;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = super.createFragment(position);
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        if (searchArgs != null) {
            args.putAll(searchArgs);
        }
        args.putString("keyword", keyword);
        return fragment;
    }
}

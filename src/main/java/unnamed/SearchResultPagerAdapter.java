/*
 * Supplies the three pages of the search result screen. Each page is a SearchChannelFragment for
 * one result type from TABS, titled from the matching entry of TITLES. setSearchArgs must run
 * before the first page is created, because createFragment reads the channel, keyword id, keyword
 * type, source and group values from the stored bundle. Each page gets TABS[position] as its
 * cType, then a copy of the whole bundle and the keyword in its fragment arguments.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment;

/**
 * The pages of the search result screen: one for each of the keyword's result tabs that
 * SearchResultPageFragment names (getCurTab), each the keyword's results of that kind; each page
 * also gets the search's arguments and the keyword searched for.
 */
public class SearchResultPagerAdapter extends ChannelPagerAdapter {
    /**
     * TABS and TITLES are parallel by index and must keep the same length, since getCount uses
     * TABS; position 1, for example, builds the "video" page titled with the video tab string.
     */
    private static final String[] TABS = {"overall", "video", "wemedia"};
    private static final int[] TITLES = {R.string.search_result_tab_overall, R.string.search_result_tab_video, R.string.we_media};
    private final Activity activity;
    private Bundle searchArgs;
    private String keyword;

    public SearchResultPagerAdapter(FragmentManager fm, Activity activity, AppBaseFragment host,
                                    String groupId, String groupFromId, PagerCallback callback) {
        super(fm, activity, host, groupId, groupFromId, callback);
        this.activity = activity;
    }

    public void setSearchArgs(Bundle args, String keyword) {
        this.searchArgs = args;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes TITLES, so it must lie in 0 to getCount() - 1.
        return activity.getString(TITLES[position]);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = SearchChannelFragment.newInstance(KeywordData.newBuilder()
                .keyword(keyword)
                .channelId(searchArgs.getString("channelid"))
                .keywordId(searchArgs.getString("wordId"))
                .keywordType(searchArgs.getString("keywordtype"))
                .cType(TABS[position])
                .actionSource(searchArgs.getString("actionSource"))
                .groupId(searchArgs.getString("group_id"))
                .groupFromId(searchArgs.getString("group_from_id"))
                .sourceType(searchArgs.getInt("source_type"))
                .build());
        // The fragment may come back without an arguments bundle; one is attached so the copied
        // search values have somewhere to go.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        if (searchArgs != null) {
            args.putAll(searchArgs);
        }
        // Written after putAll, so the searched keyword replaces any "keyword" entry the search
        // bundle carried.
        args.putString("keyword", keyword);
        return fragment;
    }
}

/*
 * Serves a FragmentStatePagerAdapter from two lists that setData hands over. The page count comes
 * from the title list, and each page's fragment is looked up by the same index in the fragment
 * list. So for every position below the number of titles, the fragment list must hold an entry.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FmFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> mFmChannelFragmentList;
    public List<String> mTabs;

    public FmFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Before setData is called, or after it is given null titles, the pager sees zero pages.
        if (mTabs == null) {
            return 0;
        }
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list with non-null titles makes getItem return null for each page.
        if (mFmChannelFragmentList == null) {
            return null;
        }
        return mFmChannelFragmentList.get(position);
    }

    /**
     * Keeps both lists by reference; they are not copied. Later changes the caller makes to either
     * list are seen directly by getCount and getItem.
     */
    public void setData(List<String> titles, List<Fragment> fragmentList) {
        this.mTabs = titles;
        this.mFmChannelFragmentList = fragmentList;
    }
}

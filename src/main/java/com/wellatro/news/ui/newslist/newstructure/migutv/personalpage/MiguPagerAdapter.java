/*
 * Pager adapter that turns a list of PageData entries into tab fragments, building a TV-program or
 * movie fragment per position from the same bundle and taking each tab title from the entry.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentPagerAdapter;

/**
 * 收藏/历史页 ViewPager Adapter
 */
public class MiguPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Copy of the constructor list, so later changes to the caller's list do not change the page
     * count.
     */
    private List<PageData> mList = new ArrayList<>();
    private Bundle mBundle;

    public MiguPagerAdapter(FragmentManager fragmentManager, @NonNull List<PageData> list, Bundle bundle) {
        super(fragmentManager);
        mList.addAll(list);
        mBundle = bundle;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment from the shared bundle; which kind depends on the
        // entry's enum constant.
        int pageType = mList.get(position).ordinal();
        if (pageType == PageData.TV_DRAMA_PROGRAM.ordinal()) {
            return MiguTVProgramFragment.newInstance(mBundle);
        } else if (pageType == PageData.MOVIE.ordinal()) {
            return MiguMovieFragment.newInstance(mBundle);
        }
        return null;
    }

    public enum PageData {
        TV_DRAMA_PROGRAM("电视"), MOVIE("影视");

        public final String title;
        public static final PageData[] values = PageData.values();

        PageData(String title) {
            this.title = title;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // runs, so its pages are rebuilt.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).title;
    }


}

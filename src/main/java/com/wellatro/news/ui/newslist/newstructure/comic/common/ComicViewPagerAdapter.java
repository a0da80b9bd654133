/*
 * Fragment pager adapter that turns a list of ComicViewPagerData into tabs. Each entry's kind
 * picks the fragment to create and its name is the tab title. The album for the catalog and detail
 * kinds comes from the Bundle given through setBundle, and setList swaps the whole list and
 * rebuilds the pages.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentPagerAdapter;

public class ComicViewPagerAdapter extends BaseFragmentPagerAdapter {
    private List<ComicViewPagerData> list = new ArrayList<>();
    private Bundle args;
    public static final String PAGE_DATA = "page_data";

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it.
     */
    public ComicViewPagerAdapter(FragmentManager fm, @NonNull List<ComicViewPagerData> list) {
        super(fm);
        this.list.addAll(list);
    }


    /**
     * Returning POSITION_NONE makes the pager drop and recreate every page on
     * notifyDataSetChanged, which is what lets setList replace the pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Catalog and detail kinds need setBundle to have been called first with a "comic_album"
        // entry. Any kind not matched here is treated as a board page and gets its own data entry.
        switch (list.get(position).kind) {
            case ComicViewPagerData.COMIC_CATALOG:
                ComicAlbum comicAlbum = (ComicAlbum) args.getSerializable("comic_album");
                return ComicCatalogFragment.newInstance(comicAlbum);
            case ComicViewPagerData.COMIC_DETAIL:
                ComicAlbum comicAlbum1 = (ComicAlbum) args.getSerializable("comic_album");
                return ComicCommentFragment.newInstance(comicAlbum1);
            case ComicViewPagerData.COMIC_FAVORITE:
                return ComicFavoriteFragment.newInstance();
            case ComicViewPagerData.COMIC_HISTORY:
                return new ComicReadingHistoryFragment();
            default:
                return ComicBoardFragment.newInstance(list.get(position));
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).name;
    }

    public void setBundle(Bundle bundle) {
        this.args = bundle;
    }

    public void setList(List<ComicViewPagerData> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}

/*
 * Pages a book's chapters fifty to a page but holds only one list of chapters; the first setData
 * call also fixes the page count and chapter total. The page at mCurrentPage gets those chapters,
 * and any other page is built with an empty list. Because getItemPosition returns POSITION_NONE,
 * each notifyDataSetChanged rebuilds every page, so setCurrentPage followed by setData fills the
 * newly current page. The counts and the current page are saved under keys ending in the type, so
 * adapters of different types keep separate values in one Bundle.
 */
package com.torbedor.iReader.batch.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.batch.model.DownloadData;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the download selection: each page is a chapter list (its SelectionAdapter is the
 * page view's tag) showing the current page's chapters; the page titles count the chapters
 * ("1-50", "51-100"...).
 */
public class SelectionPagerAdapter extends PagerAdapter {
    /**
     * Chapters per page; also the step of the page titles.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Suffix that keeps this adapter's keys apart in the saved Bundle.
     */
    private final int mType;
    private final List<DownloadData> mData = new ArrayList<DownloadData>();
    private int mPageCount;
    private int mChapterCount;
    private int mCurrentPage;

    public SelectionPagerAdapter(int type) {
        mType = type;
    }

    /** The chapters of the whole book (first call) or of the current page (later calls). */
    public void setData(List<? extends DownloadData> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Counts are set only while mPageCount is 0, so later calls with one page's chapters don't
        // change them; 120 chapters give (120 + 49) / 50 = 3 pages. An empty first list leaves 0,
        // so the next call counts again.
        if (mPageCount == 0) {
            mPageCount = (mData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            mChapterCount = mData.size();
        }
        notifyDataSetChanged();
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    public void saveState(Bundle out) {
        out.putInt("selection_page_count_" + mType, mPageCount);
        out.putInt("selection_chapter_count_" + mType, mChapterCount);
        out.putInt("selection_page_" + mType, mCurrentPage);
    }

    public void restoreState(Bundle in) {
        if (in != null) {
            // Missing keys keep the current values; a restored page count above 0 stops setData
            // from counting again.
            mPageCount = in.getInt("selection_page_count_" + mType, mPageCount);
            mChapterCount = in.getInt("selection_chapter_count_" + mType, mChapterCount);
            mCurrentPage = in.getInt("selection_page_" + mType, mCurrentPage);
        }
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 120 chapters, position 2 gives end 150, capped to 120, so the title is "101-120";
        // with a chapter count of 0 the end is not capped.
        int end = (position + 1) * PAGE_SIZE;
        if (mChapterCount > 0) {
            end = Math.min(end, mChapterCount);
        }
        return (position * PAGE_SIZE + 1) + "-" + end;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView list = new ListView(container.getContext());
        // Other pages start empty and get chapters only once they are current and the data is set
        // again.
        List<DownloadData> items = position == mCurrentPage ? mData : new ArrayList<DownloadData>();
        SelectionAdapter<DownloadData> adapter = new SelectionAdapter<DownloadData>(container.getContext(), items);
        list.setAdapter(adapter);
        // The tag lets the owner reach the page's SelectionAdapter from its ListView.
        list.setTag(adapter);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is dropped and rebuilt on each data change.
        return POSITION_NONE;
    }
}

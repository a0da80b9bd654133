/*
 * PagerAdapter over a fixed list of prebuilt views. Each page is added to the container when
 * instantiated and removed when destroyed, and the view itself serves as the key object.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** The cloud shelf's three pages: books, albums, orders. */
public class CloudAdapterViewPager extends PagerAdapter {
    private static final String[] TITLES = {"Books", "Albums", "Orders"};
    private final ArrayList<View> pages;

    public CloudAdapterViewPager(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the three titles get an empty title instead of an index error.
        return position < TITLES.length ? TITLES[position] : "";
    }
}

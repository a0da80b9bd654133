/*
 * Feeds the download screen's ViewPager from a fixed list of pages, whose views are built once in
 * DownloadPage and reused. Each page's view is also its key object, which is why isViewFromObject
 * compares identity.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The tabs of the download screen, each a DownloadPage (titled by it). firstPage: the tab the
 * screen opens on.
 */
public class DownloadPagerAdapter extends PagerAdapter {
    private final List<DownloadPage> pages;
    /**
     * Read by the screen; the adapter never uses it.
     */
    public final int firstPage;

    public DownloadPagerAdapter(List<DownloadPage> pages, int firstPage) {
        this.pages = pages;
        this.firstPage = firstPage;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).getView();
        // Page views are reused, so a view is added only when it has no parent; adding one that
        // already has a parent throws IllegalStateException.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the DownloadPage keeps it for the next instantiateItem.
        container.removeView((View) object);
    }
}

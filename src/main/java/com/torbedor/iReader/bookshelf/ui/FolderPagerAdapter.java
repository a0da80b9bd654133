/*
 * Supplies one ViewGridFolder page per folder path to a FolderViewPager. Page views are cached by
 * position and reused when the pager asks for that position again. The book adapter inside a page
 * is rebuilt from ShelfCacheManager every time the page is instantiated. updateFolders swaps in
 * the new path list and drops the cache, so later pages are inflated fresh.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

import unnamed.ShelfCacheManager;

public class FolderPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> folderPaths;
    /**
     * Keyed by page position rather than folder path, so a cached view is rebound to whichever
     * path now sits at its position.
     */
    public ArrayMap<Integer, ViewGridFolder> folderViews;
    public LayoutInflater inflater;

    public FolderPagerAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.folderPaths = arrayList;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.folderViews = new ArrayMap<>();
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached here. It stays in folderViews for reuse.
        container.removeView((View) object);
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        // A null list counts as zero pages.
        if (this.folderPaths == null) {
            return 0;
        }
        return this.folderPaths.size();
    }

    // Pages are always rebuilt when the data set changes.
    @Override // android.support.v4.view.PagerAdapter
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override // android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int i2) {
        return "";
    }

    public void updateFolders(ArrayList<String> arrayList) {
        this.folderPaths = arrayList;
        this.folderViews.clear();
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override // android.support.v4.view.PagerAdapter
    @SuppressLint({"InflateParams"})
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGridFolder viewGridFolder;
        // A reused view has its drag state cleared before it is rebound.
        if (this.folderViews.containsKey(Integer.valueOf(position))) {
            viewGridFolder = this.folderViews.get(Integer.valueOf(position));
            viewGridFolder.resetDragState();
        } else {
            viewGridFolder = (ViewGridFolder) this.inflater.inflate(R.layout.grid_view_folder, (ViewGroup) null);
            this.folderViews.put(Integer.valueOf(position), viewGridFolder);
        }
        // The page's view id is set to its position.
        viewGridFolder.setId(position);
        String str = this.folderPaths.get(position);
        viewGridFolder.setFolderId(str);
        viewGridFolder.setAdapter(new FolderBookAdapter(APP.getAppContext(), ShelfCacheManager.getInstance().getFolderBooks(str)));
        container.addView(viewGridFolder);
        // The pager makes its pages at its first layout, after openFolder bound the current page (not there yet).
        FolderViewPager pager = (FolderViewPager) container;
        if (position == pager.getCurrentItem() && pager.shelfFragment != null) {
            BookShelfFragment.accessBindCurrentFolder(pager.shelfFragment);
        }
        return viewGridFolder;
    }
}

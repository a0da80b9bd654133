/*
 * Adapts a list of comic pages to a ViewPager, with optional head and tail marker items at the
 * ends whose position is Integer.MIN_VALUE and Integer.MAX_VALUE. The list-editing methods keep
 * new pages between the markers. instantiateItem builds or reuses a CartoonPageView, tags it with
 * its page, starts the load through the loader and attaches danmu. destroyItem releases the page
 * data and pushes the view onto recycledViews for the next instantiateItem. setPrimaryItem tracks
 * the visible view and moves danmu enabling to it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class CartoonPagerAdaper extends PagerAdapter implements CartoonDataSource {

    // 已销毁的页面View, 供复用
    public LinkedList<View> recycledViews = new LinkedList<View>();
    public CartoonPageView.PageListener listener;
    public List<CartoonPageItem> pages;
    public CartoonPageView primaryPage;
    public Context context;
    public CartoonLoader loader;
    /**
     * Registered only with page views created after it is set; views that already exist or come
     * from recycledViews are not added again.
     */
    public Observable observable;
    /**
     * Sentinel items placed at the list ends; this class tells them apart from real pages by their
     * position values, MIN_VALUE for the head and MAX_VALUE for the tail.
     */
    public CartoonPageItem headMarker;
    public CartoonPageItem tailMarker;

    /**
     * Starts with an empty page list; the two markers are created once here and reused by
     * resetPages, addHeadMark and addTailMark, so the same objects go in and out of the list.
     */
    public CartoonPagerAdaper(Context ctx, CartoonLoader loader, CartoonPageView.PageListener l) {
        context = ctx;
        listener = l;
        this.loader = loader;
        pages = new ArrayList<CartoonPageItem>();
        headMarker = new CartoonPageItem(null);
        headMarker.position = Integer.MIN_VALUE;
        tailMarker = new CartoonPageItem(null);
        tailMarker.position = Integer.MAX_VALUE;
    }

    public void setObservable(Observable o) {
        observable = o;
    }

    /**
     * Treats any index inside the current list as unchanged and anything else as removed; with 5
     * items, 4 gives POSITION_UNCHANGED and 5 gives POSITION_NONE.
     */
    public int resolveItemPosition(int position, Object object) {
        if (position >= 0 && position < getCount()) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void removeTailMarker() {
        // Removes the last item only if it is the tail marker; an empty list or a list ending in a
        // real page is left as is.
        if (null != pages && pages.size() > 0) {
            int index = pages.size() - 1;
            CartoonPageItem item = pages.get(index);
            if (item.position == Integer.MAX_VALUE) {
                pages.remove(index);
            }
        }
    }

    @Override
    public void clearPages() {
        if (null != pages && pages.size() > 0) {
            pages.clear();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // 页面移出时释放对应数据
        Object boundPage = view.getTag(R.id.tag_key);
        if (boundPage instanceof CartoonPageItem) {
            ((CartoonPageItem) boundPage).release();
        }
        // Stops danmu on the page image before the view leaves the container.
        if (view instanceof CartoonPageView) {
            CartoonPageView page = (CartoonPageView) view;
            page.releaseImage();
        }
        container.removeView(view);
        // Kept for reuse with its listener and observer registration still attached.
        recycledViews.push(view);
    }

    /**
     * 页面数量
     */
    @Override
    public int getSize() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getFirstPageIndex() {
        // Returns the chapter index of the first real page, skipping a leading head marker, or -1
        // when the list is empty, holds only markers, or that page has no chapter; for [head, page
        // of chapter 5, ..., tail] the result is 5.
        if (null != pages && pages.size() > 0) {
            CartoonPageItem firstPage = pages.get(0);

            // 首项是marker时, 下个item即为所求
            if (firstPage.position == Integer.MIN_VALUE && pages.size() > 1) {
                firstPage = pages.get(1);
            }

            if (firstPage.position != Integer.MIN_VALUE && firstPage.position != Integer.MAX_VALUE && null != firstPage.chapter) {
                return firstPage.chapter.index;
            }
        }
        return -1;
    }

    @Override
    public int getLastPageIndex() {
        // Mirror of getFirstPageIndex: skips a trailing tail marker and returns the chapter index
        // of the last real page, or -1.
        if (null != pages && pages.size() > 0) {
            CartoonPageItem lastPage = pages.get(pages.size() - 1);

            // 末项是marker时, 上个item即为所求
            if (lastPage.position == Integer.MAX_VALUE && pages.size() > 1) {
                lastPage = pages.get(pages.size() - 2);
            }

            if (lastPage.position != Integer.MIN_VALUE && lastPage.position != Integer.MAX_VALUE && null != lastPage.chapter) {
                return lastPage.chapter.index;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public List<CartoonPageItem> getPages() {
        return pages;
    }

    public CartoonPageView getPrimaryPage() {
        return primaryPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only newly created views get the listener and observer here, because recycled ones
        // already carry them.
        CartoonPageView view = (CartoonPageView) recycledViews.poll();
        if (view == null) {
            view = new CartoonPageView(context);
            view.setListener(listener);
            if (null != observable) {
                observable.addObserver(view);
            }
        }
        CartoonPageItem currentPage = pages.get(position);
        // The tag links the view to its item; destroyItem and updateItem read it back.
        view.setTag(R.id.tag_key, currentPage);
        // set page position text
        if (currentPage.position == Integer.MIN_VALUE) {
            view.setPosition(getFirstPageIndex() - 1);
            container.addView(view);
            return view;
        } else if (currentPage.position == Integer.MAX_VALUE) {
            view.setPosition(getLastPageIndex() + 1);
            container.addView(view);
            return view;
        }

        // bindPage shows the position label and puts the view into its loading state before the
        // load request goes out.
        view.bindPage(currentPage, false);

        container.addView(view);

        loader.loadPage(currentPage, 11);

        // New pages start with danmu disabled; setPrimaryItem enables it only for the visible
        // page.
        view.setImageZoomable(false);

        bindPage(currentPage, view);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        CartoonPageView curPage = null;
        if (object instanceof CartoonPageView) {
            curPage = (CartoonPageView) object;
        }

        if (curPage != primaryPage) {
            // last
            if (primaryPage != null && container.isShown()) {
                primaryPage.setImageZoomable(false);
            }
            // current
            if (curPage != null && container.isShown()) {
                curPage.setImageZoomable(true);
            }
            primaryPage = curPage;
        }
    }

    public void setLoader(CartoonLoader loader) {
        this.loader = loader;
    }

    @Override
    public void removeHeadMarker() {
        if (null != pages && pages.size() > 0) {
            // removeFirst
            CartoonPageItem item = pages.get(0);
            if (item.position == Integer.MIN_VALUE) {
                pages.remove(0);
            }
        }
    }

    /**
     * 将page数据绑定到view
     */
    public void bindPage(CartoonPageItem page, CartoonPageView view) {
        // Attaches the page's danmu to the image view and applies the reader's global cartoon
        // danmu setting to the page; skipped if either argument is null.
        if (page != null && view != null) {
            ZoomImageView imageView = (ZoomImageView) view.getImageView();
            // 配置该页弹幕
            imageView.setDanmuView(page.getDanmu());
            page.setDanmuOpened(ConfigMgr.getInstance().getReadConfig().isCartoonDanmuOpened());
        }
    }

    @Override
    public void setPages(List<CartoonPageItem> l) {
        // A null list is ignored, so this method never sets pages to null.
        if (null == l) {
            return;
        }
        pages = l;
    }

    public boolean updateItem(int index, Object object) {
        // Rebinds a view that currently shows an ad page to the real page at index and starts
        // loading it; index must lie in 0..count-2, so the last list slot is never used. Returns
        // true only when the ad-bound item is the tail marker; a null object or a non-ad page
        // returns false and changes nothing.
        if (null == object) {
            return false;
        }

        boolean adResult = false;
        CartoonPageView view = (CartoonPageView) object;

        CartoonPageItem currentPage = (CartoonPageItem) view.getTag(R.id.tag_key);

        if (CartoonAdHelper.isAdPage(currentPage)) {
            int count = getCount();
            if (index >= 0 && index < count - 1) {
                CartoonPageItem page = pages.get(index);

                if (null != page && null != page.chapter) {
                    view.bindPage(page, false);
                    view.setTag(R.id.tag_key, page);
                    loader.loadPage(page, 11);
                }
            }

            if (null != currentPage && currentPage.position == Integer.MAX_VALUE) {
                adResult = true;
            }
        }

        return adResult;
    }

    @Override
    public void appendPages(List<CartoonPageItem> l) {
        // Inserts before a trailing tail marker so it stays last, e.g. [head, a, tail] plus [b, c]
        // becomes [head, a, b, c, tail]; an empty current list is left unchanged, a case
        // addPagesToTail covers.
        if (null != l && null != pages && pages.size() > 0) {
            int index = pages.size() - 1;
            CartoonPageItem item = pages.get(index);
            if (item.position == Integer.MAX_VALUE) {
                pages.addAll(pages.size() - 1, l);
            } else {
                pages.addAll(l);
            }
        }
    }

    @Override
    public void resetPages() {
        // Leaves exactly [head, tail], ready for pages inserted between them.
        if (pages == null) {
            pages = new ArrayList<CartoonPageItem>();
        }
        pages.clear();
        pages.add(headMarker);
        pages.add(tailMarker);
    }

    @Override
    public void prependPages(List<CartoonPageItem> l) {
        // Inserts after a leading head marker so it stays first; as with appendPages, nothing
        // happens when the list is empty.
        if (null != l && null != pages && pages.size() > 0) {
            CartoonPageItem item = pages.get(0);
            if (item.position == Integer.MIN_VALUE) {
                pages.addAll(1, l);
            } else {
                pages.addAll(0, l);
            }
        }
    }

    @Override
    public int findPosition(int chapterIndex, int imgIndex) {

        // Linear scan returning the adapter index of the first item whose image position and
        // chapter index both match, or -1; items without a chapter never match.
        if (null != pages && pages.size() > 0) {
            int size = pages.size();
            CartoonPageItem p = null;

            for (int i = 0; i < size; i++) {
                p = pages.get(i);
                if (p.position == imgIndex && (null != p.chapter && p.chapter.index == chapterIndex)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public CartoonPageItem getPage(int index) {
        CartoonPageItem item = null;
        // Out-of-range indexes, negative ones included, give null instead of throwing.
        int size = getSize();

        if (index >= 0 && index < size) {
            item = pages.get(index);
        }

        return item;
    }

    @Override
    public void resetMarks() {
        // Unlike resetPages, leaves a new empty list with no markers; the previous list object is
        // dropped rather than cleared.
        pages = new ArrayList<CartoonPageItem>();
    }

    @Override
    public void addHeadMark() {
        // Adds the head marker only if the first item is not already one, so repeated calls do not
        // duplicate it.
        if (pages.isEmpty() || pages.get(0).position != Integer.MIN_VALUE) {
            // the reader tells the markers by pageIndex, the pager by position
            headMarker.pageIndex = Integer.MIN_VALUE;
            pages.add(0, headMarker);
        }
    }

    @Override
    public void addTailMark() {
        // Same rule at the tail: the marker is appended only when the list does not already end
        // with one.
        if (pages.isEmpty() || pages.get(pages.size() - 1).position != Integer.MAX_VALUE) {
            tailMarker.pageIndex = Integer.MAX_VALUE;
            pages.add(tailMarker);
        }
    }

    @Override
    public void addPagesToHead(List<CartoonPageItem> l) {
        // On an empty list the pages go in directly, because prependPages does nothing then; a
        // null list falls through to prependPages and is ignored.
        if (pages.isEmpty() && l != null) {
            pages.addAll(l);
        } else {
            prependPages(l);
        }
    }

    @Override
    public void addPagesToTail(List<CartoonPageItem> l) {
        // Same as addPagesToHead, with appendPages covering the non-empty case.
        if (pages.isEmpty() && l != null) {
            pages.addAll(l);
        } else {
            appendPages(l);
        }
    }
}

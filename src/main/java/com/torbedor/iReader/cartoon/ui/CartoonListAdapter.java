/*
 * Backs the list-mode reader with one ordered page list that may be framed by a head marker and a
 * tail marker. Markers are told apart from real pages by position Integer.MIN_VALUE and
 * Integer.MAX_VALUE. getView binds real pages and queues each one's picture with the loader, while
 * marker rows only get the chapter number just outside the loaded range. The insert methods place
 * new pages inside the markers, so markers stay at the ends.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.view.CartoonPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The pages of a cartoon read as a scrolling list (list mode), with the same end markers as the
 * pager (see CartoonPagerAdaper): each row is a page view asking the loader for its picture.
 */
public class CartoonListAdapter extends BaseAdapter implements CartoonDataSource {
    private final Context mContext;
    private final CartoonPageView.PageListener mListener;
    public CartoonLoader loader;
    public Observable observable;
    public List<CartoonPageItem> pages = new ArrayList<CartoonPageItem>();
    /**
     * Markers have no chapter, which is how firstReal and findPosition skip them; the same two
     * marker objects are reused on every reset.
     */
    private final CartoonPageItem mHeadMarker = new CartoonPageItem(null);
    private final CartoonPageItem mTailMarker = new CartoonPageItem(null);

    public CartoonListAdapter(Context context, CartoonLoader loader, CartoonPageView.PageListener listener) {
        mContext = context;
        this.loader = loader;
        mListener = listener;
        // These sentinel positions are what every marker check compares against.
        mHeadMarker.position = Integer.MIN_VALUE;
        mHeadMarker.pageIndex = Integer.MIN_VALUE;
        mTailMarker.position = Integer.MAX_VALUE;
        mTailMarker.pageIndex = Integer.MAX_VALUE;
    }

    public void setObservable(Observable o) {
        observable = o;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return getPage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a page view. A new row is added to the
        // observable once, when created.
        CartoonPageView view = convertView instanceof CartoonPageView ? (CartoonPageView) convertView : null;
        if (view == null) {
            view = new CartoonPageView(mContext);
            view.setListener(mListener);
            if (observable != null) {
                observable.addObserver(view);
            }
        }
        CartoonPageItem page = pages.get(position);
        view.setTag(R.id.tag_key, page);
        // The head marker row shows the chapter before the first loaded one: a first real chapter
        // index of 5 gives 4. The tail marker likewise gives last + 1.
        if (page.position == Integer.MIN_VALUE) {
            view.setPosition(getFirstPageIndex() - 1);
        } else if (page.position == Integer.MAX_VALUE) {
            view.setPosition(getLastPageIndex() + 1);
        } else {
            view.bindPage(page, true);
            if (loader != null) {
                // Each bind queues the page with the loader, which skips a page already waiting
                // and shows a cached bitmap without decoding it again.
                loader.loadPage(page, 11);
            }
        }
        return view;
    }

    @Override
    public int getSize() {
        return pages.size();
    }

    @Override
    public List<CartoonPageItem> getPages() {
        return pages;
    }

    @Override
    public void setPages(List<CartoonPageItem> l) {
        // A null list is ignored; otherwise the list is adopted as is, so later inserts change the
        // caller's list.
        if (l != null) {
            pages = l;
        }
    }

    @Override
    public void clearPages() {
        pages.clear();
    }

    @Override
    public void resetPages() {
        // A new list rather than clear(), so a list handed in by setPages is not emptied.
        pages = new ArrayList<CartoonPageItem>();
        pages.add(mHeadMarker);
        pages.add(mTailMarker);
    }

    @Override
    public void resetMarks() {
        pages = new ArrayList<CartoonPageItem>();
    }

    @Override
    public void prependPages(List<CartoonPageItem> l) {
        // Nothing is inserted into an empty list. With a head marker the pages go at index 1: [H,
        // a, T] plus [x] gives [H, x, a, T].
        if (l != null && !pages.isEmpty()) {
            pages.addAll(pages.get(0).position == Integer.MIN_VALUE ? 1 : 0, l);
        }
    }

    @Override
    public void appendPages(List<CartoonPageItem> l) {
        if (l != null && !pages.isEmpty()) {
            int last = pages.size() - 1;
            // Pages go before a tail marker, else at the very end: [H, a, T] plus [y] gives [H, a,
            // y, T].
            pages.addAll(pages.get(last).position == Integer.MAX_VALUE ? last : last + 1, l);
        }
    }

    @Override
    public void addPagesToHead(List<CartoonPageItem> l) {
        // An empty list takes the pages directly, because prependPages would drop them.
        if (pages.isEmpty() && l != null) {
            pages.addAll(l);
        } else {
            prependPages(l);
        }
    }

    @Override
    public void addPagesToTail(List<CartoonPageItem> l) {
        if (pages.isEmpty() && l != null) {
            pages.addAll(l);
        } else {
            appendPages(l);
        }
    }

    @Override
    public void addHeadMark() {
        // The marker is added only when it is not already first, so a second call leaves one head
        // marker.
        if (pages.isEmpty() || pages.get(0).position != Integer.MIN_VALUE) {
            pages.add(0, mHeadMarker);
        }
    }

    @Override
    public void addTailMark() {
        if (pages.isEmpty() || pages.get(pages.size() - 1).position != Integer.MAX_VALUE) {
            pages.add(mTailMarker);
        }
    }

    @Override
    public void removeHeadMarker() {
        if (!pages.isEmpty() && pages.get(0).position == Integer.MIN_VALUE) {
            pages.remove(0);
        }
    }

    @Override
    public void removeTailMarker() {
        if (!pages.isEmpty() && pages.get(pages.size() - 1).position == Integer.MAX_VALUE) {
            pages.remove(pages.size() - 1);
        }
    }

    /**
     * Scans from the front, or from the back when fromEnd is set, for the first page with a
     * chapter; null when only markers are present.
     */
    private CartoonPageItem firstReal(boolean fromEnd) {
        for (int i = 0; i < pages.size(); i++) {
            CartoonPageItem p = pages.get(fromEnd ? pages.size() - 1 - i : i);
            if (p.chapter != null) {
                return p;
            }
        }
        return null;
    }

    @Override
    public int getFirstPageIndex() {
        CartoonPageItem p = firstReal(false);
        // -1 when no real page is loaded, for example for the list [H, T].
        return p == null ? -1 : p.chapter.index;
    }

    @Override
    public int getLastPageIndex() {
        CartoonPageItem p = firstReal(true);
        return p == null ? -1 : p.chapter.index;
    }

    @Override
    public int findPosition(int chapterIndex, int imgIndex) {
        for (int i = 0; i < pages.size(); i++) {
            CartoonPageItem p = pages.get(i);
            // Compares the chapter index and the page's position with imgIndex; the first match
            // wins.
            if (p.chapter != null && p.chapter.index == chapterIndex && p.position == imgIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CartoonPageItem getPage(int index) {
        // Out-of-range indexes give null instead of throwing, and getItem relies on this.
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }
}

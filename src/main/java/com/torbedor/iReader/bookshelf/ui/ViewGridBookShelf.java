package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;

import unnamed.BookHolder;

/**
 * The main grid of the bookshelf: books and folders of the shelf, with the sign header above
 * (ViewShelfHeadParent). A tap goes to the GridCallback, a long press to the LongPressListener, the scroll to the
 * ScrollCallback.
 */
public class ViewGridBookShelf extends AbsViewGridBookShelf {

    /** Hears taps on the cells of the shelf. */
    public interface GridCallback {
        void onItemClick(int position, BookImageView view);
    }

    /** Hears the grid's scroll. */
    public interface ScrollCallback {
        void onScroll(boolean atTop);
    }

    /** Set while the grid keeps the header from being dragged. */
    public boolean blockHeaderDrag;
    public boolean headerShown = true;
    public int topPadding;
    public GridCallback gridCallback;
    public ScrollCallback scrollCallback;
    public ViewShelfHeadParent headParent;

    public ViewGridBookShelf(Context context) {
        super(context);
        init();
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        refreshPadding();
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridCallback != null && view instanceof BookImageView) {
                    gridCallback.onItemClick(position, (BookImageView) view);
                }
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longPressListener != null && view instanceof BookImageView) {
                    longPressListener.onLongPress((BookImageView) view);
                    return true;
                }
                return false;
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollCallback != null) {
                    scrollCallback.onScroll(isAtTop());
                }
            }
        });
    }

    public void setFragment(BookShelfFragment fragment) {
        setShelfFragment(fragment);
    }

    public void setGridCallback(GridCallback callback) {
        gridCallback = callback;
    }

    public void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    public void setMoveListener(OnBookMoveListener listener) {
        moveListener = listener;
    }

    public void setHeadParent(ViewShelfHeadParent parent) {
        headParent = parent;
        parent.setGridShelf(this);
    }

    public void setHeaderShown(boolean shown) {
        headerShown = shown;
    }

    /** The fragment tells whether a drag image is showing. */
    public BookShelfFragment getDragLayer() {
        return shelfFragment;
    }

    /** Back to the padding of the resources. */
    public void refreshPadding() {
        int side = getResources().getDimensionPixelSize(R.dimen.bookshelf_gridview_padding);
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        topPadding = getPaddingTop();
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int top) {
        topPadding = top;
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void smoothScrollTo(int position, int offset) {
        smoothScrollToPositionFromTop(position, offset);
    }

    public boolean isAtTop() {
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
    }

    /** The folder cell of the folder (the books' class name), or null when not shown. */
    public BookImageView findFolderView(String folder) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BookImageView && ((BookImageView) child).isFolderMode) {
                BookHolder book = ((BookImageView) child).getBook(0);
                if (book != null && folder != null && folder.equals(book.className)) {
                    return (BookImageView) child;
                }
            }
        }
        return null;
    }

    /** A book dropped from a folder onto the shelf goes back on the shelf (type 1, class 书架), at its top. */
    public void addBookFromDrag(BookHolder book, BookDragView view) {
        DBAdapter.getInstance().updateBookClass(book.id, "书架");
        DBAdapter.getInstance().updateShelfItemAll(book.id, "书架", -1, DBAdapter.getInstance().queryFirstOrder() - 1, 1);
        resetDrag();
        if (getAdapter() instanceof BookShelfAdapter) {
            ((BookShelfAdapter) getAdapter()).reload();
        }
    }

    public void resetDrag() {
        dragPosition = -1;
        blockHeaderDrag = false;
        dragMoved = false;
    }

    public void cancelDrag() {
        resetDrag();
        if (dragView != null) {
            dragView.setVisibility(View.GONE);
        }
        invalidateViews();
    }

    public void applyTheme() {
        invalidateViews();
    }

    @Override
    public int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    @Override
    public int getItemOffset() {
        return 0;
    }
}

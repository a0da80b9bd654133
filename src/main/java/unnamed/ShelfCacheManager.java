package unnamed;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.LauncherSource;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ShelfItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shelf in memory: its cells in shelf order (a book, type 1, or a folder, type 2, from the
 * shelfitem table) and the books of each folder. Changes to the database mark it dirty; it is
 * loaded again on the next loadSync.
 */
public class ShelfCacheManager {
    private static final ShelfCacheManager sInstance = new ShelfCacheManager();

    /** One shelf cell: the shelf row and, for a single book, the book. */
    public static class CacheItem {
        public ShelfItem shelfItem;
        public BookHolder book;
    }

    private volatile List<CacheItem> mItems = new ArrayList<CacheItem>();
    private final Map<String, CopyOnWriteArrayList<BookHolder>> mFolders = new HashMap<String, CopyOnWriteArrayList<BookHolder>>();
    private volatile boolean mDirty = true;

    public static ShelfCacheManager getInstance() {
        return sInstance;
    }

    public static boolean isFolder(CacheItem item) {
        return item != null && item.shelfItem != null && item.shelfItem.type == 2;
    }

    /** Reads the shelf from the database on this thread. */
    public synchronized void loadSync() {
        List<CacheItem> items = new ArrayList<CacheItem>();
        Map<String, CopyOnWriteArrayList<BookHolder>> folders = new HashMap<String, CopyOnWriteArrayList<BookHolder>>();
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().execRawQuery(
                    "select * from shelfitem where shelfItemType in (1, 2) order by shelfItemOrder");
            while (cursor != null && cursor.moveToNext()) {
                CacheItem item = new CacheItem();
                item.shelfItem = new ShelfItem();
                item.shelfItem.type = cursor.getInt(cursor.getColumnIndex("shelfItemType"));
                item.shelfItem.name = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
                if (item.shelfItem.type == 1) {
                    item.book = DBAdapter.getInstance().queryBookWithHolder(cursor.getLong(cursor.getColumnIndex("shelfItemId")));
                    if (item.book == null) {
                        continue;
                    }
                } else {
                    folders.put(item.shelfItem.name, readFolder(item.shelfItem.name));
                }
                items.add(item);
            }
        } catch (Exception e) {
            LOG.E("ShelfCacheManager", "load failed: " + e.getMessage());
            return;
        } finally {
            Util.close(cursor);
        }
        mItems = items;
        synchronized (mFolders) {
            mFolders.clear();
            mFolders.putAll(folders);
        }
        mDirty = false;
    }

    private CopyOnWriteArrayList<BookHolder> readFolder(String folder) {
        CopyOnWriteArrayList<BookHolder> books = new CopyOnWriteArrayList<BookHolder>();
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().queryItemsByClassOrderByInFolderOrder(folder);
            while (cursor != null && cursor.moveToNext()) {
                BookHolder book = DBAdapter.getInstance().queryBookWithHolder(cursor.getLong(cursor.getColumnIndex("shelfItemId")));
                if (book != null) {
                    books.add(book);
                }
            }
        } finally {
            Util.close(cursor);
        }
        return books;
    }

    public int getItemCount() {
        return mItems.size();
    }

    public CacheItem getItem(int index) {
        List<CacheItem> items = mItems;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Books on the shelf, those in folders included. */
    public int getBookCount() {
        int count = 0;
        for (CacheItem item : mItems) {
            if (isFolder(item)) {
                CopyOnWriteArrayList<BookHolder> books = getFolderBooks(item.shelfItem.name);
                count += books == null ? 0 : books.size();
            } else {
                count++;
            }
        }
        return count;
    }

    /** The cached books of a folder (null when unknown). */
    public CopyOnWriteArrayList<BookHolder> getFolderBooks(String folder) {
        synchronized (mFolders) {
            return mFolders.get(folder);
        }
    }

    /** Reads a folder's books again from the database. */
    public CopyOnWriteArrayList<BookHolder> queryFolderBooks(String folder) {
        CopyOnWriteArrayList<BookHolder> books = readFolder(folder);
        synchronized (mFolders) {
            mFolders.put(folder, books);
        }
        return books;
    }

    public boolean isDirty() {
        return mDirty;
    }

    public void invalidate() {
        mDirty = true;
    }

    /** The shelf changed in the database: reload it and tell the shelf (message 25). */
    public void notifyShelfChanged() {
        invalidate();
        if (APP.mBookShelfHandler != null) {
            APP.mBookShelfHandler.sendEmptyMessage(25);
        }
    }

    public void onResume() {
        if (mDirty) {
            loadSync();
        }
    }

    /** After a login from source, the shelf is read again. */
    public void refresh(LauncherSource source) {
        notifyShelfChanged();
    }
}

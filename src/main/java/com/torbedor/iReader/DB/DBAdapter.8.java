package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookShelfStateManager;
import com.torbedor.iReader.online.OnlineHistory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.BookDeleteCleaner;
import unnamed.BookDeleteObserver;

// Manages the book, highlight and shelf tables in the database.
@NBSInstrumented
public class DBAdapter extends DBBase {
    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static DBAdapter instance = null;
    /**
     * Sentinel for an absent value.
     */
    public static int NO_VALUE = -1;
    
    private ContentValues toHighLightValues(BookHighLight light) {
        ContentValues values = new ContentValues();
        values.put("summary", light.summary);
        values.put("remark", light.remark);
        values.put("style", Long.valueOf(light.style));
        values.put("color", Integer.valueOf(light.color));
        values.put("bookid", Long.valueOf(light.bookId));
        values.put("positionstart", light.positionS);
        values.put("positionend", light.positionE);
        values.put("positionstartL", Long.valueOf(light.positionSL));
        values.put("positionendL", Long.valueOf(light.positionEL));
        // uniquecheck joins bookId and both positions; the string operands make this
        // concatenation, not addition, so it identifies a highlight range within a book.
        values.put("uniquecheck", light.bookId + light.positionS + light.positionE);

        return values;
    }
    
    private ContentValues toContentValues(BookItem book) {
        ContentValues cv = new ContentValues();
        String namePinyin = book.getPinYin();
        String allNamePinyin = book.getPinYinALL();
        cv.put("name", book.mName);
        cv.put("path", book.mFile);
        cv.put("type", Integer.valueOf(book.mType));
        cv.put("coverpath", book.mCoverPath);
        cv.put("coverusedef", Boolean.valueOf(book.mIsUserDefCover));
        cv.put("charset", book.mCharset);
        cv.put("pinyin", namePinyin);
        cv.put("readposition", book.mReadPosition);
        cv.put("readpercent", Float.valueOf(book.mReadPercent));
        cv.put("readlasttime", Long.valueOf(book.mReadTime));
        // readtotaltime is written from mReadPosition, while fillBookFromCursor reads it back as
        // an int into mReadTotalTime.
        cv.put("readtotaltime", book.mReadPosition);
        cv.put("readsummary", book.mReadSumary);
        cv.put("readzoom", Integer.valueOf(book.mReadZoom));
        cv.put("readoffsetx", Float.valueOf(book.mReadOffsetX));
        cv.put("readoffsety", Float.valueOf(book.mReadOffsetY));
        cv.put("author", book.mAuthor);
        cv.put("bookid", Integer.valueOf(book.mBookID));
        cv.put("isbn", book.mISBN);
        cv.put("pubisher", book.mPublisher);
        // mDRMToken is stored in the publishdate column and read back from there, so both
        // directions must change together.
        cv.put("publishdate", book.mDRMToken);
        cv.put("class", book.mClass);
        cv.put("tags", book.mTags);
        cv.put("downstatus", Integer.valueOf(book.mDownStatus));
        cv.put("downtotalsize", Integer.valueOf(book.mDownTotalSize));
        cv.put("downurl", book.mDownUrl);
        cv.put("shelfcandel", Boolean.valueOf(book.mIsDeleteable));
        cv.put("shelfweight", Integer.valueOf(book.mShelfOrderWeight));
        cv.put("shelfhide", Boolean.valueOf(book.mShelfHide));
        cv.put("newchapcount", Integer.valueOf(book.mNewChapCount));
        cv.put("autoorder", Integer.valueOf(book.mAutoOrder));
        cv.put("bookstatus", Integer.valueOf(book.mBookOverStatus));
        // ext_txt3 holds the full-name pinyin and ext_txt2 the picture URL; fillBookFromCursor
        // reads the same columns back.
        cv.put("ext_txt3", allNamePinyin);
        cv.put("ext_txt2", book.mPicUrl);
        cv.put("ext_int1", Integer.valueOf(book.mBookSrc));
        return cv;
    }

    private void fillBookFromCursor(BookItem book, Cursor cur) {
        book.mID = cur.getInt(cur.getColumnIndex("id"));
        book.mName = cur.getString(cur.getColumnIndex("name"));
        book.mFile = cur.getString(cur.getColumnIndex("path"));
        book.mType = cur.getInt(cur.getColumnIndex("type"));
        book.mCoverPath = cur.getString(cur.getColumnIndex("coverpath"));
        int userdef = cur.getInt(cur.getColumnIndex("coverusedef"));
        // Booleans are stored as integers, and any positive value counts as true.
        book.mIsUserDefCover = userdef > 0;
        book.mCharset = cur.getString(cur.getColumnIndex("charset"));
        book.mPinYin = cur.getString(cur.getColumnIndex("pinyin"));
        book.mReadPosition = cur.getString(cur.getColumnIndex("readposition"));
        book.mReadPercent = cur.getFloat(cur.getColumnIndex("readpercent"));
        book.mReadSumary = cur.getString(cur.getColumnIndex("readsummary"));
        book.mReadTime = cur.getLong(cur.getColumnIndex("readlasttime"));
        book.mReadTotalTime = cur.getInt(cur.getColumnIndex("readtotaltime"));
        book.mReadZoom = cur.getInt(cur.getColumnIndex("readzoom"));
        book.mReadOffsetX = cur.getFloat(cur.getColumnIndex("readoffsetx"));
        book.mReadOffsetY = cur.getFloat(cur.getColumnIndex("readoffsety"));
        book.mAuthor = cur.getString(cur.getColumnIndex("author"));
        book.mISBN = cur.getString(cur.getColumnIndex("isbn"));
        book.mBookID = cur.getInt(cur.getColumnIndex("bookid"));
        book.mPublisher = cur.getString(cur.getColumnIndex("pubisher"));
        book.mDRMToken = cur.getString(cur.getColumnIndex("publishdate"));
        book.mClass = cur.getString(cur.getColumnIndex("class"));
        book.mTags = cur.getString(cur.getColumnIndex("tags"));
        book.mDownStatus = cur.getInt(cur.getColumnIndex("downstatus"));
        book.mDownTotalSize = cur.getInt(cur.getColumnIndex("downtotalsize"));
        book.mDownUrl = cur.getString(cur.getColumnIndex("downurl"));
        book.mIsDeleteable = cur.getInt(cur.getColumnIndex("shelfcandel")) > 0;
        book.mShelfOrderWeight = cur.getInt(cur.getColumnIndex("shelfweight"));
        book.mShelfHide = cur.getInt(cur.getColumnIndex("shelfhide")) > 0;
        book.mNewChapCount = cur.getInt(cur.getColumnIndex("newchapcount"));
        book.mAutoOrder = cur.getInt(cur.getColumnIndex("autoorder"));
        book.mBookOverStatus = cur.getInt(cur.getColumnIndex("bookstatus"));
        book.mPinYinAll = cur.getString(cur.getColumnIndex("ext_txt3"));
        book.mBookSrc = cur.getInt(cur.getColumnIndex("ext_int1"));
        book.mPicUrl = cur.getString(cur.getColumnIndex("ext_txt2"));
    }

    private void putHistoryInfo(ContentValues values, OnlineHistory history) {
        values.put("info", history.info);
    }

    public ArrayList<BookHighLight> queryHighLightsList(String highlightWhere, String ideaWhere) {
        if (TextUtils.isEmpty(highlightWhere)) {
            highlightWhere = "";
        }

        if (TextUtils.isEmpty(ideaWhere)) {
            ideaWhere = "";
        }

        ArrayList<BookHighLight> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql;
            // Ideas are joined only when the paragrahIdea table exists; without it ideaWhere is
            // ignored. Both clauses are appended verbatim, so they must start with their own
            // keyword and a leading space.
            if (this.isTBExist("paragrahIdea")) {
                StringBuilder builder = new StringBuilder();
                // A left join keeps highlights that have no idea; the idea columns are then null.
                sql = builder.append("select * from (select * from highlight ").append(highlightWhere).append(") a left join paragrahIdea b on a.id=b.noteid").append(ideaWhere).toString();
            } else {
                sql = "select * from highlight " + highlightWhere;
            }

            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
            }

            // Any failure ends the loop, so a partial list may be returned rather than an
            // exception.
            while (cursor.moveToNext()) {
                BookHighLight light = new BookHighLight();
                this.queryHighLight(light, cursor);
                list.add(light);
            }
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    public void deleteFolderIfIsEmpty(ArrayList<String> classNames) {
        Cursor cursor = null;

        try {
            // Each earlier cursor is closed before the next query, and the finally closes the last
            // one.
            for (String className : classNames) {
                if (cursor != null) {
                    cursor.close();
                }
                cursor = getInstance().queryShelfInFolderItemsByClass(className);
                // A folder is deleted only when no shelf item with that class is left.
                if (!cursor.moveToNext()) {
                    getInstance().deleteShelfItemFolder(className);
                }
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public synchronized void execSQL(String sql, Object[] bindArgs) {
        try {
            SQLiteDatabase db = this.mDB;
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql, bindArgs);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sql, bindArgs);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }


    @VersionCode(780)
    public boolean queryBookIDIsExist(int bookId, int type) {
        // Rows with a null path are purged first, so only books with a file path can count as
        // existing.
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        boolean ret = false;
        try {
            StringBuilder builder = new StringBuilder();
            // Both values are ints, so building the selection by concatenation cannot inject text.
            String selection = builder.append("bookid=").append(bookId).append(" and type=").append(type).toString();
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = query("booklist", null, selection, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, selection, null, null, null, null);
            }
            // True when at least one row has this bookid and type; on any error false is returned.
            ret = cursor.moveToFirst();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    public BookItem queryBook(String path) {
        // Null-path rows are purged before lookup, as in the other query methods.
        getInstance().execSQL("delete from booklist where path is null");
        BookItem book = null;
        Cursor cursor = null;

        try {
            String[] strings = new String[]{path};
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = query("booklist", null, "path=?", strings, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, "path=?", strings, null, null, null);
            }
            // Only the first matching row is returned; null means no match or a failed query.
            if (cursor.moveToFirst()) {
                book = new BookItem("");
                this.fillBookFromCursor(book, cursor);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    public BookItem queryBookID(int bookId) {

        this.getInstance().execSQL("delete from booklist where path is null");
        BookItem book = null;
        Cursor cursor = null;

        try {
            StringBuilder builder = new StringBuilder();
            String selection = builder.append("bookid=").append(bookId).toString();
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = query("booklist", null, selection, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, selection, null, null, null, null);
            }
            if (cursor.moveToFirst()) {
                book = new BookItem("");
                this.fillBookFromCursor(book, cursor);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    public boolean deleteBook(String path) {
        String[] strings = new String[]{path};
        boolean isDatabase = (Object) this instanceof SQLiteDatabase;
        Cursor cursor = null;
        if (!isDatabase) {
            cursor = query("booklist", null, "path =?", strings, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, "path =?", strings, null, null, null);
        }
        // -1 and 0 remain when no row matches or the row cannot be read; the follow-up cleanup
        // then runs with these values if the delete still removes rows.
        long shelfItemId = -1L;
        int bookId = 0;
        LinkedList<String> linkedList = new LinkedList<>();
        if (cursor != null) {
            try {
                // Only the first matching row supplies the id, bookid and class used for cleanup
                // afterwards.
                if (cursor.moveToNext()) {
                    shelfItemId = cursor.getInt(cursor.getColumnIndex("id"));
                    bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    BookShelfStateManager.getInstance().removeBook(Long.valueOf(shelfItemId));
                    String className = cursor.getString(cursor.getColumnIndex("class"));
                    // Empty class names are not collected, so clearInvalidClass only sees real
                    // folder names.
                    if (!TextUtils.isEmpty(className)) {
                        linkedList.add(className);
                    }

                }
            } catch (Exception e) {
                // the book row is deleted even if its details cannot be read
            } finally {
                Util.close(cursor);
            }
        }
        String[] strings2 = new String[]{path};
        int nClassID = -1;
        if (!isDatabase) {
            nClassID = this.delete("booklist", "path =?", strings2);
        } else {
            nClassID = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "booklist", "path =?", strings2);
        }
        // Cleanup and delete notifications run only when at least one booklist row was removed.
        boolean delete = nClassID > 0;
        if (delete) {
            // The shelf item, magazine lines, empty folders and extra info are cleared before
            // observers are told, so listeners see the final state.
            this.deleteShelfItemBookById(shelfItemId);
            this.deleteMagazineByLineId(shelfItemId);
            this.clearInvalidClass(linkedList);
            this.deleteBookExtraInfoByBookId(bookId);
            BookDeleteObserver.getInstance().onBookDeleted(String.valueOf(bookId));
            BookDeleteCleaner.getInstance().onBookDeleted(String.valueOf(bookId));
        }
        return delete;
    }

    public BookItem queryBook(String path, String bookId) {


            this.getInstance().execSQL("delete from booklist where path is null");
            BookItem book = null;
            Cursor cursor = null;

            try {
                String[] strings = new String[]{path, bookId};
                if (!((Object) this instanceof SQLiteDatabase)) {
                    // Matches either the path or the bookid; when both match different rows,
                    // whichever comes first is returned.
                    cursor = query("booklist", null, "path=? or bookid=?", strings, null, null, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, "path=? or bookid=?", strings, null, null, null);
                }
                if (cursor.moveToFirst()) {
                    book = new BookItem("");
                    this.fillBookFromCursor(book, cursor);
                }
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return book;


    }

    private void updateShelfOrder(int itemType, long itemId, String className, int order) {
        // Type 2 items are folders and are ordered by class name; all other items are ordered by
        // their id.
        if (itemType == 2) {
            this.updateShelfOrderByClass(className, order);
        } else {
            this.updateShelfOrderById(itemId, order);
        }

    }

    // Renumbers the in-folder order of the cursor's items so that it stays increasing.
    private void reorderFolderItems(Cursor cursor) {
        int count = cursor.getCount();
        long[] itemIds = new long[count];
        int[] orders = new int[count];
        int index = 0;
        boolean renumberAll = true;

        while (cursor.moveToNext()) {
            itemIds[index] = cursor.getLong(cursor.getColumnIndex("shelfItemId"));
            orders[index] = cursor.getInt(cursor.getColumnIndex("shelfItemOrderInFolder"));
            ++index;
        }

        // The base is one below the first item's order. If that is 10000 or less, every item is
        // renumbered from 1000000 upward; e.g. orders {5,5,7} become {1000000,1000001,1000002}.
        int order = orders[0] - 1;
        if (order <= 10000) {
            order = 1000000;
        } else {
            // When the first order is above 10001, existing values are kept and only items that
            // are not greater than their predecessor are bumped; e.g. {20000,19990,30000} becomes
            // {20000,20001,30000}.
            renumberAll = false;
        }

        for (int i = 0; i < count; ++i) {
            // Items whose order is -1 are skipped and neither consume nor advance the running
            // order.
            if (orders[i] != -1) {
                if (renumberAll) {
                    // Rows already holding the target value are not written, so a list already in
                    // sequence causes no updates.
                    if (orders[i] != order) {
                        this.updateShelfOrderInFolderById(itemIds[i], order);
                    }

                    ++order;
                } else if (orders[i] > order) {
                    order = orders[i];
                } else {
                    ++order;
                    this.updateShelfOrderInFolderById(itemIds[i], order);
                }
            }
        }

    }

    private void deleteEmptyClassItems() {
        LinkedList<String> classNames = this.queryAllClassfy();
        if (classNames != null && !classNames.isEmpty()) {
            String placeholders = "";
            ArrayList<String> emptyClasses = new ArrayList<>();

            for (String className : classNames) {
                Cursor cursor = this.queryItemsByClassOrderByInFolderOrder(className);
                // A null or empty cursor marks the class as an empty folder to remove; otherwise
                // its items are renumbered while the cursor is still open.
                if (cursor == null || cursor.getCount() == 0) {
                    // One "?," is added per empty class; the trailing comma is cut before the SQL
                    // is built, and the names are bound in the same order.
                    placeholders = placeholders + "?,";
                    emptyClasses.add(className);
                } else {
                    this.reorderFolderItems(cursor);
                }

                Util.close(cursor);
            }

            // No delete is issued when no folder is empty, so the IN list is never empty.
            if (placeholders.length() > 0) {
                StringBuilder builder = new StringBuilder();
                // Only folder rows (shelfItemType 2) are removed; book rows that share the class
                // name stay.
                builder.append("delete from shelfitem where shelfItemType == 2 and shelfItemClass in (");
                String sql = builder.append(placeholders.substring(0, placeholders.length() - 1)).append(")").toString();
                this.getInstance().execSQL(sql, emptyClasses.toArray());
            }
        }

    }

    /**
     * Throws any Throwable without declaring a checked exception; the unchecked cast makes the
     * compiler accept it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}

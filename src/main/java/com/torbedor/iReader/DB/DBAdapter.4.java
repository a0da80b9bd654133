package com.torbedor.iReader.DB;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cartoon.CartoonOpenMode;
import com.torbedor.iReader.online.OnlineHistory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.sign.SignData;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import unnamed.IdeaManager;

@SuppressWarnings("UnusedDeclaration")
@NBSInstrumented
public class DBAdapter extends DBBase {

    // 数据库实例
    public static DBAdapter instance;

    public static int sCachedValue = -1;
    public static int sPendingValue = -1;
    public static int sSavedValue = -1;

    @Override
    public synchronized void open() {
        // Initialises only when not already open; synchronized so concurrent callers do not run
        // init twice.
        if (!isOpen()) {
            init();
        }
    }

    /**
     * 插入打开方式（先删除同一书籍、同一屏幕模式的旧记录）
     */
    public void insertOpenModeAC(CartoonOpenMode openMode) {
        try {
            String[] keys = new String[2];
            keys[0] = "" + openMode.bookId;
            keys[1] = "" + openMode.screenMode;
            // Each write goes through the instrumentation wrapper only when this object is itself
            // a SQLiteDatabase; otherwise the inherited method is called directly. Every write in
            // this class follows the same pattern.
            if (!((Object) this instanceof SQLiteDatabase)) {
                // The old row for the same book and screen mode is deleted before the insert, so
                // each pair has at most one open mode. A failure in either step is logged and
                // swallowed.
                delete("openmode", "bookId= ? and screenMode = ?", keys);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "openmode",
                        "bookId= ? and screenMode = ?", keys);
            }

            ContentValues values = new ContentValues();
            values.put("bookId", openMode.bookId);
            values.put("initialOpenType", openMode.initialOpenType);
            values.put("customOpenType", openMode.customOpenType);
            values.put("readType", openMode.readType);
            values.put("screenMode", openMode.screenMode);
            if (!((Object) this instanceof SQLiteDatabase)) {
                insert("openmode", null, values);
            } else {
                NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "openmode", null, values);
            }
        } catch (Exception e) {
            LOG.E("DB", e.toString());
        }

    }

    public long insertBookFirst(BookItem bookItem, int shelfItemOrder,
                                int shelfItemType) {

        // A null book or an empty file path is rejected with -1 and nothing is written.
        if (bookItem == null || TextUtils.isEmpty(bookItem.mFile)) {
            return -1;
        }
        long newId;

        // 过滤书名中的特殊符号
        if (bookItem.mName != null) {
            // The 《 and 》 brackets are stripped, and the caller's item is changed too.
            bookItem.mName = bookItem.mName.replace("《", "").replace("》", "");
        }

        ContentValues values = new ContentValues();
        // book info
        values.put("name", bookItem.mName);
        values.put("path", bookItem.mFile);
        values.put("type", bookItem.mType);
        values.put("coverpath", bookItem.mCoverPath);
        values.put("coverusedef", bookItem.mIsUserDefCover);
        values.put("charset", bookItem.mCharset);
        values.put("pinyin", bookItem.getPinYin());
        values.put("readposition", bookItem.mReadPosition);
        values.put("readpercent", bookItem.mReadPercent);
        values.put("readlasttime", bookItem.mReadTime);
        // readtotaltime is filled from mReadPosition, as in localInsertBook.
        values.put("readtotaltime", bookItem.mReadPosition);
        values.put("readsummary", bookItem.mReadSumary);
        values.put("readzoom", bookItem.mReadZoom);
        values.put("readoffsetx", bookItem.mReadOffsetX);
        values.put("readoffsety", bookItem.mReadOffsetY);
        values.put("author", bookItem.mAuthor);
        values.put("bookid", bookItem.mBookID);
        values.put("isbn", bookItem.mISBN);
        values.put("pubisher", bookItem.mPublisher);
        // The publishdate column is filled from mDRMToken.
        values.put("publishdate", bookItem.mDRMToken);
        values.put("class", bookItem.mClass);
        values.put("tags", bookItem.mTags);
        values.put("downstatus", bookItem.mDownStatus);
        values.put("downtotalsize", bookItem.mDownTotalSize);
        values.put("downurl", bookItem.mDownUrl);
        values.put("shelfcandel", bookItem.mIsDeleteable);
        values.put("shelfweight", bookItem.mShelfOrderWeight);
        values.put("shelfhide", bookItem.mShelfHide);
        values.put("newchapcount", bookItem.mNewChapCount);
        values.put("autoorder", bookItem.mAutoOrder);
        values.put("bookstatus", bookItem.mBookOverStatus);
        values.put("ext_txt3", bookItem.getPinYinALL());
        values.put("ext_int1", bookItem.mBookSrc);
        if (!((Object) this instanceof SQLiteDatabase)) {
            newId = insert("booklist", null, values);
        } else {
            newId = NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "booklist", null, values);
        }

        if (newId != -1) {
            int resourceType = bookItem.mResourceType;
            if (resourceType == 1) {
                insertMagazine(newId, bookItem.mResourceId,
                        bookItem.mResourceVersion, resourceType, bookItem.mResourceName);
            }
            // Books inserted this way go into the "书架" class with in-folder order -1, not into a
            // folder.
            insertShelfItem(newId, shelfItemType, shelfItemOrder, -1, "书架");
        }
        // This runs even when the insert failed, with newId -1.
        deleteDuplicateBooks(newId, bookItem.mBookID);
        return newId;
    }

    /**
     * 插入shelfItem
     */
    public void insertShelfItem(long shelfItemId, int shelfItemType,
                                int shelfItemOrder, int shelfItemOrderInFolder,
                                String shelfItemClass) {
        ContentValues values = new ContentValues();
        values.put("shelfItemId", shelfItemId);
        values.put("shelfItemType", shelfItemType);
        values.put("shelfItemOrder", shelfItemOrder);
        values.put("shelfItemOrderInFolder",
                shelfItemOrderInFolder);
        values.put("shelfItemClass", shelfItemClass);
        if (!((Object) this instanceof SQLiteDatabase)) {
            insert("shelfitem", null, values);
        } else {
            NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "shelfitem", null, values);
        }
    }

    /**
     * @param shelfItemClass folder name
     * @return 插入的id A folder item represent a folder
     */
    public long insertShelfItemFolder(String shelfItemClass,
                                      int shelfItemOrder) {
        ContentValues values = new ContentValues();
        values.put("shelfItemId", -1);

        // Type 2 marks a folder row. It has no book, so shelfItemId and the in-folder order are
        // both -1.
        values.put("shelfItemType", 2);
        values.put("shelfItemOrder", shelfItemOrder);
        values.put("shelfItemOrderInFolder", -1);
        values.put("shelfItemClass", shelfItemClass);
        values.put("item_ext_txt1",
                SearchLocalBookUtil.getPinYin(shelfItemClass));
        if (!((Object) this instanceof SQLiteDatabase)) {
            return insert("shelfitem", null, values);
        }
        return NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "shelfitem", null, values);
    }

    /**
     * 增加书籍并指定书架类型
     */
    public long localInsertBook(BookItem item, int itemType) {
        if (item == null || TextUtils.isEmpty(item.mFile) ) {
            return -1;
        }
        long newId;
        // 分类名最多保留10个字符
        if (item.mClass.length() > 10) {
            item.mClass = item.mClass.substring(0, 10);
        }

        // 过滤书名中的特殊符号
        if (item.mName != null) {
            item.mName = item.mName.replace("《", "").replace("》", "");
        }

        ContentValues values = new ContentValues();
        // book info
        values.put("name", item.mName);
        values.put("path", item.mFile);
        values.put("type", item.mType);
        values.put("coverpath", item.mCoverPath);
        values.put("coverusedef", item.mIsUserDefCover);
        values.put("charset", item.mCharset);
        values.put("pinyin", item.getPinYin());
        values.put("readposition", item.mReadPosition);
        values.put("readpercent", item.mReadPercent);
        values.put("readlasttime", item.mReadTime);
        values.put("readtotaltime", item.mReadPosition);
        values.put("readsummary", item.mReadSumary);
        values.put("readzoom", item.mReadZoom);
        values.put("readoffsetx", item.mReadOffsetX);
        values.put("readoffsety", item.mReadOffsetY);
        values.put("author", item.mAuthor);
        values.put("bookid", item.mBookID);
        values.put("isbn", item.mISBN);
        values.put("pubisher", item.mPublisher);
        values.put("publishdate", item.mDRMToken);
        values.put("class", item.mClass);
        values.put("tags", item.mTags);
        values.put("downstatus", item.mDownStatus);
        values.put("downtotalsize", item.mDownTotalSize);
        values.put("downurl", item.mDownUrl);
        values.put("shelfcandel", item.mIsDeleteable);
        values.put("shelfweight", item.mShelfOrderWeight);
        values.put("shelfhide", item.mShelfHide);
        values.put("newchapcount", item.mNewChapCount);
        values.put("autoorder", item.mAutoOrder);
        values.put("bookstatus", item.mBookOverStatus);
        values.put("ext_txt3", item.getPinYinALL());
        values.put("ext_int1", item.mBookSrc);
        if (!((Object) this instanceof SQLiteDatabase)) {
            newId = insert("booklist", null, values);
        } else {
            newId = NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "booklist", null, values);
        }

        // 加入文件夹
        if (newId != -1) {
            int resourceType = item.mResourceType;
            if (resourceType == 1) {
                insertMagazine(newId, item.mResourceId,
                        item.mResourceVersion, resourceType, item.mResourceName);
            }
            String folderName = item.mClass;
            // 推到文件夹的顶部
            if (queryIfExisClassNameFolder(folderName)) {

                // The folder already exists, so the book goes to the top inside it, one below the
                // folder's current first in-folder order. Its shelf order stays -1 because folder
                // members are positioned by the folder row.
                insertShelfItem(newId, itemType, -1,
                        queryFirstInFolderOrder(folderName) - 1, folderName);
            } else {
                // A new folder is placed one above the current first shelf order. Its first book
                // gets 1000000 as its in-folder order, so books added to the folder later, at
                // first in-folder order minus one, sort above it.
                insertShelfItemFolder(folderName, queryFirstOrder() - 1);
                insertShelfItem(newId, itemType, -1, 1000000,
                        folderName);
            }

        }
        return newId;
    }

    /**
     * Query all books
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @SuppressLint("Range")
    public ArrayList<BookItem> queryALLBook() {
        Cursor cursor = null;
        ArrayList<BookItem> bookItems = new ArrayList<BookItem>();
        try {
            cursor = getInstance().execRawQuery("select * from booklist");
            // An empty result returns an empty list. A query error is logged and returns the books
            // read so far.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    BookItem item = new BookItem("");
                    fillBookFromCursor(item, cursor);
                    bookItems.add(item);
                }
            }

        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bookItems;
    }

    public Cursor queryALLBookCursor() {
        Cursor cursor = null;
        try {
            // The caller owns and must close the returned cursor, which is null if the query
            // threw.
            cursor = getInstance().execRawQuery("select * from booklist order by readlasttime desc");
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return cursor;
    }

    public Cursor queryAllBookWithoutCategory() {
        String sql = QUERY_ALL_BOOK_WITHOUT_CATEGORY;
        // Bound in order to the placeholders of QUERY_ALL_BOOK_WITHOUT_CATEGORY, so their count
        // and order must match that SQL.
        String[] selections = new String[]{"全部图书", "书架", "全部分类", "", "-1", "0"};
        if (!((Object) this instanceof SQLiteDatabase)) {
            return this.rawQuery(sql, selections);
        } else {
            return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selections);
        }
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @SuppressLint("Range")
    public LinkedList<String> queryAllClassfy() {
        LinkedList<String> strings = new LinkedList<String>();
        Cursor cursor;
        if (!((Object) this instanceof SQLiteDatabase)) {
            cursor = rawQuery(
                    "select shelfItemClass from shelfitem where shelfItemType == 2", null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this,
                    "select shelfItemClass from shelfitem where shelfItemType == 2", null);
        }
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    strings.add(cursor.getString(0));
                }
            }

        } catch (Exception e) {
            // 读取失败时返回已读到的分类
        } finally {
            Util.close(cursor);
        }
        return strings;
    }

    @Override
    public boolean isTBExist(String tbName) {
        int count = -1;
        Cursor c = null;
        try {
            String[] keys = new String[]{"table", tbName};
            if (!((Object) this instanceof SQLiteDatabase)) {
                c = rawQuery(
                        "select count(*) from sqlite_master where type == ? and name == ?", keys);
            } else {
                c = NBSSQLiteInstrumentation.rawQuery(
                        (SQLiteDatabase) (Object) this, "select count(*) from sqlite_master where type == ? and name == ?", keys);
            }

            // Only the first row is read. count stays -1 on error, which reports the table as
            // absent.
            while (c.moveToNext()) {
                count = c.getInt(0);
                break;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return count > 0;
    }

    public void insertMagazine(long bookId, int resourceId,
                                      int resourceVersion, int resourceType, String resourceName) {
        ContentValues values = new ContentValues();
        values.put("book_list_id", bookId);
        values.put("resource_id", resourceId);
        values.put("resource_version",
                resourceVersion);
        values.put("resource_type", resourceType);
        values.put("resource_name", resourceName);
        if (!((Object) this instanceof SQLiteDatabase)) {
            insert("book_ext", null, values);
        } else {
            NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "book_ext", null, values);
        }
    }

    /**
     * 更新扩展信息，不存在时插入
     */
    public void insertUpdateMagazine(long bookId, int resourceId,
                                        int resourceVersion, int resourceType, String resourceName) {
        ContentValues values = new ContentValues();
        values.put("book_list_id", bookId);
        values.put("resource_id", resourceId);
        values.put("resource_version",
                resourceVersion);
        values.put("resource_type", resourceType);
        values.put("resource_name", resourceName);
        String[] whereArgs = new String[]{String.valueOf(bookId)};
        String where = "book_list_id=?";
        int id;
        if (!((Object) this instanceof SQLiteDatabase)) {
            id = update("book_ext", values, where, whereArgs);
        } else {
            id = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "book_ext", values, where, whereArgs);
        }
        // An update count of 0 means no book_ext row exists for this book yet, so one is inserted
        // with the same values.
        if (id <= 0) {
            if (!((Object) this instanceof SQLiteDatabase)) {
                insert("book_ext", null, values);
            } else {
                NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "book_ext", null, values);
            }
        }
    }

    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public long insertHighLight(BookHighLight highLight) {
        long ret;
        // A style of 0 is replaced with the current time in milliseconds, and a color of 0 gets
        // the default 0xFFFF7200. Both fields of the caller's object are changed.
        if (highLight.style == 0) {
            highLight.style = System.currentTimeMillis();
        }
        if (highLight.color == 0) {
            highLight.color = 0xFFFF7200;
        }
        synchronized (this) {

            if (!((Object) this instanceof SQLiteDatabase)) {
                ret = insert("highlight", null,
                        toHighLightValues(highLight));
            } else {
                ret = NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "highlight", null,
                        toHighLightValues(highLight));
            }

        }

        // The idea is registered only after a successful insert, using the new row id as its id.
        if (ret != -1 && highLight != null && highLight.mIdea != null) {
            highLight.mIdea.id = ret;
            IdeaManager.getInstance().addIdea(highLight.mIdea);
        }

        return ret;
    }

    public synchronized long insertBookMark(BookMark bkMark) {
        ContentValues values = new ContentValues();
        values.put("markbookid", bkMark.mBookID);
        values.put("marksummary", bkMark.mSummary);
        values.put("markposition", bkMark.mPositon);
        values.put("markpercent", bkMark.mPercent);
        values.put("markstyle", bkMark.mStyle);
        values.put("marktime", bkMark.mDate);
        // uniquecheck is the book id and the position concatenated as text, e.g. book 12 at
        // position "300" gives "12300".
        String uniqueCheck = "" + bkMark.mBookID + bkMark.mPositon;
        values.put("uniquecheck", uniqueCheck);
        long id;
        if (!((Object) this instanceof SQLiteDatabase)) {
            id = insert("marklist", null, values);
        } else {
            id = NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "marklist", null, values);
        }
        return id;
    }

    /**
     * 插入历史记录
     */

    public long insertHistory(OnlineHistory history) {

        ContentValues values = new ContentValues();
        putOnlineInfo(values, history);
        if (!((Object) this instanceof SQLiteDatabase)) {
            return insert("history", null, values);
        } else {
            return NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "history", null, values);
        }
    }

    public void insertSignData(SignData signData) {
        if (signData == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("userid", signData.userId);
        // is_signed holds the inverse of needSign: 1 when no sign is needed.
        values.put("is_signed", signData.needSign ? 0 : 1);
        values.put("signdate", signData.signDate);

        //先要删除
        try {
            String whereClause = "userid=?";
            String[] whereArgs = new String[]{signData.userId};
            if (!((Object) this instanceof SQLiteDatabase)) {
                delete("sign", whereClause, whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "sign", whereClause, whereArgs);
            }

            if (!((Object) this instanceof SQLiteDatabase)) {
                insert("sign", null, values);
            } else {
                NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "sign", null, values);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * 插入或更新书籍，按bookid、在线bookid或路径匹配已有记录
     */
    synchronized public long insertUpdateBook(BookItem book, int onlineBookId) {
        if (book == null || TextUtils.isEmpty(book.mFile)) {
            return -1;
        }
        String keyClass = "";
        long keyId = -1;
        String keyClassOL = "";
        long keyIdOL = -1;

        Map<Long, String> pathIdMap = new HashMap<Long, String>();

        String tempWhere;
        Cursor c;
        // An online id of 0 is mapped to -1 so the "bookid = onlineBookId" clause does not pick up
        // rows whose bookid is 0.
        if (onlineBookId == 0) {
            onlineBookId = -1;
        }
        // The two ids are concatenated into the SQL as numbers and only the path goes through a
        // bound argument.
        tempWhere = "bookid= "
                + book.mBookID + " or bookid"
                + " =" + onlineBookId
                + " or "
                + "path"
                + "=?";
        String[] whereArgs = new String[]{book.mFile};
        if (!((Object) this instanceof SQLiteDatabase)) {
            c = query(
                    "booklist", // The database to query
                    new String[]{"id",
                            "bookid",
                            "class",
                            "path"}, // The columns to
                    // return
                    tempWhere, // The columns for the WHERE clause
                    whereArgs, // The values for the WHERE clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null // The sort order
            );
        } else {
            c = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", // The database to query
                    new String[]{"id",
                            "bookid",
                            "class",
                            "path"}, // The columns to
                    // return
                    tempWhere, // The columns for the WHERE clause
                    whereArgs, // The values for the WHERE clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null // The sort order
            );
        }

        // Matching rows are checked for bookid first, so a row that equals both ids counts only as
        // the bookid match.
        while (c.moveToNext()) {
            // 扫描，获取
            long tempId = c.getInt(c
                    .getColumnIndex("id"));
            int tempBookId = c.getInt(c
                    .getColumnIndex("bookid"));
            String tempClass = c.getString(c
                    .getColumnIndex("class"));
            String tempPath = c.getString(c
                    .getColumnIndex("path"));
            if (tempBookId == book.mBookID) {
                keyClass = tempClass;
                keyId = tempId;
            } else if (tempBookId == onlineBookId) {
                keyIdOL = tempId;
                keyClassOL = tempClass;
            }
            pathIdMap.put(tempId, tempPath);
        }

        if (c != null) {
            c.close();
        }
        // When both the bookid match and the online bookid match exist as different rows, the
        // bookid row wins: the online row is deleted and the book takes the surviving row's class.
        if (keyIdOL != -1 && keyId != -1 && keyIdOL != keyId) {
            // 此时出现keyId 与 keyIdOL 都存在，且不等的情况，keyId优先级比较高 ，执行删除keyIdOL
            // 同时需要更新keyClass
            deleteBook(keyIdOL);
            book.mClass = keyClass;
        } else if (keyIdOL != -1 && keyId == -1) {
            // bookId 不存在，bookIdOL存在的情况
            book.mClass = keyClassOL;
            keyId = keyIdOL;
        } else if (keyIdOL == -1 && keyId != -1) {
            book.mClass = keyClass;
        }
        // Every matched row except the one being kept is deleted by its path, so after this call
        // at most one booklist row carries this path, bookid or online bookid. If keyId is -1 the
        // remove is a no-op and all matches are deleted before a fresh insert.
        pathIdMap.remove(keyId);
        Set<Entry<Long, String>> entrySet = pathIdMap.entrySet();
        // 其余路径相同的记录都删除
        for (Entry<Long, String> entry : entrySet) {
            deleteBook(entry.getValue());
        }
        // 当bookId存在时，更新操作
        if (keyId > 0) {

            book.mID = keyId;
            BookItem item = queryBook(keyId);
            if (item != null) {
                book.mCoverPath = item.mCoverPath;
            }
            updateBook(book);
            return keyId;
        } else {
            return insertBook(book);
        }
    }

    /**
     * 置顶书籍
     */
    public void pushBookToFirstOrder(long bookId) {
        int firstOrder = queryFirstOrder();
        String sql = "select * from shelfitem where shelfItemId = " + bookId
                + " order by shelfItemOrder";
        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        Cursor cursor = null;
        try {
            cursor = getInstance().execRawQuery(sql);
            // Only the first shelfitem row for the book, by lowest shelfItemOrder, is considered.
            if (cursor != null && cursor.moveToNext()) {
                int itemType = cursor.getInt(cursor
                        .getColumnIndex("shelfItemType"));
                int order = cursor.getInt(cursor
                        .getColumnIndex("shelfItemOrder"));
                int orderInFolder = cursor.getInt(cursor
                        .getColumnIndex("shelfItemOrderInFolder"));
                String folderName = cursor.getString(cursor
                        .getColumnIndex("shelfItemClass"));
                // Type 1 is a loose shelf book and is moved to one below the current first order.
                // Type 3 is a book inside a folder: it moves to the top of its folder, and the
                // folder row moves to the top of the shelf.
                if (itemType == 1) {
                    // 推到第一个位置
                    if (order != firstOrder) {
                        updateShelfOrderById(bookId, firstOrder - 1);
                    }
                } else if (itemType == 3) {
                    int orderInFolderCul = queryFirstInFolderOrder(folderName);
                    int orderInShelfCul = queryShelfOrderByClass(folderName);
                    if (orderInFolderCul != orderInFolder) {
                        updateShelfOrderInFolder(bookId,
                                orderInFolderCul - 1);
                    }
                    if (orderInShelfCul != firstOrder) {
                        updateShelfOrderByClass(folderName, firstOrder - 1);
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
    }

    public void pushFolderToFirstOrder(String folderName) {
        int orderInShelf = queryShelfOrderByClass(folderName);
        int firstOrder = queryFirstOrder();
        // Nothing is written when the folder already holds the first order, so repeated calls do
        // not keep lowering the value.
        if (orderInShelf != firstOrder) {
            updateShelfOrderByClass(folderName, firstOrder - 1);
        }
    }

}

/*
 * Stores the reader's local library in one SQLite database: books in booklist, their shelf
 * placement in shelfitem, per-book resource data in book_ext, plus bookmarks, highlights, open
 * modes, sign-in state, browse history and server-supplied extra info. Callers share one adapter
 * from getInstance(), whose constructor opens the writable database through DBListener. Queries
 * then run against mDB, and most failures are logged and turned into -1, 0, null, "" or false
 * instead of being thrown. A book row is tied to its shelf row by shelfitem.shelfItemId =
 * booklist.id and to its book_ext row by book_list_id, so the book insert and delete paths follow
 * up with shelfitem and book_ext writes and with removal of folders left empty. Shelf position is
 * an integer order where smaller sorts first: a new or pushed item takes one less than the current
 * smallest, and range-shift helpers renumber neighbours when items move.
 */
package com.torbedor.iReader.DB;

import android.database.Cursor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.tools.SdCardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.Plug.Search.vo.BookExtraInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import java.util.Iterator;
import java.util.LinkedList;
import unnamed.BookInfoCache;
import unnamed.BookHolder;
import unnamed.BookCoverCallback;
import unnamed.BookRecordCache;
import unnamed.ShelfCacheManager;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torbedor.iReader.Entrance.DrmFileFilter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.StringUtil;
import download.DownloadProgressInfo;
import unnamed.DownloadTaskManager;
import unnamed.IdeaManager;
import android.annotation.SuppressLint;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cartoon.CartoonOpenMode;
import com.torbedor.iReader.online.OnlineHistory;
import com.torbedor.iReader.sign.SignData;
import java.util.Map.Entry;
import java.util.Set;
import com.torbedor.iReader.idea.bean.ParagraphIdeas;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.bookshelf.ui.BookShelfStateManager;
import com.torbedor.iReader.reject.VersionCode;
import unnamed.BookDeleteCleaner;
import unnamed.BookDeleteObserver;

/**
 * 数据库操作类
 */
// Manages the book, highlight and shelf tables in the database.
@SuppressWarnings("UnusedDeclaration")
@NBSInstrumented
public class DBAdapter extends DBBase {

    /**
     * Holds one column of a CREATE TABLE statement: first is the column name, second its SQL type
     * and constraints. The getSQLCreate* builders join these pairs as "name type" separated by
     * commas.
     */
    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static final String DATABASE_NAME = "iReader.db";
    public static final String DATABASE_NAME_OLD = "iReader";
    public static final int DATABASE_VER = 10;
    // 表名
    public static final String TABLENAME_SHELFITEM = "shelfitem";
    public static final String TABLENAME_BOOKLIST = "booklist";
    public static final String TABLENAME_MARKLIST = "marklist";
    public static final String TABLENAME_OPEN_MODE_AC = "openmode";
    public static final String TABLENAME_HIGHLIGHT = "highlight";
    public static final String TABLENAME_BATCHDOWNLOAD = "batchdownload";
    public static final String TABLENAME_TXTUPLOAD = "txtupload";
    public static final String TABLENAME_SIGN = "sign";

    public static final String TABLENAME_EDITOR_PACK = "zyeditorpack";
    public static final String TABLENAME_EDITOR_EMOT = "zyeditoremot";

    public static final String TABLENAME_HISTORY = "history";

    public static final String TABLENAME_DOWNLOAD = "download";
    public static final String TABLENAME_EXTRA = "extra";
    public static final String TABLENAME_BOOK_EXT = "book_ext";

    // Shelf Item Table Columns
    public static final String KEY_SHELF_ITEM_ID = "shelfItemId";
    /**
     * Values written by this class: 1 for a book placed directly on the shelf, 2 for a folder row
     * and 3 for a book inside a folder. queryFirstOrder, queryLastOrder and QUERY_SHELFITEM_BOOKS
     * filter on these numbers, so adding a new kind needs matching changes there.
     */
    public static final String KEY_SHELF_ITEM_TYPE = "shelfItemType";
    public static final String KEY_SHELF_ITEM_CLASS = "shelfItemClass";
    /**
     * Position among top-level items (types 1 and 2), ascending, so the smallest value is shown
     * first. Books inside a folder are written with -1 here and are ordered by
     * shelfItemOrderInFolder instead.
     */
    public static final String KEY_SHELF_ITEM_ORDER = "shelfItemOrder";
    /**
     * Position inside a folder, ascending like shelfItemOrder; top-level rows are written with -1
     * here, as insertBook and the type-1 branch of addOtherMagazine do.
     */
    public static final String KEY_SHELF_ITEM_ORDER_IN_FOLDER = "shelfItemOrderInFolder";
    /**
     * On folder rows this holds the pinyin of the folder name, written by insertShelfItemFolder,
     * updateShelfClassByClass, updateShelfItemAll and updateShelfItemFolderQuanPin as a search
     * index.
     */
    public static final String KEY_SHELF_ITEM_EXT1 = "item_ext_txt1";
    public static final String KEY_SHELF_ITEM_EXT2 = "item_ext_txt2";
    public static final String KEY_SHELF_ITEM_EXT3 = "item_ext_txt3";
    public static final String KEY_SHELF_ITEM_EXT4 = "item_ext_txt4";
    public static final String KEY_SHELF_ITEM_EXT5 = "item_ext_txt5";
    public static final String KEY_SHELF_ITEM_EXT6 = "item_ext_txt6";
    public static final String KEY_SHELF_ITEM_EXT7 = "item_ext_txt7";

    // Download Table Columns
    public static final String KEY_DOWNLOAD_ID = "_id";
    public static final String KEY_DOWNLOAD_TYPE = "type";
    public static final String KEY_DOWNLOAD_PATH_NAME = "path";
    public static final String KEY_DOWNLOAD_SHOW_NAME = "name";
    public static final String KEY_DOWNLOAD_URL = "url";
    public static final String KEY_DOWNLOAD_IMAGE_URL = "image_url";
    public static final String KEY_DOWNLOAD_FILE_SIZE = "file_size";
    public static final String KEY_DOWNLOAD_STATUS = "status";
    public static final String KEY_DOWNLOAD_SIZE_STR = "size_str";

    // Book List Table Columns
    public static final String KEY_BOOK_ID = "bookid";
    public static final String KEY_BOOK_NAME = "name";
    public static final String KEY_BOOK_AUTHOR = "author";
    public static final String KEY_BOOK_PATH = "path";
    public static final String KEY_BOOK_ISBN = "isbn";
    /**
     * Every statement in this class uses this exact spelling, including the extra table's DDL and
     * the literal strings in updateBook and getBookExtraInfos, so a rename must change the schema
     * and all queries together.
     */
    public static final String KEY_BOOK_PUBLISHER = "pubisher";
    public static final String KEY_BOOK_PUBLISHERID = "publisherId";
    /**
     * The row stores BookItem.mDRMToken under this column in toContentValues, updateBook and both
     * other insert paths, and fillBookFromCursor reads it back into mDRMToken.
     */
    public static final String KEY_BOOK_PUBLISH_Date = "publishdate";
    public static final String KEY_BOOK_DOWN_URL = "downurl";
    public static final String KEY_BOOK_DOWN_STATUS = "downstatus";
    public static final String KEY_BOOK_TYPE = "type";
    public static final String KEY_BOOK_COVER_PATH = "coverpath";
    public static final String KEY_BOOK_COVER_USE_DEF = "coverusedef";
    public static final String KEY_BOOK_CHARSET = "charset";
    public static final String KEY_BOOK_CATEGORYID = "categoryId";
    public static final String KEY_BOOK_CLASS = "class";
    public static final String KEY_BOOK_CATEGORYNAME = "categoryName";
    public static final String KEY_BOOK_TAGS = "tags";
    public static final String KEY_BOOK_PINYIN = "pinyin";
    public static final String KEY_BOOK_SHELF_WEIGHT = "shelfweight";
    public static final String KEY_BOOK_DOWN_TOTAL_SIZE = "downtotalsize";
    public static final String KEY_BOOK_READ_POSITION = "readposition";
    public static final String KEY_BOOK_READ_PERCENT = "readpercent";
    public static final String KEY_BOOK_READ_LAST_TIME = "readlasttime";
    public static final String KEY_BOOK_READ_TOTAL_TIME = "readtotaltime";
    public static final String KEY_BOOK_READ_SUMMARY = "readsummary";
    public static final String KEY_BOOK_READ_ZOOM = "readzoom";
    public static final String KEY_BOOK_READ_OFFSET_X = "readoffsetx";
    public static final String KEY_BOOK_READ_OFFSET_Y = "readoffsety";
    public static final String KEY_BOOK_SHELF_CAN_DEL = "shelfcandel";
    public static final String KEY_BOOK_SHELF_HIDE = "shelfhide";
    public static final String KEY_BOOK_NEW_CHAP_COUNT = "newchapcount";
    public static final String KEY_BOOK_AUTO_ORDER = "autoorder";
    public static final String KEY_BOOK_STATUS = "bookstatus";
    /**
     * These ten names are the text columns of book_ext built in getSQLCreateMagazine; they
     * coincide with the shelfitem ext column names but belong to a different table.
     */
    public static final String KEY_BOOK_EXT_EXT1 = "item_ext_txt1";
    public static final String KEY_BOOK_EXT_EXT2 = "item_ext_txt2";
    public static final String KEY_BOOK_EXT_EXT3 = "item_ext_txt3";
    public static final String KEY_BOOK_EXT_EXT4 = "item_ext_txt4";
    public static final String KEY_BOOK_EXT_EXT5 = "item_ext_txt5";
    public static final String KEY_BOOK_EXT_EXT6 = "item_ext_txt6";
    public static final String KEY_BOOK_EXT_EXT7 = "item_ext_txt7";
    public static final String KEY_BOOK_EXT_EXT8 = "item_ext_txt8";
    public static final String KEY_BOOK_EXT_EXT9 = "item_ext_txt9";
    public static final String KEY_BOOK_EXT_EXT10 = "item_ext_txt10";


    // Book Ext Table Columns
    public static final String KEY_BOOK_EXT_ITEM_ID = "book_list_id";
    /**
     * addOtherMagazine groups book_ext rows by this value to find the anchor shelf row for rows
     * that have no shelf placement, and insertBook records it in SPHelper mapped to the server
     * bookId.
     */
    public static final String KEY_BOOK_EXT_ID = "resource_id";
    public static final String KEY_BOOK_EXT_TYPE = "resource_type";
    public static final String KEY_BOOK_EXT_VERSION = "resource_version";
    public static final String KEY_BOOK_EXT_NAME = "resource_name";


    /**
     * 划线表
     */
    public static final String KEY_HIGHLIGHT_COLOR = "color";
    /**
     * Filled with System.currentTimeMillis() when zero on insert and on each updateHighLight, so
     * sorting by style DESC in queryHighLightByKeyID puts the most recent first.
     */
    public static final String KEY_HIGHLIGHT_STYLE = "style";
    /**
     * The text pair positionstart/positionend builds uniquecheck and is what
     * updateHighLightByPostion, queryNoteIdByUnique and updateHighLightTable match on; the ...L
     * long pair is stored alongside but no query here filters by it.
     */
    public static final String KEY_HIGHLIGHT_POSITION_S = "positionstart";
    public static final String KEY_HIGHLIGHT_POSITION_E = "positionend";
    public static final String KEY_HIGHLIGHT_POSITION_S_LONG = "positionstartL";
    public static final String KEY_HIGHLIGHT_POSITION_E_LONG = "positionendL";
    public static final String KEY_HIGHLIGHT_SUMMARY = "summary"; // 关联文字
    public static final String KEY_HIGHLIGHT_REMARK = "remark";// 笔记

    // Mark List Table Columns
    public static final String KEY_MARK_BOOK_ID = "markbookid";
    public static final String KEY_MARK_TIME = "marktime";
    public static final String KEY_MARK_SUMMARY = "marksummary";
    /**
     * Used as a UNIQUE text column in both marklist and highlight; the value concatenates the book
     * id and position text, so a second entry for the same spot is refused by the constraint.
     */
    public static final String KEY_MARK_UNIQUECHECK = "uniquecheck";
    public static final String KEY_MARK_READ_POSITION = "markposition";
    public static final String KEY_MARK_READ_PERCENT = "markpercent";
    public static final String KEY_MARK_STYLE = "markstyle";

    /**
     * Local autoincrement row id in booklist, highlight and marklist; shelfitem.shelfItemId and
     * book_ext.book_list_id hold booklist's value of it.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_ID_AS = "_id";
    public static final String KEY_TXT_USERNAME = "username";
    public static final String KEY_TXT_BOOKNAME = "bookname";

    public static final String KEY_EXT_TXT1 = "ext_txt1";
    public static final String KEY_EXT_TXT2 = "ext_txt2";
    public static final String KEY_EXT_TXT3 = "ext_txt3";

    public static final String KEY_EXT_INT1 = "ext_int1";
    public static final String KEY_EXT_INT2 = "ext_int2";
    public static final String KEY_EXT_INT3 = "ext_int3";

    public static final String KEY_OLD_NAME = "name";
    public static final String KEY_OLD_PATH = "path";
    public static final String KEY_OLD_TYPE = "type";
    public static final String KEY_OLD_COVER = "cover";

    public static final String KEY_OLD_IS_DOWNLOAD = "long_data3";
    public static final String KEY_OLD_LAST_DATE = "last_date";

    public static final String KEY_OLD_CHARSET = "charset";
    public static final String KEY_OLD_LAST_PAGE_TITLE = "last_page_title";
    public static final String KEY_OLD_LAST_PAGE = "last_page";

    // 签到表
    public static final String KEY_SIGN_URL = "signurl";
    public static final String KEY_SIGN_DATE = "signdate";
    public static final String KEY_SIGN_USERID = "userid";
    public static final String KEY_SIGN_ISSIGNED = "is_signed";
    public static final String KEY_SIGN_TEXT = "text";
    public static final String KEY_SIGN_CONSEC_TIMES = "consec_times";
    public static final String KEY_SIGN_ACCUMULATE_TIMES = "accumulate_times";
    public static final String KEY_SIGN_RESIGNABLE_TIMES = "resignable_times";
    public static final String KEY_SIGN_TODAY_GIFT = "today_gift";
    public static final String KEY_SIGN_CURRENT_TS = "current_ts";
    public static final String KEY_SIGN_EXT1 = "ext1";
    public static final String KEY_SIGN_EXT2 = "ext2";
    public static final String KEY_SIGN_EXPIRED = "expired";

    public static final String KEY_AC_BOOKID = "bookId";
    public static final String KEY_AC_READ_TYPE = "readType";
    public static final String KEY_AC_SCREEN_MODE = "screenMode";
    public static final String KEY_AC_OPEN_TYPE_INIT = "initialOpenType";
    public static final String KEY_AC_OPEN_TYPE_CUSTOM = "customOpenType";

    public static final String KEY_HISTORY_ID = "_id";
    public static final String KEY_HISTORY_INFO = "info";

    public static final String KEY_EXTRA_EXT_EXT1 = "item_ext_txt1";
    public static final String KEY_EXTRA_EXT_EXT2 = "item_ext_txt2";
    public static final String KEY_EXTRA_EXT_EXT3 = "item_ext_txt3";
    public static final String KEY_EXTRA_EXT_EXT4 = "item_ext_txt4";

    // 数据库实例
    public static volatile DBAdapter instance;
    // Cached values, -1 until set
    public static int cachedIndex1 = -1;
    public static int cachedIndex2 = -1;
    public static int cachedIndex3 = -1;
    public static int cachedIndex4 = -1;
    public static int cachedIndex5 = -1;
    public static int cachedIndex6 = -1;
    public static int cachedIndex7 = -1;
    public static int cachedIndex8 = -1;
    public static int cachedIndex9 = -1;
    public static int cachedIndex10 = -1;
    public static int cachedIndex11 = -1;
    public static int cachedIndex12 = -1;
    public static int cachedIndex13 = -1;
    public static int cachedIndex14 = -1;
    public static int cachedIndex15 = -1;
    public static int cachedIndex16 = -1;
    public static final int WEIGHT_BOOK_NET = -1000;
    /**
     * Joins each book to its shelf row, leaves out type 13 and keeps rows whose class is one of
     * six bound values or null, ordered by top-level position. queryAllBookWithoutCategory passes
     * exactly six arguments, so the placeholder count and that array must change together. id is
     * aliased _id, the column name Android's CursorAdapter expects.
     */
    public static String QUERY_ALL_BOOK_WITHOUT_CATEGORY = "select id AS _id," + KEY_BOOK_NAME + "," + KEY_BOOK_PATH
            + "," + KEY_BOOK_COVER_PATH + "," + KEY_BOOK_ID + "," + KEY_BOOK_COVER_USE_DEF + "," + KEY_BOOK_TYPE +
            "," + KEY_BOOK_DOWN_STATUS + "," + KEY_BOOK_DOWN_URL
            + "," + KEY_BOOK_DOWN_TOTAL_SIZE + "," + KEY_BOOK_SHELF_WEIGHT + "," + KEY_BOOK_SHELF_CAN_DEL + ","
            + KEY_BOOK_SHELF_HIDE + "," + KEY_BOOK_NEW_CHAP_COUNT + ","
            + KEY_BOOK_AUTO_ORDER
            + "," + KEY_BOOK_READ_LAST_TIME + "," + KEY_BOOK_READ_PERCENT + "," + KEY_BOOK_CLASS + "," +
            KEY_BOOK_STATUS + ","
            + KEY_BOOK_AUTHOR + "," + KEY_BOOK_READ_SUMMARY + "," + KEY_BOOK_PINYIN + ","
            + KEY_BOOK_READ_POSITION + ","
            + KEY_EXT_TXT3 + ","
            + KEY_EXT_INT1
            + "," + KEY_SHELF_ITEM_ORDER + "," + KEY_SHELF_ITEM_ORDER_IN_FOLDER
            + " from " + TABLENAME_BOOKLIST + " x," + TABLENAME_SHELFITEM + " y where " + KEY_BOOK_TYPE + " <> 13 and "
            + " ( " + KEY_BOOK_CLASS + " in " + "(?,?,?,?,?,?) or " + KEY_BOOK_CLASS + " is null ) and x."
            + KEY_ID + " == y." + KEY_SHELF_ITEM_ID + " order by " + KEY_SHELF_ITEM_ORDER;

    /**
     * Ends with "x.id == " and is completed by appending a numeric local id, as
     * queryBookWithHolder does. It selects the columns creatHolder reads; the y-qualified order
     * columns still appear in the cursor as shelfItemOrder and shelfItemOrderInFolder.
     */
    public static String QUERY_BOOK_WITH_HOLDER = "select id AS _id," + KEY_BOOK_NAME + "," + KEY_BOOK_PATH
            + "," + KEY_BOOK_COVER_PATH + "," + KEY_BOOK_ID + "," + KEY_BOOK_COVER_USE_DEF + "," + KEY_BOOK_TYPE +
            "," + KEY_BOOK_DOWN_STATUS + "," + KEY_BOOK_DOWN_URL + ","
            + KEY_BOOK_DOWN_TOTAL_SIZE + "," + KEY_BOOK_SHELF_WEIGHT + "," + KEY_BOOK_SHELF_CAN_DEL
            + "," + KEY_BOOK_SHELF_HIDE + "," + KEY_BOOK_NEW_CHAP_COUNT + "," + KEY_BOOK_AUTO_ORDER
            + "," + KEY_BOOK_READ_LAST_TIME + "," + KEY_BOOK_READ_PERCENT + "," + KEY_BOOK_CLASS + "," +
            KEY_BOOK_STATUS + ","
            + KEY_BOOK_AUTHOR + "," + KEY_BOOK_READ_SUMMARY + "," + KEY_BOOK_PINYIN + ","
            + KEY_BOOK_READ_POSITION + "," + KEY_EXT_TXT3 + "," + KEY_EXT_INT1
            + ", y." + KEY_SHELF_ITEM_ORDER + ", y." + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " from "
            + TABLENAME_BOOKLIST + " x," + TABLENAME_SHELFITEM + " y where  x."
            + KEY_ID + " == y." + KEY_SHELF_ITEM_ID + " and x." + KEY_ID + " == ";

    /**
     * Takes one bound argument, the folder class, and returns that folder's type-3 shelf rows
     * joined to their books, one row per book id through group by, in ascending in-folder order.
     */
    public static String QUERY_SHELFITEM_BOOKS = "select id AS _id," + KEY_BOOK_NAME + "," + KEY_BOOK_PATH
            + "," + KEY_BOOK_COVER_PATH + "," + KEY_BOOK_ID + "," + KEY_BOOK_COVER_USE_DEF + "," + KEY_BOOK_TYPE +
            "," + KEY_BOOK_DOWN_STATUS + "," + KEY_BOOK_DOWN_URL + ","
            + KEY_BOOK_DOWN_TOTAL_SIZE + "," + KEY_BOOK_SHELF_WEIGHT + "," + KEY_BOOK_SHELF_CAN_DEL
            + "," + KEY_BOOK_SHELF_HIDE + "," + KEY_BOOK_NEW_CHAP_COUNT + "," + KEY_BOOK_AUTO_ORDER
            + "," + KEY_BOOK_READ_LAST_TIME + "," + KEY_BOOK_READ_PERCENT + "," + KEY_BOOK_CLASS + "," +
            KEY_BOOK_STATUS + ","
            + KEY_BOOK_AUTHOR + "," + KEY_BOOK_READ_SUMMARY + "," + KEY_BOOK_PINYIN + ","
            + KEY_BOOK_READ_POSITION + "," + KEY_EXT_TXT3 + "," + KEY_EXT_INT1
            + "," + KEY_SHELF_ITEM_ORDER + "," + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " from "
            + TABLENAME_BOOKLIST + " x," + TABLENAME_SHELFITEM + " y where " + KEY_BOOK_CLASS + " == ? and " + KEY_SHELF_ITEM_TYPE + " == 3 " +
            "and x." + KEY_ID + " = y." + KEY_SHELF_ITEM_ID
            + " " + "group by " + KEY_ID + " order by " + KEY_SHELF_ITEM_ORDER_IN_FOLDER;
    /**
     * Source of mDB in init(); fetched once from DBListener.getInstance() and then kept for the
     * adapter's lifetime.
     */
    public DBListener dbHelper;

    /**
     * Opens the database at construction through init(), so building an adapter needs DBListener
     * to be usable already.
     */
    public DBAdapter() {
        init();
    }

    /**
     * Double-checked locking on the volatile instance field: the first read skips the lock once an
     * adapter exists, and the second check inside the lock stops two threads that both saw null
     * from building two adapters. close() sets the field back to null, so the next call builds a
     * new adapter.
     */
    public static DBAdapter getInstance() {
        if (instance == null) {
            synchronized (DBAdapter.class) {
                if (instance == null) {
                    instance = new DBAdapter();
                }
            }
        }
        return instance;
    }

    // Deletes the other books sharing this bookId, keeping the given row and books under the prefix path
    private void deleteDuplicateBooks(long except, int bookId) {
        // A failed insert passes -1 and a book without a server id passes 0; both return here
        // before any row is read, so nothing is removed.
        if (except <= 0 || bookId <= 0) {
            return;
        }
        Map<Long, String> deleteList = new HashMap<Long, String>();
        String columns[] = {KEY_ID, KEY_BOOK_ID, KEY_BOOK_CLASS, KEY_BOOK_PATH};
        String where = KEY_BOOK_ID + "= " + bookId;
        // Collects the id and path of every row sharing bookId, including the row just written,
        // into a map keyed by local id.
        Cursor c = query(TABLENAME_BOOKLIST, columns, where, null, null, null, null);
        while (c.moveToNext()) {
            long id = c.getInt(c.getColumnIndex(KEY_ID));
            String bookPath = c.getString(c.getColumnIndex(KEY_BOOK_PATH));
            deleteList.put(id, bookPath);
        }
        if (c != null) {
            c.close();
        }
        // Dropping the kept row's id from the map is what spares it; the long argument is boxed to
        // Long, matching the map's key type.
        deleteList.remove(except);

        for (String path : deleteList.values()) {
            // Each remaining row is removed by path through deleteBook(String), which also clears
            // its shelf row, book_ext row, empty folder and extra info. Example: rows 4 and 9
            // share bookId 77 and except is 9, so row 4 is deleted unless its path starts with
            // SdCardUtils.getPathPrefix().
            if (!path.startsWith(SdCardUtils.getPathPrefix())) {
                deleteBook(path);
            }
        }
    }

    /**
     * Builds the booklist DDL by joining name and type for each pair, giving "create table if not
     * exists booklist (id integer primary key autoincrement,path text UNIQUE,name text,...);".
     */
    public static String getSQLCreateBookList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new StringPair(KEY_ID, "integer primary key autoincrement"));
        // UNIQUE on path means SQLite refuses a second row for the same file; insertUpdateBook
        // looks rows up by path before it writes so it can update instead of inserting.
        columns.add(new StringPair(KEY_BOOK_PATH, "text UNIQUE"));
        columns.add(new StringPair(KEY_BOOK_NAME, "text"));
        columns.add(new StringPair(KEY_BOOK_TYPE, "text"));
        columns.add(new StringPair(KEY_BOOK_COVER_PATH, "text"));
        columns.add(new StringPair(KEY_BOOK_COVER_USE_DEF, "integer"));
        columns.add(new StringPair(KEY_BOOK_CHARSET, "text"));
        columns.add(new StringPair(KEY_BOOK_PINYIN, "text"));
        columns.add(new StringPair(KEY_BOOK_READ_POSITION, "text"));
        columns.add(new StringPair(KEY_BOOK_READ_PERCENT, "real"));
        columns.add(new StringPair(KEY_BOOK_READ_LAST_TIME, "text"));
        columns.add(new StringPair(KEY_BOOK_READ_TOTAL_TIME, "integer"));
        columns.add(new StringPair(KEY_BOOK_READ_SUMMARY, "text"));
        columns.add(new StringPair(KEY_BOOK_READ_ZOOM, "integer"));
        columns.add(new StringPair(KEY_BOOK_READ_OFFSET_X, "text"));
        columns.add(new StringPair(KEY_BOOK_READ_OFFSET_Y, "text"));
        columns.add(new StringPair(KEY_BOOK_AUTHOR, "text"));
        // Server-side book id, distinct from the local id column. Values of 0 or less are treated
        // as absent: getBookShelfIds skips them, deleteDuplicateBooks returns early and
        // creatHolder skips download state.
        columns.add(new StringPair(KEY_BOOK_ID, "integer"));
        columns.add(new StringPair(KEY_BOOK_ISBN, "text"));
        columns.add(new StringPair(KEY_BOOK_PUBLISHER, "text"));
        columns.add(new StringPair(KEY_BOOK_PUBLISH_Date, "text"));
        columns.add(new StringPair(KEY_BOOK_CLASS, "text"));
        columns.add(new StringPair(KEY_BOOK_TAGS, "text"));
        columns.add(new StringPair(KEY_BOOK_DOWN_URL, "text"));
        columns.add(new StringPair(KEY_BOOK_DOWN_TOTAL_SIZE, "integer"));
        columns.add(new StringPair(KEY_BOOK_SHELF_WEIGHT, "integer"));
        columns.add(new StringPair(KEY_BOOK_SHELF_CAN_DEL, "integer"));
        columns.add(new StringPair(KEY_BOOK_SHELF_HIDE, "integer"));
        columns.add(new StringPair(KEY_BOOK_DOWN_STATUS, "integer"));
        columns.add(new StringPair(KEY_BOOK_NEW_CHAP_COUNT, "integer"));
        columns.add(new StringPair(KEY_BOOK_AUTO_ORDER, "integer"));
        columns.add(new StringPair(KEY_BOOK_STATUS, "integer"));
        columns.add(new StringPair(KEY_EXT_TXT1, "text"));
        columns.add(new StringPair(KEY_EXT_TXT2, "text"));
        columns.add(new StringPair(KEY_EXT_TXT3, "text"));
        columns.add(new StringPair(KEY_EXT_INT1, "integer"));
        columns.add(new StringPair(KEY_EXT_INT2, "integer"));
        columns.add(new StringPair(KEY_EXT_INT3, "integer"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(TABLENAME_BOOKLIST);
        sb.append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = columns.get(i);
            if (pair == null) {
                continue;
            }
            sb.append(pair.first);
            sb.append(" ");
            sb.append(pair.second);
            // The separator follows every column except the one at the last index, so the list
            // closes without a trailing comma before ");".
            if (i != size - 1) {
                sb.append(",");
            }
        }
        sb.append(");");
        return sb.toString();
    }

    public static String getSQLCreateMagazine() {
        List<StringPair> columns = new ArrayList<StringPair>();
        // book_list_id is the integer primary key and holds the booklist id, so a book has at most
        // one book_ext row and insertUpdateMagazine can update it in place.
        columns.add(new StringPair(KEY_BOOK_EXT_ITEM_ID, "integer primary key"));
        columns.add(new StringPair(KEY_BOOK_EXT_ID, "integer"));
        columns.add(new StringPair(KEY_BOOK_EXT_TYPE, "integer"));
        columns.add(new StringPair(KEY_BOOK_EXT_VERSION, "integer"));
        columns.add(new StringPair(KEY_BOOK_EXT_NAME, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT1, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT2, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT3, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT4, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT5, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT6, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT7, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT8, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT9, "text"));
        columns.add(new StringPair(KEY_BOOK_EXT_EXT10, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(TABLENAME_BOOK_EXT);
        sb.append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = columns.get(i);
            if (pair == null) {
                continue;
            }
            sb.append(pair.first);
            sb.append(" ");
            sb.append(pair.second);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * DDL for the download table; path is UNIQUE, so each file can appear in at most one row.
     */
    public static String getSQLCreateDownloadList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new StringPair(KEY_DOWNLOAD_ID, "integer primary key autoincrement"));
        columns.add(new StringPair(KEY_DOWNLOAD_TYPE, "integer"));
        columns.add(new StringPair(KEY_DOWNLOAD_PATH_NAME, "text UNIQUE"));
        columns.add(new StringPair(KEY_DOWNLOAD_SHOW_NAME, "text"));
        columns.add(new StringPair(KEY_DOWNLOAD_URL, "text"));
        columns.add(new StringPair(KEY_DOWNLOAD_IMAGE_URL, "text"));
        columns.add(new StringPair(KEY_DOWNLOAD_FILE_SIZE, "integer"));
        columns.add(new StringPair(KEY_DOWNLOAD_STATUS, "integer"));
        columns.add(new StringPair(KEY_DOWNLOAD_SIZE_STR, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(TABLENAME_DOWNLOAD);
        sb.append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = columns.get(i);
            if (pair == null) {
                continue;
            }
            sb.append(pair.first);
            sb.append(" ");
            sb.append(pair.second);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        sb.append(");");
        return sb.toString();
    }


    /**
     * With its two pairs this returns exactly "create table if not exists history (_id integer
     * primary key autoincrement,info text);".
     */
    public static String getSQLCreateHistoryList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new DBAdapter.StringPair(KEY_HISTORY_ID, "integer primary key autoincrement"));
        columns.add(new DBAdapter.StringPair(KEY_HISTORY_INFO, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(DBAdapter.TABLENAME_HISTORY);
        sb.append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = columns.get(i);
            if (pair == null) {
                continue;
            }
            sb.append(pair.first);
            sb.append(" ");
            sb.append(pair.second);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        sb.append(");");
        return sb.toString();
    }

    public static String getSQLCreateHighLightList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new StringPair(KEY_ID, "integer primary key autoincrement"));
        // bookid in highlight holds the local booklist id, not the server id:
        // queryHighLightByUnique joins x.bookid = y.id against booklist.
        columns.add(new StringPair(KEY_BOOK_ID, "integer"));
        // uniquecheck is UNIQUE and toHighLightValues fills it from bookid and both position
        // strings, so inserting the same book and position text twice is refused.
        columns.add(new StringPair(KEY_MARK_UNIQUECHECK, "text UNIQUE"));
        columns.add(new StringPair(KEY_HIGHLIGHT_SUMMARY, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_REMARK, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_STYLE, "integer"));
        columns.add(new StringPair(KEY_HIGHLIGHT_COLOR, "integer"));
        columns.add(new StringPair(KEY_HIGHLIGHT_POSITION_S, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_POSITION_E, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_POSITION_S_LONG, "integer"));
        columns.add(new StringPair(KEY_HIGHLIGHT_POSITION_E_LONG, "integer"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(TABLENAME_HIGHLIGHT);
        sb.append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = columns.get(i);
            if (pair == null) {
                continue;
            }
            sb.append(pair.first);
            sb.append(" ");
            sb.append(pair.second);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        sb.append(");");
        return sb.toString();
    }

    // 列索引在第一次使用时缓存
    public static int idColumn = -1;
    /**
     * These indexes are shared by every call to creatHolder: each is taken from the first cursor
     * seen and reused afterwards, so every cursor passed there must have the same column layout as
     * the shelf-book queries above.
     */
    public static int nameColumn = -1;
    public static int typeColumn = -1;
    public static int coverUseDefColumn = -1;
    public static int coverPathColumn = -1;
    public static int pathColumn = -1;
    public static int bookIdColumn = -1;
    public static int newChapCountColumn = -1;
    public static int authorColumn = -1;
    public static int readSummaryColumn = -1;
    public static int readPositionColumn = -1;
    public static int readPercentColumn = -1;
    public static int classColumn = -1;
    public static int shelfItemOrderColumn = -1;
    public static int shelfItemOrderInFolderColumn = -1;
    public static int downTotalSizeColumn = -1;

    /**
     * DDL for marklist; uniquecheck is UNIQUE and insertBookMark fills it with book id followed by
     * position text, allowing one bookmark per spot.
     */
    public static String getSQLCreateMarkList() {
        ArrayList<StringPair> listCol = new ArrayList<StringPair>();
        listCol.add(new StringPair("id", "integer primary key autoincrement"));
        listCol.add(new StringPair("uniquecheck", "text UNIQUE"));
        listCol.add(new StringPair("markbookid", "integer"));
        listCol.add(new StringPair("marksummary", "text"));
        listCol.add(new StringPair("markposition", "text"));
        listCol.add(new StringPair("markpercent", "text"));
        listCol.add(new StringPair("markstyle", "integer"));
        listCol.add(new StringPair("marktime", "text"));
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append("marklist")
                .append(" (");
        int size = listCol.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = listCol.get(i);
            if (pair != null) {
                sql.append(pair.first).append(" ").append(pair.second);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * openmode has no uniqueness constraint; insertOpenModeAC deletes any row for the same bookId
     * and screenMode before inserting so that pair keeps a single row.
     */
    public static String getSQLCreateOpenMode() {
        ArrayList<StringPair> listCol = new ArrayList<StringPair>();
        listCol.add(new StringPair("id", "integer primary key autoincrement "));
        listCol.add(new StringPair("bookId", "integer"));
        listCol.add(new StringPair("initialOpenType", "integer"));
        listCol.add(new StringPair("customOpenType", "integer"));
        listCol.add(new StringPair("readType", "integer"));
		listCol.add(new StringPair("screenMode","integer"));
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append("openmode")
                .append(" (");
        int size = listCol.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = listCol.get(i);
            if (pair != null) {
                sql.append(pair.first).append(" ").append(pair.second);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * shelfitem has no key column. Every folder row carries shelfItemId -1, so folders are told
     * apart by shelfItemClass together with shelfItemType 2, while book rows are found by
     * shelfItemId.
     */
    public static String getSQLCreateShelfItem() {
        ArrayList<StringPair> listCol = new ArrayList<StringPair>();
        listCol.add(new StringPair("shelfItemId", "integer "));
        listCol.add(new StringPair("shelfItemType", "integer"));
        listCol.add(new StringPair("shelfItemOrder", "integer"));
        listCol.add(new StringPair("shelfItemOrderInFolder", "integer"));
        listCol.add(new StringPair("shelfItemClass", "text"));

        listCol.add(new StringPair("item_ext_txt1", "text"));
        listCol.add(new StringPair("item_ext_txt2", "text"));
        listCol.add(new StringPair("item_ext_txt3", "text"));
        listCol.add(new StringPair("item_ext_txt4", "text"));
        listCol.add(new StringPair("item_ext_txt5", "text"));
        listCol.add(new StringPair("item_ext_txt6", "text"));
        listCol.add(new StringPair("item_ext_txt7", "text"));

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append("shelfitem")
                .append(" (");
        int size = listCol.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = listCol.get(i);
            if (pair != null) {
                sql.append(pair.first).append(" ").append(pair.second);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");

        return sql.toString();
    }

    /**
     * True when the class names the top level rather than a folder: null or empty, or equal to one
     * of three fixed names. addOtherMagazine uses it to decide between shelf order with type 1 and
     * in-folder order with type 3.
     */
    public static boolean isFolderTypeBookShelf(String cls) {
        return (TextUtils.isEmpty(cls) || "\u5168\u90e8\u5206\u7c7b".equals(cls) || "\u5168\u90e8\u56fe\u4e66".equals(cls) || "\u4e66\u67b6".equals(cls));
    }

    /**
     * DDL for sign; insertSignData deletes by userid before inserting, keeping one row per user,
     * and stores is_signed as 0 when the user still needs to sign.
     */
    public static String getSQLCreateSign() {
        ArrayList<StringPair> listCol = new ArrayList<StringPair>();
        listCol.add(new StringPair("id", "integer primary key autoincrement "));
        listCol.add(new StringPair("userid", "text"));
        listCol.add(new StringPair("signdate", "text"));
        listCol.add(new StringPair("signurl", "text"));
        listCol.add(new StringPair("accumulate_times", "integer"));
        listCol.add(new StringPair("consec_times", "integer"));
        listCol.add(new StringPair("resignable_times", "integer"));
        listCol.add(new StringPair("current_ts", "integer"));
        listCol.add(new StringPair("expired", "text"));
        listCol.add(new StringPair("text", "text"));
        listCol.add(new StringPair("today_gift", "integer"));
        listCol.add(new StringPair("is_signed", "integer"));
        listCol.add(new StringPair("ext1", "text"));
        listCol.add(new StringPair("ext2", "text"));
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append("sign")
                .append(" (");
        int size = listCol.size();
        for (int i = 0; i < size; i++) {
            StringPair pair = listCol.get(i);
            if (pair != null) {
                sql.append(pair.first).append(" ").append(pair.second);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");

        return sql.toString();

    }

    /**
     * Runs any DDL string; the boolean from execSQL is dropped, so a failure shows only in the
     * log.
     */
    public void createTB(String ddl) {
        execSQL(ddl);
    }
    public void createOpenModeTB(){
        execSQL(DBAdapter.getSQLCreateOpenMode());
    }
    
    public void createMagazineTable(){
    	execSQL(DBAdapter.getSQLCreateMagazine());
    }

    /**
     * True when the shelfitem DDL ran without an exception; "if not exists" makes a repeat call
     * succeed without changing an existing table.
     */
    public boolean createShelfItem() {
        return execSQL(DBAdapter.getSQLCreateShelfItem());
    }

    /**
     * 增加已经下载，却没有显示在书架上的杂志到书架
     */
    public void addOtherMagazine() {
        Cursor cur = null;
        Cursor curInShelf = null;
        // A book_ext row counts as unplaced when the left join finds no shelfitem whose
        // shelfItemId equals its book_list_id.
        String baseSql = "select book_list_id from book_ext b left join shelfitem a on a.shelfItemId=b.book_list_id where a.shelfItemId is null";
        try {
            // 1.查出来已经下载但是没有显示在书架上的杂志ID
            cur = rawQuery(baseSql, null);
            // 1.1 没有，则不用再处理
            if (cur.getCount() == 0) {
                // The finally still closes cur on this early return. If the query throws, the
                // error is logged and the method continues to the second stage anyway.
                return;
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cur);
        }

        // Every placed shelf row that has a book_ext row, highest shelfItemOrder first; each one
        // serves as an anchor for unplaced rows sharing its resource_id.
        String sql = "select * from shelfitem," +
                "book_ext where shelfItemId" + "=book_list_id order by shelfItemOrder desc";
        try {
            // 2.1 如果杂志周刊有,则更新下改周刊下面所有的图书的位置
            curInShelf = rawQuery(sql, null);
            // 2.2 一行一行的去看是否有未显示的杂志，但是要找到对应的杂志周刊，取出对应的class
            while (curInShelf.moveToNext()) {
                cur = null;
                try {
                    // Narrows the unplaced set to rows with this anchor's resource_id; b refers to
                    // book_ext inside baseSql.
                    String toalSql = baseSql + " and b.resource_id="
                            + curInShelf.getInt(curInShelf.getColumnIndex("resource_id"));
                    cur = rawQuery(toalSql, null);
                    // Once a batch is placed its rows have shelf rows, so a later anchor with the
                    // same resource_id finds nothing here and is skipped.
                    if (cur.getCount() <= 0) {
                        continue;
                    }
                    int orderRel = -1;
                    // 2.3 如果是一级父目录,也就是书架
                    String shelfItemClass = curInShelf.getString(curInShelf.getColumnIndex("shelfItemClass"));
                    if (isFolderTypeBookShelf(shelfItemClass)) {
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrder"));
                        int count = cur.getCount();
                        // Opens a gap after the anchor. Example: anchor order 500 with 2 unplaced
                        // rows shifts every row ordered from 501 up to but not including 100000000
                        // by 2, leaving 501 and 502 free.
                        updateShelfOrderPlusNFromTo(orderRel + 1, 100000000, count);
                        // 2.3.1 需要更新后续的shelfItemOrder向自增长cur.getCount();
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrder"));
                    } else {
                        // 2.4 如果是二级目录,就是杂志周刊
                        // 2.4.1 需要更新杂志周刊内部的shelfItemOrderInFolder向自增长cur.getCount();
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrderInFolder"));
                        int count = cur.getCount();
                        // Same gap, counted in shelfItemOrderInFolder and limited to rows whose
                        // class equals the anchor's folder.
                        updateShelfOrderInFolderPlusNFromTo(orderRel + 1, 100000000, shelfItemClass, count);
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrderInFolder"));
                    }

                    // 2.5循环添加起始值加1
                    int i = 1;
                    // Fills the gap at orderRel+1, orderRel+2 and so on: on the top level as type
                    // 1 with in-folder order -1, inside a folder as type 3 with shelf order -1.
                    // The anchor's class is then copied onto the booklist row so booklist and
                    // shelfitem agree on the folder.
                    while (cur.moveToNext()) {
                        long shelfId = cur.getLong(cur.getColumnIndex("book_list_id"));
                        if (isFolderTypeBookShelf(shelfItemClass)) {
                            insertShelfItem(shelfId, 1, orderRel + i,
                                    -1, shelfItemClass);
                        } else {
                            insertShelfItem(shelfId, 3,
                                    -1, orderRel + i, shelfItemClass);
                        }
                        updateBookClass(shelfId, shelfItemClass);
                        i++;
                    }
                } catch (Throwable e) {
                    // An error while handling one anchor is logged and the loop goes on with the
                    // next anchor; the inner cursor is closed in the finally either way.
                    LOG.E("SQL", e.getMessage());
                } finally {
                    Util.close(cur);
                }
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(curInShelf);
        }
    }

    /**
     * Maps one row of the shelf-book queries into a BookHolder through the cached static column
     * indexes. A read error is logged and the fields already filled are kept; holder is created
     * before any cursor read, so the code after the catch always has an object to work on.
     */
    public BookHolder creatHolder(Cursor c) {
        BookHolder holder = null;
        try {
            holder = new BookHolder();
            if (idColumn == -1) {
                idColumn = c.getColumnIndex("_id");
            }
            if (nameColumn == -1) {
                nameColumn = c.getColumnIndex("name");
            }
            if (typeColumn == -1) {
                typeColumn = c.getColumnIndex("type");
            }
            if (coverUseDefColumn == -1) {
                coverUseDefColumn = c.getColumnIndex("coverusedef");
            }
            if (coverPathColumn == -1) {
                coverPathColumn = c.getColumnIndex("coverpath");
            }
            if (pathColumn == -1) {
                pathColumn = c.getColumnIndex("path");
            }
            if (bookIdColumn == -1) {
                bookIdColumn = c.getColumnIndex("bookid");
            }
            if (newChapCountColumn == -1) {
                newChapCountColumn = c.getColumnIndex("newchapcount");
            }
            if (authorColumn == -1) {
                authorColumn = c.getColumnIndex("author");
            }
            if (readSummaryColumn == -1) {
                readSummaryColumn = c.getColumnIndex("readsummary");
            }
            if (readPositionColumn == -1) {
                readPositionColumn = c.getColumnIndex("readposition");
            }
            if (readPercentColumn == -1) {
                readPercentColumn = c.getColumnIndex("readpercent");
            }
            if (classColumn == -1) {
                classColumn = c.getColumnIndex("class");
            }
            if (shelfItemOrderColumn == -1) {
                shelfItemOrderColumn = c.getColumnIndex("shelfItemOrder");
            }
            if (shelfItemOrderInFolderColumn == -1) {
                shelfItemOrderInFolderColumn = c.getColumnIndex("shelfItemOrderInFolder");
            }
            if (downTotalSizeColumn == -1) {
                downTotalSizeColumn = c.getColumnIndex("downtotalsize");
            }

            holder.id = c.getInt(idColumn);
            holder.name = c.getString(nameColumn);
            holder.type = c.getInt(typeColumn);
            holder.coverFlag = (0 == c.getInt(coverUseDefColumn));
            holder.coverPath = c.getString(coverPathColumn);
            holder.path = c.getString(pathColumn);
            holder.bookId = c.getInt(bookIdColumn);
            holder.hasNewChapter = false;
            if (c.getInt(newChapCountColumn) > 0) {
                holder.hasNewChapter = true;
            }
            holder.author = c
                    .getString(authorColumn);
            holder.readSummary = c.getString(readSummaryColumn);
            holder.readPosition = c.getString(readPositionColumn);
            holder.readPercent = c.getString(readPercentColumn);
            // 类名
            holder.className = c.getString(classColumn);
            // 图书排序
            holder.shelfOrder = c.getLong(shelfItemOrderColumn);
            // 杂志周刊排序
            holder.folderOrder = c.getLong(shelfItemOrderInFolderColumn);
            holder.downTotalSize = c.getInt(downTotalSizeColumn);
            // When no cover path is stored but the file path has a name without its extension, the
            // cover path is derived from the book path through PATH.getCoverPathName.
            if (TextUtils.isEmpty(holder.coverPath)
                    && !TextUtils.isEmpty(FILE.getNameNoPostfix(holder.path))) {
                holder.coverPath = PATH.getCoverPathName(holder.path);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        // Books with a server id get their download progress from initState; books without one get
        // a default BookCoverCallback.
        if (holder.bookId != 0)
            holder.state = initState(holder.path);
        else
            holder.state = new BookCoverCallback();
        // filePath, bookPath, bookName and bookType are copies of path, name and type, so both
        // sets of names carry the same values.
        holder.filePath = holder.bookPath = holder.path;
        holder.bookName = holder.name;
        holder.bookType = holder.type;

        return holder;
    }

    /**
     * Of the two paths, returns the one whose shelf row has the larger shelfItemOrder, the one
     * placed later on the shelf. Example: orders 10 and 25 return the path at 25. Null when
     * neither path has a shelf row or the query fails.
     */
    public String compareOrderByBookId(String path1, String path2) {
        String sql = "select path from booklist,shelfitem where id="
                + "shelfItemId and path in (?,?) order by shelfItemOrder desc limit 1";
        String pth = null;
        Cursor cur = null;
        try {
            cur = rawQuery(sql, new String[] { path1, path2 });
            if (cur.moveToFirst()) {
                pth = cur.getString(cur.getColumnIndex("path"));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cur);
        }
        return pth;
    }


    /**
     * Wraps the base delete: any Throwable is logged and 0 returned. For booklist, shelfitem and
     * book_ext the shelf cache is invalidated in the finally block, so it happens even when the
     * delete threw.
     */
    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        int ret = 0;
        try {
            ret = super.delete(table, whereClause,
                    whereArgs);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        } finally {
            if ("booklist".equals(table) || "shelfitem".equals(table) || "book_ext".equals(table)) {
                ShelfCacheManager.getInstance().invalidate();
            }
        }
        return ret;
    }

    /**
     * Empties the three shelf tables; each call goes through delete() above, so the cache is
     * invalidated three times.
     */
    public void clearBookShelfTable() {
        delete("booklist", null, null);
        delete("shelfitem", null, null);
        delete("book_ext", null, null);
    }

    /**
     * Only the first row with this bookId supplies the local id and class used for cleanup, while
     * the delete removes every row with that bookId.
     */
    public boolean deleteBookByBookId(int bookId) {
        Cursor cur = null;
        String whereClause = "bookid=" + bookId;
        cur = query("booklist", null, whereClause, null, null, null, null);
        long shelfItemId = -1;
        LinkedList<String> clses = new LinkedList<String>();
        String delcls = null;
        if (cur != null) {
            if (cur.moveToNext()) {
                shelfItemId = cur.getInt(cur.getColumnIndex("id"));
                delcls = cur.getString(cur.getColumnIndex("class"));
                if (!TextUtils.isEmpty(delcls)) {
                    clses.add(delcls);
                }
            }
        }
        Util.close(cur);

        int ret = 0;
        try {
            whereClause = "bookid=" + bookId;
            ret = delete("booklist", whereClause, null);
        } catch (Exception e) {
        }

        // Cleanup runs only when a booklist row was removed: the shelf row and book_ext row by
        // local id, the folder if it became empty, the extra row, and the two cache entries keyed
        // by the bookId string.
        if (ret > 0) {
            deleteShelfItemBookById(shelfItemId);
            deleteMagazineByLineId(shelfItemId);
            clearInvalidClass(clses);
            deleteBookExtraInfoByBookId(bookId);
            BookRecordCache.getInstance().remove(String.valueOf(bookId));
            BookInfoCache.getInstance().remove(String.valueOf(bookId));
            return true;
        }

        return false;
    }

    /**
     * Reads the row first because its class and server id are still needed after it is gone;
     * queryBook also purges rows with a null path. The item's fields are read only when the delete
     * removed a row.
     */
    public boolean deleteBook(long id) {
        BookItem item = queryBook(id);
        boolean ret = false;
        String whereClause = "id=" + id;
        LinkedList<String> clses = new LinkedList<String>();
        ret = delete("booklist", whereClause, null) > 0;
        if (ret) {
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            if (!TextUtils.isEmpty(item.mClass)) {
                clses.add(item.mClass);
                clearInvalidClass(clses);
            }
            deleteBookExtraInfoByBookId(item.mBookID);
            BookRecordCache.getInstance().remove(String.valueOf(item.mBookID));
            BookInfoCache.getInstance().remove(String.valueOf(item.mBookID));
        }
        return ret;
    }

    /**
     * Removes the extra row keyed by server bookId; an id of 0 or less returns false without
     * running a query.
     */
    public boolean deleteBookExtraInfoByBookId(int bookId) {
        if (bookId <= 0) {
            return false;
        }
        boolean ret = false;
        try {
            String whereClause = "bookid=" + bookId;
            ret = delete("extra", whereClause, null) > 0;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return ret;
    }

    public boolean deleteBookMark(long markId) {
        boolean ret = false;
        String whereClause = "id=" + markId;
        ret = delete("marklist", whereClause, null) > 0;
        return ret;
    }

    public boolean deleteBookMarkAll() {
        boolean ret = false;
        ret = delete("marklist", null, null) > 0;
        return ret;
    }

    public boolean deleteBookMarkByBookId(long bookId) {
        boolean ret = false;
        String whereClause = "markbookid=" + bookId;
        ret = delete("marklist", whereClause, null) > 0;
        return ret;
    }

    /**
     * Joins the mark ids into one IN list, e.g. marks 3, 7 and 9 give "id in (3,7,9)"; the comma
     * left by the loop is removed before the clause is built.
     */
    public boolean deleteBookMarks(ArrayList<BookMark> container) {
        StringBuilder builder = new StringBuilder();
        Iterator<BookMark> iter = container.iterator();
        while (iter.hasNext()) {
            BookMark bm = iter.next();
            builder.append(bm.mID);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String whereClause = "id in (" + builder.toString() + ")";
        boolean ret = delete("marklist", whereClause, null) > 0;
        return ret;
    }

    /**
     * Deletes the folder row (type 2) for cls when no type-3 book row carries that class; a query
     * error is swallowed and leaves the folder in place.
     */
    public void deleteFolderIfIsEmpty(String cls) {
        Cursor cur = null;

        try {
            cur = getInstance().queryShelfInFolderItemsByClass(cls);
            if (cur.getCount() == 0) {
                deleteShelfItemFolder(cls);
            }
        } catch (Exception e) {
        } finally {
            Util.close(cur);
        }
    }

    /**
     * Runs the empty-folder check for each non-empty class name; a null or empty list does
     * nothing.
     */
    public void clearInvalidClass(LinkedList<String> clses) {

        if (null != clses && clses.size() > 0) {
            String delcls;
            for (int i = 0; i < clses.size(); i++) {
                delcls = clses.get(i);
                if (!TextUtils.isEmpty(delcls)) {
                    deleteFolderIfIsEmpty(delcls);
                }
            }
        }
    }

    public void clearOpenModeAC() {
        try {
            delete("openmode", null, null);
        } catch (Exception e) {
            LOG.E("DB", e.toString());
        }
    }




    /**
     * Upserts each entry through updateOrinsertExtraTable in list order; null or empty input does
     * nothing.
     */
    public void batchExtraTable(List<BookExtraInfo> infos) {
        if (infos != null && infos.size() > 0) {
            int size = infos.size();
            BookExtraInfo info;
            for (int i = 0; i < size; i++) {
                info = infos.get(i);
                updateOrinsertExtraTable(info);
            }
        }
    }

    /**
     * Closes the connection and clears the singleton, so the next getInstance() builds a new
     * adapter that opens its own mDB. Synchronized together with open() so the two cannot
     * interleave.
     */
    @Override
    public synchronized void close() {
        if (mDB != null) {
            mDB.close();
            instance = null;
        }
    }
    /**
     * -1 used as the "not set" marker; cachedIndexO starts from it.
     */
    public static int NO_VALUE = -1;
    public static int sPendingValue = -1;

    /**
     * Writes a booklist row, then a book_ext row for type-1 resources, then a shelf row at the
     * front of the top level, and finally removes older rows that share the same server bookId.
     * Returns -1 for null input or an empty file path, otherwise what insert() returned. Being
     * synchronized, two insertBook calls cannot both read the same first order.
     */
    public synchronized long insertBook(BookItem rec) {
        if (rec == null) {
            return -1;
        }
        long id = -1;

        if (TextUtils.isEmpty(rec.mFile)) {
            return -1;
        }

        if (rec.mName != null) {
            String bookName = rec.mName.replace("《", "").replace("》", "");
            rec.mName = bookName;
        }

        // One-shot flag in PreferenceStore keyed by the bookId: when it is set the book's source
        // is recorded as 5 and the flag is removed, so only the first insert after the flag was
        // set sees it.
        String hasMore = "sp_key_bk_wd_origin_" + rec.mBookID;
        if (PreferenceStore.getInstance().getBoolean(hasMore, false)) {
            rec.mBookSrc = 5;
            PreferenceStore.getInstance().remove(hasMore);
        }

        ContentValues v = toContentValues(rec);
        // Both branches send the same values; the test only decides whether the call is routed
        // through NBSSQLiteInstrumentation, a pattern repeated throughout the class.
        id = !((Object) this instanceof SQLiteDatabase)
                ? insert("booklist", null, v)
                : NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "booklist", null, v);

        if (id != -1) {
            // Resources of type 1 get a book_ext row keyed by the new local id, and SPHelper
            // stores the resourceId mapped to the server bookId.
            if (rec.mResourceType == 1) {
                insertMagazine(id, rec.mResourceId, rec.mResourceVersion, rec.mResourceType, rec.mResourceName);
                SPHelper.getInstance().setInt(String.valueOf(rec.mResourceId), rec.mBookID);
            }

            // Places the book just before the current first top-level item. Example: a smallest
            // order of 999998 gives the book 999997, and on an empty shelf queryFirstOrder returns
            // 1000000 so the book gets 999999. An order of exactly 100000000 is pulled back to
            // 1000000 before subtracting.
            int order = queryFirstOrder();
            if (order == 100000000) {
                order = 1000000;
            }
            insertShelfItem(id, 1, order - 1, -1, "书架");
        }

        // Asks the server for extra info only for books with a server id, only when no extra row
        // exists yet and only while the account is logged in.
        if (rec.mBookID > 0 && !hasBookIdExist(rec.mBookID)) {
            if (Account.getInstance().isLoggedIn()) {
                APP.getBooksExtraInfo(rec.mBookID + "");
            }
        }

        // Runs even when the insert failed; deleteDuplicateBooks returns at once for an id of 0 or
        // less.
        deleteDuplicateBooks(id, rec.mBookID);
        // Reached on every call that passed the null and path checks, including ones whose insert
        // failed.
        DrmFileFilter.onBookInserted(rec.mBookID, rec.mName);
        return id;
    }

    /**
     * Removes every open-mode row for the book id string, in all screen modes; errors are logged
     * and swallowed.
     */
    public void deleteOpenType(String bid) {
        try {
            String[] whereArgs = new String[1];
            whereArgs[0] = bid;
            if (!((Object) this instanceof SQLiteDatabase)) {
                delete("openmode", "bookId=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "openmode", "bookId=?", whereArgs);
            }
        } catch (Exception e) {
            LOG.E("DB", e.toString());
        }
    }

    /**
     * Builds a cover's download state from DownloadTaskManager; the callback is keyed by the
     * path's hashCode. With no task the callback keeps its defaults.
     */
    public BookCoverCallback initState(String path) {
        BookCoverCallback callback = new BookCoverCallback(path.hashCode());
        DownloadProgressInfo info = DownloadTaskManager.getInstance().getProgressInfo(path);
        if (info == null) {
            return callback;
        }
        // Progress is current over total as a fraction, e.g. 30 of 120 gives 0.25; a total of 0
        // gives 0 instead of dividing by zero.
        if (info.total == 0) {
            callback.progress = 0;

        } else {
            callback.progress = info.current / ((float) info.total);
        }
        callback.status = info.status;
        return callback;
    }

    /**
     * Comma-joined positive server ids of all books, e.g. rows with bookid 0, 12 and 34 give
     * "12,34". No qualifying rows give "", a null cursor gives null and a query error gives "".
     */
    public String getBookShelfIds() {
        Cursor cursor = null;
        try {
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = this.query("booklist", null, null, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, null, null, null, null, null);
            }
            if (cursor == null) {
                return null;
            }
            StringBuffer buffer = new StringBuffer();
            int cBookId = cursor.getColumnIndex("bookid");
            int bookid;
            while (cursor.moveToNext()) {
                bookid = cursor.getInt(cBookId);
                if (bookid > 0) {
                    buffer.append(bookid + ",");
                }
            }
            String ids = "";
            if (buffer.length() > 0) {
                ids = buffer.substring(0, buffer.length() - 1);
            }
            return ids;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return "";
    }

    /**
     * Unlike getBookShelfIds, keeps every row's bookid including 0; returns null on a null cursor
     * or an error.
     */
    public ArrayList<Integer> getAllBookid() {
        Cursor cursor = null;
        try {
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = this.query("booklist", null, null, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, null, null, null, null, null);
            }
            if (cursor == null) {
                return null;
            }
            ArrayList<Integer> resultList = new ArrayList<Integer>();
            int cBookId = cursor.getColumnIndex("bookid");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                resultList.add(cursor.getInt(cBookId));
                cursor.moveToNext();
            }
            return resultList;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return null;
    }

    /**
     * Lazily obtains DBListener and the writable database. If opening fails the error is logged
     * and mDB stays null, so a later init() tries again.
     */
    @Override
    public void init() {
        if (dbHelper == null) {
            dbHelper = DBListener.getInstance();
        }
        if (mDB == null) {
            try {
                mDB = dbHelper.getWritableDatabase();
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    /**
     * Runs a full SQL string without bind arguments. Returns null on any error, including a null
     * mDB, so callers must check for null and close the cursor they get.
     */
    @Override
    public Cursor execRawQuery(String sql) {
        Cursor cursor = null;
        try {
            SQLiteDatabase mdb = this.mDB;
            if (!(mDB instanceof SQLiteDatabase)) {
                cursor = mdb.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(mdb, sql, null);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return cursor;
    }

    /**
     * Synchronized so statements sent through this adapter run one at a time. Returns true only
     * when the statement ran without an exception; with mDB null the call fails inside the try and
     * false comes back.
     */
    @Override
    public synchronized boolean execSQL(String sql) {
        boolean result = false;
        try {
            if (!(mDB instanceof SQLiteDatabase)) {
                mDB.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL(mDB, sql);
            }
            result = true;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }

    /**
     * Any Throwable is logged and 0 returned. As in delete(), the shelf cache is invalidated for
     * booklist, shelfitem and book_ext writes even when they fail.
     */
    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        long result = 0;
        try {
            result = !((Object) this instanceof SQLiteDatabase) ? super.insert(table, nullColumnHack, values) : NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, table, nullColumnHack, values);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        } finally {
            if ("booklist".equals(table)
                    || "shelfitem".equals(table)
                    || "book_ext".equals(table)
            ) {
                ShelfCacheManager.getInstance().invalidate();
            }

        }
        return result;
    }

    public boolean deleteHistory(long hid) {
        String whereClause = "_id=" + hid;
        int deleteRows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            deleteRows = delete("history", whereClause, null);
        } else {
            deleteRows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "history", whereClause, null);
        }
        return deleteRows > 0 ? true : false;
    }

    /**
     * Deletes the highlight row, then the ideas whose noteid equals the same id through
     * IdeaManager. The idea cleanup is best effort and its errors are ignored; the result reflects
     * only the highlight row.
     */
    public boolean deleteHighLight(long noteId) {
        String whereClause = "id=" + noteId;
        int rows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            rows = delete("highlight", whereClause, null);
        } else {
            rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "highlight", whereClause, null);
        }
        try {
            IdeaManager.getInstance().delete("noteid=?", new String[]{noteId + ""});
        } catch (Exception e) {
        }
        return rows > 0;
    }

    /**
     * bookId here is the local booklist id that highlight.bookid stores; paragraph ideas are
     * removed by ideaBookId with the same number, and errors there are ignored.
     */
    public boolean deleteHighLightByBookId(long bookId) {
        String whereClause = "bookid=" + bookId;
        int rows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            rows = delete("highlight", whereClause, null);
        } else {
            rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "highlight", whereClause, null);
        }
        try {
            String clause = "ideaBookId=" + bookId;
            if (!((Object) this instanceof SQLiteDatabase)) {
                delete("paragrahIdea", clause, null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "paragrahIdea", clause, null);
            }
        } catch (Exception e) {
        }
        return rows > 0;
    }

    /**
     * Deletes the book_ext row whose book_list_id is the given local book id; false when none
     * existed or the delete threw.
     */
    public boolean deleteMagazineByLineId(long id) {
        String whereClause = "book_list_id=" + id;
        int rows = -1;
        try {
            if (!((Object) this instanceof SQLiteDatabase)) {
                rows = delete("book_ext", whereClause, null);
            } else {
                rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "book_ext", whereClause, null);
            }
        } catch (Throwable e) {
        }

        return rows > 0;
    }

    /**
     * Removes only the folder row (type 2) named folderName; book rows of that class stay, which
     * is why deleteFolderIfIsEmpty checks for books first.
     */
    public boolean deleteShelfItemFolder(String folderName) {
        String whereClause = "shelfItemClass=? and shelfItemType == 2";
        String whereArgs[] = {folderName};
        int rows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            rows = delete("shelfitem", whereClause, whereArgs);
        } else {
            rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "shelfitem", whereClause, whereArgs);
        }
        return rows > 0;
    }

    /**
     * Removes every shelf row whose shelfItemId equals the given id and reports whether any
     * existed; errors are logged and give false.
     */
    public boolean deleteShelfItemBookById(long bookItemId) {
        Cursor cursor = null;
        boolean result = false;
        try {
            String whereClause = "shelfItemId=" + bookItemId;
            int rows;
            if (!((Object) this instanceof SQLiteDatabase)) {
                rows = delete("shelfitem", whereClause, null);
            } else {
                rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "shelfitem", whereClause, null);
            }
            if (rows > 0) {
                result = true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return result;
    }

    /**
     * Builds a WHERE clause from the non-empty filters joined by AND, e.g. pub "A", empty category
     * and key "x" give "pubisher = 'A' AND (name like '%x%' OR author like '%x%' )". With all
     * three empty the statement ends at WHERE, execRawQuery returns null and so does this method.
     */
    public ArrayList<BookExtraInfo> getBookExtraInfos(String fuzzykey, String pub, String category) {
        Cursor cursor = null;
        try {
            boolean fuzzykeyIsEmpty = StringUtil.isEmpty(fuzzykey);
            boolean publisherIsEmpty = StringUtil.isEmpty(pub);
            boolean categoryIsEmpty = StringUtil.isEmpty(category);

            // Single quotes are doubled so the values stay inside their SQL string literals
            String whereClause = "select * from extra WHERE ";
            if (!publisherIsEmpty) {
                whereClause += "pubisher = '" + pub.replace("'", "''") + "'";
                // AND is appended only when a later filter follows, so the clause never ends with
                // a dangling AND.
                whereClause += ((categoryIsEmpty && fuzzykeyIsEmpty) ? "" : " AND ");
            }
            if (!categoryIsEmpty) {
                whereClause += "categoryName = '" + category.replace("'", "''") + "'";
                whereClause += ((fuzzykeyIsEmpty) ? "" : " AND ");
            }

            if (!fuzzykeyIsEmpty) {
                String escapedKey = fuzzykey.replace("'", "''");
                String clause = "(name like '%" + escapedKey + "%' OR author like '%" + escapedKey + "%' )";

                whereClause += clause;

            }


            ArrayList<BookExtraInfo> resultList = null;
            cursor = this.execRawQuery(whereClause);
            if (cursor == null) {
                return null;
            }
            resultList = new ArrayList<BookExtraInfo>();
            int cBookId = cursor.getColumnIndex("bookid");
            int cBookName = cursor.getColumnIndex("name");
            int cPublisherId = cursor.getColumnIndex("publisherId");
            int cPublisher = cursor.getColumnIndex("pubisher");
            int cCategory = cursor.getColumnIndex("categoryId");
            int cCategoryName = cursor.getColumnIndex("categoryName");
            int cAuthor = cursor.getColumnIndex("author");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cBookId);
                String name = cursor.getString(cBookName);
                int publisherId = cursor.getInt(cPublisherId);
                String publisher = cursor.getString(cPublisher);

                int categoryId = cursor.getInt(cCategory);
                String categoryName = cursor.getString(cCategoryName);
                String author = cursor.getString(cAuthor);
                BookExtraInfo info = new BookExtraInfo(id, name, publisherId, publisher, categoryId, categoryName, author);
                resultList.add(info);
                cursor.moveToNext();
            }
            return resultList;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return null;
    }

    /**
     * Checks the extra table, not booklist: true when extra info for this server id has already
     * been stored.
     */
    public boolean hasBookIdExist(int bookId) {
        Cursor cursor = null;
        try {
            String selection = "bookid=" + bookId;
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = query("extra", null, selection, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "extra", null, selection, null, null, null, null);
            }
            if (cursor == null) {
                return false;
            }
            if (cursor.moveToNext()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return false;
    }

    /**
     * Collects publisher and category names of matching extra rows into a quoted object string,
     * e.g. rows (P1, C1) and (P2, C2) give "{'publishers':'P1,P2','categorys':'C1,C2'}". An empty
     * key matches every row, and names are not de-duplicated.
     */
    public String getBookExtraSortInfosByFuzzyKey(String fuzzykey) {
        Cursor cursor = null;
        try {
            boolean fuzzykeyIsEmpty = StringUtil.isEmpty(fuzzykey);
            String whereClause = "select * from extra";
            if (!fuzzykeyIsEmpty) {
                // Single quotes are doubled so the key stays inside its SQL string literal
                String escapedKey = fuzzykey.replace("'", "''");
                String clause = " WHERE (name like '%" + escapedKey + "%' OR author like '%" + escapedKey + "%' )";
                whereClause += clause;
            }
            cursor = this.execRawQuery(whereClause);
            if (cursor == null) {
                return null;
            }
            StringBuilder pubResult = new StringBuilder();
            StringBuilder cateResult = new StringBuilder();
            int cPublisher = cursor.getColumnIndex("pubisher");
            int cCategoryName = cursor.getColumnIndex("categoryName");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String publisher = cursor.getString(cPublisher);
                String categoryName = cursor.getString(cCategoryName);
                if (!StringUtil.isEmpty(publisher)) {
                    // The comma is left out only on the cursor's last row, so the names come out
                    // comma-separated when every row has both values.
                    if (cursor.isLast()) {
                        pubResult.append(publisher);
                    } else {
                        pubResult.append(publisher);
                        pubResult.append(",");
                    }
                }
                if (!StringUtil.isEmpty(categoryName)) {
                    if (cursor.isLast()) {
                        cateResult.append(categoryName);
                    } else {
                        cateResult.append(categoryName);
                        cateResult.append(",");
                    }
                }
                cursor.moveToNext();
            }
            return "{'publishers':'" + pubResult.toString() + "','categorys':'" + cateResult.toString() + "'}";
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return null;
    }

    /**
     * Every bookid in extra, in cursor order; null on a null cursor or an error.
     */
    public ArrayList<Integer> getAllExtraBookid() {
        Cursor cursor = null;
        try {
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = this.query("extra", null, null, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "extra", null, null, null, null, null, null);
            }
            if (cursor == null) {
                return null;
            }
            ArrayList<Integer> resultList = new ArrayList<Integer>();
            int cBookId = cursor.getColumnIndex("bookid");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                resultList.add(cursor.getInt(cBookId));
                cursor.moveToNext();
            }
            return resultList;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return null;
    }


    /**
     * Returns the txtupload DDL; unlike the static builders above it is an instance method, though
     * it reads no instance state.
     */
    public String getSQLCreateTxtUploadTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append("txtupload").append(" (").append("id")
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("bookname").append(" varchar(300),")
                .append("username").append(" varchar(300)").append(");");
        return builder.toString();
    }

    /**
     * bookid in extra is the server id, as hasBookIdExist and updateOrinsertExtraTable use it. The
     * column has no UNIQUE constraint, so one row per bookid depends on updateOrinsertExtraTable
     * updating before it inserts.
     */
    public String getSQLCreateExtraTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append("extra").append(" (").append("id")
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("bookid").append(" Integer,")
                .append("name").append(" varchar(300),").append("publisherId")
                .append(" Integer,").append("pubisher").append(" varchar(300),").append("categoryId")
                .append(" Integer,").append("categoryName").append(" varchar(300),")
                .append("author").append(" varchar(300),").append("item_ext_txt1")
                .append(" text,").append("item_ext_txt2").append(" text,")
                .append("item_ext_txt3").append(" text,").append("item_ext_txt4")
                .append(" text )").append(";");
        return builder.toString();
    }

    public static int sCachedValue = -1;
    public static int sSavedValue = -1;

    /**
     * Re-runs init() when the base class reports the database closed; synchronized so it does not
     * interleave with close().
     */
    @Override
    public synchronized void open() {
        if (!isOpen()) {
            init();
        }
    }

    /**
     * 插入打开方式（先删除同一书籍、同一屏幕模式的旧记录）
     */
    public void insertOpenModeAC(CartoonOpenMode openMode) {
        try {
            // Both key values are bound as strings. Errors from either step are logged and
            // swallowed, so a failed insert after a successful delete leaves the pair with no row.
            String[] keys = new String[2];
            keys[0] = "" + openMode.bookId;
            keys[1] = "" + openMode.screenMode;
            if (!((Object) this instanceof SQLiteDatabase)) {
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

    /**
     * Like insertBook but the caller chooses the shelf type and order. It skips the preference
     * flag, the SPHelper mapping and the server extra-info request, does not write ext_txt2, and
     * is not synchronized. The book still goes under the same top-level class literal as in
     * insertBook, and duplicates by server id are removed afterwards.
     */
    public long insertBookFirst(BookItem bookItem, int shelfItemOrder,
                                int shelfItemType) {

        if (bookItem == null || TextUtils.isEmpty(bookItem.mFile)) {
            return -1;
        }
        long newId;

        // 过滤书名中的特殊符号
        if (bookItem.mName != null) {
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
        // readtotaltime is filled from mReadTotalTime, as in localInsertBook.
        values.put("readtotaltime", bookItem.mReadTotalTime);
        values.put("readsummary", bookItem.mReadSumary);
        values.put("readzoom", bookItem.mReadZoom);
        values.put("readoffsetx", bookItem.mReadOffsetX);
        values.put("readoffsety", bookItem.mReadOffsetY);
        values.put("author", bookItem.mAuthor);
        values.put("bookid", bookItem.mBookID);
        values.put("isbn", bookItem.mISBN);
        values.put("pubisher", bookItem.mPublisher);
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
            insertShelfItem(newId, shelfItemType, shelfItemOrder, -1, "书架");
        }
        deleteDuplicateBooks(newId, bookItem.mBookID);
        return newId;
    }

    /**
     * 插入shelfItem
     */
    public void insertShelfItem(long shelfItemId, int shelfItemType,
                                int shelfItemOrder, int shelfItemOrderInFolder,
                                String shelfItemClass) {
        // Writes one shelf row exactly as given; the caller puts -1 in the order column that does
        // not apply, shelfItemOrderInFolder for top-level items and shelfItemOrder for books
        // inside a folder.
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
        // Folder rows all use shelfItemId -1 and in-folder order -1, so they are identified by
        // class alone; item_ext_txt1 stores the name's pinyin for search. Returns what insert()
        // returned.
        ContentValues values = new ContentValues();
        values.put("shelfItemId", -1);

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
        // mClass must not be null, since its length is read directly; a 12-character class keeps
        // its first 10 characters. The book row and book_ext row are written as in
        // insertBookFirst, then the book is placed inside the folder named by its class.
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
        values.put("readtotaltime", item.mReadTotalTime);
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

                // Folder exists: the book goes one before the folder's smallest in-folder order,
                // e.g. 1000000 becomes 999999.
                insertShelfItem(newId, itemType, -1,
                        queryFirstInFolderOrder(folderName) - 1, folderName);
            } else {
                // No folder yet: a folder row is created before the current first top-level item,
                // and the book starts the folder's in-folder sequence at 1000000.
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
        // Returns every booklist row as a BookItem in table order; an error stops the scan and
        // returns what was read so far.
        Cursor cursor = null;
        ArrayList<BookItem> bookItems = new ArrayList<BookItem>();
        try {
            cursor = getInstance().execRawQuery("select * from booklist");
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

    /**
     * Every book with the most recently read first; the caller owns and closes the cursor, which
     * is null on error.
     */
    public Cursor queryALLBookCursor() {
        Cursor cursor = null;
        try {
            cursor = getInstance().execRawQuery("select * from booklist order by readlasttime desc");
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return cursor;
    }

    /**
     * The six values bind to the six placeholders of the class IN list in
     * QUERY_ALL_BOOK_WITHOUT_CATEGORY, so books with any of these top-level class values or no
     * class are returned. There is no catch, so query errors reach the caller.
     */
    public Cursor queryAllBookWithoutCategory() {
        String sql = QUERY_ALL_BOOK_WITHOUT_CATEGORY;
        String[] selections = new String[]{"全部图书", "书架", "全部分类", "", "-1", "0"};
        if (!((Object) this instanceof SQLiteDatabase)) {
            return this.rawQuery(sql, selections);
        } else {
            return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selections);
        }
    }

    /**
     * Names of all folder rows (type 2) in storage order; deleteEmptyClassItems walks this list.
     */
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

    /**
     * Counts sqlite_master entries of type table with this name; count stays -1 on error, so a
     * failed check reports false.
     */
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

    /**
     * Adds the book_ext row for a local book id; since book_list_id is the primary key, a second
     * call for the same id fails in insert() and is only logged.
     */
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
        // Upsert: updates by book_list_id first and inserts only when no row changed; the primary
        // key on book_list_id means there is at most one row to update.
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
        if (id <= 0) {
            if (!((Object) this instanceof SQLiteDatabase)) {
                insert("book_ext", null, values);
            } else {
                NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "book_ext", null, values);
            }
        }
    }

    /**
     * A zero style becomes the current time and a zero color becomes 0xFFFF7200, which as an int
     * is -36352, the default that queryHighLight and updateHighLight use. The insert itself is
     * synchronized on the adapter; after success the attached idea gets the new row id and is
     * added through IdeaManager.
     */
    public long insertHighLight(BookHighLight highLight) {
        long ret;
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

        if (ret != -1 && highLight != null && highLight.mIdea != null) {
            highLight.mIdea.id = ret;
            IdeaManager.getInstance().addIdea(highLight.mIdea);
        }

        return ret;
    }

    /**
     * uniquecheck is the book id followed directly by the position text, e.g. book 7 at "3,15"
     * gives "73,15"; the UNIQUE column turns a second mark at the same spot into a failed insert.
     */
    public synchronized long insertBookMark(BookMark bkMark) {
        ContentValues values = new ContentValues();
        values.put("markbookid", bkMark.mBookID);
        values.put("marksummary", bkMark.mSummary);
        values.put("markposition", bkMark.mPositon);
        values.put("markpercent", bkMark.mPercent);
        values.put("markstyle", bkMark.mStyle);
        values.put("marktime", bkMark.mDate);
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

        // Only the info text is stored; _id is assigned by SQLite, so queryHistory's default order
        // by _id desc lists the newest entry first.
        ContentValues values = new ContentValues();
        putHistoryInfo(values, history);
        if (!((Object) this instanceof SQLiteDatabase)) {
            return insert("history", null, values);
        } else {
            return NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "history", null, values);
        }
    }

    /**
     * Replaces the user's sign row by deleting on userid and then inserting. needSign true is
     * stored as is_signed 0, which querySignData reads back as notSigned true. Only userid,
     * is_signed and signdate are written; null input does nothing.
     */
    public void insertSignData(SignData signData) {
        if (signData == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("userid", signData.userId);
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
        // Finds the rows that match the server id, the online id or the file path, keeps one,
        // deletes the rest, then updates the kept row or inserts a new book. Synchronized, and
        // shares the adapter lock with insertBook, which it may call.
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
        if (onlineBookId == 0) {
            // An online id of 0 becomes -1 so the OR clause below does not pick up every row whose
            // bookid is 0.
            onlineBookId = -1;
        }
        // With mBookID 100 and onlineBookId 200 this reads "bookid= 100 or bookid =200 or path=?",
        // with the path bound from mFile.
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
            // A row with mBookID counts as the main match and one with onlineBookId as the online
            // match; a later row in the same role overwrites an earlier one. Every row, whichever
            // test it met, goes into pathIdMap.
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
        // Example: rows id 5 (bookid 100, class "A"), id 8 (bookid 200) and id 9 (bookid 0, same
        // path). keyId 5 and keyIdOL 8 differ, so row 8 is deleted and the book takes class "A".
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
        // Continuing the example, removing id 5 leaves rows 8 and 9 in the map, each deleted by
        // path, so only row 5 remains for this file and these ids.
        pathIdMap.remove(keyId);
        Set<Entry<Long, String>> entrySet = pathIdMap.entrySet();
        // 其余路径相同的记录都删除
        for (Entry<Long, String> entry : entrySet) {
            deleteBook(entry.getValue());
        }
        // 当bookId存在时，更新操作
        if (keyId > 0) {

            // The kept row is updated in place with the incoming data but keeps its stored cover
            // path, and its local id is returned. With no match at all, insertBook creates the row
            // and its return value is passed through.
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
        // Moves a book to the front. A top-level book (type 1) gets one less than the current
        // first order, e.g. 999990 becomes 999989. A book in a folder (type 3) moves to the front
        // of its folder and the folder row moves to the front of the shelf. Items already first
        // are left unchanged.
        int firstOrder = queryFirstOrder();
        String sql = "select * from shelfitem where shelfItemId = " + bookId
                + " order by shelfItemOrder";
        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        Cursor cursor = null;
        try {
            cursor = getInstance().execRawQuery(sql);
            if (cursor != null && cursor.moveToNext()) {
                int itemType = cursor.getInt(cursor
                        .getColumnIndex("shelfItemType"));
                int order = cursor.getInt(cursor
                        .getColumnIndex("shelfItemOrder"));
                int orderInFolder = cursor.getInt(cursor
                        .getColumnIndex("shelfItemOrderInFolder"));
                String folderName = cursor.getString(cursor
                        .getColumnIndex("shelfItemClass"));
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

    /**
     * Moves a folder row one before the current first top-level order unless it already holds that
     * order.
     */
    public void pushFolderToFirstOrder(String folderName) {
        int orderInShelf = queryShelfOrderByClass(folderName);
        int firstOrder = queryFirstOrder();
        if (orderInShelf != firstOrder) {
            updateShelfOrderByClass(folderName, firstOrder - 1);
        }
    }
    public static int cachedIndexO = NO_VALUE;

    /**
     * All folder rows; null on error, otherwise the caller closes the cursor.
     */
    public Cursor queryAllShelfFolder() {
        Cursor cursor = null;
        try {
            cursor = rawQuery("select  * from shelfitem where shelfItemType == 2", null);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

        return cursor;
    }

    /**
     * Smallest in-folder order among the folder's books (type 3); -1 when the folder holds none or
     * the query fails.
     */
    public int queryFirstInFolderOrder(String folderId) {
        Cursor cursor = null;
        int returnVal = -1;
        try {
            cursor = rawQuery("select shelfItemOrderInFolder from shelfitem where shelfItemClass == ? and shelfItemType == "
                    + 3
                    + " order by shelfItemOrderInFolder", new String[]{folderId});
            if (cursor.moveToNext()) {
                returnVal = cursor.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return returnVal;
    }

    /**
     * Smallest shelfItemOrder among top-level books and folders; 1000000 on an empty shelf, which
     * makes insertBook's first book 999999, and -1 on error.
     */
    public int queryFirstOrder() {
        Cursor cursor = null;
        try {
            cursor = rawQuery("select shelfItemOrder from shelfitem where shelfItemType == " + 1
                    + " or shelfItemType == " + 2
                    + " order by shelfItemOrder", null);
            return cursor.moveToNext() ? cursor.getInt(0) : 1000000;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return -1;
    }

    /**
     * Each lookup first deletes booklist rows with a null path through execSQL, a route that does
     * not call ShelfCacheManager. Returns the row with this local id, or null.
     */
    public BookItem queryBook(long bookId) {
        getInstance().execSQL("delete from booklist where path is null");
        BookItem bookItem = null;
        Cursor cursor = null;
        try {
            String where = "id=" + bookId;
            cursor = query("booklist", null, where, null, null, null, null);
            if (cursor.moveToFirst()) {
                bookItem = new BookItem("");
                fillBookFromCursor(bookItem, cursor);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookItem;
    }

    /**
     * First row matching both the server id and the type, or null.
     */
    public BookItem queryBookID(int bookId, int type) {
        getInstance().execSQL("delete from booklist where path is null");
        BookItem bookItem = null;
        Cursor cursor = null;
        try {
            String where = "bookid=" + bookId + " and type=" + type;
            cursor = query("booklist", null, where, null, null, null, null);
            if (cursor.moveToFirst()) {
                bookItem = new BookItem("");
                fillBookFromCursor(bookItem, cursor);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookItem;
    }

    /**
     * True when any row has this server id; false on no match and on error.
     */
    public boolean queryBookIDIsExist(int bookId) {
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        try {
            String where = "bookid=" + bookId;
            cursor = query("booklist", null, where, null, null, null, null);
            return cursor.moveToFirst();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A row with the same server id but a different path; null for an id of 0, an empty path or no
     * match.
     */
    public BookItem queryBookIDWithoutPath(int bookId, String path) {
        BookItem bookItem = null;
        if (bookId == 0 || TextUtils.isEmpty(path)) {
            return bookItem;
        }
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        try {
            String where = "bookid=" + bookId + " and path!=?";
            cursor = query("booklist", null, where, new String[]{path}, null, null, null);
            if (cursor.moveToFirst()) {
                bookItem = new BookItem("");
                fillBookFromCursor(bookItem, cursor);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookItem;
    }

    /**
     * Looks the class up by file path; "" when no row matches or the query fails, null when the
     * row's class is null.
     */
    public String queryBookListClassById(String path) {
        String bookClass = "";
        Cursor cursor = null;
        try {
            cursor = rawQuery("select class from booklist where path=?", new String[]{path});
            if (cursor.moveToNext()) {
                bookClass = cursor.getString(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return bookClass;
    }

    /**
     * Returns the shelf columns, with id aliased _id, for the caller's selection; a null sortOrder
     * means most recently read first. Null on error; otherwise the caller closes the cursor.
     */
    public Cursor queryBooks(String selection, String sortOrder, String[] selectionArgs) {
        String[] columns = {"id AS _id", "name",
                "path", "coverpath", "bookid", "coverusedef", "type",
                "downstatus", "downurl", "downtotalsize", "shelfweight",
                "shelfcandel", "shelfhide", "newchapcount", "autoorder",
                "readlasttime", "readpercent", "class", "bookstatus",
                "author", "readsummary", "pinyin", "readposition",
                "ext_txt3", "ext_int1", "isbn"};

        String mOrderBy;
        if (sortOrder == null) {
            mOrderBy = "readlasttime desc";
        } else {
            mOrderBy = sortOrder;
        }

        try {
            return query("booklist",
                    columns, selection, selectionArgs,
                    null, null, mOrderBy);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

        return null;
    }

    // 取bookmark
    public Cursor queryBookMarks(long bookListId) {
        // All marks of a local book id; the caller closes the cursor.
        String where = "markbookid=" + bookListId;
        return query("marklist", null, where, null, null, null, null);
    }

    /**
     * Completes QUERY_BOOK_WITH_HOLDER with the local id, e.g. 42 gives "... and x.id == 42", and
     * maps the single row through creatHolder; null when the book has no shelf row.
     */
    public BookHolder queryBookWithHolder(long bookListId) {
        String sql = QUERY_BOOK_WITH_HOLDER + bookListId;
        BookHolder bookFactory = null;
        Cursor cursor = null;
        try {
            cursor = execRawQuery(sql);
            if (cursor.moveToNext()) {
                bookFactory = creatHolder(cursor);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return bookFactory;
    }

    /**
     * The argument named uniquecheck is the position text: book_id is put in front of it to
     * rebuild the stored key in insertBookMark's format.
     */
    public boolean queryByUniQuecheckBookMarkExsit(long book_id, String uniquecheck) {
        boolean bRet = false;
        String[] params = {book_id + uniquecheck};
        String mWhere = "uniquecheck =?";
        Cursor cursor = query("marklist", null, mWhere, params, null, null, null);
        int nCount = cursor.getCount();
        cursor.close();
        if (nCount > 0) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Single mark by local id, or null when none exists.
     */
    public BookMark queryBookMarksByKeyId(long bookMarksKeyId) {
        BookMark bookMark = null;

        String where = "id=" + bookMarksKeyId;

        Cursor cursor = query("marklist", null, where, null, null, null, null);

        if (cursor.moveToFirst()) {
            bookMark = new BookMark();
            bookMark.mID = cursor.getInt(cursor
                    .getColumnIndex("id"));
            bookMark.mBookID = cursor.getLong(cursor
                    .getColumnIndex("markbookid"));
            bookMark.mPositon = cursor
                    .getString(cursor
                            .getColumnIndex("markposition"));
            bookMark.mPercent = cursor.getFloat(cursor
                    .getColumnIndex("markpercent"));
            bookMark.mSummary = cursor
                    .getString(cursor
                            .getColumnIndex("marksummary"));
            bookMark.mStyle = cursor.getInt(cursor
                    .getColumnIndex("markstyle"));
            bookMark.mDate = cursor.getLong(cursor
                    .getColumnIndex("marktime"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return bookMark;
    }

    // 获取多个bookmark
    public ArrayList<BookMark> queryBookMarksA(long bookListId) {
        // Marks of one book with the newest marktime first; a read error returns the marks read so
        // far.
        ArrayList<BookMark> bkmList = new ArrayList<BookMark>();
        String where = "markbookid=" + bookListId;
        String orderBy = "marktime DESC";

        Cursor cursor = query("marklist", null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                BookMark bookMark = new BookMark();
                bookMark.mID = cursor.getLong(cursor
                        .getColumnIndex("id"));
                bookMark.mBookID = cursor.getLong(cursor
                        .getColumnIndex("markbookid"));
                bookMark.mPositon = cursor
                        .getString(cursor
                                .getColumnIndex("markposition"));
                bookMark.mPercent = cursor.getFloat(cursor
                        .getColumnIndex("markpercent"));
                bookMark.mSummary = cursor
                        .getString(cursor
                                .getColumnIndex("marksummary"));
                bookMark.mStyle = cursor.getInt(cursor
                        .getColumnIndex("markstyle"));
                bookMark.mDate = cursor.getLong(cursor
                        .getColumnIndex("marktime"));

                bkmList.add(bookMark);
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return bkmList;
    }

    /**
     * Fills a highlight from a row that may also carry paragrahIdea columns from a left join;
     * IdeaManager.readIdea reads those. Zero style and color get the same defaults as
     * insertHighLight.
     */
    public void queryHighLight(BookHighLight p, Cursor cursor) {
        p.id = cursor.getLong(cursor
                .getColumnIndex("id"));
        p.bookId = cursor.getLong(cursor
                .getColumnIndex("bookid"));
        p.style = cursor.getLong(cursor
                .getColumnIndex("style"));
        p.color = cursor.getInt(cursor
                .getColumnIndex("color"));
        p.positionSL = cursor.getLong(cursor
                .getColumnIndex("positionstartL"));
        p.positionEL = cursor.getLong(cursor
                .getColumnIndex("positionendL"));
        p.summary = cursor.getString(cursor
                .getColumnIndex("summary"));
        p.remark = cursor.getString(cursor
                .getColumnIndex("remark"));
        p.positionS = cursor.getString(cursor
                .getColumnIndex("positionstart"));
        p.positionE = cursor.getString(cursor
                .getColumnIndex("positionend"));
        if (p.style == 0)
            p.style = System.currentTimeMillis();
        if (p.color == 0)
            p.color = -36352;

        p.mIdea = IdeaManager.getInstance().readIdea(cursor);
    }


    /**
     * Same as the two-argument form with the idea lookup enabled.
     */
    public BookHighLight queryHighLightByKeyID(long uniqueKey) {
        return queryHighLightByKeyID(uniqueKey, true);

    }


    /**
     * Matches the highlight whose string bookID + "_" + positionstart + positionend equals unique,
     * e.g. book 12 with start "a" and end "b" needs "12_ab". bookID is the server id; the join
     * through booklist supplies the local id that highlight.bookid stores.
     */
    public BookHighLight queryHighLightByUnique(int bookID, String unique) {
        String nameTB = "highlight";
        String strbookID = bookID + "_";
        String paragrahIdea = "paragrahIdea";
        String sql = "select * from " + nameTB + " x, " + "booklist" + " y "
                + " where y." + "bookid" + "=" + bookID + " and x."
                + "bookid" + "=y." + "id"
                + " and " + "\"" + strbookID + "\"" + "||"
                + "positionstart" + "||"
                + "positionend" + "=?";


        Cursor cursor = null;
        BookHighLight p = null;
        // The paragraph-idea join is added only when that table exists, so idea columns appear
        // only when they can be read. Exceptions are not caught here and reach the caller; the
        // cursor is still closed.
        if (isTBExist(paragrahIdea)) {
            //x y表有 并且表也有 才去读取段落笔记
            sql = "select * from (" + sql + ")  a left join " + paragrahIdea + " b " + " on a.id=b.noteid";
        }
        try {
            cursor = rawQuery(sql, new String[]{unique});
            if (cursor.moveToFirst()) {
                p = new BookHighLight();
                queryHighLight(p, cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return p;
    }

    /**
     * Builds "id in (4,9)" from the array; the first flag keeps a comma from leading the list.
     */
    public Cursor queryHighLightByKeyIds(long[] ids) {
        StringBuilder selection = new StringBuilder();
        selection.append("(");
        boolean first = true;
        for (int i = 0; i < ids.length; i++) {
            if (first) {
                first = false;
            } else {
                selection.append(",");
            }
            selection.append(ids[i]);
        }
        selection.append(")");
        String str = "id" + " in " + selection.toString();
        return query("highlight", null, str, null, null, null, null);
    }

    /**
     * isOritation true looks up screenMode 1 and false screenMode 2; bookId goes into the SQL text
     * as given. Null when no row matches.
     */
    public CartoonOpenMode queryCartoonOpenType(String bookId, boolean isOritation) {
        String cartoonInfoId = bookId;
        String sql = "select * from "
                + "openmode"
                + " where "
                + "bookId" + " = "
                + cartoonInfoId + " and "
                + "screenMode"
                + " = " + (isOritation ? "'1'" : "'2'");
        Cursor cursor = null;
        CartoonOpenMode mode = null;
        try {
            cursor = rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                mode = new CartoonOpenMode();
                mode.bookId = cursor.getString(cursor.getColumnIndex("bookId"));
                mode.initialOpenType = cursor.getInt(cursor.getColumnIndex("initialOpenType"));
                mode.customOpenType = cursor.getInt(cursor.getColumnIndex("customOpenType"));
                mode.readType = cursor.getInt(cursor.getColumnIndex("readType"));
                mode.screenMode = cursor.getInt(cursor.getColumnIndex("screenMode"));
            }
        } catch (Exception e) {
            LOG.E("DB", e.toString());
        } finally {
            Util.close(cursor);
        }
        return mode;
    }

    /**
     * The book_ext columns for one local book id; the caller closes the cursor.
     */
    public Cursor queryCatalogItemById(long id) {
        String[] columns = {"book_list_id", "resource_id", "resource_type", "resource_version", "resource_name"};
        String where = "book_list_id" + "=" + id;
        return query("book_ext", columns, where, null, null, null, null);
    }
	public static int cachedIndexD = -1;
	public static int cachedIndexE = -1;
	public static int cachedIndexP = -1;
	public static int cachedIndexQ = -1;

	/**
	 * 获取按章节、段落分组的想法
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, HashMap<Double, ParagraphIdeas>> queryHighLightMap(long bookId) {
		// Groups highlights that carry a paragraph idea by chapterId and then by paragraphId; the
		// grouping works only because the SQL sorts by chapterId, paragraphId. Returns null when
		// the paragrahIdea table is missing and the partly built map on error.
		ArrayList<BookHighLight> list = new ArrayList<BookHighLight>();
		Cursor cursor = null;
		HashMap<Integer, HashMap<Double, ParagraphIdeas>> map = null;

		try {
			if (isTBExist("paragrahIdea") == false) {
				return null;
			}
			String sql = "select * from (select * from highlight " + " where bookid=" + bookId
					+ ") a left join paragrahIdea b on a.id=b.noteid where chapterId !=0  order by chapterId,paragraphId";
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}

			map = new HashMap<Integer, HashMap<Double, ParagraphIdeas>>();
			HashMap<Double, ParagraphIdeas> hashIdea = null;
			int chapterId = -1;
			// idea starts at 0, so a first row with paragraphId 0 matches it and skips the new
			// group; the null check below creates that group instead.
			double idea = 0;
			ParagraphIdeas manager = null;
			while (cursor.moveToNext()) {
				BookHighLight item = new BookHighLight();
				queryHighLight(item, cursor);
				if (item.mIdea != null && item.mIdea.chapterId != 0) {
					if (chapterId != item.mIdea.chapterId) {
						chapterId = item.mIdea.chapterId;
						hashIdea = new HashMap<Double, ParagraphIdeas>();
						map.put(chapterId, hashIdea);
						manager = null;
					}

					if (idea != item.mIdea.paragraphId) {
						idea = item.mIdea.paragraphId;
						manager = new ParagraphIdeas();
						hashIdea.put(idea, manager);
					}

					// Trace for rows (ch1,p1), (ch1,p1), (ch1,p2), (ch2,p2): the first opens
					// chapter 1 and paragraph 1, the second joins it, the third opens paragraph 2,
					// and the fourth opens chapter 2 with manager null while idea still equals 2,
					// so this branch creates its group.
					if (manager == null) {
						manager = new ParagraphIdeas();
						hashIdea.put(item.mIdea.paragraphId, manager);
					}
					manager.add(item);
				}
			}
			return map;
		} catch (Throwable th) {
			LOG.E("log", th.getMessage());
			return map;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 获取高亮
	 */
	public Cursor queryHighLights(long bookid) {
		// Raw highlight rows for a local book id without the idea join; null on error, otherwise
		// the caller closes the cursor.
		try {
			String where = "bookid=" + bookid;
			if (!((Object) this instanceof SQLiteDatabase)) {
				return query("highlight", null, where, null, null, null,
						null);
			} else {
				return NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "highlight", null,
						where, null, null, null, null);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/*
	 * 获取高亮列表
	 */

	public ArrayList<BookHighLight> queryHighLightsList(long bookid) {
		// Passes " where bookid=N" as the inner highlight filter and no idea filter.
		String where = " where bookid=" + bookid;
		return queryHighLightsList(where, null);
	}

	/**
	 * where is used as given; a null order lists the newest entries first by _id.
	 */
	public Cursor queryHistory(String where, String order) {
		Cursor mCursor = null;
		String tableName = "history";
		String columns[] = new String[] { "_id", "info" };
		if (order == null) {
			order = "_id desc";
		}

		if (!((Object) this instanceof SQLiteDatabase)) {
			mCursor = this
					.query(tableName, columns, where, null, null, null, order);
		} else {
			mCursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, tableName, columns, where, null, null,
					null, order);
		}
		return mCursor;
	}

	/***
	 * 文件夹名是否存在
	 */
	public boolean queryIfExisClassNameFolder(String folderName) {

		// True when a folder row (type 2) with this class exists; false on no match and on error.
		Cursor cursor = null;
		try {
			String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 2";

			String[] selectionArgs = new String[] { folderName };

			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, selectionArgs);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
			}
			if (cursor.moveToNext()) {
				return true;
			}

		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return false;
	}

	/***
	 * 根据文件夹名获取他内部的书ID集合
	 */
	public Cursor queryItemsByClassOrderByInFolderOrder(String folderName) {

		// Books of one folder in ascending in-folder order; reorderFolderItems depends on that
		// order. The caller closes the cursor.
		String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 3 order by shelfItemOrderInFolder";

		String[] selectionArgs = new String[] { folderName };

		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.rawQuery(sql, selectionArgs);
		} else {
			return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
		}
	}

	/*
	 * 获取最后的位置
	 */
	public int queryLastOrder() {
		// Largest top-level order; -1 on an empty shelf or on error.
		int order = -1;
		Cursor cursor = null;
		try {
			String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder desc ";

			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}
			if (cursor.moveToNext()) {
				order = cursor.getInt(0);
			}

		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return order;
	}

	/**
	 * book_ext rows for one resource_id, which can belong to several books; the caller closes the
	 * cursor.
	 */
	public Cursor queryMagazineByMagazineId(int magicId) {
		String tableName = "book_ext";
		String where = "resource_id=" + magicId;
		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.query(tableName, null, where, null, null, null, null);
		} else {
			return NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, tableName, null, where, null, null, null, null);
		}
	}

	/**
	 * Path of the book with this server id that has a book_ext row; "" when none or on error.
	 */
	public String queryMagazinePath(String bookid) {
		String sql = "select b.path from book_ext a, booklist b where a.book_list_id = b.id and b.bookid=?";
		String[] selectionArgs = new String[] { String.valueOf(bookid) };

		Cursor cursor = null;
		try {
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, selectionArgs);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
			}
			if (cursor.moveToNext()) {
				return cursor.getString(cursor.getColumnIndex("path"));
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return "";
	}

	/*
	 * 获取需要检查更新的完整书籍
	 */
	public ArrayList<UpdateBase.MagazineUpdate> queryMagazineUpdateBook(int number) {
		// Takes the first number shelfitem rows, without ordering, and keeps those with both a
		// booklist row and a book_ext row; each becomes a MagazineUpdate carrying the server
		// bookId and the resource_id under "magicId".
		ArrayList<UpdateBase.MagazineUpdate> array = new ArrayList<UpdateBase.MagazineUpdate>();
		Cursor cursor = null;
		String sql = "select b.bookid,c.resource_id from (select shelfItemId from shelfitem limit " + number
				+ ") a,booklist b,book_ext c where a.shelfItemId=b.id and a.shelfItemId=c.book_list_id";
		try {
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}

			while (cursor.moveToNext()) {
				UpdateBase.MagazineUpdate item = new UpdateBase.MagazineUpdate();
				int column = cursor.getColumnIndex("bookid");
				item.bookId = cursor.getInt(column);
				item.putExtra("magicId", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("resource_id"))));
				item.type = UpdateBase.MagazineUpdate.Type.MAGIC;
				array.add(item);
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}

		return array;
	}

	// 根据 positionStart positionEnd 判定是否唯一
	public long queryNoteIdByUnique(long bookId, String positionStart, String positionEnd) {
		// Returns 0 when paragrahIdea is missing, no highlight matches, or the matching highlight
		// has no idea; otherwise the idea's noteId from the first row.
		long noteId = 0;
		if (!isTBExist("paragrahIdea")) {
			return noteId;
		}
		String sql = "select * from (select * from highlight"
				+ " where bookid = ? and positionstart = ? and positionend = ?"
				+ ") a left join paragrahIdea b on a.id=b.noteid";
		String[] selectionArgs = new String[] { String.valueOf(bookId), String.valueOf(positionStart), String.valueOf(positionEnd) };

		Cursor cursor = null;
		if (!((Object) this instanceof SQLiteDatabase)) {
			cursor = this.rawQuery(sql, selectionArgs);
		} else {
			cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
		}
		BookHighLight item = null;
		if (cursor.moveToFirst()) {
			item = new BookHighLight();
			queryHighLight(item, cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		if (item != null && item.mIdea != null) {
			noteId = item.mIdea.noteId;
		}
		return noteId;
	}

	/**
	 * Highlights with no chapter, chapterId null or 0, which are the rows queryHighLightMap leaves
	 * out; without the idea table every highlight of the book is returned. Null only when the
	 * statement fails before the list is created.
	 */
	public ArrayList<BookHighLight> queryOldHighLightList(long bookid) {
		String where = " where bookid=" + bookid;
		ArrayList<BookHighLight> list = null;
		Cursor cursor = null;
		try {
			String sql;
			if (isTBExist("paragrahIdea")) {
				sql = "select * from (select * from highlight " + where
						+ ") a left join paragrahIdea b on a.id=b.noteid where chapterId is null or chapterId=0 order by chapterId,paragraphId";
			} else {
				sql = "select * from highlight " + where;
			}

			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}
			list = new ArrayList<BookHighLight>();
			while (cursor.moveToNext()) {
				BookHighLight item = new BookHighLight();
				queryHighLight(item, cursor);
				list.add(item);
			}

		} catch (Exception ex) {
			LOG.E("log", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return list;
	}

	/**
	 * First row with this server id, or null; purges null-path rows first like the other lookups.
	 */
	public BookItem querySchemeBookID(int bookId) {
		getInstance().execSQL("delete from booklist where path is null");
		BookItem item = null;
		Cursor cursor = null;
		try {
			String where = "bookid=" + bookId;
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.query("booklist", null, where, null, null, null, null);
			} else {
				cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, where,
						null, null, null, null);
			}
			if (cursor.moveToFirst()) {
				item = new BookItem("");
				fillBookFromCursor(item, cursor);
			}

		} catch (Exception ex) {
			LOG.E("log", ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return item;
	}

	/**
	 * 根据传进来的SQL语句查询书籍
	 * 
	 * @param selection
	 *            查询语句
	 * @param selectionArgs
	 *            查询参数
	 */
	public Cursor queryShelfFolderBooks(String selection, String[] selectionArgs) {
		// Runs caller-built SQL with its arguments; the caller closes the cursor.
		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.rawQuery(selection, selectionArgs);
		} else {
			return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, selection, selectionArgs);
		}
	}

	/***
	 * 根据文件夹名获取他内部的书ID集合
	 */
	public Cursor queryShelfInFolderItemsByClass(String folderName) {

		// Type-3 rows of one folder, unordered; deleteFolderIfIsEmpty only needs their count.
		String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 3";

		String[] selectionArgs = new String[] { folderName };

		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.rawQuery(sql, selectionArgs);
		} else {
			return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
		}
	}

	/**
	 * Folder names ordered by their position on the shelf; an error returns the names read so far.
	 */
	public ArrayList<String> queryShelfItemAllClass() {
		ArrayList<String> allClass = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String sql = "select shelfItemClass , shelfItemOrder from shelfitem where shelfItemType = 2 order by shelfItemOrder";

			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}

			while (cursor != null && cursor.moveToNext()) {
				allClass.add(cursor.getString(0));
			}

		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return allClass;
	}

	/**
	 * 根据传进来的参数查询书籍
	 * 
	 * @param selection
	 *            查询参数
	 */
	public Cursor queryShelfItemBooks(String selection, String orderBy, String[] selectionArgs) {
		// selection binds to the single class placeholder of QUERY_SHELFITEM_BOOKS.
		String sql = QUERY_SHELFITEM_BOOKS;

		String[] args = new String[] { selection };
		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.rawQuery(sql, args);
		} else {
			return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, args);
		}
	}

	/**
	 * Class of the first shelf row with this id; null when there is none or on error.
	 */
	public String queryShelfItemClassById(long id) {
		String sql = "select * from shelfitem where shelfItemId==" + id;
		Cursor cursor = null;
		String clasz = null;
		try {
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}

			if (cursor != null && cursor.moveToNext()) {
				clasz = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return clasz;
	}

	/**
	 * True when any shelf row has this shelfItemId; false on no match, a null cursor or an error.
	 */
	public boolean queryShelfItemIsExistById(long id) {
		Cursor cursor = null;
		String sql = "select * from shelfitem where shelfItemId==" + id;
		try {
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}
			if (cursor == null) {
				return false;
			}
			if (cursor.moveToNext()) {
				return true;
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return false;
	}

	/**
	 * Same sqlite_master count as isTBExist, fixed to the shelfitem table.
	 */
	public boolean queryShelfItemTableExist() {
		Cursor cursor = null;
		int count = -1;
		try {
			String sql = "select count(*) from sqlite_master where type == ? and name == ?";
			String[] selectionArgs = new String[] { "table", "shelfitem" };
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, selectionArgs);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
			}
			if (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		if (count > 0) {
			return true;
		}
		return false;
	}

	/***
	 * 根据文件夹名获取其排列好的顺序
	 */
	public int queryShelfOrderByClass(String folderName) {
		// Shelf order of the folder row with this class; -1 when none or on error.
		int order = -1;
		Cursor cursor = null;
		try {
			String sql = "select shelfItemOrder from shelfitem where shelfItemClass==? and shelfItemType == 2";
			String[] selectionArgs = new String[] { folderName };
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, selectionArgs);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
			}
			if (cursor.moveToNext()) {
				order = cursor.getInt(0);
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return order;
	}

	/**
	 * Top-level order of the first shelf row with this id; -1 when none or on error.
	 */
	public int queryShelfOrderById(long id) {
		Cursor cursor = null;
		int order = -1;
		String sql = "select shelfItemOrder from shelfitem where shelfItemId==" + id;
		try {
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}
			if (cursor.moveToNext()) {
				order = cursor.getInt(0);
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return order;
	}

	/**
	 * In-folder order of the first shelf row with this id; -1 when none or on error.
	 */
	public int queryShelfOrderInFolderById(long id) {
		Cursor cursor = null;
		int order = -1;
		String sql = "select shelfItemOrderInFolder from shelfitem where shelfItemId==" + id;
		try {
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}
			if (cursor.moveToNext()) {
				order = cursor.getInt(0);
			}
		} catch (Exception ex) {
			LOG.E("SQL", ex.getMessage());
		} finally {
			Util.close(cursor);
		}
		return order;
	}

	/**
	 * Reads the row for this user and date; is_signed 0 maps to notSigned true. Null when no row
	 * matches.
	 */
	public SignData querySignData(String uid, String signDate) {
		SignData data = null;
		Cursor cursor = null;
		try {
			String[] selectionArgs = new String[] { uid, signDate };
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.query("sign", null, "userid=? and signdate=?", selectionArgs, null, null, null);
			} else {
				cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "sign", null,
						"userid=? and signdate=?", selectionArgs, null, null, null);
			}
			if (cursor.moveToFirst()) {
				data = new SignData();
				data.userId = cursor.getString(cursor.getColumnIndex("userid"));
				if (cursor.getInt(cursor.getColumnIndex("is_signed")) == 0) {
					data.notSigned = true;
				} else {
					data.notSigned = false;
				}
			}
		} catch (Exception ex) {
			LOG.E("log", ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return data;
	}
        
    /**
     * Same check as isTBExist but with the name placed in a quoted literal; a null name returns
     * false and the name is trimmed before use.
     */
    public boolean tableIsExist(String tableName){
        if (null == tableName) {
            return false;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
        	// the name is placed inside a quoted SQL literal, so quotes are doubled
        	tableName = tableName.trim().replace("'", "''");
            String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+tableName+"' ";
            cursor = execRawQuery(sql);
            if(cursor != null){
	            if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if(count > 0){
						result = true;
					}
				}
            }
        } catch (Exception e) {
        	LOG.E("log", e.getMessage());
        }finally{
			if(cursor != null){
				cursor.close();
			}
		}
        return result;
    }
    

	/**
	 * Logs any Throwable and returns 0. For the shelf tables it calls notifyShelfChanged, whereas
	 * insert() and delete() call invalidate().
	 */
	@Override
	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		int result = 0;
		try {
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, table, values, whereClause, whereArgs);
			} else {
				result = super.update(table, values, whereClause, whereArgs);
			}
		} catch (Throwable e) {
			LOG.E("log", e.getMessage());
			result = 0;	
		}
		finally 
		{
			if("booklist".equals(table)||"shelfitem".equals(table)||"book_ext".equals(table)){
				ShelfCacheManager.getInstance().notifyShelfChanged();
			}
		}
		return result;	
	}

	/**
	 * Overwrites every column except ext_txt2 on the row whose local id is mID and returns the
	 * number of rows changed, or -1 if the call throws.
	 */
	public int updateBook(BookItem book) {
		LOG.I("LOG", "UpdateBook:" + book.mDownStatus + " BookId:" + book.mBookID+" Path:"+book.mFile);
		if (book.mName != null) {
			book.mName = book.mName.replace("《", "").replace("》", "");
		}
		
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("name", book.mName);
		values.put("path", book.mFile);
		values.put("type", book.mType);
		values.put("coverpath", book.mCoverPath);
		values.put("coverusedef", book.mIsUserDefCover);
		values.put("charset", book.mCharset);
		values.put("pinyin", book.getPinYin());
		values.put("readposition", book.mReadPosition);
		values.put("readpercent", book.mReadPercent);
		values.put("readlasttime", book.mReadTime);
		values.put("readtotaltime", book.mReadTotalTime);
		values.put("readsummary", book.mReadSumary);
		values.put("readzoom", book.mReadZoom);
		values.put("readoffsetx", book.mReadOffsetX);
		values.put("readoffsety", book.mReadOffsetY);
		values.put("author", book.mAuthor);
		values.put("bookid", book.mBookID);
		values.put("isbn", book.mISBN);
		values.put("pubisher", book.mPublisher);// 原来笔误写错
		values.put("publishdate", book.mDRMToken);
		values.put("class", book.mClass);
		values.put("tags", book.mTags);
		values.put("downstatus", book.mDownStatus);
		values.put("downtotalsize", book.mDownTotalSize);
		values.put("downurl", book.mDownUrl);
		values.put("shelfcandel", book.mIsDeleteable);
		values.put("shelfweight", book.mShelfOrderWeight);
		values.put("shelfhide", book.mShelfHide);
		values.put("newchapcount", book.mNewChapCount);
		values.put("autoorder", book.mAutoOrder);
		values.put("bookstatus", book.mBookOverStatus);
		values.put("ext_txt3", book.getPinYinALL());
		values.put("ext_int1", book.mBookSrc);
		try {
			String where = "id=" + book.mID;
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "booklist", values, where, null);
			} else {
				result = update("booklist", values, where, null);
			}
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
		
		// For a server id with no extra row yet, requests extra info when the account is logged in
		// and the type is neither 26 nor 27.
		if(book.mBookID > 0)
		{	
			if(!hasBookIdExist(book.mBookID) && Account.getInstance().isLogin() && (book.mType != 26 && book.mType != 27)){
				APP.getBooksExtraInfo(book.mBookID + "");
			}
		}

		return result;
	}

	/**
	 * Changes only the booklist class; the matching shelf row is written separately, as
	 * addOtherMagazine does.
	 */
	public int updateBookClass(long bookID, String newClass) {
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("class", newClass);
		String where = "id=" + bookID;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "booklist", values, where, null);
		} else {
			result = update("booklist", values, where, null);
		}
		return result;
	}

	/**
	 * Rewrites the mark's fields on the row with its local id; the result is the number of rows
	 * changed.
	 */
	public int updateBookMark(BookMark mark) {
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("markbookid", mark.mBookID);
		values.put("marksummary", mark.mSummary);
		values.put("markposition", mark.mPositon);
		values.put("markpercent", mark.mPercent);
		values.put("markstyle", mark.mStyle);
		values.put("marktime", mark.mDate);

		String where = "id=" + mark.mID;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "marklist", values, where, null);
		} else {
			result = update("marklist", values, where, null);
		}
		return result;
	}

	/**
	 * Refreshes only the full-pinyin column, ext_txt3, from the book's name.
	 */
	public int updateBookQuanPin(BookItem mBook) {
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("ext_txt3", mBook.getPinYinALL());
		String where = "id=" + mBook.mID;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "booklist", values, where, null);
		} else {
			result = update("booklist", values, where, null);
		}
		return result;
	}

	/**
	 * Renames the class on every booklist row holding oldClass, with bound arguments; shelf rows
	 * are renamed separately by updateShelfClassByClass.
	 */
	public void updateClass(String oldClass, String newClass) {
		String sql = "update booklist set class = ? where class = ?";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, sql, new Object[] { newClass, oldClass });
		} else {
			execSQL(sql, new Object[] { newClass, oldClass });
		}
	}
	
	/**
	 * Matches by local highlight id; the idea is then linked to that id and saved through
	 * IdeaManager. Errors are logged and 0 returned.
	 */
	public int updateHighLight(BookHighLight bookHighLight) {
		bookHighLight.style = System.currentTimeMillis();  //style存高亮时间
		bookHighLight.color = (bookHighLight.color==0?-36352:bookHighLight.color);
		int result = 0;
		try {
			synchronized (this) {
				ContentValues values = toHighLightValues(bookHighLight);
				String where = "id=" + bookHighLight.id;
				if ((Object) this instanceof SQLiteDatabase) {
					result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "highlight", values, where, null);
				} else {
					result = update("highlight", values, where, null);
				}
			}
			if (bookHighLight.mIdea != null) {
				bookHighLight.mIdea.noteId = bookHighLight.id;
				IdeaManager.getInstance().saveIdea(bookHighLight.mIdea);
			}
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
		return result;
	}

	/**
	 * Rows are matched by book id and by start and end position.
	 */
	public int updateHighLightByPostion(BookHighLight bookHighLight, boolean changeTime) {
		// changeTime false keeps the stored time. After the update the attached idea is removed
		// through IdeaManager rather than saved.
		if(changeTime){
			bookHighLight.style = System.currentTimeMillis();   //style存高亮时间
		}
		bookHighLight.color = (bookHighLight.color==0?-36352:bookHighLight.color);
		int result = 0;
		try {
			ContentValues values = toHighLightValues(bookHighLight);
			String where = "bookid = ? and positionstart= ? and positionend = ?";
			String[] whereArgs = new String[] { String.valueOf(bookHighLight.bookId), bookHighLight.positionS, bookHighLight.positionE };
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "highlight", values, where, whereArgs);
			} else {
				result = update("highlight", values, where, whereArgs);
			}
			if (bookHighLight.mIdea != null) {
				IdeaManager.getInstance().removeIdea(bookHighLight.mIdea);
			}
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
		return result;
	}
	
	/**
	 * Two steps in this order: keep only the highest id in each (bookid, positionstart,
	 * positionend) group, then fill uniquecheck, the SQL form of toHighLightValues' key, for rows
	 * that lack it and stamp their style with the current time. Removing duplicates first means
	 * the fill cannot write two equal values into the UNIQUE column. Example: rows 3 and 8 with
	 * the same triple leave only row 8.
	 */
	public void updateHighLightTable()
	{
		try {
			String sql = "delete from highlight where id not in(select maxid from (select max(id) as maxid,bookid,positionstart,positionend from highlight group by bookid,positionstart,positionend) b)";
			execSQL(sql);
			sql = "update highlight set uniquecheck = bookid || positionstart || positionend ,style = " + System.currentTimeMillis() + " where uniquecheck is NULL";
			execSQL(sql);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Stores extra info only for books present in booklist whose file exists or for which
	 * CartoonAdHelper.isCartoonAd is true. Update first, insert only when no row changed, which
	 * keeps one row per bookid written here.
	 */
	public void updateOrinsertExtraTable(BookExtraInfo info) {
		int result = -1;
		try {
			BookItem book = queryBookID(info.bookId);
			if(book == null || !(FILE.isExist(book.mFile) || CartoonAdHelper.isCartoonAd(book)))
			{
				return;
			}
			
			ContentValues values = new ContentValues();
			values.put("bookid", info.bookId);
			values.put("name", info.bookName);
			values.put("publisherId", info.publisherId);
			values.put("pubisher", info.publisher);
			values.put("categoryId", info.categoryId);
			values.put("categoryName", info.categoryName);
			values.put("author", info.authorJson);
			String where = "bookid =" + info.bookId;
			//如果更新条数为0，就插一条;
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "extra", values, where, null);
			} else {
				result = update("extra", values, where, null);
			}
			if(result <= 0){
				if ((Object) this instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "extra", null, values);
				} else {
					insert("extra", null, values);
				}
			}
				
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
	}

	/**
	 * Renames every shelf row with oldClass, the folder row and its book rows alike, and writes
	 * the new name's pinyin to item_ext_txt1 on all of them.
	 */
	public int updateShelfClassByClass(String oldClass, String newClass) {
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", newClass);
		values.put("item_ext_txt1", SearchLocalBookUtil.getPinYin (newClass));//搜索索引
		String where = "shelfItemClass=" + "?";
		String[] arg = { oldClass };
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, arg);
		} else {
			result = update("shelfitem", values, where, arg);
		}
		return result;
	}

	/**
	 * Rewrites the placement of every shelf row with this shelfItemId; the pinyin index is
	 * refreshed only when the row becomes a folder (type 2).
	 */
	public int updateShelfItemAll(long shelfItemId, String shelfItemClass, int shelfItemOrderInFolder, int shelfItemOrder, int shelfItemType)
	{
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", shelfItemClass);
		values.put("shelfItemOrderInFolder", shelfItemOrderInFolder);
		values.put("shelfItemOrder", shelfItemOrder);
		values.put("shelfItemType", shelfItemType);
		if (shelfItemType == 2) {
			values.put("item_ext_txt1", SearchLocalBookUtil.getPinYin (shelfItemClass));//搜索索引
		}
		String where = "shelfItemId=" + shelfItemId;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, null);
		} else {
			result = update("shelfitem", values, where, null);
		}
		return result;
	}
	
	/**
	 * Sets the pinyin index on the folder row of this name only; type is bound as the string "2".
	 */
	public int updateShelfItemFolderQuanPin(String folderName, String quanpin){
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("item_ext_txt1", quanpin);
		String where = "shelfItemClass = ?  and shelfItemType  = ? ";
		String[] arg = { folderName, "2" };
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, arg);
		} else {
			result = update("shelfitem", values, where, arg);
		}
		return result;
	}
	

	/**
	 * Moves a folder row; folders are addressed by class because their shelfItemId is -1.
	 */
	public int updateShelfOrderByClass(String shelfItemClass, int shelfItemOrder)
	{
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemOrder", shelfItemOrder);
		String where = "shelfItemType == 2 and shelfItemClass == ?";
		String[] arg = { shelfItemClass };
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, arg);
		} else {
			result = update("shelfitem", values, where, arg);
		}
		return result;
	}

	/**
	 * Shifts top-level order up by one over the inclusive range [from, to];
	 * updateShelfOrderPlus1FromTo uses an exclusive upper bound instead.
	 */
	public void updateShelfOrderByFolderPlus1FromTo(int from, int to)
	{
		String update = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemOrder >= ? and shelfItemOrder <= ? ";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to });
		} else {
			execSQL(update, new Object[] { from, to });
		}
	}

	/**
	 * Sets the top-level order on every shelf row with this shelfItemId.
	 */
	public int updateShelfOrderById(long shelfItemId, int shelfItemOrder)
	{
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemOrder", shelfItemOrder);
		String where = "shelfItemId=" + shelfItemId;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, null);
		} else {
			result = update("shelfitem", values, where, null);
		}
		return result;
	}
	
	/*
	 * 改变文件夹内某本书的ShelfOrderInFolder
	 */
	public int updateShelfOrderInFolder(long bookId, int shelfOrderInFolder)
	{
		// Sets the in-folder order on every shelf row with this shelfItemId; same statement as
		// updateShelfOrderInFolderById.
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemOrderInFolder", shelfOrderInFolder);
		String where = "shelfItemId=" + bookId;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, null);
		} else {
			result = update("shelfitem", values, where, null);
		}
		return result;
	}
	
	/**
	 * Sets the in-folder order on every shelf row with this shelfItemId; reorderFolderItems calls
	 * it for each renumbered book.
	 */
	public int updateShelfOrderInFolderById(long bookId, int orderInFolder) {
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemOrderInFolder", orderInFolder);
		String where = "shelfItemId=" + bookId;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, null);
		} else {
			result = update("shelfitem", values, where, null);
		}
		return result;
	}

	/**
	 * Opens one slot inside a folder: rows of that class in [from, to) move up by one, e.g. orders
	 * 3, 4, 5 with from 3 and to 6 become 4, 5, 6, freeing 3.
	 */
	public void updateShelfOrderInFolderPlus1FromTo(int from, int to, String folderName)
	{
		String update = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + 1 where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to, folderName });
		} else {
			execSQL(update, new Object[] { from, to, folderName });
		}
	}
	
	/**
	 * Same as above by num places; num is written into the SQL text, while from, to and the folder
	 * are bound.
	 */
	public void updateShelfOrderInFolderPlusNFromTo(int from, int to, String folderName,int num)
	{
		String update = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + "+num+" where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to, folderName });
		} else {
			execSQL(update, new Object[] { from, to, folderName });
		}
	}
	
	/**
	 * Closes a gap inside a folder: rows of that class in (from, to] move down by one, e.g. 4, 5,
	 * 6 with from 3 and to 6 become 3, 4, 5.
	 */
	public void updateShelfOrderInFolderSubtract1FromTo(int from, int to, String folderName)
	{
		String update = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder - 1 where shelfItemOrderInFolder > ? and shelfItemOrderInFolder <= ?  and shelfItemClass == ?";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to, folderName });
		} else {
			execSQL(update, new Object[] { from, to, folderName });
		}
	}

	/**
	 * Top-level shift up by one over [from, to). Rows of every type are included, but books inside
	 * folders hold -1 here and fall outside any range that starts above -1.
	 */
	public void updateShelfOrderPlus1FromTo(int from, int to)
	{
		String update = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemOrder >= ? and shelfItemOrder < ? ";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to });
		} else {
			execSQL(update, new Object[] { from, to });
		}
	}
	
	/**
	 * Top-level shift by num places over [from, to); addOtherMagazine uses it to open a gap for
	 * several rows at once.
	 */
	public void updateShelfOrderPlusNFromTo(int from, int to,int num)
	{
		String update = "update shelfitem set shelfItemOrder = shelfItemOrder + "+num+" where shelfItemOrder >= ? and shelfItemOrder < ? ";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to });
		} else {
			execSQL(update, new Object[] { from, to });
		}
	}

	
	/**
	 * Top-level shift down by one over (from, to], e.g. 4, 5, 6 with from 3 and to 6 become 3, 4,
	 * 5.
	 */
	public void updateShelfOrderSubtract1FromTo(int from, int to)
	{
		String update = "update shelfitem set shelfItemOrder = shelfItemOrder - 1 where shelfItemOrder > ? and shelfItemOrder <= ? ";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to });
		} else {
			execSQL(update, new Object[] { from, to });
		}
	}

	/*
	 * 改变书架内容项（书/文件夹）的类型类型
	 */
	public int updateShelftype(long bookId, int type)
	{
		// Changes the type of every shelf row with this shelfItemId, e.g. from 1 to 3 when a book
		// moves into a folder; the order columns are not touched.
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemType", type);
		String where = "shelfItemId == " + bookId;
		if ((Object) this instanceof SQLiteDatabase) {
			result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "shelfitem", values, where, null);
		} else {
		    result = update("shelfitem", values, where, null);
		}
		return result;
	}
	
	
	/**
	 * Removes the marks of one local book at this exact position text; true when any existed.
	 */
	public boolean deleteBookMark(long bookID, String position) {
		boolean result = false;
		String where = "markbookid=" + bookID + " and markposition = ?";
		String[] whereValue = { position };
		int rowcount = 0;
		if ((Object) this instanceof SQLiteDatabase) {
			rowcount =  NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "marklist", where, whereValue);
		} else {
			rowcount = delete("marklist", where, whereValue);
		}
		if (rowcount > 0) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Removes every history row whose info equals keywords exactly.
	 */
	public boolean deleteHistory(String keywords) {
		String[] args = new String[1];
		args[0] = keywords;
		boolean result = false;
		int rowCount = 0;
		if((Object) this instanceof SQLiteDatabase){
			rowCount = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "history", "info =?", args);
		}else{
			rowCount = delete("history", "info =?", args);
		}
		if (rowCount > 0) {
			result = true;
		}
		return result;
	}
	
	/**
	 * With idea true and the idea table present, joins paragrahIdea so the idea is loaded;
	 * otherwise reads the plain row newest first. Only the first row is used, and query errors
	 * reach the caller.
	 */
	public BookHighLight queryHighLightByKeyID(long id, boolean idea) {
		BookHighLight entry = null;
		Cursor c = null;
		if (isTBExist("paragrahIdea") && idea) {
			String sql = "select * from (select * from highlight where id=" + id + ") a left join paragrahIdea b on a.id=b.noteid";
			if ((Object) this instanceof SQLiteDatabase) {
				c = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			} else {
				c = rawQuery(sql, null);
			}
		} else {
			String where = "id=" + id;
			if ((Object) this instanceof SQLiteDatabase) {
				c = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "highlight", null, where, null, null, null, "style DESC");//修改高亮笔记顺序,最新的在上面
			} else {
				c = query("highlight", null, where, null, null, null, "style DESC");//修改高亮笔记顺序,最新的在上面
			}
		}
		if (c.moveToFirst()) {
			entry = new BookHighLight();
			queryHighLight(entry, c);
		}
		if (c != null) {
			c.close();
		}

		return entry;
	}
    
    /**
     * uniquecheck is the long bookId followed by positionS and positionE, which Java joins as
     * text, e.g. 12, "a" and "b" give "12ab"; updateHighLightTable builds the same key in SQL.
     */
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
        values.put("uniquecheck", light.bookId + light.positionS + light.positionE);

        return values;
    }
    
    /**
     * Full column map for insertBook; unlike the other book writers it also stores mPicUrl in
     * ext_txt2, which fillBookFromCursor reads back.
     */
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
        // readtotaltime is written from mReadTotalTime, and fillBookFromCursor reads it back as
        // an int into mReadTotalTime.
        cv.put("readtotaltime", book.mReadTotalTime);
        cv.put("readsummary", book.mReadSumary);
        cv.put("readzoom", Integer.valueOf(book.mReadZoom));
        cv.put("readoffsetx", Float.valueOf(book.mReadOffsetX));
        cv.put("readoffsety", Float.valueOf(book.mReadOffsetY));
        cv.put("author", book.mAuthor);
        cv.put("bookid", Integer.valueOf(book.mBookID));
        cv.put("isbn", book.mISBN);
        cv.put("pubisher", book.mPublisher);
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
        cv.put("ext_txt3", allNamePinyin);
        cv.put("ext_txt2", book.mPicUrl);
        cv.put("ext_int1", Integer.valueOf(book.mBookSrc));
        return cv;
    }

    /**
     * Reads every booklist column by name, so it needs a cursor over all columns; each caller here
     * queries with null columns or select *.
     */
    private void fillBookFromCursor(BookItem book, Cursor cur) {
        book.mID = cur.getInt(cur.getColumnIndex("id"));
        book.mName = cur.getString(cur.getColumnIndex("name"));
        book.mFile = cur.getString(cur.getColumnIndex("path"));
        book.mType = cur.getInt(cur.getColumnIndex("type"));
        book.mCoverPath = cur.getString(cur.getColumnIndex("coverpath"));
        int userdef = cur.getInt(cur.getColumnIndex("coverusedef"));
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

    /**
     * highlightWhere goes inside the inner select and ideaWhere after the join, e.g. " where
     * bookid=5" and " where chapterId=2" give "select * from (select * from highlight  where
     * bookid=5) a left join paragrahIdea b on a.id=b.noteid where chapterId=2". Without the idea
     * table ideaWhere is dropped. An error returns the rows read so far.
     */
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
            if (this.isTBExist("paragrahIdea")) {
                StringBuilder builder = new StringBuilder();
                sql = builder.append("select * from (select * from highlight ").append(highlightWhere).append(") a left join paragrahIdea b on a.id=b.noteid").append(ideaWhere).toString();
            } else {
                sql = "select * from highlight " + highlightWhere;
            }

            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
            }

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

    /**
     * Checks each class in turn, closing the previous cursor before opening the next; one error
     * stops the remaining classes and the last cursor is closed in the finally.
     */
    public void deleteFolderIfIsEmpty(ArrayList<String> classNames) {
        Cursor cursor = null;

        try {
            for (String className : classNames) {
                if (cursor != null) {
                    cursor.close();
                }
                cursor = getInstance().queryShelfInFolderItemsByClass(className);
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

    /**
     * Bound-argument form used by the shift helpers and updateClass; synchronized like
     * execSQL(String), but errors are only logged, so callers get no failure signal.
     */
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
        // True when a row has both this server id and this type; false on no match and on error.
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        boolean ret = false;
        try {
            StringBuilder builder = new StringBuilder();
            String selection = builder.append("bookid=").append(bookId).append(" and type=").append(type).toString();
            if (!((Object) this instanceof SQLiteDatabase)) {
                cursor = query("booklist", null, selection, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, selection, null, null, null, null);
            }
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

    /**
     * First row whose path equals the bound path, or null.
     */
    public BookItem queryBook(String path) {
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

    /**
     * First row with this server id, or null.
     */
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

    /**
     * Reads id, bookid and class of the first row with this path before deleting, so they can
     * drive the cleanup; the in-memory shelf state drops that id before the delete runs, whatever
     * its outcome.
     */
    public boolean deleteBook(String path) {
        String[] strings = new String[]{path};
        boolean isDatabase = (Object) this instanceof SQLiteDatabase;
        Cursor cursor = null;
        if (!isDatabase) {
            cursor = query("booklist", null, "path =?", strings, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, "booklist", null, "path =?", strings, null, null, null);
        }
        long shelfItemId = -1L;
        int bookId = 0;
        LinkedList<String> linkedList = new LinkedList<>();
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    shelfItemId = cursor.getInt(cursor.getColumnIndex("id"));
                    bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    BookShelfStateManager.getInstance().removeBook(Long.valueOf(shelfItemId));
                    String className = cursor.getString(cursor.getColumnIndex("class"));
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
        boolean delete = nClassID > 0;
        // Cleanup here notifies BookDeleteObserver and BookDeleteCleaner with the bookId string,
        // whereas deleteBook(long) and deleteBookByBookId clear BookRecordCache and BookInfoCache.
        if (delete) {
            this.deleteShelfItemBookById(shelfItemId);
            this.deleteMagazineByLineId(shelfItemId);
            this.clearInvalidClass(linkedList);
            this.deleteBookExtraInfoByBookId(bookId);
            BookDeleteObserver.getInstance().onBookDeleted(String.valueOf(bookId));
            BookDeleteCleaner.getInstance().onBookDeleted(String.valueOf(bookId));
        }
        return delete;
    }

    /**
     * Matches either the path or the server id and returns whichever row the cursor yields first,
     * or null.
     */
    public BookItem queryBook(String path, String bookId) {


            this.getInstance().execSQL("delete from booklist where path is null");
            BookItem book = null;
            Cursor cursor = null;

            try {
                String[] strings = new String[]{path, bookId};
                if (!((Object) this instanceof SQLiteDatabase)) {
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

    /**
     * Folders are addressed by class and books by id, because every folder row shares shelfItemId
     * -1.
     */
    private void updateShelfOrder(int itemType, long itemId, String className, int order) {
        if (itemType == 2) {
            this.updateShelfOrderByClass(className, order);
        } else {
            this.updateShelfOrderById(itemId, order);
        }

    }

    // Renumbers the in-folder order of the cursor's items so that it stays increasing.
    private void reorderFolderItems(Cursor cursor) {
        // The cursor must hold at least one row, sorted by in-folder order as
        // queryItemsByClassOrderByInFolderOrder gives it, since orders[0] is read unconditionally;
        // deleteEmptyClassItems calls it only for folders with books.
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

        // When the smallest order minus one is 10000 or less, which includes a leading -1, every
        // book is renumbered from 1000000 up, e.g. [5, 9] becomes 1000000, 1000001. Otherwise
        // values are only bumped where they fail to increase.
        int order = orders[0] - 1;
        if (order <= 10000) {
            order = 1000000;
        } else {
            renumberAll = false;
        }

        // Entries of -1 are skipped without taking a number. Example for the second mode: [20000,
        // 20000, 20005] starts at 19999; 20000 is kept, the second becomes 20001 and 20005 is
        // kept.
        for (int i = 0; i < count; ++i) {
            if (orders[i] != -1) {
                if (renumberAll) {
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

    /**
     * For each folder, either renumbers its books or, when it has none, collects its name; one
     * statement then deletes every empty folder row with the names bound, e.g. two empty folders
     * give "in (?,?)".
     */
    private void deleteEmptyClassItems() {
        LinkedList<String> classNames = this.queryAllClassfy();
        if (classNames != null && !classNames.isEmpty()) {
            String placeholders = "";
            ArrayList<String> emptyClasses = new ArrayList<>();

            for (String className : classNames) {
                Cursor cursor = this.queryItemsByClassOrderByInFolderOrder(className);
                if (cursor == null || cursor.getCount() == 0) {
                    placeholders = placeholders + "?,";
                    emptyClasses.add(className);
                } else {
                    this.reorderFolderItems(cursor);
                }

                Util.close(cursor);
            }

            if (placeholders.length() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("delete from shelfitem where shelfItemType == 2 and shelfItemClass in (");
                String sql = builder.append(placeholders.substring(0, placeholders.length() - 1)).append(")").toString();
                this.getInstance().execSQL(sql, emptyClasses.toArray());
            }
        }

    }

    /**
     * Throws ex through an unchecked cast to T, so a checked exception can leave a method that
     * does not declare it; the RuntimeException return type lets a caller write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}

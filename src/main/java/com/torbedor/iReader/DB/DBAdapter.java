package com.torbedor.iReader.DB;

import android.database.Cursor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.tools.SdCardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作类
 */
@NBSInstrumented
public class DBAdapter extends DBBase {

    /**
     * Holds one column definition for the create-table builders: first is the column name, second
     * is the SQL type and constraints appended after it.
     */
    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * The two file names are kept apart so a database stored under either name can be addressed.
     */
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
    public static final String KEY_SHELF_ITEM_TYPE = "shelfItemType";
    public static final String KEY_SHELF_ITEM_CLASS = "shelfItemClass";
    public static final String KEY_SHELF_ITEM_ORDER = "shelfItemOrder";
    public static final String KEY_SHELF_ITEM_ORDER_IN_FOLDER = "shelfItemOrderInFolder";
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
     * This string is the column name stored in existing tables, so its spelling has to stay as it
     * is; a changed value would no longer match columns that already exist.
     */
    public static final String KEY_BOOK_PUBLISHER = "pubisher";
    public static final String KEY_BOOK_PUBLISHERID = "publisherId";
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
    public static final String KEY_BOOK_EXT_ID = "resource_id";
    public static final String KEY_BOOK_EXT_TYPE = "resource_type";
    public static final String KEY_BOOK_EXT_VERSION = "resource_version";
    public static final String KEY_BOOK_EXT_NAME = "resource_name";


    /**
     * 划线表
     */
    public static final String KEY_HIGHLIGHT_COLOR = "color";
    public static final String KEY_HIGHLIGHT_STYLE = "style";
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
    public static final String KEY_MARK_UNIQUECHECK = "uniquecheck";
    public static final String KEY_MARK_READ_POSITION = "markposition";
    public static final String KEY_MARK_READ_PERCENT = "markpercent";
    public static final String KEY_MARK_STYLE = "markstyle";

    public static final String KEY_ID = "id";
    /**
     * Queries select id AS _id because Android cursor adapters look up rows by a column named _id.
     */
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

    public static DBAdapter instance;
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
     * Binds exactly six class values to the IN list, so callers must pass six selection arguments.
     * Rows with a null class are also kept, and type 13 rows are always left out. The "==" is
     * SQLite's equality operator. The comma join pairs each booklist row with its shelfitem row
     * through id and shelfItemId, and the result is sorted by shelfItemOrder.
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
     * The text ends in "x.id == " with no value, so callers must append a book row id to get a
     * valid statement. Without it the query has nothing to compare against. The order columns are
     * qualified with y. so they are read from the shelf item row.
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
     * Takes a single class argument and only matches shelf items of type 3. The group by id folds
     * repeated join rows into one row per book. Results are sorted by shelfItemOrderInFolder, not
     * by shelfItemOrder.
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
    public DBListener dbHelper;

    public DBAdapter() {
        init();
    }

    /**
     * Lazily creates the shared adapter. The second null check inside the lock stops two threads
     * that both saw null from building two instances.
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
        if (except <= 0 || bookId <= 0) {
            return;
        }
        // Keyed by row id, so each booklist row appears once with its path.
        Map<Long, String> deleteList = new HashMap<Long, String>();
        String columns[] = {KEY_ID, KEY_BOOK_ID, KEY_BOOK_CLASS, KEY_BOOK_PATH};
        // The bookId is an int and is written straight into the where clause, so no selection
        // arguments are needed.
        String where = KEY_BOOK_ID + "= " + bookId;
        Cursor c = query(TABLENAME_BOOKLIST, columns, where, null, null, null, null);
        while (c.moveToNext()) {
            long id = c.getInt(c.getColumnIndex(KEY_ID));
            String bookPath = c.getString(c.getColumnIndex(KEY_BOOK_PATH));
            deleteList.put(id, bookPath);
        }
        if (c != null) {
            c.close();
        }
        // The long argument is boxed to a Long here, so it matches the map keys and the row being
        // kept is dropped from the delete set.
        deleteList.remove(except);

        // Only rows whose path does not start with the SD card prefix are passed to deleteBook.
        // Books stored under the prefix stay even when they share the bookId.
        for (String path : deleteList.values()) {
            if (!path.startsWith(SdCardUtils.getPathPrefix())) {
                deleteBook(path);
            }
        }
    }

    /**
     * Builds the booklist CREATE statement. The list order becomes the column order in the table.
     * "if not exists" lets the statement run again without failing on a table that is already
     * there.
     */
    public static String getSQLCreateBookList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new StringPair(KEY_ID, "integer primary key autoincrement"));
        // The path is UNIQUE, so one file can back at most one booklist row. A second insert with
        // the same path hits a constraint conflict.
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
        // A comma is written after every column except the last. For example, two columns give "(a
        // text,b integer)" with no trailing comma before ");".
        for (int i = 0; i < size; i++) {
            StringPair pair = columns.get(i);
            // A null pair is skipped. If the null were the last entry, the preceding column would
            // still end with a comma.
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
     * Builds the book_ext table. Here book_list_id is a plain integer primary key with no
     * autoincrement, so there is one row per booklist id, and the caller supplies that id.
     */
    public static String getSQLCreateMagazine() {
        List<StringPair> columns = new ArrayList<StringPair>();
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
     * The download table uses _id as its key and a UNIQUE path, so each target file has one
     * download row.
     */
    public static String getSQLCreateDownloadList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new StringPair(KEY_DOWNLOAD_ID, "integer primary key autoincrement"));
        columns.add(new StringPair(KEY_DOWNLOAD_TYPE, "integer"));
        // This column shares the name "path" with the booklist path column, but the two live in
        // different tables.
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
     * With only two columns the result is "create table if not exists history (_id integer primary
     * key autoincrement,info text);".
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

    /**
     * Built the same way as the other tables. The uniquecheck column is UNIQUE, so two highlights
     * with the same check text cannot both be stored.
     */
    public static String getSQLCreateHighLightList() {
        List<StringPair> columns = new ArrayList<StringPair>();
        columns.add(new StringPair(KEY_ID, "integer primary key autoincrement"));
        columns.add(new StringPair(KEY_BOOK_ID, "integer"));
        columns.add(new StringPair(KEY_MARK_UNIQUECHECK, "text UNIQUE"));
        columns.add(new StringPair(KEY_HIGHLIGHT_SUMMARY, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_REMARK, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_STYLE, "integer"));
        columns.add(new StringPair(KEY_HIGHLIGHT_COLOR, "integer"));
        columns.add(new StringPair(KEY_HIGHLIGHT_POSITION_S, "text"));
        columns.add(new StringPair(KEY_HIGHLIGHT_POSITION_E, "text"));
        // The positions are kept both as text and as integer columns, and each pair describes the
        // same span in two forms.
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

}

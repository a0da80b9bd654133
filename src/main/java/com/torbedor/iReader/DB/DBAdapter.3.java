package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torbedor.iReader.Entrance.DrmFileFilter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.search.BookExtraInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import download.DownloadProgressInfo;
import java.util.ArrayList;
import unnamed.BookCoverCallback;
import unnamed.DownloadTaskManager;
import unnamed.IdeaManager;
import unnamed.ShelfCacheManager;

@NBSInstrumented
public class DBAdapter extends DBBase {

    public static DBAdapter instance;
    public static int NO_VALUE = -1;
    public static int sPendingValue = -1;
    public DBListener dbHelper;

    public static class StringPair {
        public StringPair(String a, String b) {
            first = a;
            second = b;
        }

        public String first;
        public String second;
    }

    /**
     * Returns the new booklist row id, or -1 when the record is null or has no file path.
     * Synchronized so concurrent inserts cannot read the same first order and get the same shelf
     * position.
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
            // Book-title brackets are stripped before storing. The record itself is changed, so
            // the caller sees the cleaned name too.
            String bookName = rec.mName.replace("《", "").replace("》", "");
            rec.mName = bookName;
        }

        // A stored boolean flag under this per-book key marks the book's source as 5. The flag is
        // removed after use, so it applies to only one insert of that book id.
        String hasMore = "sp_key_bk_wd_origin_" + rec.mBookID;
        if (PreferenceStore.getInstance().getBoolean(hasMore, false)) {
            rec.mBookSrc = 5;
            PreferenceStore.getInstance().remove(hasMore);
        }

        ContentValues v = toContentValues(rec);
        // Every write and query here branches the same way: when this object is itself an
        // SQLiteDatabase the call goes through NBSSQLiteInstrumentation, otherwise the inherited
        // method runs directly. Both paths take the same table, clause and values.
        id = !((Object) this instanceof SQLiteDatabase)
                ? insert("booklist", null, v)
                : NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, "booklist", null, v);

        if (id != -1) {
            // Resource type 1 also gets a book_ext row, plus a preference that maps the resource
            // id to the book id.
            if (rec.mResourceType == 1) {
                insertMagazine(id, rec.mResourceId, rec.mResourceVersion, rec.mResourceType, rec.mResourceName);
                SPHelper.getInstance().setInt(String.valueOf(rec.mResourceId), rec.mBookID);
            }

            // A new shelf item goes just before the current first one, so the newest book sorts to
            // the front. If the first order comes back as 100000000, it is reset to 1000000 and
            // the item gets 999999.
            int order = queryFirstOrder();
            if (order == 100000000) {
                order = 1000000;
            }
            insertShelfItem(id, 1, order - 1, -1, "书架");
        }

        // Extra info is requested only for books with a positive id that have no row in "extra"
        // yet, and only while the account is logged in, so the same book is not fetched twice.
        if (rec.mBookID > 0 && !hasBookIdExist(rec.mBookID)) {
            if (Account.getInstance().isLoggedIn()) {
                APP.getBooksExtraInfo(rec.mBookID + "");
            }
        }

        // This runs even when the insert failed and id is -1, so the duplicate cleanup is always
        // attempted with the book id of the record.
        deleteDuplicateBooks(id, rec.mBookID);
        DrmFileFilter.onBookInserted(rec.mBookID, rec.mName);
        return id;
    }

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
     * With no download info for the path, the callback keeps its default progress and status and
     * is keyed only by path.hashCode().
     */
    public BookCoverCallback initState(String path) {
        BookCoverCallback callback = new BookCoverCallback(path.hashCode());
        DownloadProgressInfo info = DownloadTaskManager.getInstance().getProgressInfo(path);
        if (info == null) {
            return callback;
        }
        // A total of 0 would divide by zero, so progress stays at 0. Otherwise progress is a
        // fraction, for example 30 of 120 bytes gives 0.25.
        if (info.total == 0) {
            callback.progress = 0;

        } else {
            callback.progress = info.current / ((float) info.total);
        }
        callback.status = info.status;
        return callback;
    }

    /**
     * Returns the positive book ids as a comma-separated list, for example "12,57". It returns an
     * empty string when there are none or when the query throws, and null when the cursor is null.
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
                // Drops the trailing comma left by the loop.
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
     * Every bookid is added, including 0 or negative values, unlike getBookShelfIds. Returns null
     * on a null cursor or on error.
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

    @Override
    public void init() {
        // Both the helper and the database are opened lazily, and only once. If
        // getWritableDatabase throws, mDB stays null and later calls on it will fail.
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

    @Override
    public Cursor execRawQuery(String sql) {
        // Returns null when the query throws. Callers treat a null cursor as an error.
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

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns 0, not -1, when the insert throws, because the exception is swallowed before
        // result is assigned.
        long result = 0;
        try {
            result = !((Object) this instanceof SQLiteDatabase) ? super.insert(table, nullColumnHack, values) : NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) this, table, nullColumnHack, values);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        } finally {
            // The shelf cache is invalidated in finally, so it happens even when the insert threw.
            // Any write to booklist, shelfitem or book_ext changes what the shelf shows.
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
        // The id is concatenated straight into the clause. That is acceptable only because it is a
        // long.
        String whereClause = "_id=" + hid;
        int deleteRows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            deleteRows = delete("history", whereClause, null);
        } else {
            deleteRows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "history", whereClause, null);
        }
        return deleteRows > 0 ? true : false;
    }

    public boolean deleteHighLight(long noteId) {
        String whereClause = "id=" + noteId;
        int rows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            rows = delete("highlight", whereClause, null);
        } else {
            rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "highlight", whereClause, null);
        }
        // Ideas linked to the note are deleted on a best-effort basis. A failure there does not
        // change the result, which reflects only the highlight rows removed.
        try {
            IdeaManager.getInstance().delete("noteid=?", new String[]{noteId + ""});
        } catch (Exception e) {
        }
        return rows > 0;
    }

    public boolean deleteHighLightByBookId(long bookId) {
        String whereClause = "bookid=" + bookId;
        int rows;
        if (!((Object) this instanceof SQLiteDatabase)) {
            rows = delete("highlight", whereClause, null);
        } else {
            rows = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, "highlight", whereClause, null);
        }
        try {
            // Paragraph ideas for the book are removed as well, and any failure is ignored.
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

    public boolean deleteMagazineByLineId(long id) {
        String whereClause = "book_list_id=" + id;
        // Stays -1 when the delete throws, so the method then returns false.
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

    public boolean deleteShelfItemFolder(String folderName) {
        // Only folder entries (type 2) with this class name are removed. Books inside the folder
        // are left alone.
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

    public boolean deleteShelfItemBookById(long bookItemId) {
        // The cursor is never assigned here, so closing it in finally only deals with null.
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
     * Builds a WHERE clause from the non-empty filters, joined with AND. If all three filters are
     * empty, the SQL ends in "WHERE ", which fails, and null is returned from the catch.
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
                // AND is added only if a later filter will follow, so no dangling AND is left at
                // the end.
                whereClause += ((categoryIsEmpty && fuzzykeyIsEmpty) ? "" : " AND ");
            }
            if (!categoryIsEmpty) {
                whereClause += "categoryName = '" + category.replace("'", "''") + "'";
                whereClause += ((fuzzykeyIsEmpty) ? "" : " AND ");
            }

            if (!fuzzykeyIsEmpty) {
                String escapedKey = fuzzykey.replace("'", "''");
                // The key matches as a substring of either the name or the author.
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
     * Checks whether any extra row exists for the book id. Returns false on error as well as when
     * there is no row.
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
     * The result is a JSON-like string with single quotes, such as
     * {'publishers':'A,B','categorys':'C'}. The values are not escaped, so a quote inside a name
     * would break that format.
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
                    // A separator is added after every value except the one on the last row. If
                    // the last row's value is empty, a trailing comma is left.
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
     * Returns every bookid in "extra" without filtering, or null on a null cursor or on error.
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
     * IF NOT EXISTS lets this statement run on every startup without failing once the table
     * exists.
     */
    public String getSQLCreateTxtUploadTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append("txtupload").append(" (").append("id")
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("bookname").append(" varchar(300),")
                .append("username").append(" varchar(300)").append(");");
        return builder.toString();
    }

    /**
     * The column is spelled "pubisher", and the queries in this class use that same spelling, so a
     * rename has to change all of them together.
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
}

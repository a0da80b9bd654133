package com.torbedor.iReader.DB;

import android.database.Cursor;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.cartoon.CartoonOpenMode;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import unnamed.BookHolder;
import unnamed.IdeaManager;

@NBSInstrumented
public class DBAdapter extends DBBase {
    public static DBAdapter instance = null;

    public static int NO_VALUE = -1;
    public static int cachedIndexO = NO_VALUE;

    public static class StringPair {
        public String first, second;

        public StringPair(String a, String b) {
            first = a;
            second = b;
        }
    }

    public Cursor queryAllShelfFolder() {
        Cursor cursor = null;
        try {
            // The cursor is returned open and the caller must close it; on an exception the result
            // is null, not an empty cursor.
            cursor = rawQuery("select  * from shelfitem where shelfItemType == 2", null);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

        return cursor;
    }

    public int queryFirstInFolderOrder(String folderId) {
        Cursor cursor = null;
        // Stays -1 when the folder holds no type 3 items or the query throws; the ascending sort
        // makes the first row the smallest order in the folder.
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

    public int queryFirstOrder() {
        Cursor cursor = null;
        try {
            cursor = rawQuery("select shelfItemOrder from shelfitem where shelfItemType == " + 1
                    + " or shelfItemType == " + 2
                    + " order by shelfItemOrder", null);
            // An empty shelf yields 1000000 as the first order, while any query failure falls
            // through to -1, so callers can tell "no items" from "error".
            return cursor.moveToNext() ? cursor.getInt(0) : 1000000;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return -1;
    }

    public BookItem queryBook(long bookId) {
        // Every lookup by book id first deletes rows whose path is null, so they are never
        // returned and are gone from the table afterwards; this write runs before the query on
        // every call.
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

    public BookItem queryBookIDWithoutPath(int bookId, String path) {
        BookItem bookItem = null;
        // A zero book id or an empty path returns null before any delete or query is run.
        if (bookId == 0 || TextUtils.isEmpty(path)) {
            return bookItem;
        }
        getInstance().execSQL("delete from booklist where path is null");
        Cursor cursor = null;
        try {
            // Finds another row of the same book stored under a different path.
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

    public String queryBookListClassById(String path) {
        // Empty string, not null, is returned when the path has no row or the query fails.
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

    public Cursor queryBooks(String selection, String sortOrder, String[] selectionArgs) {
        // id is aliased to _id, the column name that Android cursor adapters require.
        String[] columns = {"id AS _id", "name",
                "path", "coverpath", "bookid", "coverusedef", "type",
                "downstatus", "downurl", "downtotalsize", "shelfweight",
                "shelfcandel", "shelfhide", "newchapcount", "autoorder",
                "readlasttime", "readpercent", "class", "bookstatus",
                "author", "readsummary", "pinyin", "readposition",
                "ext_txt3", "ext_int1", "isbn"};

        String mOrderBy;
        // A null sort order falls back to most recently read first.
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

        // Null is returned when the query throws; the caller closes a non-null cursor.
        return null;
    }

    // 取bookmark
    public Cursor queryBookMarks(long bookListId) {
        // The caller owns and must close the returned cursor; the id is inserted as a number.
        String where = "markbookid=" + bookListId;
        return query("marklist", null, where, null, null, null, null);
    }

    public BookHolder queryBookWithHolder(long bookListId) {
        // The book list id is appended directly to QUERY_BOOK_WITH_HOLDER, so that string must end
        // where an id value is expected.
        String sql = QUERY_BOOK_WITH_HOLDER + bookListId;
        BookHolder bookFactory = null;
        Cursor cursor = null;
        try {
            cursor = execRawQuery(sql);
            // Only the first row builds a holder; null is returned when nothing matches or the
            // query throws.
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

    public boolean queryByUniQuecheckBookMarkExsit(long book_id, String uniquecheck) {
        boolean bRet = false;
        // The unique key is the book id with the given string appended directly, e.g. id 12 and
        // "abc" give "12abc", so the stored uniquecheck must be built the same way.
        String[] params = {book_id + uniquecheck};
        String mWhere = "uniquecheck =?";
        // Unlike its neighbours this query has no try block, so a database error propagates to the
        // caller.
        Cursor cursor = query("marklist", null, mWhere, params, null, null, null);
        // Any count above zero means the mark exists; duplicates are not treated differently.
        int nCount = cursor.getCount();
        cursor.close();
        if (nCount > 0) {
            bRet = true;
        }
        return bRet;
    }

    public BookMark queryBookMarksByKeyId(long bookMarksKeyId) {
        BookMark bookMark = null;

        String where = "id=" + bookMarksKeyId;

        // No try block here either; an exception leaves the cursor open and propagates. Only the
        // first matching row is read, and null comes back when there is none.
        Cursor cursor = query("marklist", null, where, null, null, null, null);

        if (cursor.moveToFirst()) {
            bookMark = new BookMark();
            // Reads id with getInt, while the list variant reads the same column with getLong.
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
        ArrayList<BookMark> bkmList = new ArrayList<BookMark>();
        String where = "markbookid=" + bookListId;
        String orderBy = "marktime DESC";

        // Results are newest first by marktime; an empty list is returned when the book has no
        // marks.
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
            // The cursor is closed only when the loop finishes; if a column read throws, the catch
            // logs it and the cursor stays open, returning the marks read so far.
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return bkmList;
    }

    /**
     * Fills p from the current row; the cursor must already be positioned and must carry the
     * highlight columns by name.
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
        // A zero style is replaced with the current time in milliseconds, so two reads of the same
        // row can give different styles.
        if (p.style == 0)
            p.style = System.currentTimeMillis();
        // A zero color falls back to the fixed default -36352.
        if (p.color == 0)
            p.color = -36352;

        // Idea data is read from the same row, which holds the paragrahIdea columns only when the
        // left join below was applied.
        p.mIdea = IdeaManager.getInstance().readIdea(cursor);
    }


    public BookHighLight queryHighLightByKeyID(long uniqueKey) {
        return queryHighLightByKeyID(uniqueKey, true);

    }


    public BookHighLight queryHighLightByUnique(int bookID, String unique) {
        String nameTB = "highlight";
        // The unique string is matched against "<bookID>_" followed by positionstart and
        // positionend, e.g. book 7 gives "7_" + start + end; the book id in the literal is the
        // external bookid, joined through booklist to the local id.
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
        // The left join with paragrahIdea is added only when that table exists, so older databases
        // still run the base query.
        if (isTBExist(paragrahIdea)) {
            //x y表有 并且表也有 才去读取段落笔记
            sql = "select * from (" + sql + ")  a left join " + paragrahIdea + " b " + " on a.id=b.noteid";
        }
        // No catch here: query errors reach the caller after the cursor is closed.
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
     * Builds "id in (1,2,3)" from the array; an empty array gives "id in ()".
     */
    public Cursor queryHighLightByKeyIds(long[] ids) {
        StringBuilder selection = new StringBuilder();
        selection.append("(");
        boolean first = true;
        // The first flag puts a comma before every id except the first.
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
     * bookId is concatenated unquoted, so it must be a value SQLite accepts as a bare literal;
     * screenMode is '1' when isOritation is true, otherwise '2'.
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

    public Cursor queryCatalogItemById(long id) {
        String[] columns = {"book_list_id", "resource_id", "resource_type", "resource_version", "resource_name"};
        // The caller owns and must close the returned cursor.
        String where = "book_list_id" + "=" + id;
        return query("book_ext", columns, where, null, null, null, null);
    }
}

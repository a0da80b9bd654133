package com.torbedor.iReader.DB;
import android.database.Cursor;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.search.BookExtraInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.BookInfoCache;
import unnamed.BookHolder;
import unnamed.BookCoverCallback;
import unnamed.BookRecordCache;
import unnamed.ShelfCacheManager;

@NBSInstrumented
public class DBAdapter extends DBBase {
    public static DBAdapter instance;

    // 列索引在第一次使用时缓存
    public static int idColumn = -1;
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
     * Builds the marklist DDL. uniquecheck is UNIQUE, so inserting a duplicate value fails.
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
        // Null pairs are skipped. A comma is written after every column except the last index.
        for (int i = 0; i < size; i++) {
            StringPair pair = listCol.get(i);
            if (pair != null) {
                sql.append(pair.name).append(" ").append(pair.type);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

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
                sql.append(pair.name).append(" ").append(pair.type);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * The shelfitem table declares no primary key. The ext text columns are created up front and
     * are not referenced by name here.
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
                sql.append(pair.name).append(" ").append(pair.type);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");

        return sql.toString();
    }

    /**
     * A null or empty class counts as the top-level shelf, as do the three listed names. Any other
     * value is a folder.
     */
    public static boolean isFolderTypeBookShelf(String cls) {
        return (TextUtils.isEmpty(cls) || "\u5168\u90e8\u5206\u7c7b".equals(cls) || "\u5168\u90e8\u56fe\u4e66".equals(cls) || "\u4e66\u67b6".equals(cls));
    }

    /**
     * Builds the DDL for the sign table with the same column-list pattern.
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
                sql.append(pair.name).append(" ").append(pair.type);
                if (i != size - 1) {
                    sql.append(",");
                }
            }
        }
        sql.append(");");

        return sql.toString();

    }

    /**
     * Holds a column name and its SQL type for the DDL builders.
     */
    public static class StringPair {
        public String name;
        public String type;

        public StringPair(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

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
     * Returns the result of execSQL for the DDL.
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
        // The left join with "is null" selects book_ext rows that have no shelfitem row yet.
        String baseSql = "select book_list_id from book_ext b left join shelfitem a on a.shelfItemId=b.book_list_id where a.shelfItemId is null";
        try {
            // 1.查出来已经下载但是没有显示在书架上的杂志ID
            cur = rawQuery(baseSql, null);
            // 1.1 没有，则不用再处理
            if (cur.getCount() == 0) {
                return;
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cur);
        }

        String sql = "select * from shelfitem," +
                "book_ext where shelfItemId" + "=book_list_id order by shelfItemOrder desc";
        try {
            // 2.1 如果杂志周刊有,则更新下改周刊下面所有的图书的位置
            curInShelf = rawQuery(sql, null);
            // 2.2 一行一行的去看是否有未显示的杂志，但是要找到对应的杂志周刊，取出对应的class
            while (curInShelf.moveToNext()) {
                // Reset so the inner finally never closes a cursor from an earlier iteration
                // twice.
                cur = null;
                try {
                    // Only unlinked magazines with the same resource_id as this shelf row are
                    // picked up, so they land next to their existing sibling.
                    String toalSql = baseSql + " and b.resource_id="
                            + curInShelf.getInt(curInShelf.getColumnIndex("resource_id"));
                    cur = rawQuery(toalSql, null);
                    // This shelf row has no missing siblings. The finally still closes the cursor
                    // before the loop moves on.
                    if (cur.getCount() <= 0) {
                        continue;
                    }
                    int orderRel = -1;
                    // 2.3 如果是一级父目录,也就是书架
                    String shelfItemClass = curInShelf.getString(curInShelf.getColumnIndex("shelfItemClass"));
                    if (isFolderTypeBookShelf(shelfItemClass)) {
                        // The order is read before the shift and read again after it. Both reads
                        // come from this cursor's row, so they give the same value.
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrder"));
                        int count = cur.getCount();
                        // Makes room by shifting every later top-level order up by the number of
                        // new items. For example, with orderRel 5 and 3 new magazines, orders 6
                        // and above move up by 3, and the new items take 6, 7 and 8. The upper
                        // bound of 100000000 is the cap used for "everything after".
                        updateShelfOrderPlusNFromTo(orderRel + 1, 100000000, count);
                        // 2.3.1 需要更新后续的shelfItemOrder向自增长cur.getCount();
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrder"));
                    } else {
                        // 2.4 如果是二级目录,就是杂志周刊
                        // 2.4.1 需要更新杂志周刊内部的shelfItemOrderInFolder向自增长cur.getCount();
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrderInFolder"));
                        int count = cur.getCount();
                        // Same shift as the top-level case, but limited to shelfItemOrderInFolder
                        // inside this one class.
                        updateShelfOrderInFolderPlusNFromTo(orderRel + 1, 100000000, shelfItemClass, count);
                        orderRel = curInShelf.getInt(curInShelf.getColumnIndex("shelfItemOrderInFolder"));
                    }

                    // 2.5循环添加起始值加1
                    int i = 1;
                    // The counter starts at 1 so the first new item sits right after orderRel, in
                    // the slot freed by the shift.
                    while (cur.moveToNext()) {
                        long shelfId = cur.getLong(cur.getColumnIndex("book_list_id"));
                        if (isFolderTypeBookShelf(shelfItemClass)) {
                            // Type 1 is used for top-level items and type 3 for items inside a
                            // folder. The order field that does not apply is set to -1.
                            insertShelfItem(shelfId, 1, orderRel + i,
                                    -1, shelfItemClass);
                        } else {
                            insertShelfItem(shelfId, 3,
                                    -1, orderRel + i, shelfItemClass);
                        }
                        // The book's class is aligned with the shelf row so the item appears in
                        // the same folder as its sibling.
                        updateBookClass(shelfId, shelfItemClass);
                        i++;
                    }
                } catch (Throwable e) {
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

    public BookHolder creatHolder(Cursor c) {
        BookHolder holder = null;
        try {
            holder = new BookHolder();
            // Column indexes are cached in static fields from the first cursor seen. Every later
            // cursor passed here must have the same column layout, or values will be read from the
            // wrong columns. A column missing from that first cursor stays at -1 and is looked up
            // again next time.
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

            // If any read throws, the holder keeps the fields set so far and is still returned.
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
            // With no stored cover but a usable file name, the cover path is derived from the book
            // path.
            if (TextUtils.isEmpty(holder.coverPath)
                    && !TextUtils.isEmpty(FILE.getNameNoPostfix(holder.path))) {
                holder.coverPath = PATH.getCoverPathName(holder.path);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        // A bookId of 0 skips the state lookup from the path and gets a fresh BookCoverCallback
        // instead.
        if (holder.bookId != 0)
            holder.state = initState(holder.path);
        else
            holder.state = new BookCoverCallback();

        return holder;
    }

    /**
     * Returns whichever of the two paths has the higher shelfItemOrder. It returns null when
     * neither path is on the shelf or the query fails.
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
     * Errors are logged and 0 is returned.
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
            // The shelf cache is invalidated in finally, so it is dropped even when the delete
            // failed. This covers only the three tables the shelf is built from.
            if ("booklist".equals(table) || "shelfitem".equals(table) || "book_ext".equals(table)) {
                ShelfCacheManager.getInstance().invalidate();
            }
        }
        return ret;
    }

    /**
     * Each call goes through the overriding delete, so the shelf cache is invalidated each time.
     */
    public void clearBookShelfTable() {
        delete("booklist", null, null);
        delete("shelfitem", null, null);
        delete("book_ext", null, null);
    }

    public boolean deleteBookByBookId(int bookId) {
        // The row id and class are read before deleting because the row is gone afterwards.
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

        // Shelf, magazine, folder, extra-info and cache cleanup run only when a booklist row was
        // actually removed.
        if (ret > 0) {
            deleteShelfItemBookById(shelfItemId);
            deleteMagazineByLineId(shelfItemId);
            // The folder is removed only if it has become empty.
            clearInvalidClass(clses);
            deleteBookExtraInfoByBookId(bookId);
            BookRecordCache.getInstance().remove(String.valueOf(bookId));
            BookInfoCache.getInstance().remove(String.valueOf(bookId));
            return true;
        }

        return false;
    }

    public boolean deleteBook(long id) {
        // The book is loaded before the delete so its class and book id are still available for
        // cleanup.
        BookItem item = queryBook(id);
        boolean ret = false;
        String whereClause = "id=" + id;
        LinkedList<String> clses = new LinkedList<String>();
        ret = delete("booklist", whereClause, null) > 0;
        if (ret) {
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            // Books without a class are not in a folder, so no folder check is needed.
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

    public boolean deleteBookExtraInfoByBookId(int bookId) {
        // Non-positive ids never match an extra row, so the delete is skipped and false is
        // returned.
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
     * Builds a comma-separated id list. The trailing comma is removed, so three marks give "id in
     * (1,2,3)".
     */
    public boolean deleteBookMarks(ArrayList<BookMark> container) {
        StringBuilder builder = new StringBuilder();
        Iterator<BookMark> iter = container.iterator();
        while (iter.hasNext()) {
            BookMark bm = (BookMark) iter.next();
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
     * Deletes the folder entry for cls only when no shelf items remain in it. Exceptions are
     * swallowed.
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
     * Null or empty entries are ignored.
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
     * A null or empty list does nothing. Otherwise each entry is updated or inserted one by one.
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
     * Synchronized so concurrent closes do not race. The static instance is cleared only when a
     * database was open.
     */
    @Override
    public synchronized void close() {
        if (mDB != null) {
            mDB.close();
            instance = null;
        }
    }
}

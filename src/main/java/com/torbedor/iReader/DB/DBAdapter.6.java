package com.torbedor.iReader.DB;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.ParagraphIdeas;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.sign.SignData;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class DBAdapter extends DBBase {
	public static DBAdapter instance;
	public static int cachedIndexD = -1;
	public static int cachedIndexE = -1;
	public static int cachedIndexO = -1;
	public static int cachedIndexP = -1;
	public static int cachedIndexQ = -1;

	public static class StringPair {
		public String first;
		public String second;

		public StringPair(String first, String second) {
			this.first = first;
			this.second = second;
		}
	}

	/**
	 * 获取按章节、段落分组的想法
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, HashMap<Double, ParagraphIdeas>> queryHighLightMap(long bookId) {
		ArrayList<BookHighLight> list = new ArrayList<BookHighLight>();
		Cursor cursor = null;
		HashMap<Integer, HashMap<Double, ParagraphIdeas>> map = null;

		try {
			// Returns null, not an empty map, when the paragrahIdea table does not exist yet.
			if (isTBExist("paragrahIdea") == false) {
				return null;
			}
			// Only highlights with a non-zero chapterId are joined; rows are ordered by chapterId
			// then paragraphId so the grouping loop below can start a new group whenever either
			// value changes.
			String sql = "select * from (select * from highlight " + " where bookid=" + bookId
					+ ") a left join paragrahIdea b on a.id=b.noteid where chapterId !=0  order by chapterId,paragraphId";
			// The instanceof test routes the query through NBSSQLiteInstrumentation only when this
			// object is itself a SQLiteDatabase; the same two-way dispatch repeats in every method
			// below and both branches run the same SQL.
			if (!((Object) this instanceof SQLiteDatabase)) {
				cursor = this.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, null);
			}

			map = new HashMap<Integer, HashMap<Double, ParagraphIdeas>>();
			HashMap<Double, ParagraphIdeas> hashIdea = null;
			int chapterId = -1;
			double idea = 0;
			ParagraphIdeas manager = null;
			while (cursor.moveToNext()) {
				BookHighLight item = new BookHighLight();
				queryHighLight(item, cursor);
				// Rows with no joined idea or chapterId 0 are skipped; they are returned by
				// queryOldHighLightList instead.
				if (item.mIdea != null && item.mIdea.chapterId != 0) {
					// A new chapter always starts a fresh paragraph map and drops the previous
					// manager, so ideas never carry across chapters.
					if (chapterId != item.mIdea.chapterId) {
						chapterId = item.mIdea.chapterId;
						hashIdea = new HashMap<Double, ParagraphIdeas>();
						map.put(chapterId, hashIdea);
						manager = null;
					}

					// idea holds the last paragraphId seen and is not reset on a chapter change,
					// so a new chapter whose first paragraphId equals the previous one skips this
					// branch; the null check below then creates its manager.
					if (idea != item.mIdea.paragraphId) {
						idea = item.mIdea.paragraphId;
						manager = new ParagraphIdeas();
						hashIdea.put(idea, manager);
					}

					// Also covers the first row when its paragraphId is 0, since idea starts at 0
					// and the branch above is skipped.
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
		// Returns null when the query throws; the caller owns and must close any returned cursor.
		return null;
	}

	/*
	 * 获取高亮列表
	 */

	public ArrayList<BookHighLight> queryHighLightsList(long bookid) {
		String where = " where bookid=" + bookid;
		return queryHighLightsList(where, null);
	}

	public Cursor queryHistory(String where, String order) {
		Cursor mCursor = null;
		String tableName = "history";
		String columns[] = new String[] { "_id", "info" };
		// With no order given, the newest history rows come first.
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

		Cursor cursor = null;
		try {
			// shelfItemType 2 rows are folders whose name is stored in shelfItemClass; true only
			// if at least one such folder exists.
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

		// shelfItemType 3 rows are books inside a folder, listed in their in-folder order; the
		// caller must close the cursor.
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
		int order = -1;
		Cursor cursor = null;
		try {
			// Only top-level rows (type 1 or 2) count, so books inside folders do not affect the
			// result; returns -1 for an empty shelf or on error.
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

	public Cursor queryMagazineByMagazineId(int magicId) {
		String tableName = "book_ext";
		String where = "resource_id=" + magicId;
		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.query(tableName, null, where, null, null, null, null);
		} else {
			return NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) this, tableName, null, where, null, null, null, null);
		}
	}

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
		// Returns an empty string, not null, when no path matches or the query fails.
		return "";
	}

	/*
	 * 获取需要检查更新的完整书籍
	 */
	public ArrayList<UpdateBase.MagazineUpdate> queryMagazineUpdateBook(int number) {
		ArrayList<UpdateBase.MagazineUpdate> array = new ArrayList<UpdateBase.MagazineUpdate>();
		Cursor cursor = null;
		// number limits how many shelfitem rows are scanned before the join, so fewer than number
		// results may come back when some rows have no book_ext entry.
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
	public long queryNoteIdByUnique(String positionStart, String positionEnd) {
		long noteId = 0;
		String sql = "select * from (select * from highlight"
				+ " where positionstart = ? and positionend = ?"
				+ ") a left join paragrahIdea b on a.id=b.noteid";
		String[] selectionArgs = new String[] { String.valueOf(positionStart), String.valueOf(positionEnd) };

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

	public ArrayList<BookHighLight> queryOldHighLightList(long bookid) {
		String where = " where bookid=" + bookid;
		ArrayList<BookHighLight> list = null;
		Cursor cursor = null;
		try {
			String sql;
			if (isTBExist("paragrahIdea")) {
				// Selects highlights that have no chapter-based idea, the complement of
				// queryHighLightMap; without the paragrahIdea table every highlight of the book is
				// returned.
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

	public BookItem querySchemeBookID(int bookId) {
		// Every call first deletes booklist rows whose path is null, before looking up the book.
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
		// Returns null when no booklist row has this bookid or the query fails.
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

		String sql = "select * from shelfitem where shelfItemClass== ? and shelfItemType == 3";

		String[] selectionArgs = new String[] { folderName };

		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.rawQuery(sql, selectionArgs);
		} else {
			return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, selectionArgs);
		}
	}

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
		String sql = QUERY_SHELFITEM_BOOKS;

		// Only selection is bound as the single argument of QUERY_SHELFITEM_BOOKS; orderBy and
		// selectionArgs are not used.
		String[] args = new String[] { selection };
		if (!((Object) this instanceof SQLiteDatabase)) {
			return this.rawQuery(sql, args);
		} else {
			return NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) this, sql, args);
		}
	}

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
		// Returns null when no shelf item has this id.
		return clasz;
	}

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

	public boolean queryShelfItemTableExist() {
		Cursor cursor = null;
		int count = -1;
		try {
			// Counts sqlite_master entries of type table named shelfitem; any error leaves count
			// at -1 and the method returns false.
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
		// Returns -1 when no folder has this name or the query fails.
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

	public int queryShelfOrderById(long id) {
		Cursor cursor = null;
		int order = -1;
		// Returns -1 when no shelf item has this id or the query fails.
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

	public int queryShelfOrderInFolderById(long id) {
		Cursor cursor = null;
		int order = -1;
		// Returns -1 when no shelf item has this id or the query fails.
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
				// An is_signed value of 0 marks the day as not signed; any other value counts as
				// signed.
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
		// Returns null when no sign row exists for this user and date.
		return data;
	}

}

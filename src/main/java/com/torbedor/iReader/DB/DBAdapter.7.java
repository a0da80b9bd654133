package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.plugin.search.BookExtraInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import unnamed.IdeaManager;
import unnamed.ShelfCacheManager;

@NBSInstrumented
public class DBAdapter extends DBBase
{   
    public static DBAdapter instance;
    public static int NO_VALUE = -1;
        
    /**
     * Returns false for a null name, on any query error, and when sqlite_master lists no table of
     * that name.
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
    
    public static class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
    

	@Override
	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		int result = 0;
		try {
			// The cast through Object lets this compile; the instrumented call is taken only when
			// the runtime object is an SQLiteDatabase, otherwise the base update runs. The same
			// split recurs in every method below.
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, table, values, whereClause, whereArgs);
			} else {
				result = super.update(table, values, whereClause, whereArgs);
			}
		} catch (Throwable e) {
			LOG.E("log", e.getMessage());
			// Any failure, Error included, is logged and reported as 0 rows, so callers cannot
			// tell a failure from a no-match.
			result = 0;	
		}
		finally 
		{
			// Runs in finally, so the shelf cache is told of a change to booklist, shelfitem or
			// book_ext even when the update threw or touched no rows.
			if("booklist".equals(table)||"shelfitem".equals(table)||"book_ext".equals(table)){
				ShelfCacheManager.getInstance().notifyShelfChanged();
			}
		}
		return result;	
	}

	public int updateBook(BookItem book) {
		LOG.I("LOG", "UpdateBook:" + book.mDownStatus + " BookId:" + book.mBookID+" Path:"+book.mFile);
		if (book.mName != null) {
			// Book-title brackets are removed from the name before it is saved.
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
		// The publishdate column holds the DRM token.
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
			// Matches on the row id, not the bookid; with no row of that id, result is 0 and
			// nothing is inserted.
			String where = "id=" + book.mID;
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "booklist", values, where, null);
			} else {
				// Goes through the overridden update, so a booklist change also triggers the shelf
				// cache notice.
				result = update("booklist", values, where, null);
			}
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
		
		// Extra info is requested only for a positive bookid with no stored entry, a logged-in
		// account, and a type other than 26 or 27.
		if(book.mBookID > 0)
		{	
			if(!hasBookIdExist(book.mBookID) && Account.getInstance().isLogin() && (book.mType != 26 && book.mType != 27)){
				APP.getBooksExtraInfo(book.mBookID + "");
			}
		}

		return result;
	}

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

	public void updateClass(String oldClass, String newClass) {
		String sql = "update booklist set class = ? where class = ?";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, sql, new Object[] { newClass, oldClass });
		} else {
			execSQL(sql, new Object[] { newClass, oldClass });
		}
	}
	
	public int updateHighLight(BookHighLight bookHighLight) {
		// style holds the time of the latest save, so every call moves this highlight to the top
		// of the style DESC order.
		bookHighLight.style = System.currentTimeMillis();  //style存高亮时间
		// A color of 0 means unset and is replaced with the default -36352 before saving.
		bookHighLight.color = (bookHighLight.color==0?-36352:bookHighLight.color);
		int result = 0;
		try {
			// Only the database write is synchronized; the idea is saved outside the lock, taking
			// the highlight id as its noteId.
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
	 * Rows are matched by start and end position across all books, since bookid is not part of the
	 * where clause.
	 */
	public int updateHighLightByPostion(BookHighLight bookHighLight, boolean changeTime) {
		if(changeTime){
			bookHighLight.style = System.currentTimeMillis();   //style存高亮时间
		}
		bookHighLight.color = (bookHighLight.color==0?-36352:bookHighLight.color);
		int result = 0;
		try {
			ContentValues values = toHighLightValues(bookHighLight);
			String where = "positionstart= ? and positionend = ?";
			String[] whereArgs = new String[] { bookHighLight.positionS, bookHighLight.positionE };
			if ((Object) this instanceof SQLiteDatabase) {
				result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) this, "highlight", values, where, whereArgs);
			} else {
				result = update("highlight", values, where, whereArgs);
			}
			if (bookHighLight.mIdea != null) {
				// After a position-based update the attached idea is removed, not saved.
				IdeaManager.getInstance().removeIdea(bookHighLight.mIdea);
			}
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
		return result;
	}
	
	public void updateHighLightTable()
	{
		try {
			// Keeps only the highest id in each bookid, positionstart and positionend group, so
			// duplicate highlights of the same span are dropped before uniquecheck is filled.
			String sql = "delete from highlight where id not in(select maxid from (select max(id) as maxid,bookid,positionstart,positionend from highlight group by bookid,positionstart,positionend) b)";
			execSQL(sql);
			// Fills uniquecheck by plain concatenation of bookid and both positions, and only on
			// rows where it is still NULL, so running it again leaves earlier rows as they are.
			// Those rows also get the current time in style, which is where the highlight time is
			// kept.
			sql = "update highlight set uniquecheck = bookid || positionstart || positionend ,style = " + System.currentTimeMillis() + " where uniquecheck is NULL";
			execSQL(sql);
		} catch (Exception e) {
		}
		
	}
	
	public void updateOrinsertExtraTable(BookExtraInfo info) {
		int result = -1;
		try {
			BookItem book = queryBookID(info.bookId);
			// Extra info is stored only for a book already in booklist whose file exists on disk,
			// or which is a cartoon ad.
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
			// Emulates an upsert: when no extra row has this bookid, the same values are inserted.
			// Two callers racing here could both see 0 and insert twice.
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
	 * Renames a folder for every shelf item in it and rebuilds the pinyin search index from the
	 * new name.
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

	public int updateShelfItemAll(long shelfItemId, String shelfItemClass, int shelfItemOrderInFolder, int shelfItemOrder, int shelfItemType)
	{
		int result = -1;
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", shelfItemClass);
		values.put("shelfItemOrderInFolder", shelfItemOrderInFolder);
		values.put("shelfItemOrder", shelfItemOrder);
		values.put("shelfItemType", shelfItemType);
		// Only type 2 items, the folders, get a pinyin search index of their class name.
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
	 * Both bounds are inclusive, unlike updateShelfOrderPlus1FromTo, which leaves out "to".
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
	 * Opens a gap at "from" inside one folder: orders from "from" up to but not including "to"
	 * move up by one.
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
	
	public void updateShelfOrderInFolderPlusNFromTo(int from, int to, String folderName,int num)
	{
		// num is put straight into the SQL text; a negative num shifts orders down.
		String update = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + "+num+" where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to, folderName });
		} else {
			execSQL(update, new Object[] { from, to, folderName });
		}
	}
	
	/**
	 * Lower bound exclusive, upper bound inclusive: this closes the gap left when an item moves
	 * from "from" to "to" further on.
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

	public void updateShelfOrderPlus1FromTo(int from, int to)
	{
		String update = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemOrder >= ? and shelfItemOrder < ? ";
		if ((Object) this instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) this, update, new Object[] { from, to });
		} else {
			execSQL(update, new Object[] { from, to });
		}
	}
	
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
	 * Shifts orders in (from, to] down by one, the reverse of updateShelfOrderPlus1FromTo.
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
	 * The position is bound as an argument; bookID is put into the SQL text as a number.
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
	
	public BookHighLight queryHighLightByKeyID(long id, boolean idea) {
		BookHighLight entry = null;
		Cursor c = null;
		// The join with paragrahIdea is used only when that table exists and idea is requested;
		// otherwise only highlight is read.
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
		// Only the first row is read; with the join, a highlight that has more than one idea gives
		// more than one row.
		if (c.moveToFirst()) {
			entry = new BookHighLight();
			queryHighLight(entry, c);
		}
		if (c != null) {
			c.close();
		}

		return entry;
	}

}

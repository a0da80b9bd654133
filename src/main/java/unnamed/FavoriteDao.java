/*
 * Stores favorited news items in DocStore's database and reads them back. Jokes, meaning
 * AmazingCommentBlock items or articles of dtype 10, go to joke_favorite, and everything else goes
 * to favorite_docs; on the read side channelId 10 picks the joke table. Reads flow from
 * queryFavorites through getFavorites to toItem, which maps columns by position, so DOC_COLUMNS,
 * JOKE_COLUMNS and the indexes in toItem must change together.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class FavoriteDao {
	/**
	 * Order read by toItem: url is index 10 and contentType index 12; _id is last and not read.
	 */
	private static final String[] DOC_COLUMNS = {
			"docid", "title", "date", "source", "image", "comment_count",
			"like_count", "is_like", "dtype", "mediaType", "url", "createTime",
			"contentType", "_id" };
	/**
	 * Same as DOC_COLUMNS with summary inserted at index 11, which moves createTime to 12 and
	 * contentType to 13.
	 */
	private static final String[] JOKE_COLUMNS = {
			"docid", "title", "date", "source", "image", "comment_count",
			"like_count", "is_like", "dtype", "mediaType", "url", "summary",
			"createTime", "contentType", "_id" };

	public static void clearAll() {
		clearDocs();
		clearJokes();
	}

	public static void clearDocs() {
		SQLiteDatabase db = DocStore.getWritableDb();
		if (db != null) {
			try {
				db.execSQL("delete from favorite_docs");
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}

	public static void clearJokes() {
		SQLiteDatabase db = DocStore.getWritableDb();
		if (db != null) {
			try {
				db.execSQL("delete from joke_favorite");
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts every row of the chosen table by fetching them all; channelId 10 counts jokes, and
	 * any other value counts favorite_docs.
	 */
	public static int countFavorites(int channelId) {
		String channel_selector = (channelId == 10 ? "joke_favorite"
				: "favorite_docs");
		String selectQuery = "SELECT  * FROM " + channel_selector;
		SQLiteDatabase db = DocStore.getReadableDb();
		// Like the other readers, a null db gives no rows.
		if (db == null) {
			return 0;
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		int f_count = cursor.getCount();
		cursor.close();
		return f_count;
	}

	/**
	 * replace inserts the row or overwrites one that clashes on a unique constraint of the table,
	 * so saving an item again refreshes it instead of failing. createTime is set to now, which
	 * decides its place in the newest-first lists.
	 */
	public static void save(NewsItem item) {
		if (item == null) {
			return;
		}

		SQLiteDatabase db = DocStore.getWritableDb();
		if (db == null) {
			return;
		}

		if (ArticleItem.class.isAssignableFrom(item.getClass())) {
			ArticleItem model = (ArticleItem) item;
			ContentValues values = null;
			// A joke is stored with dtype 10 whatever its own dtype is, so toItem later reads its
			// summary and the shifted contentType.
			boolean isJoke = (item instanceof AmazingCommentBlock);

			values = new ContentValues();
			values.put("docid", model.docId);
			values.put("title", model.title);
			values.put("comment_count", model.commentCount);
			values.put("date", model.date);
			values.put("source", model.source);
			values.put("image", model.image);
			values.put("like_count", model.likeCount);
			values.put("is_like", model.isLike);
			values.put("createTime", DateUtil.getCurrentTime());
			values.put("mediaType", model.mediaType);
			values.put("url", model.url);
			values.put("contentType", model.contentType);

			if (isJoke) {
				values.put("dtype", 10);
			} else {
				values.put("dtype", model.dtype);
			}

			if (model.dtype == 10 || isJoke) {
				values.put("summary", model.summary);
				db.replace("joke_favorite", null, values);
			} else {
				db.replace("favorite_docs", null, values);
			}
		} else {
			// Items that are not ArticleItem are saved without source, mediaType, contentType or
			// dtype, and always land in favorite_docs.
			ContentValues values = null;
			values = new ContentValues();
			values.put("docid", item.docId);
			values.put("title", item.title);
			values.put("comment_count", item.commentCount);
			values.put("date", item.date);
			values.put("image", item.image);
			values.put("like_count", item.likeCount);
			values.put("is_like", item.isLike);
			values.put("createTime", DateUtil.getCurrentTime());
			values.put("url", item.url);

			db.replace("favorite_docs", null, values);
		}

	}

	public static void remove(NewsItem item) {
		SQLiteDatabase db = DocStore.getWritableDb();
		if (db == null) {
			return;
		}

		// The table is chosen the same way save chooses it: by type and by an article's dtype.
		String table = isJokeDoc(item) ? "joke_favorite" : "favorite_docs";

		String sql = String.format("delete from %s where %s = ?", table,
				"docid");
		try {
			db.execSQL(sql, new Object[] { item.docId });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Whether save keeps the item in joke_favorite: a joke, or an article of dtype 10. */
	private static boolean isJokeDoc(NewsItem item) {
		return (item instanceof AmazingCommentBlock)
				|| (item instanceof ArticleItem && ((ArticleItem) item).dtype == 10);
	}

	/**
	 * Unlike remove, the caller picks the table through the flag.
	 */
	public static void removeById(String docId, boolean isJokeDoc) {
		SQLiteDatabase db = DocStore.getWritableDb();
		if (db == null) {
			return;
		}

		String table = isJokeDoc ? "joke_favorite" : "favorite_docs";

		String sql = String.format("delete from %s where %s = ?", table,
				"docid");
		try {
			db.execSQL(sql, new Object[] { docId });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns a cursor the caller must close, or null when no database is open.
	 */
	public static Cursor queryFavorites(String keyword, int channelId) {
		Cursor cursor = null;
		SQLiteDatabase db = DocStore.getReadableDb();
		if (db != null) {
			String[] columns = (channelId == 10 ? JOKE_COLUMNS : DOC_COLUMNS);
			String selection = null;
			String[] selectionArgs = null;

			// Example: "cat  video" splits into "cat", "" and "video"; the empty piece is dropped,
			// giving "title LIKE ? AND title LIKE ?" with "%cat%" and "%video%", so a row must
			// contain both words. Channel 10 searches summary instead of title.
			if (keyword != null && !keyword.equals("")) {
				String[] tmp = TextUtils.split(keyword, " ");
				ArrayList<String> validKeywordList = new ArrayList<String>();

				for (String k : tmp) {
					k = k.trim();
					if (!k.equals("")) {
						validKeywordList.add(k);
					}
				}
				if (!validKeywordList.isEmpty()) {
					StringBuilder sb = new StringBuilder();
					ArrayList<String> args = new ArrayList<String>();
					for (int i = 0; i < validKeywordList.size(); ++i) {
						if (i != validKeywordList.size() - 1) {
							if (channelId == 10) {
								sb.append("summary LIKE ? AND ");
							} else {
								sb.append("title LIKE ? AND ");
							}
						} else {
							if (channelId == 10) {
								sb.append("summary LIKE ?");
							} else {
								sb.append("title LIKE ?");
							}
						}
						args.add("%" + validKeywordList.get(i) + "%");
					}
					selection = sb.toString();
					selectionArgs = new String[args.size()];
					args.toArray(selectionArgs);
				}
			}

			// Newest favorites come first by createTime.
			if (channelId == 10) {
				cursor = db.query("joke_favorite", columns, selection,
						selectionArgs, null, null, "createTime DESC");
			} else {
				cursor = db.query("favorite_docs", columns, selection,
						selectionArgs, null, null, "createTime DESC");
			}
		}
		return cursor;
	}

	/**
	 * Pages by counting rows: with offset 20 and count 10, rows 0 to 19 are skipped, rows 20 to 29
	 * are added, and the loop stops once ten items are in the list or the rows run out. A count of
	 * zero or less gives an empty list, and the cursor is closed here either way.
	 */
	public static ArrayList<NewsItem> getFavorites(String keyword, int offset,
			int count, int channelId) {
		Cursor cursor = queryFavorites(keyword, channelId);
		ArrayList<NewsItem> list = new ArrayList<NewsItem>();
		int num = 0;
		if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
			while (!cursor.isAfterLast() && list.size() < count) {
				if (num >= offset) {
					list.add(toItem(cursor));
				}
				cursor.moveToNext();
				num++;
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Returns null unless the cursor sits on a row; indexes 0 to 10 mean the same in both column
	 * sets.
	 */
	public static AdNewsItem toItem(Cursor cursor) {
		AdNewsItem item = null;
		if (cursor != null && !cursor.isAfterLast() && !cursor.isBeforeFirst()) {
			item = new AdNewsItem();
			int index = 0;
			item.docId = cursor.getString(index++);
			item.title = cursor.getString(index++);
			item.date = cursor.getString(index++);
			item.source = cursor.getString(index++);
			item.image = cursor.getString(index++);
			item.commentCount = cursor.getInt(index++);
			item.likeCount = cursor.getInt(index++);
			item.isLike = (cursor.getInt(index++) == 1);
			item.dtype = cursor.getInt(index++);
			item.mediaType = cursor.getInt(index++);
			item.url = cursor.getString(index++);

			// Index 11 holds summary only in the joke layout, which a stored dtype of 10 marks.
			if (item.dtype == 10) {
				item.summary = cursor.getString(index);
			}

			// Joke rows carry the extra "summary" column, shifting contentType by one
			if (item.dtype == 10) {
				item.contentType = cursor.getString(13);
			} else {
				item.contentType = cursor.getString(12);
			}

			// Any dtype other than 0, 6, 10, 20, 21, 22 or 23 is shown as 1; for example, a stored
			// 5 comes back as 1.
			if (item.dtype != 10 && item.dtype != 20 && item.dtype != 0 && item.dtype != 6
					&& item.dtype != 21 && item.dtype != 23 && item.dtype != 22) {
				item.dtype = 1;
			}
		}
		return item;
	}

	/**
	 * Writes a batch of records, sending each to a table by its own dtype and keeping its stored
	 * createTime instead of the current time.
	 */
	public static void saveAll(LinkedList<ArticleRecord> resultList) {

		SQLiteDatabase db = DocStore.getWritableDb();
		if (db == null) {
			return;
		}
		try {
			// The transaction is marked successful before any write, so endTransaction commits
			// every replace done so far, even when the loop stops on an exception.
			db.beginTransaction();
			db.setTransactionSuccessful();
			for (ArticleRecord item : resultList) {
				ContentValues values = new ContentValues();
				values.put("docid", item.docId);
				values.put("title", item.title);
				values.put("comment_count", item.commentCount);
				values.put("date", item.date);
				values.put("source", item.source);
				values.put("image", item.image);
				values.put("like_count", item.likeCount);
				values.put("is_like", item.isLike);
				values.put("createTime", item.createTime);
				values.put("mediaType", item.mediaType);
				values.put("url", item.url);
				values.put("dtype", item.dtype);
				values.put("contentType", item.contentType);

				if (item.dtype == 10) {
					values.put("summary", item.summary);
					db.replace("joke_favorite", null, values);
				} else {
					db.replace("favorite_docs", null, values);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
		}
	}

	/**
	 * It looks up docid in the table picked by the item's type and dtype and is true if any row matches. A
	 * null db or a query error gives false.
	 */
	public static boolean isFavorite(NewsItem item) {
		SQLiteDatabase db = DocStore.getReadableDb();
		if (db == null) {
			return false;
		}
		Cursor cursor = null;
		String table = isJokeDoc(item) ? "joke_favorite" : "favorite_docs";
		try {
			cursor = db.query(table, new String[] { "docid" }, "docid=?",
					new String[] { item.docId }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}


	/** Stores the doc as a local favorite. */
	public static void addFavorite(NewsItem item) {
		save(item);
	}

	/** Deletes the doc's local favorite row. */
	public static void removeFavorite(NewsItem item) {
		remove(item);
	}
}

/*
 * Keeps feedback messages in the feedback_message table of DocStore's database. Messages are
 * written one at a time or in a batch with replace, read back through query ordered by date, and
 * turned into Feedback objects by toMessage, which maps the columns of COLUMNS by position.
 * getLast combines query and toMessage to fetch the latest message.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

public class FeedbackDao {
	/**
	 * toMessage reads indexes 0 to 7 in this order; _id is not read.
	 */
	private static final String[] COLUMNS = { "type", "date", "image", "text",
			"nickname", "profile", "msgid", "userid", "_id" };

	public static void clear() {
		SQLiteDatabase db = DocStore.getWritableDb();
		if (db != null) {
			try {
				db.execSQL("delete from feedback_message");
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}

	public static void save(Feedback item) {
		if (item == null) {
			return;
		}

		SQLiteDatabase db = DocStore.getWritableDb();
		if (db == null) {
			return;
		}

		ContentValues values = null;
		values = new ContentValues();
		values.put("type", item.type);
		values.put("date", item.date);
		values.put("image", item.image);
		values.put("profile", item.profile);
		values.put("text", item.text);
		values.put("msgid", item.msgId);
		values.put("nickname", item.nickname);
		values.put("userid", item.userId);

		// replace overwrites a row that clashes on a unique constraint of the table instead of
		// failing.
		db.replace("feedback_message", null, values);
	}

	public static void saveAll(List<Feedback> list) {
		if (list == null || list.isEmpty()) {
			return;
		}

		SQLiteDatabase db = DocStore.getWritableDb();
		if (db == null) {
			return;
		}

		try {
			// Success is marked before the loop, so endTransaction keeps every row written before
			// an exception.
			db.beginTransaction();
			db.setTransactionSuccessful();
			for (Feedback item : list) {
				ContentValues values = new ContentValues();
				values.put("type", item.type);
				values.put("date", item.date);
				values.put("image", item.image);
				values.put("profile", item.profile);
				values.put("text", item.text);
				values.put("msgid", item.msgId);
				values.put("nickname", item.nickname);
				values.put("userid", item.userId);

				db.replace("feedback_message", null, values);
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
	 * Rows come back ascending by date, and the caller closes the cursor; null means no database
	 * is open.
	 */
	public static Cursor query() {
		Cursor cursor = null;
		SQLiteDatabase db = DocStore.getReadableDb();
		if (db == null) {
			return null;
		}

		cursor = db.query("feedback_message", COLUMNS, null, null, null, null,
				"date");

		return cursor;
	}

	public static Feedback toMessage(Cursor cursor) {
		Feedback item = null;
		if (cursor != null && !cursor.isClosed() && !cursor.isAfterLast()
				&& !cursor.isBeforeFirst()) {
			item = new Feedback();
			int index = 0;
			item.type = cursor.getInt(index++);
			item.date = cursor.getString(index++);
			item.image = cursor.getString(index++);
			item.text = cursor.getString(index++);
			item.nickname = cursor.getString(index++);
			item.profile = cursor.getString(index++);
			item.msgId = cursor.getString(index++);
			item.userId = cursor.getString(index++);
		}
		return item;
	}

	/**
	 * Takes the last row of the date-ordered query, the latest date as the column sorts, and gives
	 * null when the table is empty or no database is open. The cursor is closed on both paths.
	 */
	public static Feedback getLast() {
		Feedback message = null;
		Cursor cursor = query();
		if (cursor != null) {
			if (cursor.moveToLast()) {
				message = toMessage(cursor);
				cursor.close();
			} else {
				cursor.close();
			}
		}

		return message;
	}

}

/*
 * Gives shared read access to the city database built by CityDbHelper and finds cities by name
 * prefix. getDatabase opens one connection lazily, queryCities reads from it, toCity maps the
 * current row to a SelectionState, and close releases the connection so the next call reopens it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.HipuApplication;

public class CityDao {
	private static String[] columns = { "c_name", "c_id", "seq", "_id" };

	private static volatile SQLiteDatabase database;

	/**
	 * Runs only under the lock in getDatabase and fills the static field; if opening fails, the
	 * field stays null and the next call tries again.
	 */
	private CityDao() {
		SQLiteOpenHelper helper = new CityDbHelper(HipuApplication.getInstance());
		try {
			database = helper.getReadableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	public static SQLiteDatabase getDatabase() {
		if (database == null) {
			synchronized (CityDao.class) {
				if (database == null) {
					new CityDao();
				}
			}
		}
		return database;
	}

	public static Cursor queryCities(String keyword) {
		Cursor cursor = null;
		SQLiteDatabase db = getDatabase();
		if (db != null) {
			if (keyword != null) {
				keyword = keyword.trim();
			}
			String selection = null;
			String[] selectionArgs = null;

			// A null or blank keyword leaves the selection null, so every city comes back in seq
			// order; "bei" matches names starting with "bei".
			if (keyword != null && !keyword.equals("")) {
				selection = "c_name LIKE ? ";
				selectionArgs = new String[] { keyword + "%" };
			}

			try {
				cursor = db.query("city", columns, selection, selectionArgs,
						null, null, "seq");
			} catch (Exception e) {
				e.printStackTrace();
				close();
			}
		}
		return cursor;
	}

	public static void close() {
		synchronized (CityDao.class) {
			if (database != null) {
				database.close();
				database = null;
			}
		}
	}

	/**
	 * Reads by position in columns: c_name into value, c_id into label and seq into expected;
	 * gives null unless the cursor sits on a row.
	 */
	public static SelectionState toCity(Cursor cursor) {
		SelectionState city = null;
		if (cursor != null && !cursor.isAfterLast() && !cursor.isBeforeFirst()) {
			city = new SelectionState();
			city.value = cursor.getString(0);
			city.label = cursor.getString(1);
			city.expected = cursor.getString(2);
		}
		return city;
	}
}

/*
 * Creates and upgrades the gif table, at a path from StorageUtil, which pairs an image url with a
 * local path and a last_hit_time value. The unique index on url keeps one row per url.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GifDbHelper extends SQLiteOpenHelper {
	private static final String TAG = GifDbHelper.class.getSimpleName();

	public GifDbHelper(Context context) {
		super(context, StorageUtil.getDbPath("gif.db"), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			String create = "CREATE TABLE " + "gif"
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "url TEXT,"
					+ "local_path TEXT," + "last_hit_time INTEGER )";
			db.execSQL(create);
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS image_table_index"
					+ "  ON " + "gif" + "( url )");
		} catch (SQLException e) {
			// The failure is logged but not rethrown, so the open still succeeds without the
			// table.
			e.printStackTrace();
			LogUtils.logError(TAG, "create table failed.");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table with all its rows and recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS " + "gif");
		onCreate(db);
	}

}

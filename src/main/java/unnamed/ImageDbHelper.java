/*
 * Creates and versions image.db at the path StorageUtil.getDbPath gives, with one table of image
 * blobs keyed by hash; any version change drops and recreates it, discarding stored images.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImageDbHelper extends SQLiteOpenHelper {

	private static final String LOG_TAG = ImageDbHelper.class.getSimpleName();

	public ImageDbHelper(Context context) {
		super(context, StorageUtil.getDbPath("image.db"), null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE image (_id INTEGER PRIMARY KEY AUTOINCREMENT,image_hash TEXT,size INTEGER,date INTEGER,data blob )");
			// The unique index allows one row per image_hash.
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS image_table_index  ON image( image_hash )");
		} catch (SQLException e) {
			e.printStackTrace();
			LogUtils.logError(LOG_TAG, "create table failed.");
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS image");
		onCreate(db);
	}

	/**
	 * The base class would otherwise throw when the stored version is above 2.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Downgrade is handled by rebuilding the table
		onUpgrade(db, oldVersion, newVersion);
	}
}

/*
 * Builds city.db by copying the prebuilt database and its journal from the app assets over the
 * database file, without using the SQLiteDatabase passed in. Any stored version that differs from
 * the one given here, higher or lower, goes through onUpgrade or onDowngrade, and both repeat the
 * same copy. A failed copy is rethrown as SQLiteException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CityDbHelper extends SQLiteOpenHelper {
	private static final String TAG = CityDbHelper.class.getSimpleName();

	public CityDbHelper(Context context) {
		// Raising this number makes the next open on an existing install copy the bundled files
		// again.
		super(context, "city.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		InputStream mIs1 = null, mIs2 = null;
		FileOutputStream mOs1 = null, mOs2 = null;

		// Replace the database and its journal with the copies bundled in the assets
		try {
			mIs1 = HipuApplication.getInstance().getAssets().open("city.db");
			mIs2 = HipuApplication.getInstance().getAssets().open("city.db-journal");

			File dbFile = HipuApplication.getInstance().getDatabasePath("city.db");
			LogUtils.logError(TAG, "******* goning to copy city db");
			if (dbFile.exists()) {
				dbFile.delete();
			}
			mOs1 = new FileOutputStream(dbFile);
			int len_read;
			byte[] buf = new byte[4096];
			while ((len_read = mIs1.read(buf)) != -1) {
				mOs1.write(buf, 0, len_read);
			}
			mOs1.flush();

			// The journal sits next to the database with "-journal" appended, matching the asset
			// name; the same buffer is reused for the second copy.
			String journalPath = dbFile.getAbsolutePath() + "-journal";
			dbFile = new File(journalPath);
			if (dbFile.exists()) {
				dbFile.delete();
			}
			mOs2 = new FileOutputStream(dbFile);
			while ((len_read = mIs2.read(buf)) != -1) {
				mOs2.write(buf, 0, len_read);
			}
			mOs2.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing lets the failure reach the caller of getReadableDatabase; CityDao catches
			// it there and leaves its connection null.
			throw new SQLiteException("city.db copy failed", e);
		} finally {
			try {
				if (mIs1 != null) {
					mIs1.close();
				}
				if (mIs2 != null) {
					mIs2.close();
				}
				if (mOs1 != null) {
					mOs1.close();
				}
				if (mOs2 != null) {
					mOs2.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}

}

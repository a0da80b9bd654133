/*
 * Keeps a disk cache of downloaded GIF files and a SQLite table "gif" that records, for each URL,
 * the file path and when it was last used. Paths come from the URL through StorageUtil.toFileName
 * under the cache directory, so a given URL always maps to the same file names. Callers record a
 * finished download with insertGifRecord, look files up with findLocalCacheFile (which refreshes
 * the hit time on a background task), and prune with deleteOutdatedFilesAsync. Each method that
 * reads or changes the table holds the shared write lock while it uses the single lazily opened
 * database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GifCache {

	private static final String LOG_TAG = GifCache.class.getSimpleName();

	/**
	 * Opened on first use and then shared by all callers; the methods below only use it while
	 * holding dbLock's write lock.
	 */
	static SQLiteDatabase cachedDatabase = null;
	static SQLiteDatabase spareDatabase = null;
	/**
	 * Only the write lock is taken in this class, so table operations from different threads run
	 * one at a time.
	 */
	static ReentrantReadWriteLock dbLock = new ReentrantReadWriteLock();
	/**
	 * Row count above which deleteOutdatedFiles drops the least recently hit entry.
	 */
	static int MAX_FILE_COUNT = 10;

	private static String[] PROJECTION = new String[] { "url", "local_path", "last_hit_time" };

	/**
	 * Returns null when the database can't be opened, and the field stays null so the next call
	 * tries again. It does no locking of its own; every caller here takes the write lock first.
	 */
	public static SQLiteDatabase getDatabase() {
		if (cachedDatabase == null) {
			GifDbHelper db = new GifDbHelper(HipuApplication.getInstance().getBaseContext());
			try {
				cachedDatabase = db.getWritableDatabase();
			} catch (SQLiteException e) {
				cachedDatabase = null;
			}
		}
		return cachedDatabase;
	}

	/**
	 * Same name as getGifPath plus ".download", e.g. dir/name.gif.download, so a file written
	 * under this name is not found by findLocalCacheFile, which checks only the .gif path.
	 */
	public static String getTempGifPath(String url) {
		String local_temp_file = StorageUtil.toFileName(url, 0);
		String temp_gif_path = getGifDir() + "/" + local_temp_file + ".gif" + ".download";
		return temp_gif_path;
	}

	public static String getGifPath(String url) {
		String local_temp_file = StorageUtil.toFileName(url, 0);
		String temp_gif_path = getGifDir() + "/" + local_temp_file + ".gif";
		return temp_gif_path;
	}

	/**
	 * The cover path is the GIF path without the ".gif" extension; deleteOutdatedFiles removes
	 * both files for a URL.
	 */
	public static String getCoverPath(String url) {
		String local_temp_file = StorageUtil.toFileName(url, 0);
		String temp_gif_path = getGifDir() + "/" + local_temp_file;
		return temp_gif_path;
	}

	public static String getGifDir() {
		return StorageUtil.getCacheDir();
	}

	/**
	 * Records a completed download. Returns false for an empty URL, when no file exists at
	 * getGifPath(url), when the database can't be opened, or on any exception; otherwise the row
	 * is written and true is returned.
	 */
	public static boolean insertGifRecord(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String path = GifCache.getGifPath(url);
		if (!new File(path).exists())
			return false;
		dbLock.writeLock().lock();
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			// The lock must be released here because this early return comes before the try whose
			// finally unlocks.
			dbLock.writeLock().unlock();
			return false;
		}
		Cursor c = null;
		try {
			ContentValues cv = new ContentValues();

			cv.put("url", url);
			cv.put("local_path", path);
			cv.put("last_hit_time", System.currentTimeMillis());

			c = db.query("gif", PROJECTION, "url=?", new String[] { url }, null,
					null, null, null);

			// An existing row for the URL is updated instead of inserting another, so each URL
			// keeps one row and its hit time moves to now.
			if (c != null && c.moveToFirst() && c.getCount() > 0) {
				db.update("gif", cv, "url=?", new String[] { url });
				LogUtils.logDebug(LOG_TAG, "update DB record for downloaded file at" + path + " for url " + url);
			} else {
				db.insert("gif", null, cv);
				LogUtils.logDebug(LOG_TAG, "insert DB record for downloaded file at" + path + " for url " + url);
			}

		} catch (Exception e) {
			LogUtils.logError(LOG_TAG, "insertGifRecord meet exception : " + e.getMessage());
			// The finally block still closes the cursor and releases the lock on this path.
			return false;
		} finally {
			if (c != null)
				c.close();
			dbLock.writeLock().unlock();
		}
		return true;
	}

	/**
	 * Runs the cleanup on an AsyncTask background thread, so the file and database work stays off
	 * the caller's thread.
	 */
	public static void deleteOutdatedFilesAsync() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				deleteOutdatedFiles();
				return null;
			}
		}.execute();
	}

	// Delete outdated images. The strategy goes like:
	// If num of cached files > MAX_FILE_COUNT, delete the oldest one
	// If cached files have expired, delete them
	private static void deleteOutdatedFiles() {
		// Held for the whole scan and delete, so no insert or hit update can change rows in
		// between.
		dbLock.writeLock().lock();
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			dbLock.writeLock().unlock();
			return;
		}

		Cursor c = null;
		try {
			List<String> toDeleteFileList = new ArrayList<String>();

			// Oldest hit first, so the first row is the least recently used entry.
			c = db.query("gif", PROJECTION, null, null, null, null, "last_hit_time ASC", null);

			if (c != null && c.moveToFirst()) {
				int total = c.getCount();
				// Only the single oldest row is marked per run: with 12 rows, one is removed by
				// this rule. The cursor then moves past it so the loop below doesn't mark it a
				// second time.
				if (total > MAX_FILE_COUNT) {
					LogUtils.logDebug(LOG_TAG, "Need delete local file since exceed MAX_FILE_COUNT " + MAX_FILE_COUNT);
					toDeleteFileList.add(c.getString(c.getColumnIndex("url")));
					c.moveToNext();
				}
				long expiry_time = getExpiryTimeMillis();
				while (!c.isAfterLast()) {
					long last_hit_time = c.getLong(c.getColumnIndex("last_hit_time"));
					String toDeleteUrl = c.getString(c.getColumnIndex("url"));

					// Rows whose last hit is more than one day old are marked; newer rows are kept
					// only while their file is still on disk.
					if (last_hit_time < expiry_time) {
						LogUtils.logDebug(LOG_TAG, "Need delete " + toDeleteUrl + " since it's too old");
						toDeleteFileList.add(toDeleteUrl);
					} else {
						String toDeleteFilePath = c.getString(c.getColumnIndex("local_path"));
						if (!new File(toDeleteFilePath).exists()) {
							LogUtils.logDebug(LOG_TAG, "Need delete " + toDeleteUrl + " since local file can't find");
							toDeleteFileList.add(toDeleteUrl);
						}
					}
					c.moveToNext();
				}
			}

			// Deletion starts after the scan ends; files are removed only when the database
			// actually deleted a row for that URL.
			for (String toDeleteUrl : toDeleteFileList) {
				if (!TextUtils.isEmpty(toDeleteUrl)) {
					int deleted = db.delete("gif", "url=?", new String[] { toDeleteUrl });

					if (deleted > 0) {
						File gifCacheFile = new File(GifCache.getGifPath(toDeleteUrl));
						if (gifCacheFile.exists()) {
							gifCacheFile.delete();
						}
						File coverCacheFile = new File(GifCache.getCoverPath(toDeleteUrl));
						if (coverCacheFile.exists()) {
							coverCacheFile.delete();
						}
					}
					LogUtils.logDebug(LOG_TAG, "delete gif url : " + toDeleteUrl + ", local gif file : " + GifCache.getGifPath(toDeleteUrl) + " local cover file : " + GifCache.findLocalCacheFile(toDeleteUrl));
				}
			}
		} catch (Exception e) {
			LogUtils.logError(LOG_TAG, "deleteOutdatedFile meet exception : " + e.getMessage());
		} finally {
			if (c != null)
				c.close();
			dbLock.writeLock().unlock();
		}
	}

	/**
	 * Returns the .gif path if that file exists, else null, which is also the result for an empty
	 * URL. A hit schedules updateLastHitTime in the background, which inserts a row if none exists
	 * yet.
	 */
	public static String findLocalCacheFile(String url) {
		String path = null;
		if (!TextUtils.isEmpty(url)) {
			String possibleFilePath = getGifPath(url);
			if (new File(possibleFilePath).exists()) {
				updateLastHitTimeAsync(url, possibleFilePath);
				path = possibleFilePath;
				LogUtils.logDebug(LOG_TAG, "Find local cache file " + path + " for url " + url);
			}
		}
		return path;
	}

	public static void updateLastHitTimeAsync(String url, String localFilePath) {
		new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				// Both values arrive as varargs from execute(url, localFilePath); the length check
				// skips the update when fewer than two are passed.
				if (params != null && params.length > 1)
					updateLastHitTime(params[0], params[1]);
				return null;
			}
		}.execute(url, localFilePath);
	}

	/**
	 * Upserts the same way as insertGifRecord, but without checking that the file exists;
	 * exceptions are logged and not rethrown.
	 */
	private static void updateLastHitTime(String url, String path) {
		dbLock.writeLock().lock();
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			dbLock.writeLock().unlock();
			return;
		}

		Cursor c = null;
		try {

			c = db.query("gif", PROJECTION, "url=?", new String[] { url }, null,
					null, null, null);

			ContentValues cv = new ContentValues();

			cv.put("url", url);

			cv.put("local_path", path);
			cv.put("last_hit_time", System.currentTimeMillis());

			if (c != null && c.moveToFirst() && c.getCount() > 0) {
				LogUtils.logDebug(LOG_TAG, "update last hit time " + System.currentTimeMillis() + " for url " + url);
				db.update("gif", cv, "url=?", new String[] { url });
			} else {
				LogUtils.logDebug(LOG_TAG, "insert DB record for url " + url);
				db.insert("gif", null, cv);
			}

		} catch (Exception e) {
			LogUtils.logError(LOG_TAG, "updateLastHitTime meet exception : " + e.getMessage());
		} finally {
			if (c != null)
				c.close();
			dbLock.writeLock().unlock();
		}
	}

	/**
	 * Returns the moment one calendar day before now; adding zero hours, minutes and seconds
	 * leaves it unchanged. Called at 15:30 on the 10th it gives 15:30 on the 9th, and any row last
	 * hit before that counts as expired.
	 */
	public static long getExpiryTimeMillis() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		calendar.add(Calendar.HOUR_OF_DAY, 0);
		calendar.add(Calendar.MINUTE, 0);
		calendar.add(Calendar.SECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Removes every row but leaves the GIF and cover files on disk.
	 */
	public static void clearGifRecords() {
		dbLock.writeLock().lock();
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			dbLock.writeLock().unlock();
			return;
		}
		try {
			db.execSQL("delete from gif");
			LogUtils.logDebug(LOG_TAG, "clear all gif db");
		} catch (SQLiteException sqle) {
			sqle.printStackTrace();
		}
		dbLock.writeLock().unlock();
	}

}

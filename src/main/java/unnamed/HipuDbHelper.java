/*
 * Creates and versions the app's main SQLite database, hipu.db, which holds document metadata and
 * content, favorites, reading history, pending requests, messages, notices, prefetched documents
 * and a web view cache. SQLiteOpenHelper calls onCreate for a new file, and onUpgrade or
 * onDowngrade when the stored version differs from 49. Both version paths reset two favorite sync
 * timestamps, drop all fourteen tables and rebuild the schema, so any change of version discards
 * every stored row.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HipuDbHelper extends SQLiteOpenHelper {

	private static final String LOG_TAG = HipuDbHelper.class.getSimpleName();

	/**
	 * Version 49 is compared with the version stored in the file; raising it makes the next open
	 * run onUpgrade, which empties all tables.
	 */
	public HipuDbHelper(Context context) {
		super(context, "hipu.db", null, 49);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All statements share one try, so the first failing statement stops the rest. The failure
		// is only logged, and because onCreate returns normally the helper still records the
		// database as created.
		try {
			db.execSQL("CREATE TABLE doc_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
			db.execSQL("CREATE TABLE doc_content (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,related_news TEXT,recommend_channels TEXT,extend1 INTEGER,extend2 TEXT,extend3 TEXT,full_json_content blob,url TEXT,mediaType INTEGER,web_content blob)");
			// docid is unique here and in history_docs and joke_favorite, so a second row for the
			// same document is rejected with a constraint error.
			db.execSQL("CREATE TABLE favorite_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
			db.execSQL("CREATE TABLE pending_operation (_id INTEGER PRIMARY KEY AUTOINCREMENT,operation TEXT,request_url TEXT,post_params TEXT,date INTEGER,retry INTEGER,extension1 TEXT,extension2 INTEGER )");
			db.execSQL("CREATE TABLE history_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
			// the columns HipuDBUtil also writes and reads for the reading history: a verified author, a video's length
			db.execSQL("ALTER TABLE history_docs ADD COLUMN plus_v INTEGER");
			db.execSQL("ALTER TABLE history_docs ADD COLUMN videoDuration INTEGER");
			db.execSQL("CREATE TABLE joke_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
			db.execSQL("CREATE TABLE topic_vote (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,vote_value INTEGER,vote_count INTEGER )");
			db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT,messageId TEXT not null unique,message TEXT,status INTEGER,ext1 TEXT,ext2 TEXT )");
			db.execSQL("CREATE TABLE circleMsgs (_id INTEGER PRIMARY KEY AUTOINCREMENT,circleMsgID TEXT not null unique,userID TEXT,date INTEGER,type TEXT,circleMsg TEXT,status INTEGER,ext1 TEXT,ext2 TEXT )");
			db.execSQL("CREATE TABLE notices (_id INTEGER PRIMARY KEY AUTOINCREMENT,noticeID TEXT not null unique,notice TEXT,type INTEGER,date INTEGER,userID TEXT,status INTEGER,ext1 TEXT,ext2 TEXT )");
			db.execSQL("CREATE TABLE prefetch_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,comment_count INTEGER,title TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,image TEXT,mediaType INTEGER,url TEXT,dtype INTEGER,image_urls TEXT,has_content INTEGER,has_image INTEGER,is_read INTEGER)");
			db.execSQL("CREATE TABLE comment_up (_id INTEGER PRIMARY KEY AUTOINCREMENT,doc_id TEXT,comment_id TEXT not null unique)");
			db.execSQL("CREATE TABLE feedback_message (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,date TEXT,userid TEXT,profile TEXT,nickname TEXT,image TEXT,text TEXT,msgid TEXT not null unique )");
			// url is the primary key, and time and data have no declared type, so SQLite stores
			// each value with the type it is given.
			db.execSQL("CREATE TABLE webview_cache (url PRIMARY KEY ,time INTEGER,data )");
			// The unique indexes allow one row per docid, messageId, circleMsgID, noticeID or
			// comment_id in their tables and speed lookups by those keys.
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS doc_meta_data_index  ON doc_meta( docid )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS doc_content_index  ON doc_content( docid )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS recommend_docs_index  ON favorite_docs( docid )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS pending_opt_index  ON pending_operation( _id )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS joke_favorite_docs_index  ON joke_favorite( docid )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_index  ON messages( messageId )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS circlemsg_index  ON circleMsgs( circleMsgID )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS noitce_index  ON notices( noticeID )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS prefetch_docs_index  ON prefetch_docs( docid )");
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS comment_up_index  ON comment_up( comment_id )");
		} catch (SQLException e) {
			e.printStackTrace();
			LogUtils.logError(LOG_TAG, "create table failed.");
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Sets the stored last sync time to 0 for keys 1 and 10 before the tables are dropped.
		FavoriteSyncTask.setLastSyncTime(0L, 1);
		FavoriteSyncTask.setLastSyncTime(0L, 10);
		// Every table made in onCreate is dropped here. A table added to onCreate without a
		// matching drop would survive the upgrade, and its CREATE TABLE would then fail and stop
		// the statements after it.
		db.execSQL("DROP TABLE IF EXISTS doc_meta");
		db.execSQL("DROP TABLE IF EXISTS doc_content");
		db.execSQL("DROP TABLE IF EXISTS favorite_docs");
		db.execSQL("DROP TABLE IF EXISTS pending_operation");
		db.execSQL("DROP TABLE IF EXISTS history_docs");
		db.execSQL("DROP TABLE IF EXISTS joke_favorite");
		db.execSQL("DROP TABLE IF EXISTS topic_vote");
		db.execSQL("DROP TABLE IF EXISTS prefetch_docs");
		db.execSQL("DROP TABLE IF EXISTS messages");
		db.execSQL("DROP TABLE IF EXISTS circleMsgs");
		db.execSQL("DROP TABLE IF EXISTS notices");
		db.execSQL("DROP TABLE IF EXISTS comment_up");
		db.execSQL("DROP TABLE IF EXISTS feedback_message");
		db.execSQL("DROP TABLE IF EXISTS webview_cache");
		// Rebuilds the current schema on the same handle, inside the transaction SQLiteOpenHelper
		// opens for the version change.
		onCreate(db);
	}

	/**
	 * Without this override the base class throws when the file's version is above 49, and the
	 * database could not be opened.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Downgrade is handled by rebuilding the tables
		onUpgrade(db, oldVersion, newVersion);
	}
}

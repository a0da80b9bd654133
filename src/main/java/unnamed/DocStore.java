/*
 * Stores news data in a local SQLite database through static helpers that share two lazily opened
 * connections, one writable and one readable. Article bodies are kept gzip-compressed in
 * doc_content; reading history, topic votes, liked comments, thumb states, queued network
 * operations and a web response cache each have their own table. Writers go through getWritableDb
 * and readers through getReadableDb; both may return null, and most methods then do nothing or
 * return an empty or negative result. Database exceptions are caught and printed rather than
 * thrown, so a failed write is silent to the caller. purgeStale trims the content, meta and
 * history tables, and closeDatabases resets both connections so the next call reopens them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.HipuApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DocStore {
    /**
     * Thumb states are stored by ordinal (NO_THUMB 0, THUMB_UP 1, THUMB_DOWN 2), so reordering or
     * inserting constants changes what rows already saved in doc_meta mean.
     */
    public static enum ThumbState {
        NO_THUMB,
        THUMB_UP,
        THUMB_DOWN
    }
    private static final String TAG = DocStore.class.getSimpleName();
    /**
     * Cached connections shared by every method; they stay null until the matching getter opens
     * them, and closeDatabases sets them back to null.
     */
    static SQLiteDatabase writableDb = null;
    static SQLiteDatabase readableDb = null;

    /**
     * Opens the writable database on first use and reuses it afterwards. If opening throws
     * SQLiteException the error is logged, the field stays null and null is returned, so the next
     * call tries again with a fresh helper.
     */
    public static SQLiteDatabase getWritableDb() {
        if (writableDb == null) {
            final HipuDbHelper dbHelper = new HipuDbHelper(HipuApplication.getInstance().getBaseContext());
            try {
                writableDb = dbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                LogUtils.logError(TAG, String.valueOf(e.getMessage()));
            }
        }
        return writableDb;
    }

    /**
     * Same lazy pattern as getWritableDb but for a separate read connection, which may also come
     * back null after a logged SQLiteException.
     */
    public static SQLiteDatabase getReadableDb() {
        if (readableDb == null) {
            final HipuDbHelper dbHelper = new HipuDbHelper(HipuApplication.getInstance().getBaseContext());
            try {
                readableDb = dbHelper.getReadableDatabase();
            } catch (SQLiteException e) {
                LogUtils.logError(TAG, String.valueOf(e.getMessage()));
            }
        }
        return readableDb;
    }

    /**
     * Closes whichever connections are open and nulls the fields so a later getter reopens them
     * instead of returning a closed handle.
     */
    public static void closeDatabases() {
        if (writableDb != null) {
            writableDb.close();
            writableDb = null;
        }
        if (readableDb != null) {
            readableDb.close();
            readableDb = null;
        }
    }

    /**
     * Trims stale rows in a fixed order: compressed article content first, then doc_meta, then
     * reading history. Each purge fetches its own connection and handles its own errors, so a
     * failure in one does not stop the others.
     */
    public static void purgeStale() {
        SQLiteDatabase db = getWritableDb();
        if(db != null){
            //delete the old doc content daata
            purgeDocContent();
            purgeDocMeta();
            //delete history
            purgeHistoryDocs();
        }
    }

    /**
     * Keeps roughly the newest 10000 rows of doc_content, assuming _id values are contiguous from
     * the first row returned. The cutoff is the row count minus 10000, added to that first _id.
     */
    private static void purgeDocContent(){
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            final String[] colArgs = new String[] {
                "_id"
            };

            Cursor c = null;
            try{
                c = db.query("doc_content", colArgs, null, null , null, null, null);
                if(c != null && !c.isClosed()){
                    if(c.moveToFirst()){
                        // Example: with 10500 rows and a first _id of 200, lastId = 500 + 200 =
                        // 700, and deleting _id < 700 removes 500 rows if the ids have no gaps.
                        final long numRecords = c.getCount();
                        final long recordId = c.getInt(0);
                        LogUtils.logDebug(TAG, "in purge news: record count:" + numRecords + "   first record Id="+recordId);
                        if ((numRecords > 10000)) {
                            long lastId =  (numRecords - 10000) + recordId;
                            // A cutoff of 1 or below would match nothing, so the delete is
                            // skipped.
                            if (lastId > 1) {
                                db.execSQL("delete from doc_content where _id < " + lastId);
                            }
                        }
                    }
                }
            }catch(SQLiteException e){
                e.printStackTrace();
            }finally{
                if(c != null && ! c.isClosed()){
                    c.close();
                }
            }
        }
    }

    /**
     * Trims doc_meta once it holds more than 2000 rows, deleting everything below the last _id
     * minus 30. This keeps only about the 30 highest ids regardless of the row count.
     */
    private static void purgeDocMeta(){
            SQLiteDatabase db = getWritableDb();
            if (db != null) {
                final String[] colArgs = new String[] {
                        "_id"
                };

                Cursor c = null;
                try{
                    c = db.query("doc_meta", colArgs, null, null , null, null, null);
                    if(c != null && !c.isClosed()){
                        if(c.moveToLast()){
                            final long numRecords = c.getCount();
                            long recordId = c.getInt(0);
                            // Example: last _id 2500 gives a cutoff of 2470. When the last _id is
                            // 30 or less the subtraction would not be positive, so the id itself
                            // is kept as the cutoff.
                            recordId =  ((recordId - 30) > 0 ? (recordId - 30) : recordId);
                            LogUtils.logDebug(TAG, "in purge news: record count:" + numRecords + "   last record Id="+recordId);
                            if (numRecords > 2000) {
                                db.execSQL("delete from doc_meta where _id < " + recordId);
                            }
                        }
                    }
                }catch(SQLiteException e){
                    e.printStackTrace();
                }finally{
                    if(c != null && ! c.isClosed()){
                        c.close();
                    }
                }
            }
    }

    /**
     * Saves one article body gzip-compressed under its docid; an empty id or empty content is
     * ignored. It looks the row up first and then either updates the blob or inserts a new row.
     */
    public static void saveDocContent(String docId, String content) {
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(content)) {
            return;
        }

        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            final String[] colArgs = new String[]{"_id"};
            final String[] docIdArgs = new String[]{docId};
            Cursor c = null;
            boolean isExist = false;
            try {
                c = db.query("doc_content", colArgs, "docid= ?", docIdArgs, null, null, null);
                // Any failure in the existence check returns without writing, because the code
                // cannot then tell whether to update or insert.
                isExist = c != null && c.moveToFirst();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            ContentValues values = new ContentValues();
            try {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(bs);
                // getBytes uses the platform default charset, which on Android is UTF-8, matching
                // the UTF-8 reader in getDocContent. Closing the gzip stream before toByteArray is
                // required so the trailer is written and the blob can be decompressed later.
                gos.write(content.getBytes());
                gos.close();
                values.put("full_json_content", bs.toByteArray());
                if (isExist) {
                    db.update("doc_content", values, "docid= ?", docIdArgs);
                    LogUtils.logVerbose(TAG, "update content id = " + docId);
                } else {
                    // docid is only added on the insert path; the update path matches the existing
                    // row by docid and rewrites just the blob.
                    values.put("docid", docId);
                    db.replace("doc_content", null, values);
                    LogUtils.logVerbose(TAG, "insert content id = " + docId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Batch form of saveDocContent inside one transaction. Only NewsItem2 entries whose dtype is
     * neither 4 nor 5 are stored; other items are skipped silently. Each entry also stores extend1
     * as 1 or 0.
     */
    public static void saveDocContents(List<NewsItem> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            try {
                db.beginTransaction();
                // The transaction is marked successful before the loop, so endTransaction commits
                // every row that was written, even when some items failed and were skipped.
                db.setTransactionSuccessful();
                for (NewsItem m : members) {
                    if (m instanceof NewsItem2) {
                        NewsItem2 item2 = (NewsItem2) m;
                        if (item2.dtype != 4 && item2.dtype != 5) {
                            final String[] colArgs = new String[]{"_id"};
                            final String[] docIdArgs = new String[]{item2.docId};

                            Cursor c = null;
                            boolean isExist = false;
                            try {
                                c = db.query("doc_content", colArgs, "docid= ?", docIdArgs, null, null, null);
                                isExist = c != null && c.moveToFirst();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed lookup skips only this item; the loop and the
                                // transaction carry on with the next one.
                                continue;
                            } finally {
                                if (c != null) {
                                    c.close();
                                }
                            }

                            ContentValues values = new ContentValues();
                            try {
                                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                                GZIPOutputStream gos = new GZIPOutputStream(bs);
                                // A null body still writes a blob: the gzip stream is closed with
                                // no data, which yields compressed empty content rather than a
                                // missing value.
                                if (item2.content != null) {
                                    gos.write(item2.content.getBytes());
                                }
                                gos.close();
                                values.put("full_json_content", bs.toByteArray());
                                values.put("extend1", (item2.extend1 ? 1 : 0));
                                if (isExist) {
                                    db.update("doc_content", values, "docid= ?", docIdArgs);
                                    LogUtils.logVerbose(TAG, "update content id = " + item2.docId);
                                } else {
                                    values.put("docid", item2.docId);
                                    db.replace("doc_content", null, values);
                                    LogUtils.logVerbose(TAG, "insert content id = " + item2.docId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the decompressed JSON body and the extend1 flag for a docid, or null when the id is
     * null or empty, no row exists, or decompression or the query fails. Unlike most readers here,
     * it uses the connection without a null check.
     */
    public static DocCache getDocContent(String docId) {
        SQLiteDatabase db = getReadableDb();
        DocCache cd = null;
        if (docId != null && docId.length() >= 1) {
            String cols[] = new String[]{
                "full_json_content",
                "extend1"
            };
            String selections[] = new String[]{
                "docid= ?",
                docId
            };
            Cursor c = null;
            try {
                c = db.query("doc_content", cols, selections[0], new String[]{selections[1]}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    // The blob is inflated through a UTF-8 reader in 2048-char chunks until read
                    // returns -1; an IOException leaves the result null.
                    try {
                        // build the json object
                        GZIPInputStream gs = new GZIPInputStream(new ByteArrayInputStream(c.getBlob(0)));
                        StringBuilder sb = new StringBuilder();
                        InputStreamReader reader = new InputStreamReader(gs, "UTF-8");
                        char data[] = new char[2048];
                        int count;
                        do {
                            count = reader.read(data);
                            if (count > 0) {
                                sb.append(data, 0, count);
                            }
                        } while (count > -1);
                        gs.close();
                        final String fullJsonStr = sb.toString();
                        // The flag is true only when the stored value is exactly 1, which
                        // saveDocContents writes when extend1 was set.
                        final int extend1 = c.getInt(c.getColumnIndex("extend1"));
                        cd = new DocCache(docId, fullJsonStr, (extend1 == 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return cd;
    }

    /**
     * Marks each article whose docid already has a row in doc_content by calling
     * setExisting(true). Null entries are skipped, and an empty or all-null array runs no query.
     */
    public static void markExistingDocs(Article[] arr) {
        if (arr == null) {
            return;
        }
        SQLiteDatabase db = getReadableDb();
        StringBuilder docIds = new StringBuilder();
        ArrayList<String> docIdArgs = new ArrayList<String>();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] != null) {
                docIds.append("?,");
                // One placeholder is added per non-null article, so placeholders and arguments
                // stay aligned; String.valueOf turns a null docId into the text "null".
                docIdArgs.add(String.valueOf(arr[i].docId));
            }
        }
        String order_str = docIds.toString();
        if (!TextUtils.isEmpty(order_str)) {
            // Drops the trailing comma and wraps the list in parentheses; three articles give
            // "(?,?,?)".
            order_str = "(" + order_str.substring(0, order_str.length() - 1) + ")";
            Cursor c = null;
            try {
                c = db.rawQuery("select docid from doc_content where docid in " + order_str,
                        docIdArgs.toArray(new String[docIdArgs.size()]));
                if (c != null && c.moveToFirst()) {
                    while (!c.isAfterLast()) {
                        String docId = c.getString(0);
                        // For each docid returned, only the first article with that id is marked,
                        // because the loop breaks on the first match.
                        for (int i = 0; i < arr.length; i++) {
                            if (arr[i] != null && arr[i].docId != null && arr[i].docId.equals(docId)) {
                                arr[i].setExisting(true);
                                break;
                            }
                        }
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Reads the gzip-compressed web_content blob for a docid and decodes it as text, choosing
     * between UTF-8 and GBK. It returns null for an empty id, no connection, no row, a null blob
     * or a read error.
     */
    public static String getDocText(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }
        final String[] colArgs = new String[]{"web_content"};
        final String[] docIdArgs = new String[]{docId};

        Cursor c = null;
        try {
            c = db.query("doc_content", colArgs, "docid= ?", docIdArgs, null, null, null);
            if (c != null && c.moveToFirst()) {
                try {
                    byte[] gzipData = c.getBlob(0);
                    if (gzipData == null) {
                        return null;
                    }
                    ByteArrayInputStream bais = new ByteArrayInputStream(gzipData);
                    GZIPInputStream gzipIn = new GZIPInputStream(bais);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int len = 0;
                    byte[] buffer = new byte[2048];
                    // Inflates the whole blob into memory in 2048-byte chunks before decoding, so
                    // the charset choice can be made on the complete bytes.
                    while (true) {
                        len = gzipIn.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        baos.write(buffer, 0, len);
                    }
                    baos.flush();
                    baos.close();
                    gzipIn.close();
                    byte[] uncompressedData = baos.toByteArray();

                    String utf8Str = new String(uncompressedData, "UTF-8");
                    char[] charArray = utf8Str.toCharArray();
                    int utf8ErrorNum = 0;
                    for (char c2 : charArray) {
                        // 65533 is U+FFFD, the replacement character the decoder puts in place of
                        // bytes that are not valid UTF-8.
                        if ((int) c2 == 65533) {
                            utf8ErrorNum++;
                        }
                    }
                    // fall back to GBK when it decodes with fewer replacement characters
                    if (utf8ErrorNum != 0) {
                        String gbkStr = new String(uncompressedData, "gbk");
                        int gbkErrorNum = 0;
                        int idx = -1;
                        while (true) {
                            idx = gbkStr.indexOf("\ufffd", idx + 1);
                            if (idx != -1) {
                                gbkErrorNum++;
                            } else {
                                break;
                            }
                        }
                        // Example: 3 replacement characters under UTF-8 and 0 under GBK returns
                        // the GBK text. Equal counts keep UTF-8, and text with no UTF-8 errors is
                        // never decoded as GBK.
                        if (gbkErrorNum < utf8ErrorNum) {
                            return gbkStr;
                        } else {
                            return utf8Str;
                        }
                    }
                    return utf8Str;
                } catch (IOException e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Queues a network request to retry later, stamped with the current time in milliseconds; the
     * retry column is not set here, so new rows keep the table default.
     */
    public static void savePendingOperation(String operation, String requestUrl, String postParams) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("operation", operation);
            values.put("request_url", requestUrl);
            values.put("post_params", postParams);
            values.put("date", System.currentTimeMillis());
            try {
                db.insert("pending_operation", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads every queued operation in query order into PendingOperation objects; a missing
     * connection or a query failure yields an empty or partial list, never null.
     */
    public static ArrayList<PendingOperation> getPendingOperations() {
        SQLiteDatabase db = getReadableDb();
        ArrayList<PendingOperation> pendingOps = new ArrayList<PendingOperation>();
        if (db != null) {
            final String[] colArgs = new String[]{
                "_id",
                "operation",
                "request_url",
                "post_params",
                "date",
                "retry",
                "extension1",
                "extension2"
            };

            Cursor c = null;
            try {
                c = db.query("pending_operation", colArgs, null, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                    while (!c.isAfterLast()) {
                        PendingOperation op = new PendingOperation();
                        op.id = c.getInt(0);
                        op.operation = c.getString(1);
                        op.requestUrl = c.getString(2);
                        op.postParams = c.getString(3);
                        op.date = c.getLong(4);
                        op.retry = c.getInt(5);
                        pendingOps.add(op);
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return pendingOps;
    }

    /**
     * With ensureUnique, all queued operations with the same name are deleted before the new one
     * is saved, so at most one of that name stays queued. An empty name skips the delete but is
     * still saved.
     */
    public static void addPendingOperation(final String operation, final String requestUrl, final String postParams, boolean ensureUnique) {
        if (ensureUnique) {
            deletePendingOperationsByName(operation);
        }
        savePendingOperation(operation, requestUrl, postParams);
    }

    public static void deletePendingOperation(int opId) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            try {
                db.delete("pending_operation", "_id = ?", new String[]{String.valueOf(opId)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every queued row with this operation name; an empty name does nothing, so it cannot
     * match rows with empty names.
     */
    public static void deletePendingOperationsByName(String operationName) {
        SQLiteDatabase db = getWritableDb();
        if (db != null && !TextUtils.isEmpty(operationName)) {
            try {
                db.delete("pending_operation", "operation = ?", new String[]{operationName});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bumps an operation's retry counter, or drops the operation once the stored count is above
     * 30. Example: a stored 30 becomes 31, and the next call sees 31 and deletes the row. An
     * unknown id changes nothing.
     */
    public static void incrementRetryCount(int opId) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            Cursor c = null;
            int retryCount = 0;
            try {
                c = db.query("pending_operation", new String[]{"retry"}, "_id=?", new String[]{String.valueOf(opId)}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    retryCount = c.getInt(0);
                    LogUtils.logVerbose(TAG, "op " + opId + " retry count:" + retryCount);
                    if (retryCount > 30) {
                        deletePendingOperation(opId);
                    } else {
                        retryCount++;
                        ContentValues values = new ContentValues();
                        values.put("retry", retryCount);
                        db.update("pending_operation", values, "_id=?", new String[]{String.valueOf(opId)});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /******** history doc functions ***********/
    public static void clearHistory() {
        // Deletes all reading history at once; purgeHistoryDocs trims only the oldest rows.
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            LogUtils.logVerbose(TAG, "delete from history_docs");
            try {
                db.execSQL("delete from history_docs");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logVerbose(TAG, "remove reading history records failed.");
            }
        }
    }

    /**
     * True only when a history row with this docid is found; a missing connection or any query
     * error counts as not in history.
     */
    public static boolean isInHistory(String docId) {
        SQLiteDatabase db = getReadableDb();
        Cursor c = null;
        if (db == null) {
            return false;
        }
        final String[] colArgs = new String[]{"docid"};
        final String[] docIdArgs = new String[]{docId};
        try {
            c = db.query("history_docs", colArgs, "docid= ?", docIdArgs, null, null, null);
            if (c != null && c.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * Keeps roughly the newest 200 history rows using the same count-plus-first-id cutoff as
     * purgeDocContent. Example: 250 rows with first _id 10 gives lastId 60, so ids 10 to 59 are
     * deleted when ids are contiguous.
     */
    private static void purgeHistoryDocs() {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            final String[] colArgs = new String[]{
                "_id"
            };

            Cursor c = null;
            try {
                c = db.query("history_docs", colArgs, null, null, null, null, null);
                if (c != null && !c.isClosed()) {
                    if (c.moveToFirst()) {
                        final long numRecords = c.getCount();
                        final long recordId = c.getInt(0);
                        LogUtils.logDebug(TAG, "in purge reading history: record count:" + numRecords + " first record Id=" + recordId);
                        if ((numRecords > 200)) {
                            long lastId = (numRecords - 200) + recordId;
                            if (lastId > 1) {
                                db.execSQL("delete from history_docs where _id < " + lastId);
                            }
                        }
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
    }

    /**
     * Records an item in history only if it has a non-empty title and its contentType is null or
     * one of the listed codes; anything else is ignored.
     */
    public static void addHistoryDoc(NewsItem item) {
        if (null != item && !TextUtils.isEmpty(item.title)
                && (item.contentType == null || "0".equals(item.contentType)   // unset: 0, a news document
                || "6".equals(item.contentType)   // a joke (AmazingCommentBlock.refresh adds it)
                || "7".equals(item.contentType)
                || "8".equals(item.contentType)
                || "11".equals(item.contentType)
                || "20".equals(item.contentType)
                || "42".equals(item.contentType)
                || "39".equals(item.contentType))){
            saveDoc(item, "history_docs");
        }
    }

    /**
     * Writes an item's display fields into the given table with replace, so an existing row that
     * collides on a unique key is replaced. createTime is stamped here and is what the history
     * queries sort on.
     */
    private static void saveDoc(NewsItem item, String table) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("docid", item.docId);
            values.put("title", item.title);
            values.put("comment_count", item.commentCount);
            values.put("date", item.date);
            values.put("image", item.image);
            values.put("like_count", item.likeCount);
            values.put("is_like", item.isLike);
            values.put("createTime", TimeUtil.getCurrentTime());
            values.put("mediaType", item.mediaType);
            values.put("url", item.url);
            values.put("ctype", item.ctype);
            values.put("contentType", item.contentType);
            values.put("impId", item.impId);
            // dtype is stored only for Article instances; other items leave the column at its
            // default.
            if (item instanceof Article) {
                values.put("dtype", ((Article) item).dtype);
            }
            try {
                db.replace(table, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an item from the cursor's current row, so the cursor must already be positioned and
     * must include every column read here. The contentType column is read as an int to let
     * CardParser choose the item type, then read again as a string for the field.
     */
    public static NewsItem readDoc(Cursor c) {
        NewsItem item = CardParser.createItem(c.getInt(c.getColumnIndex("contentType")), c.getString(c.getColumnIndex("ctype")));
        item.docId = c.getString(c.getColumnIndex("docid"));
        item.title = c.getString(c.getColumnIndex("title"));
        item.date = c.getString(c.getColumnIndex("date"));
        item.image = c.getString(c.getColumnIndex("image"));
        item.commentCount = c.getInt(c.getColumnIndex("comment_count"));
        item.likeCount = c.getInt(c.getColumnIndex("like_count"));
        item.isLike = c.getInt((c.getColumnIndex("is_like"))) == 1;
        item.mediaType = c.getInt(c.getColumnIndex("mediaType"));
        item.url = c.getString(c.getColumnIndex("url"));
        item.contentType = c.getString(c.getColumnIndex("contentType"));
        item.ctype = c.getString(c.getColumnIndex("ctype"));
        item.impId = c.getString(c.getColumnIndex("impId"));
        return item;
    }

    /**
     * Returns up to count history items, newest first, after skipping the first from rows.
     * Example: from 10 and count 5 yields rows 10 to 14. Here count is the number returned, not an
     * end index.
     */
    public static ArrayList<NewsItem> getHistoryDocs(int from, int count) {
        Cursor c = queryHistoryDocs("history_docs", "createTime", -1);
        ArrayList<NewsItem> items = new ArrayList<NewsItem>();
        int i = 0;
        if (c != null && !c.isClosed()) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast() && items.size() < count) {
                    if (i >= from) {
                        items.add(readDoc(c));
                    }
                    c.moveToNext();
                    i++;
                }
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return items;
    }

    /**
     * Hands back an open cursor ordered newest first; the caller must close it, and it is null
     * when the database cannot be opened.
     */
    public static Cursor getHistoryCursor() {
        return queryHistoryDocs("history_docs", "createTime", -1);
    }

    /**
     * A positive order sorts by createTime ascending and anything else descending; a null orderBy
     * leaves the order to SQLite. The returned cursor belongs to the caller.
     */
    private static Cursor queryHistoryDocs(String table, String orderBy, int order) {
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }
        Cursor c = null;
        final String[] colArgs = new String[]{
            "docid",
            "title",
            "date",
            "source",
            "image",
            "comment_count",
            "like_count",
            "is_like",
            "dtype",
            "mediaType",
            "url",
            "contentType",
            "createTime",
            "_id",
            "mediaType",
            "ctype",
            "impId",
        };
        if (orderBy != null) {
            String sortOrder = (order > 0) ? "createTime ASC" : "createTime DESC";
            c = db.query("history_docs", colArgs, null, null, null, null, sortOrder);
        } else {
            c = db.query("history_docs", colArgs, null, null, null, null, null);
        }
        return c;
    }
    /******** end history ***********/

    //vote functions
    public static boolean hasTopicVote(String docId) {
        // True when at least one vote row exists for the docid. The query is not wrapped in try,
        // so an SQLite error here reaches the caller.
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return false;
        }
        Cursor c = db.query("topic_vote", new String[]{
            "docid",
            "vote_value",
            "_id",
            "vote_count"
        },
                "docid= ?", new String[]{docId}, null, null, null);

        boolean result = false;
        if (c != null && c.getCount() > 0) {
            result = true;
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return result;
    }

    /**
     * Returns vote_count (column 3 of the projection) from the first matching row, or -1 when
     * there is no connection or no vote stored.
     */
    public static int getTopicVoteCount(String docId) {
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return -1;
        }
        Cursor c = db.query("topic_vote", new String[]{
            "docid",
            "vote_value",
            "_id",
            "vote_count"
        },
                "docid= ?", new String[]{docId}, null, null, null);
        int result = -1;
        if (c != null && !c.isClosed() && c.moveToFirst() && !c.isAfterLast()) {
            result = c.getInt(3);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return result;
    }

    /**
     * Stores the vote type and count for a doc with replace, so a row that collides on a unique
     * key is overwritten rather than duplicated.
     */
    public static void saveTopicVote(String docId, int voteType, int voteCount) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("docid", docId);
            values.put("vote_value", voteType);
            values.put("vote_count", voteCount);
            try {
                db.replace("topic_vote", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //end vote

    /*
     * Liked comment ids of the most recently queried doc
     */
    private static String lastCommentDocId = null;
    /**
     * Liked comment ids for lastCommentDocId. It is filled by isCommentLiked and emptied by
     * saveCommentLike, and the two fields are shared static state that must change together.
     */
    private static HashSet<String> likedCommentIds = new HashSet<String>();
    /**
     * Answers from the single-doc cache when docId matches the last one queried; otherwise it
     * reloads all liked comment ids for that doc from comment_up, then checks. An empty docId or
     * missing connection returns false.
     */
    public static boolean isCommentLiked(String docId, String commentId) {
        SQLiteDatabase db = getReadableDb();
        boolean ret = false;
        System.nanoTime();
        if (db == null || TextUtils.isEmpty(docId)) {
            return ret;
        }
        final boolean visitCache = lastCommentDocId != null && lastCommentDocId.equals(docId);
        if (visitCache) {
            ret = likedCommentIds.contains(commentId);
        } else {
            String[] colArgs = new String[]{
                "comment_id",
                "doc_id"
            };
            String[] docIdArgs = new String[]{docId};
            Cursor c = null;

            try {
                c = db.query("comment_up", colArgs, "doc_id= ?", docIdArgs, null, null, null);
                // The cache is switched to this doc once the query succeeds, even when no liked
                // comment is found.
                lastCommentDocId = docId;
                likedCommentIds.clear();
                if (c != null && c.moveToFirst()) {
                    do {
                        String commentId1 = c.getString(0);
                        likedCommentIds.add(commentId1);
                    } while (c.moveToNext());
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            // After a failed query the cache may be left cleared or partly filled, and the answer
            // comes from whatever it holds.
            ret = likedCommentIds.contains(commentId);
        }
        return ret;
    }

    /**
     * Clears the liked-comment cache before writing, so the next isCommentLiked call reloads from
     * the table and sees the new like.
     */
    public static void saveCommentLike(String docId, String commentId) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            lastCommentDocId = null;
            likedCommentIds.clear();
            ContentValues values = new ContentValues();
            values.put("comment_id", commentId);
            values.put("doc_id", docId);
            try {
                db.replace("comment_up", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes only docid and thumb ordinal to doc_meta with replace, so on a key collision any
     * other columns of the replaced row take their defaults.
     */
    public static void saveThumbState(String docId, ThumbState thumb) {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("docid", docId);
            values.put("thumb", thumb.ordinal());
            try {
                db.replace("doc_meta", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Web cache
     */
    public static void saveWebCache(CacheEntry entry) {
        if(LogUtils.getLogLevel() <= Log.VERBOSE){
            LogUtils.logVerbose("WebAppManager", "Record saved " + entry);
        }
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("url", entry.key);
            values.put("data", entry.value);
            values.put("time", entry.timestamp);
            try {
                db.replace("webview_cache", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns the cached entry for a URL only if its stored time is newer than now minus maxAge.
     * Example: maxAge 60000 at now 1000000 accepts times above 940000. Only the first matching row
     * is used, and misses or errors return null.
     */
    public static CacheEntry getWebCache(String key, long maxAge){
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }
        Cursor c = null;
        final String[] colArgs = new String[]{
            "url",
            "data",
            "time"
        };
        
        long currentTime = System.currentTimeMillis();
        final String[] selectionArg = new String[]{key, String.valueOf(currentTime-maxAge)};
        CacheEntry record = null;
        try {
            c = db.query("webview_cache", colArgs, "url= ? AND time > ?", selectionArg, null, null, null);
            if(c != null && (!c.isClosed()) && (c.moveToFirst())){
                String data = c.getString(1);
                long time = c.getLong(2);
                record = new CacheEntry(key, data, time);
                if(LogUtils.getLogLevel() <= Log.VERBOSE){
                    LogUtils.logVerbose("WebAppManager", "Cache hit:"+record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return record;
    }

    /**
     * Deletes cache rows whose stored time is below the given value, which is compared directly
     * with the time column as a cutoff. It returns true only when at least one row was removed.
     */
    public static boolean clearWebCache(long maxAge){
        LogUtils.logVerbose("WebAppManager", "clearReuqestCached called");
        // clean old cached entries
        SQLiteDatabase db = getWritableDb();
        boolean result = false;
        if(db != null){
            try {
                int count = db.delete("webview_cache", "time<?", new String[]{String.valueOf(maxAge)});
                if(count > 0){
                    result = true;
                }
                if(result) {
                    LogUtils.logDebug("WebAppManager", "Remove " + count + " outdated request cache.");
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }
    /*** end web cache */


    public static void markCommentLiked(String docId, String commentId) {
        saveCommentLike(docId, commentId);
    }
}

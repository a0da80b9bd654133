/*
 * Persists the news app's local state in SQLite through static helpers: cached article bodies,
 * card rows for reading history, a queue of pending network operations, a web request cache, topic
 * votes, thumbs, and comment and reply upvotes. Database access goes through getReadableDatabase2
 * or getWritableDatabase2, which open a handle lazily and need init to have stored a context
 * first; most methods return early with an empty, null, false or -1 result when no handle can be
 * opened. Article bodies and web content are stored gzip-compressed and inflated on read. Card
 * rows written by saveCard are rebuilt by queryHistoryDocs and cursorToCard, with createCard
 * choosing the card class from the ctype column. The trim methods keep tables bounded, and the
 * upvote lookups share static in-memory caches that the upvote save and delete methods clear.
 */
package com.wellatro.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.webapp.data.RequestCacheEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import unnamed.DocContent;
import unnamed.HipuDbHelper;
import unnamed.LegacyDBHelper;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.ChannelState;
import unnamed.KeyboardUtils;
import unnamed.PendingOperation;
import unnamed.ClickUtil2;

public class HipuDBUtil {

    public static final String TAG = "HipuDBUtil";
    /**
     * Application context taken from ChannelState by init; ensureContext throws while it is null,
     * so database access fails until init has run.
     */
    public static Context context;
    /**
     * Cached writable handle, null until the first successful open and left null after a failed
     * open, so the next call tries again.
     */
    public static SQLiteDatabase writableDatabase;
    /**
     * Cached readable handle with the same lazy, retry-on-failure rule as writableDatabase.
     */
    public static SQLiteDatabase readableDatabase;

    ///////////////////////////
    // Initialization
    //////////////////////////
    public static void init() {
        context = ChannelState.getInstance().getContext();
    }

    /**
     * Rebuilds a card from the current cursor row, reading each column by name so column order
     * does not matter, as long as the query selected every column read here (queryHistoryDocs
     * does). Returns null when createCard does not know the row's ctype; dtype is read only for
     * ContentCard instances and videoDuration only for VideoLiveCard, mirroring what saveCard
     * writes.
     */
    public static Card cursorToCard(Cursor cursor) {
        String ctype = cursor.getString(cursor.getColumnIndex("ctype"));
        Card card = createCard(ctype);
        if (card == null) {
            return null;
        }
        card.id = cursor.getString(cursor.getColumnIndex("docid"));

        card.title = cursor.getString(cursor.getColumnIndex("title"));
        card.date = cursor.getString(cursor.getColumnIndex("date"));
        card.image = cursor.getString(cursor.getColumnIndex("image"));
        card.commentCount = cursor.getInt(cursor.getColumnIndex("comment_count"));
        card.likeCount = cursor.getInt(cursor.getColumnIndex("like_count"));
        // is_like is true only when the stored value is exactly 1, which is how saveCard's Boolean
        // put is stored.
        card.isLike = cursor.getInt(cursor.getColumnIndex("is_like")) == 1;
        card.mediaType = cursor.getInt(cursor.getColumnIndex("mediaType"));
        card.url = cursor.getString(cursor.getColumnIndex("url"));
        card.cType = cursor.getString(cursor.getColumnIndex("ctype"));
        card.impId = cursor.getString(cursor.getColumnIndex("impId"));

        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            contentCard.displayType = cursor.getInt(cursor.getColumnIndex("dtype"));
        }

        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) card;
            videoCard.videoDuration = cursor.getInt(cursor.getColumnIndex("videoDuration"));
        }
        return card;
    }

    /**
     * Maps a ctype string to a new, empty card of the matching class, covering the same eight
     * ctypes addHistoryCard accepts; any other value, including null, yields null. News, joke,
     * picture and video_live cards get a starting displayType of 1, 10, 6 and 21; the other
     * classes keep their own default.
     */
    public static Card createCard(String ctype) {
        Card card = null;
        if (TextUtils.equals("news", ctype)) {
            card = new News();
            card.displayType = 1;
        } else if (TextUtils.equals("joke", ctype)) {
            card = new JokeCard();
            card.displayType = 10;
        } else if (TextUtils.equals("yesnoquestion", ctype)) {
            card = new PKCard();
        } else if (TextUtils.equals("listquestion", ctype)) {
            card = new TestingCard();
        } else if (TextUtils.equals("picture", ctype)) {
            card = new PictureCard();
            card.displayType = 6;
        } else if (TextUtils.equals("audio", ctype)) {
            card = new AudioCard();
        } else if (TextUtils.equals("video_live", ctype)) {
            card = new VideoLiveCard();
            card.displayType = 21;
        } else if (TextUtils.equals("picture_gallery", ctype)) {
            card = new PictureGalleryCard();
        }
        return card;
    }

    /**
     * Guard run by both database getters; it only checks that init has stored a context and throws
     * IllegalStateException otherwise.
     */
    public static void ensureContext() {
        if (null == context) {
            throw new IllegalStateException("Application is null, Have to call start first");
        }
    }

    /**
     * Returns every queued operation row as a fresh list, in whatever order SQLite yields without
     * an ORDER BY. An unavailable database gives an empty list, and a query failure is logged,
     * leaving whatever rows were collected before it, rather than throwing.
     */
    public static List<PendingOperation> getPendingOperations() {
        SQLiteDatabase db = getReadableDatabase2();
        List<PendingOperation> operations = new ArrayList<>();
        if (db == null) {
            return operations;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("pending_operation",
                    new String[]{
                            "_id",
                            "operation",
                            "request_url",
                            "post_params",
                            "date",
                            "retry",
                            "extension1",
                            "extension2"},
                    null,
                    null,
                    null,
                    null, null);

            // Walks rows with moveToFirst and then moveToNext until isAfterLast; columns are read
            // by position, matching the projection order above.
            if (null != cursor && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    PendingOperation op = new PendingOperation();
                    op.id = cursor.getInt(0);
                    op.operation = cursor.getString(1);
                    op.requestUrl = cursor.getString(2);
                    op.postParams = cursor.getString(3);
                    op.date = cursor.getLong(4);
                    op.retryCount = cursor.getInt(5);
                    operations.add(op);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return operations;
    }

    /**
     * Appends one operation stamped with the current wall-clock time in milliseconds as its date;
     * retry is not set here. Insert failures are logged and the operation is dropped.
     */
    public static void addPendingOperation(String operation, String url, String postParams) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("operation", operation);
        values.put("request_url", url);
        values.put("post_params", postParams);
        values.put("date", System.currentTimeMillis());
        try {
            db.insert("pending_operation", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * With important false the call is a plain append, so several rows with the same operation
     * name can coexist; with true, all earlier rows of that name are removed first, leaving only
     * the new one for that name.
     */
    public static void addPendingOperationUnique(String operation, String url, String postParams,
                                                 boolean important) {
        // delete existing ops with the same operation first.
        if (important) {
            deletePendingOperations(operation);
        }
        // Add to the end of queue, insert directly.
        addPendingOperation(operation, url, postParams);
    }

    /**
     * Removes one queued operation by its _id; an id with no row deletes nothing.
     */
    public static void deletePendingOperation(int opId) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        try {
            db.delete("pending_operation", "_id = ?", new String[]{String.valueOf(opId)});
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Bumps the stored retry count of one operation, or drops the operation once its count is
     * above 30. Example: a row at 30 becomes 31 on one call, and the next call finds 31 > 30 and
     * deletes it instead of updating. An id with no row does nothing.
     */
    public static void incrementRetryCount(int opId) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = db
                    .query("pending_operation", // a. table
                            new String[] {
                                "retry" }, // b. column names
                            "_id=?", // c. selections
                            new String[] {
                                String.valueOf(opId) }, // d. selections args
                            null, // e. group by
                            null, // f. having
                            null); // g. order by

            int retry = 0;

            if (cursor != null && cursor.moveToFirst()) {
                retry = cursor.getInt(0);
                if (retry > 30) { // more than 30 times
                    // delete the op.
                    deletePendingOperation(opId);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("retry", retry + 1);

                    db.update("pending_operation", values, "_id=?", new String[] {
                        String.valueOf(opId) });
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes every queued row whose operation column equals the given name; a null or empty name
     * returns without deleting anything.
     */
    public static void deletePendingOperations(String log) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null || TextUtils.isEmpty(log)) {
            return;
        }
        try {
            db.delete("pending_operation", "operation = ?", new String[] {
                    log });
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Reads the gzip-compressed JSON body cached for a doc and inflates it into a DocContent
     * together with its save time and the extend1 flag. Returns null for a null or empty id, when
     * no row exists, or when reading or decompression fails, since each failure is logged and
     * docContent stays null.
     */
    @Nullable
    public static DocContent getDocContent(String docId) {
        SQLiteDatabase db = getReadableDatabase2();
        if (null == docId || docId.length() < 1) {
            return null;
        }
        Cursor cursor = null;
        DocContent docContent = null;
        try {
            cursor = db.query("doc_content", new String[]{
                    "full_json_content", "extend1", "save_time"}, "docid= ?", new String[]{docId}, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                GZIPInputStream input = null;
                Reader reader = null;
                try {
                    ByteArrayInputStream metaByteArray = new ByteArrayInputStream(cursor.getBlob(0));
                    input = new GZIPInputStream(metaByteArray);
                    StringBuilder sb = new StringBuilder();
                    // Decodes the inflated bytes as UTF-8, reading up to 2048 chars per call until
                    // read returns -1; a read of 0 appends nothing and the loop simply continues.
                    reader = new InputStreamReader(input, "UTF-8");

                    char buffer[] = new char[2048];
                    int read;
                    do {
                        read = reader.read(buffer);
                        if (read > 0) {
                            sb.append(buffer, 0, read);
                        }
                    } while (read > -1);

                    // saveNewsContents writes extend1 as 1 for offline content and 0 otherwise, so
                    // the flag passed on is true only for rows saved as offline content; a NULL
                    // extend1 reads as 0 here.
                    int normalCount = cursor.getInt(cursor.getColumnIndex("extend1"));
                    long time = cursor.getLong(cursor.getColumnIndex("save_time"));
                    docContent = new DocContent(docId, sb.toString(), (normalCount == 1), time);
                } catch (IOException e) {
                    Logger2.logException(e);
                } finally {
                    // Closing the reader also closes the GZIP and byte streams it wraps.
                    KeyboardUtils.closeQuietly(reader);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return docContent;
    }

    /**
     * Caches one doc's JSON body, gzip-compressed, with the current time; nothing is written for
     * an empty id or body. replace inserts a new row, and when it removes a conflicting row first,
     * columns not set here, such as extend1, are not carried over.
     */
    public static void saveDocContent(String docId, String json) {
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(json)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase2();

        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        GZIPOutputStream output = null;
        try {
            ByteArrayOutputStream metaOutByteArray = new ByteArrayOutputStream();
            output = new GZIPOutputStream(metaOutByteArray);
            // Compression must finish before the bytes are taken, because close writes the gzip
            // trailer; a compression failure returns without touching the table.
            output.write(json.getBytes());
            output.close();
            values.put("full_json_content", metaOutByteArray.toByteArray());
            values.put("save_time", System.currentTimeMillis());
        } catch (Exception e) {
            Logger2.logException(e);
            return;
        } finally {
            KeyboardUtils.closeQuietly(output);
        }
        values.put("docid", docId);
        try {
            db.replace("doc_content", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }


    /**
     * Stores full JSON bodies for a batch of cards inside one transaction. Only News cards are
     * considered, and those with displayType 4 or 5 are skipped. An existing doc_content row for
     * the docid is updated in place, keeping columns this method does not set; otherwise a new row
     * is written with its docid. A card whose lookup or compression fails is skipped and the loop
     * goes on.
     */
    public static void saveNewsContents(Collection<Card> contents) {
        if (null == contents || contents.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase2();

        if (db == null) {
            return;
        }

        db.beginTransaction();
        try {
            // The transaction is marked successful before any writes, so endTransaction commits
            // whatever rows were written, including those around a skipped card.
            db.setTransactionSuccessful();
            for (Card card : contents) {
                if (card instanceof News) {
                    News content = (News) card;
                    if (content.displayType == 4 || content.displayType == 5) {
                        continue;
                    }

                    boolean needInsert = true;

                    String[] clauses = new String[]{content.id};
                    Cursor query = null;
                    try {
                        query = db.query("doc_content", new String[]{"_id"}, "docid= ?", clauses, null,
                                null, null);
                        // Any row for this docid means the body is updated rather than inserted.
                        if (null != query && query.moveToFirst()) {
                            needInsert = false;
                        }
                    } catch (Exception e) {
                        Logger2.logException(e);
                        continue;
                    } finally {
                        if (query != null) {
                            query.close();
                        }
                    }

                    ContentValues values = new ContentValues();

                    GZIPOutputStream output = null;
                    try {
                        ByteArrayOutputStream metaOutByteArray = new ByteArrayOutputStream();
                        output = new GZIPOutputStream(metaOutByteArray);
                        // A null body still produces a valid, empty gzip stream, so the row is
                        // written with an empty compressed payload.
                        if (null != content.fullJsonContent) {
                            output.write(content.fullJsonContent.getBytes());
                        }
                        output.close();
                        values.put("full_json_content", metaOutByteArray.toByteArray());
                        // extend1 records the offline flag that getDocContent later reads back as
                        // a boolean.
                        values.put("extend1", content.mOfflineContent ? 1 : 0);
                        values.put("save_time", System.currentTimeMillis());
                    } catch (Exception e) {
                        Logger2.logException(e);
                        continue;
                    } finally {
                        KeyboardUtils.closeQuietly(output);
                    }

                    if (!needInsert) {
                        try {
                            db.update("doc_content", values, "docid= ?", new String[]{content.id});
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    } else {
                        values.put("docid", content.id);
                        try {
                            db.replace("doc_content", null, values);
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    }
                }
            }
            db.endTransaction();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Writes a card's display fields into the given table with replace, stamping createTime from
     * ClickUtil2.getCurrentTime; history ordering and trimming both rely on that column. dtype and
     * source are written only for ContentCard instances, plus_v only when the table is
     * history_docs, and videoDuration only for VideoLiveCard. is_like is put as a Boolean, stored
     * by SQLite as 1 or 0.
     */
    public static void saveCard(Card card, String table) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("docid", card.id);
        values.put("title", card.title);
        values.put("comment_count", card.commentCount);
        values.put("date", card.date);
        values.put("image", card.image);
        values.put("like_count", card.likeCount);
        values.put("is_like", card.isLike);
        values.put("createTime", ClickUtil2.getCurrentTime());
        values.put("mediaType", card.mediaType);
        values.put("url", card.url);
        values.put("ctype", card.cType);
        values.put("impId", card.impId);

        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            values.put("dtype", contentCard.displayType);
            values.put("source", contentCard.source);
            if (TextUtils.equals(table, "history_docs")) {
                values.put("plus_v", contentCard.weMediaPlusV);
            }
        }

        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) card;
            values.put("videoDuration", videoCard.videoDuration);
        }
        try {
            db.replace(table, null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }


    /** Removes the cached full content of a doc. */
    public static void deleteDocContent(String docId) {
        // Null or empty ids return before any database handle is opened.
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        try {
            db.delete("doc_content", "docid= ?", new String[]{docId});
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /** A page of the reading history, newest first: count cards from position start. */
    public static ArrayList<Card> getHistoryCards(int start, int count) {
        ArrayList<Card> cards = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Direction 0 is not positive, so rows come newest first by createTime and position 0
            // is the most recent entry.
            cursor = queryHistoryDocs("history_docs", "createTime", 0);
            // moveToPosition fails for a start at or beyond the row count, giving an empty list; a
            // negative start is clamped to 0. Example: start 20 and count 10 begin at the
            // 21st-newest row.
            if (cursor != null && cursor.moveToPosition(Math.max(start, 0))) {
                // The do-while always converts the first row, so a count of 0 or less still yields
                // one card when a row exists. Rows whose ctype createCard does not know are
                // skipped without counting, so more than count rows may be read to fill the page.
                do {
                    Card card = cursorToCard(cursor);
                    if (card != null) {
                        cards.add(card);
                    }
                } while (cards.size() < count && cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cards;
    }

    /** A video watched in the immersive (vine) player goes to the reading history. */
    public static void saveVineHistory(VideoLiveCard card) {
        // Goes through addHistoryCard, so the same title and ctype checks apply to videos.
        addHistoryCard(card);
    }

    /**
     * Records a card in history_docs only when it has a non-empty title and cTypeIs accepts one of
     * the eight listed ctypes, the same eight that createCard can rebuild; anything else is
     * silently ignored.
     */
    public static void addHistoryCard(Card card) {
        if (card == null || TextUtils.isEmpty(card.title)) {
            return;
        }
        if (!card.cTypeIs("news",
                "yesnoquestion",
                "listquestion",
                "picture",
                "audio",
                "picture_gallery",
                "video_live",
                "joke")) {
            return;
        }

        saveCard(card, "history_docs");
    }


    /**
     * Looks up a cached response for url that is newer than cacheTime milliseconds: the cutoff is
     * now minus cacheTime and the row's time must be strictly greater. Example: with now at
     * 1,000,000 and cacheTime 60,000, only a row with time above 940,000 is returned; older rows
     * stay until deleteOutdatedRequestCache removes them. Returns null when the database is
     * unavailable, no fresh row exists or the query fails.
     */
    public static RequestCacheEntry getRequestCache(@NonNull String url, long cacheTime) {
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return null;
        }
        String[] clauses = new String[]{url, String.valueOf(System.currentTimeMillis() - cacheTime)};
        Cursor query = null;
        RequestCacheEntry entry = null;
        try {
            query = db.query("webview_cache", new String[]{"url", "data", "time"}, "url= ? AND time > ?",
                    clauses, null, null, null);
            if (null != query && !query.isClosed() && query.moveToFirst()) {
                String data = query.getString(1);
                long time = query.getLong(2);
                entry = new RequestCacheEntry(url, data, time);

                // trace message is only built at verbose log level
                if (Logger.getLevel() <= 2) {
                    String message = "Cache hit:" + entry;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return entry;
    }

    /**
     * Saves or overwrites the cached response for entry.key, storing the entry's own insertTime
     * rather than the current time; getRequestCache and deleteOutdatedRequestCache both judge age
     * from that value.
     */
    public static void saveRequestCache(RequestCacheEntry entry) {
        // trace message is only built at verbose log level
        if (Logger.getLevel() <= 2) {
            String message = "Record saved " + entry;
        }
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", entry.key);
        values.put("data", entry.value);
        values.put("time", entry.insertTime);
        try {
            db.replace("webview_cache", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Deletes every cached response with a time strictly below outdated, an absolute timestamp
     * rather than an age. Returns true only when at least one row was removed; an unavailable
     * database returns false, and only SQLiteException is caught.
     */
    public static boolean deleteOutdatedRequestCache(long outdated) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return false;
        }
        boolean ret = false;
        try {
            int count = db.delete("webview_cache",
                "time<?",
                new String[] {
                        String.valueOf(outdated)
                });
            ret = count > 0;
            if (ret) {
                Logger.debug(TAG, "Remove " + count + " outdated request cache.");
            }

        } catch (SQLiteException e) {
            Logger2.logException(e);
        }
        return ret;
    }

    /**
     * True only when a history_docs row has this docid; any query error is treated as not in
     * history.
     */
    public static boolean isInHistory(String docId) {
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return false;
        }
        Cursor cursor = null;
        boolean ret = false;
        try {
            String[] clauses = new String[]{docId};
            cursor = db.query("history_docs",
                    new String[]{
                            "docid"
                    },
                    "docid= ?",
                    clauses,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Empties the whole reading history in one statement.
     */
    public static void clearHistoryDocs() {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        try {
            db.execSQL("delete from history_docs");
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }


    /**
     * Trims doc contents, doc metas and history in that order after checking once that a writable
     * handle can be opened; each trim still fetches the cached handle itself.
     */
    public static void trimAll() {
        if (getWritableDatabase2() == null) {
            return;
        }
        trimDocContent();
        trimDocMeta();
        trimHistoryDocs();
    }


    public static void trimDocContent() {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        // keep only the newest doc contents.
        try {
            // This keeps the newest 5000 rows by _id. The subquery picks the 5001st-newest _id,
            // and every row at or below it except the ones newer is removed. With 5000 rows or
            // fewer, the subquery yields NULL, the comparison is never true, and nothing is
            // deleted.
            db.execSQL("DELETE FROM doc_content WHERE _id <= ( SELECT _id FROM doc_content ORDER BY _id DESC  LIMIT 1 OFFSET 5000)");
        } catch (SQLiteException e) {
            Logger2.logException(e);
        }
    }

    public static void trimDocMeta() {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        // keep only the newest doc metas.
        try {
            // Same scheme as trimDocContent with a limit of 2000: the 2001st-newest _id is found
            // and it and every older row are deleted, keeping 2000 rows; with 2000 or fewer
            // nothing is deleted.
            db.execSQL("DELETE FROM doc_meta WHERE _id <= ( SELECT _id FROM doc_meta ORDER BY _id DESC  LIMIT 1 OFFSET 2000)");
        } catch (SQLiteException e) {
            Logger2.logException(e);
        }
    }


    public static void trimHistoryDocs() {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        // delete older.
        try {
            // Ranks by createTime instead of _id. OFFSET 199 picks the 200th-newest time and rows
            // at or before it are deleted, so 199 rows remain when times are distinct, and rows
            // sharing that boundary time go too. With fewer than 200 rows the subquery is NULL and
            // nothing is deleted.
            db.execSQL("DELETE FROM history_docs WHERE createTime <= ( SELECT createTime FROM history_docs ORDER BY createTime DESC  LIMIT 1 OFFSET 199)");
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }


    /**
     * Returns an open cursor over history_docs that the caller must close, or null when the
     * database is unavailable. A non-null orderBy sorts by createTime, ascending only when
     * direction is positive and descending for zero or negative; a null orderBy leaves the order
     * to SQLite. Query exceptions are not caught here.
     */
    public static Cursor queryHistoryDocs(String table, String orderBy, int direction) {
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return null;
        }
        String order = orderBy != null ? ("createTime" +
                (direction > 0 ? " ASC" : " DESC")) : null;
        return db.query("history_docs",
                new String[]{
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
                        "mediaType",
                        "ctype",
                        "impId",
                        "dtype",
                        "plus_v",
                        "videoDuration"
                },
                null,
                null,
                null,
                null,
                order);
    }


    /**
     * Returns the stored vote_count for the doc, or -1 when the database is unavailable or no row
     * exists. Query exceptions are not caught and reach the caller, though the finally block still
     * closes an open cursor.
     */
    public static int getTopicVoteCount(String docid) {
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return -1;
        }
        Cursor cursor = null;
        int count = -1;
        try {
            cursor = db.query("topic_vote",
                    new String[]{
                            "docid",
                            "vote_value",
                            "vote_count"
                    },
                    "docid= ?",
                    new String[]{
                            docid
                    },
                    null,
                    null,
                    null);
            if (null != cursor && !cursor.isClosed() && cursor.moveToFirst() && !cursor.isAfterLast()) {
                count = cursor.getInt(2);
            }
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * True when at least one topic_vote row has this docid. Nothing here catches exceptions, and
     * the cursor is closed only when the query returns normally.
     */
    public static boolean hasTopicVote(String docid) {
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return false;
        }
        Cursor cursor = db.query("topic_vote",
                new String[]{
                        "docid",
                        "vote_value",
                        "vote_count"
                },
                "docid= ?",
                new String[]{
                        docid
                },
                null,
                null,
                null);
        boolean hasDoc = false;
        if (null != cursor && cursor.getCount() > 0) {
            hasDoc = true;
        }

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }

        return hasDoc;
    }

    /**
     * Stores the vote value and count for a doc with replace, overwriting any conflicting row.
     */
    public static void saveTopicVote(String docId, int value, int vote) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("vote_value", value);
        values.put("vote_count", vote);
        try {
            db.replace("topic_vote", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Doc id whose upvoted comment ids are currently held in commentUpIds; null means nothing is
     * cached.
     */
    public static String cachedCommentDocId;
    /**
     * Upvoted comment ids for cachedCommentDocId, filled by isCommentUp and cleared by
     * saveCommentUp and deleteCommentUp.
     */
    public static final Collection<String> commentUpIds = new HashSet<>();

    /**
     * Answers from the in-memory set when it already holds docId's upvotes; otherwise loads every
     * comment_id for that doc from comment_up, records docId as the cached doc and checks the set.
     * An empty doc id or unavailable database returns false.
     */
    public static boolean isCommentUp(String docId, String comment) {
        long now = System.nanoTime();
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null || TextUtils.isEmpty(docId)) {
            return false;
        }
        if (TextUtils.equals(cachedCommentDocId, docId)) {
            return commentUpIds.contains(comment);
        }
        Cursor cursor = null;
        try {
            cursor = db.query("comment_up",
                    new String[]{
                            "comment_id",
                            "doc_id"
                    },
                    "doc_id= ?",
                    new String[]{
                            docId
                    },
                    null,
                    null,
                    null);
            // The cached doc id and set are replaced only when the doc has at least one row; the
            // set is cleared before refilling so it holds one doc's ids at a time.
            if (null != cursor && cursor.moveToFirst()) {
                cachedCommentDocId = docId;
                commentUpIds.clear();
                do {
                    final String string = cursor.getString(0);
                    commentUpIds.add(string);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            Logger2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return commentUpIds.contains(comment);
    }

    public static void saveCommentUp(String docId, String commentId) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        // Clearing the cache before the write makes the next isCommentUp reload from the table and
        // see this row.
        cachedCommentDocId = null;
        commentUpIds.clear();
        ContentValues values = new ContentValues();
        values.put("doc_id", docId);
        values.put("comment_id", commentId);
        try {
            db.replace("comment_up", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public static void deleteCommentUp(String docId, String commentId) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        // Cleared for the same reason as in saveCommentUp, so a removed upvote is not still
        // answered from memory.
        cachedCommentDocId = null;
        commentUpIds.clear();
        try {
            db.delete("comment_up",
                    "doc_id = ? AND comment_id = ?",
                    new String[] {
                            docId, commentId});
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Comment id whose upvoted reply ids are currently held in replyUpIds; null means nothing is
     * cached.
     */
    public static String cachedReplyCommentId;
    /**
     * Upvoted reply ids for cachedReplyCommentId, filled by isReplyUp and cleared by saveReplyUp
     * and deleteReplyUp.
     */
    public static final Collection<String> replyUpIds = new HashSet<>();

    /**
     * Same caching scheme as isCommentUp, keyed by comment id and caching reply ids from reply_up.
     */
    public static boolean isReplyUp(String commentId, String replyId) {
        long now = System.nanoTime();
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null || TextUtils.isEmpty(commentId)) {
            return false;
        }
        if (TextUtils.equals(cachedReplyCommentId, commentId)) {
            return replyUpIds.contains(replyId);
        }
        Cursor cursor = null;
        try {
            cursor = db.query("reply_up",
                    new String[]{
                            "comment_id",
                            "reply_id"
                    },
                    "comment_id= ?",
                    new String[]{
                            commentId
                    },
                    null,
                    null,
                    null);
            if (null != cursor && cursor.moveToFirst()) {
                cachedReplyCommentId = commentId;
                replyUpIds.clear();
                do {
                    // Column 1 is reply_id, the second projected column, whereas isCommentUp reads
                    // its ids from column 0.
                    final String string = cursor.getString(1);
                    replyUpIds.add(string);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            Logger2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return replyUpIds.contains(replyId);
    }

    public static void saveReplyUp(String commentId, String replyId) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        // Clearing the cache before the write makes the next isReplyUp reload and see this row.
        cachedReplyCommentId = null;
        replyUpIds.clear();
        ContentValues values = new ContentValues();
        values.put("reply_id", replyId);
        values.put("comment_id", commentId);
        try {
            db.replace("reply_up", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public static void deleteReplyUp(String commentId, String replyId) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        cachedReplyCommentId = null;
        replyUpIds.clear();
        try {
            db.delete("reply_up",
                    "comment_id = ? AND reply_id = ?",
                    new String[] { commentId, replyId });
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Opens the database once and caches the handle in readableDatabase; later calls return it
     * without reopening. Devices on API 21 or newer use HipuDbHelper and older ones
     * LegacyDBHelper. An SQLiteException is logged and null returned, leaving the field null so
     * the next call tries again; ensureContext throws first if init has not run.
     */
    public static SQLiteDatabase getReadableDatabase2() {
        ensureContext();
        if (null == readableDatabase) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    HipuDbHelper dbHelper = new HipuDbHelper(context);
                    readableDatabase = dbHelper.getReadableDatabase();
                } else {
                    LegacyDBHelper legacyDBHelper = new LegacyDBHelper(context);
                    readableDatabase = legacyDBHelper.getReadableDatabase();
                }
            } catch (SQLiteException e) {
                Logger.error(TAG, String.valueOf(e.getMessage()));
            }
        }
        return readableDatabase;
    }

    /**
     * Same as getReadableDatabase2 but for the writable handle, cached separately in
     * writableDatabase from its own helper instance.
     */
    public static SQLiteDatabase getWritableDatabase2() {
        ensureContext();
        if (writableDatabase == null) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    HipuDbHelper dbHelper = new HipuDbHelper(context);
                    writableDatabase = dbHelper.getWritableDatabase();
                } else {
                    LegacyDBHelper legacyDBHelper = new LegacyDBHelper(context);
                    writableDatabase = legacyDBHelper.getWritableDatabase();
                }
            } catch (SQLiteException e) {
                Logger.error(TAG, String.valueOf(e.getMessage()));
            }
        }
        return writableDatabase;
    }

    /**
     * Returns the doc's gzip-compressed web_content inflated to a string, or null for an empty id,
     * unavailable database, missing row, NULL blob or read failure. The bytes are decoded as UTF-8
     * first, and GBK is used instead only when it decodes them with fewer replacement characters.
     */
    public static String getWebContent(String docId) {
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(docId)) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("doc_content", new String[]{
                "web_content"}, "docid= ?", new String[]{docId}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String res = null;
            GZIPInputStream input = null;
            ByteArrayOutputStream ba = null;
            try {
                byte[] bs = cursor.getBlob(0);
                if (bs == null) {
                    return null;
                }
                ByteArrayInputStream decompressedByteArray = new ByteArrayInputStream(bs);
                input = new GZIPInputStream(decompressedByteArray);
                ba = new ByteArrayOutputStream();

                // Inflates in 2048-byte chunks into one byte buffer, so decoding sees the complete
                // byte sequence and no multi-byte character is split between chunks.
                byte buffer2[] = new byte[2048];
                int len;
                while ((len = input.read(buffer2)) != -1) {
                    ba.write(buffer2, 0, len);
                }
                ba.flush();

                byte[] byteArray = ba.toByteArray();
                res = new String(byteArray, "UTF-8");
                // fall back to GBK when it decodes with fewer replacement characters
                if (res != null && res.contains("\uFFFD")) {
                    String gbk = new String(byteArray, "gbk");
                    // Both counts are of U+FFFD: the UTF-8 count scans every char, and the GBK
                    // count repeats indexOf from just past each hit. Example: 5 replacement
                    // characters under UTF-8 and 0 under GBK picks GBK; equal counts keep UTF-8.
                    int utf8RepCount = 0;
                    int gbkRepCount = 0;
                    for (char c : res.toCharArray()) {
                        if (c == '\uFFFD') {
                            utf8RepCount++;
                        }
                    }

                    int fromIndex = -1;
                    while ((fromIndex = gbk.indexOf("\uFFFD", fromIndex + 1)) != -1) {
                        gbkRepCount++;
                    }

                    if (gbkRepCount < utf8RepCount) {
                        res = gbk;
                    }
                }
            } catch (IOException e) {
                Logger2.logException(e);
                return null;
            } finally {
                KeyboardUtils.closeQuietly(input);
                KeyboardUtils.closeQuietly(ba);
            }
            // Returning inside the outer try still runs its finally, so the cursor is closed on
            // every path.
            return res;
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Thumb state stored in doc_meta as the enum ordinal: NO_THUMB 0, THUMB_UP 1, THUMB_DOWN 2.
     */
    public enum ThumbValue {
        NO_THUMB,
        THUMB_UP,
        THUMB_DOWN;

        /**
         * Inverse of the stored ordinal: 1 gives THUMB_UP, 2 gives THUMB_DOWN, and any other
         * number, including 0, gives NO_THUMB. Reordering the constants would break the match with
         * saveDocThumb.
         */
        public static ThumbValue getValue(int thumbUp) {
            if (thumbUp == 1) {
                return THUMB_UP;
            } else if (thumbUp == 2) {
                return THUMB_DOWN;
            }
            return NO_THUMB;
        }
    }

    /**
     * Stores thumb.ordinal() for the doc with replace, which getThumbValue turns back through
     * getValue; THUMB_DOWN, for example, is written as 2 and read back as THUMB_DOWN. A null thumb
     * throws on ordinal before any write.
     */
    public static void saveDocThumb(String docId, ThumbValue thumb) {
        SQLiteDatabase db = getWritableDatabase2();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("thumb", thumb.ordinal());
        try {
            db.replace("doc_meta", null, values);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public static ThumbValue getThumbValue(String docId) {
        // Starting from NO_THUMB makes a missing database, absent row or query error all read as
        // no thumb.
        ThumbValue thumb = ThumbValue.NO_THUMB;
        SQLiteDatabase db = getReadableDatabase2();
        if (db == null) {
            return thumb;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("doc_meta",
                    new String[]{
                            "docid",
                            "thumb"
                    },
                    "docid= ?",
                    new String[]{
                            docId
                    },
                    null,
                    null,
                    null);
            if (null != cursor && !cursor.isClosed() && cursor.moveToFirst() && !cursor.isAfterLast()) {
                thumb = ThumbValue.getValue(cursor.getInt(1));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return thumb;
    }
}

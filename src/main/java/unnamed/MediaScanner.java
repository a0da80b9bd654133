/*
 * Scans MediaStore on a background task for images, videos or both, and sorts each file into a
 * folder keyed by its parent directory path. query turns each cursor row into a LocalMediaData
 * paired with its date added. scan merges the rows of both queries, sorts them newest first by
 * that date, and hands the folder map and the newest item's folder to the callback. The folder map
 * is a HashMap, so folders come in no set order.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reads the device's images and/or videos from MediaStore in the background and groups them by
 * folder. The callback gets the folders and the folder of the newest item (null when nothing was
 * found); it is called on the scanning thread.
 */
public class MediaScanner {
    public static final MediaScanner INSTANCE = new MediaScanner();

    /**
     * Only these two values narrow the scan: CHOOSE_IMAGE skips videos, CHOOSE_VIDEO skips images,
     * and any other type reads both.
     */
    private static final int CHOOSE_IMAGE = 289;
    private static final int CHOOSE_VIDEO = 290;

    private MediaScanner() {
    }

    public void scan(Context context, final int chooseType,
                     final Function2<HashMap<String, ImageFolder>, String, Unit> callback) {
        // The application context's resolver is taken up front, so the task keeps no reference to
        // the passed context itself.
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                List<Entry> entries = new ArrayList<>();
                // One try covers both queries: if the video query throws, the images already read
                // are still sorted and delivered.
                try {
                    if (chooseType != CHOOSE_VIDEO) {
                        query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, entries);
                    }
                    if (chooseType != CHOOSE_IMAGE) {
                        query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, entries);
                    }
                } catch (RuntimeException e) {
                    // no storage permission or no media provider: nothing to show
                    Logger2.logException(e);
                }
                // Re-sorting is needed because each query is ordered on its own; after this the
                // first entry is the newest of both kinds.
                Collections.sort(entries, new Comparator<Entry>() {
                    @Override
                    public int compare(Entry a, Entry b) {
                        return Long.compare(b.date, a.date);
                    }
                });
                HashMap<String, ImageFolder> folders = new HashMap<>();
                String current = null;
                for (Entry entry : entries) {
                    // A path with no directory part, such as a bare file name, has no parent and
                    // is left out.
                    String dir = new File(entry.data.filePath).getParent();
                    if (dir == null) {
                        continue;
                    }
                    ImageFolder folder = folders.get(dir);
                    if (folder == null) {
                        folder = new ImageFolder(dir);
                        folders.put(dir, folder);
                    }
                    folder.add(entry.data);
                    // Set from the first kept entry only, which after the sort is the newest, so
                    // it names that item's folder.
                    if (current == null) {
                        current = dir;
                    }
                }
                callback.invoke(folders, current);
            }
        });
    }

    /**
     * Like GalleryWallActivity's own lookup, the entry's dateAdded holds the file size in bytes
     * (the screen compares it with its compress threshold); the real date is kept for sorting.
     */
    private static void query(ContentResolver resolver, Uri base, boolean video, List<Entry> out) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        // Rows with a size of zero or less are excluded; the order here only fixes the reading
        // order within one kind.
        Cursor cursor = resolver.query(base, projection, MediaStore.MediaColumns.SIZE + ">?", new String[]{"0"},
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Column indices follow the projection: 0 id, 1 path, 2 name, 3 size, 4 date
                // added, and 5 duration, present only in the video projection.
                String path = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                long size = cursor.getLong(3);
                // The content uri is the table's base uri with the row id appended.
                LocalMediaData data = new LocalMediaData(ContentUris.withAppendedId(base, cursor.getLong(0)),
                        cursor.getString(2), path, size, video ? LocalMediaData.TYPE_VIDEO : LocalMediaData.TYPE_IMAGE);
                data.setFileSize(size);
                if (video) {
                    data.setDuration(cursor.getLong(5));
                }
                out.add(new Entry(data, cursor.getLong(4)));
            }
        } finally {
            cursor.close();
        }
    }

    private static class Entry {
        final LocalMediaData data;
        final long date;

        Entry(LocalMediaData data, long date) {
            this.data = data;
            this.date = date;
        }
    }
}

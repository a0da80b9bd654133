/*
 * Queries the device's media store for pictures, newest modified first, and groups them by folder
 * bucket into albums. Since rows arrive in that order, the first row seen for a bucket gives the
 * album its cover, name and id, and later rows only add one to its mNum. The finished list
 * replaces the activity's mPhotos, and a message then asks the activity's handler to show the
 * album grid.
 */
package com.torbedor.iReader.uploadicon;

import android.database.Cursor;
import android.provider.MediaStore;

import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the picture albums of the device (one per folder, the newest picture as cover, with the
 * number of pictures) and shows the album grid.
 */
public class LoadAlbumsTask implements Runnable {
    private final ActivityUploadIcon mActivity;

    public LoadAlbumsTask(ActivityUploadIcon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        // A LinkedHashMap keeps albums in the order their newest picture appeared, so the album
        // holding the most recently modified picture comes first.
        Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
        Cursor c = null;
        try {
            c = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            while (c != null && c.moveToNext()) {
                int bucket = c.getInt(1);
                Album album = albums.get(bucket);
                if (album == null) {
                    albums.put(bucket, new Album(c.getString(0), bucket, c.getString(2), c.getString(3), Album.SHOW_ALUME_STYLE));
                } else {
                    album.mNum++;
                }
            }
        } catch (Exception e) {
            // A failing query is only logged; the albums gathered before the failure, possibly
            // none, are still shown.
            LOG.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        mActivity.mPhotos = new ArrayList<Album>(albums.values());
        mActivity.getHandler().sendEmptyMessage(ActivityUploadIcon.MSG_SHOW_ALBUM_GRID);
    }
}

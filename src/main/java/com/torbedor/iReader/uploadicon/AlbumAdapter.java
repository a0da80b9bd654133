/*
 * Fills the avatar picker's album grid. Each cell shows the album cover and "name (count)". A tap
 * records the album's index and a state value in static fields. It then queries MediaStore for
 * that album's pictures and sends them to the activity's handler as MSG_SHOW_PHOTO_LIST.
 */
package com.torbedor.iReader.uploadicon;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.glide.ZyImageLoader;

import java.util.ArrayList;

/**
 * The album grid of the avatar picker: cover and name with the count; a tap shows the album's
 * pictures (message MSG_SHOW_PHOTO_LIST with them).
 */
public class AlbumAdapter extends BaseAdapter {
    /**
     * Must be an ActivityUploadIcon, because the click handler casts it to reach its handler.
     */
    private final Activity mActivity;
    private final ArrayList<Album> mAlbums;

    public AlbumAdapter(Activity activity, ArrayList<Album> albums) {
        mActivity = activity;
        mAlbums = albums;
    }

    @Override
    public int getCount() {
        // A null album list counts as zero cells.
        return mAlbums == null ? 0 : mAlbums.size();
    }

    @Override
    public Album getItem(int position) {
        return mAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Album album = getItem(position);
        // A fresh cell is built on every call; convertView is not reused.
        LinearLayout cell = new LinearLayout(mActivity);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(mActivity);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Full width, with the album's own item height for the cover.
        cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, album.getItemHeight()));
        TextView name = new TextView(mActivity);
        name.setText(album.mAlbumName + " (" + album.mNum + ")");
        cell.addView(name);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loads the cover at the item height in RGB_565, which uses two bytes per pixel instead of
        // four.
        ZyImageLoader.getInstance().get(cover, album.mCoverUrl, 0, album.getItemHeight(), Bitmap.Config.RGB_565);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields are set before the message is sent, so the handler sees them.
                UploadIconHelper.lastSelectedIndex = position;
                UploadIconState.state = 1;
                ((ActivityUploadIcon) mActivity).getHandler().obtainMessage(ActivityUploadIcon.MSG_SHOW_PHOTO_LIST,
                        loadPhotos(album)).sendToTarget();
            }
        });
        return cell;
    }

    /** The pictures of the album, newest first. */
    private ArrayList<Album> loadPhotos(Album album) {
        ArrayList<Album> photos = new ArrayList<Album>();
        Cursor c = null;
        try {
            // Selects the pictures whose bucket id equals the album id, ordered by modification
            // date with the newest first.
            c = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.WIDTH,
                            MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE},
                    MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{String.valueOf(album.mAlbumId)},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            // A null cursor yields an empty list.
            while (c != null && c.moveToNext()) {
                // Column indices follow the projection's order: 0 id, 1 path, 2 display name, 3
                // width, 4 height, 5 MIME type.
                photos.add(new Album(c.getString(0), c.getString(1), album.mAlbumName, c.getString(2),
                        Album.SHOW_PHOTO_STYLE, c.getInt(3), c.getInt(4), c.getString(5)));
            }
        } finally {
            // The finally block closes the cursor even if a read fails.
            if (c != null) {
                c.close();
            }
        }
        return photos;
    }
}

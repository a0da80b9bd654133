/*
 * Binds a list of Album entries to a GridView as square, centre-cropped thumbnails loaded through
 * ZyImageLoader. A tap sends message 8102 with the tapped entry to the activity's handler, so the
 * activity passed in must be an ActivityUploadIcon.
 */
package com.torbedor.iReader.uploadicon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torbedor.iReader.cache.glide.ZyImageLoader;

import java.util.ArrayList;

/**
 * The pictures of an album: a tap picks the picture (message 8102 with it).
 */
public class PhotoAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final ArrayList<Album> mPhotos;
    private final GridView mGrid;

    public PhotoAdapter(Activity activity, ArrayList<Album> photos, GridView grid) {
        mActivity = activity;
        mPhotos = photos;
        mGrid = grid;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    @Override
    public Album getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Album photo = getItem(position);
        // A recycled cell is reused only if it is an ImageView; otherwise a new one is made.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cell side is the grid width split over ALBUM_COLUMNS: with 4 columns a 720 px grid
        // gives 180 px cells. Before layout the width is 0, so the entry's own item height is
        // used. The loader is asked for the same size, in RGB_565.
        int size = mGrid.getWidth() > 0 ? mGrid.getWidth() / ActivityUploadIcon.ALBUM_COLUMNS : photo.getItemHeight();
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ZyImageLoader.getInstance().get(image, photo.mCoverUrl, size, size, Bitmap.Config.RGB_565);
        // The listener is set again on every bind, so a reused cell sends the entry at its new
        // position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityUploadIcon) mActivity).getHandler().obtainMessage(8102, photo).sendToTarget();
            }
        });
        return image;
    }
}

/*
 * Backs a publish page's grid as a BaseAdapter: setData replaces the picked items, and getCount
 * adds one trailing add cell when hasAddCell allows it. getView inflates or reuses a cell and
 * shows either the item's uri or, for the add cell (where getItem gives null), the add image. The
 * add cell's click checks write-storage permission and either opens the gallery at once or asks
 * for the permission with request code 21100; on a grant the host activity then calls
 * onPermissionGranted. Mode and maxCount steer both the add cell and the picker's request code.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures (or the one video) of a publish page, followed by an add cell while
 * fewer than maxCount are picked. The add cell asks for storage access and opens the gallery.
 */
public class PublishAdapterHelper extends BaseAdapter {
    public static final int MODE_PICTURE = 273;
    public static final int MODE_VIDEO = 289;
    private static final int PERMISSION_REQUEST = 21100;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private final int layoutId;
    private final int page;
    private final boolean supportVideo;
    private final List<TuWenPublishData> data = new ArrayList<>();
    private int mode = MODE_PICTURE;
    /**
     * Defaults to nine items; a value from setMaxCount takes effect when the grid next asks for
     * its count or views.
     */
    private int maxCount = 9;

    public PublishAdapterHelper(Activity activity, int layoutId, int page, boolean supportVideo) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.page = page;
        this.supportVideo = supportVideo;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setData(List<TuWenPublishData> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The request code of the picker for the current mode. */
    public int getMediaType() {
        return mode == MODE_VIDEO ? BasePublishActivity.REQUEST_CODE_SELECT_VIDEO : BasePublishActivity.REQUEST_CODE_SELECT_PICTURE;
    }

    /** Storage access was granted: opens the gallery for the pictures still allowed. */
    public void onPermissionGranted() {
        // The gallery may pick up to the number of free slots: maxCount 9 with 4 picked asks for
        // 5, and with no free slot it still asks for at least 1.
        GalleryWallActivity.launchGalleryWall(activity, Math.max(1, maxCount - data.size()), getMediaType());
    }

    private boolean hasAddCell() {
        // In picture mode the add cell shows while fewer than maxCount are picked. In video mode
        // it shows only while nothing is picked, so a single video fills the grid.
        return data.size() < maxCount && (mode == MODE_PICTURE || data.isEmpty());
    }

    @Override
    public int getCount() {
        return data.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public TuWenPublishData getItem(int position) {
        // Positions past the data, that is the add cell, give null, and getView uses that null to
        // tell the add cell apart.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(layoutId, parent, false);
        ImageView image = view.findViewById(R.id.image);
        TuWenPublishData item = getItem(position);
        if (item == null) {
            image.setImageResource(R.drawable.publish_add_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    } else {
                        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST);
                    }
                }
            });
        } else {
            image.setImageURI(item.uri);
            // A recycled view may still carry the add cell's listener, so picture cells clear it.
            view.setOnClickListener(null);
        }
        return view;
    }
}

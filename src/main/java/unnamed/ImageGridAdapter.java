/*
 * Backs a picker grid over a list of media items and keeps a second, ordered list of the checked
 * ones. Each item's checkedPosition mirrors its index in that list, or -1 when unchecked.
 * addChecked and removeChecked keep this in step, redraw the grid and report the new count. Every
 * getView rebinds a possibly recycled cell: picture, check label, video length and both click
 * handlers.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hipu.wellatro.R;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.LargePicSelActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the gallery picker. The check label of a cell checks or unchecks it (at most
 * maxPicAllows at once, numbered in the order they were checked); tapping an image opens it large,
 * a video plays it, and the take-photo cell (type TYPE_ADDITION) asks for the camera.
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface OnSelectionChangeListener {
        void onCountChanged(int selectCount);

        void onCameraClick();
    }

    private final Activity activity;
    private final int layoutId;
    private final int maxPicAllows;
    private final List<LocalMediaData> data = new ArrayList<>();
    /**
     * Invariant: for each item here, checkedPosition equals its index; items not here hold -1,
     * which getView reads as unchecked.
     */
    private final ArrayList<LocalMediaData> checkedList = new ArrayList<>();
    private OnSelectionChangeListener listener;

    public ImageGridAdapter(Activity activity, int layoutId, int maxPicAllows) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.maxPicAllows = maxPicAllows;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<LocalMediaData> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** The checked items in check order; an item's checkedPosition is its index here. */
    public List<LocalMediaData> getCheckedList() {
        return checkedList;
    }

    public LocalMediaData findMediaByUri(Uri uri) {
        return find(data, uri);
    }

    public LocalMediaData findCheckedMediaByUri(Uri uri) {
        return find(checkedList, uri);
    }

    private static LocalMediaData find(List<LocalMediaData> list, Uri uri) {
        for (LocalMediaData item : list) {
            // Items without a uri are skipped; the first match wins, and null means no item has
            // that uri.
            if (item.uri != null && item.uri.equals(uri)) {
                return item;
            }
        }
        return null;
    }

    public void addChecked(LocalMediaData item) {
        // Taking the size before the add gives the new item the next index, e.g. with two checked
        // it gets 2 and shows "3".
        item.checkedPosition = checkedList.size();
        checkedList.add(item);
        onCheckedChanged();
    }

    public void removeChecked(LocalMediaData item) {
        checkedList.remove(item);
        item.checkedPosition = -1;
        // Renumbers after the removal so the labels stay 1..n with no gap: checked A, B, C (0, 1,
        // 2), remove A, then B becomes 0 and C becomes 1, shown as "1" and "2".
        for (int i = 0; i < checkedList.size(); i++) {
            checkedList.get(i).checkedPosition = i;
        }
        onCheckedChanged();
    }

    private void onCheckedChanged() {
        // Redraws every cell, since one change can shift the numbers shown on many cells.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCountChanged(checkedList.size());
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public LocalMediaData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when given one, so every view property and listener below must be
        // set again for the current item.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
        ImageView image = view.findViewById(R.id.image);
        TextView check = view.findViewById(R.id.tv_check);
        TextView duration = view.findViewById(R.id.tv_duration);
        final LocalMediaData item = getItem(position);
        boolean isCamera = item.type == LocalMediaData.TYPE_ADDITION;
        if (isCamera) {
            // Cancels any load still pending for a recycled cell, so an earlier picture cannot
            // land on top of the camera icon.
            Glide.with(activity).clear(image);
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).load(item.uri).centerCrop().into(image);
        }
        check.setVisibility(isCamera ? View.GONE : View.VISIBLE);
        if (item.checkedPosition == -1) {
            check.setBackgroundResource(R.drawable.label_circle_unchecked);
            check.setText("");
        } else {
            check.setBackgroundResource(R.drawable.label_circle_checked);
            // Positions are zero-based, so the first checked item reads "1".
            check.setText(String.valueOf(item.checkedPosition + 1));
        }
        boolean isVideo = item.type == LocalMediaData.TYPE_VIDEO;
        duration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            // The duration is in milliseconds: 125000 ms gives 125 s, shown as "2:05".
            long seconds = item.duration / 1000;
            duration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        }
        // The handler captures this position's item, so it is replaced on each bind rather than
        // kept from the cell's earlier item.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.checkedPosition != -1) {
                    removeChecked(item);
                } else if (checkedList.size() < maxPicAllows) {
                    addChecked(item);
                } else {
                    ToastUtil.showToast(String.format(activity.getString(R.string.pick_max_image), maxPicAllows), false);
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.type == LocalMediaData.TYPE_ADDITION) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                } else if (item.type == LocalMediaData.TYPE_VIDEO) {
                    LocalVideoPlayActivity.launch(activity, item.displayName, item.uri.toString());
                } else {
                    // Passes the current checked count and the cap along with the item to the
                    // large view.
                    LargePicSelActivity.launch(activity, GalleryWallActivity.REQUEST_CODE_VIEW_LARGE_PIC, item,
                            checkedList.size(), maxPicAllows);
                }
            }
        });
        return view;
    }
}

/*
 * Lists the device's MP4 and MOV videos, newest first, in a three-column grid of thumbnails and
 * hands a tapped clip to the MediaSelectListener. init starts a media store scan through
 * PublishUtils.runAsync. Its callback hides the spinner, then shows either a no-video notice or
 * the grid, after copying the results into mVideoInfoList, which the adapter reads by position.
 * Closing, from the title row or from a tap with no listener set, collapses the
 * StylizedBottomSheetDialog if there is one and then calls the CloseListener.
 */
package com.wellatro.news.ui.publish;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qihoo360.replugin.component.provider.PluginProviderClient;
import com.wellatro.news.R;
import com.wellatro.news.ugcvideo.mediainfo.MediaInfo;
import com.wellatro.news.ugcvideo.mediainfo.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.DataLoader;
import unnamed.DensityUtils;
import unnamed.GlideManager;
import unnamed.ImageOptions;
import unnamed.PublishUtils;
import unnamed.ThumbnailTransition;

public class ChooseMediaFragment extends BottomSheetDialogFragment {
    public static final String TAG = "ChooseMediaFragment";
    private static final int MEDIA_COLUMN_COUNT = 3;
    /**
     * Side of one cell: screen width minus the two 3dp gaps between three columns, divided by
     * three. With a 1080px screen where 3dp is 9px, that gives (1080 - 18) / 3 = 354. Being
     * static, it is computed once, when the class loads.
     */
    private final static int THUMBNAIL_SIDE_LENGTH =
            (DensityUtils.getScreenWidth() - DensityUtils.dp2px(3) * 2) / MEDIA_COLUMN_COUNT;
    /**
     * Filled only from the scan result in init; VideoAdapter indexes into it by position, so its
     * contents must not change without the adapter being told.
     */
    private final List<VideoInfo> mVideoInfoList = new ArrayList<>();
    private MediaSelectListener mOnChooseMediaListener;
    private CloseListener mOnCloseListener;

    private void init(View view) {
        // Tapping the title row closes the picker the same way a cell tap does when no listener is
        // set.
        view.findViewById(R.id.ll_choose_publish_picture_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        final View progressBarLayout = view.findViewById(R.id.rl_choose_publish_progressbar);
        // scan the videos in the background, then fill the grid
        PublishUtils.runAsync(new DataLoader<List<VideoInfo>>() {
            @Nullable
            @Override
            public List<VideoInfo> load() {
                return scanVideos();
            }

        }, new DataCallback<List<VideoInfo>>() {
            @Override
            public void onResult(@Nullable List<VideoInfo> videoInfoList) {
                progressBarLayout.setVisibility(View.GONE);
                // A null result only hides the spinner: neither the grid nor the no-video notice
                // appears.
                if (videoInfoList == null) {
                    return;
                }

                if (videoInfoList.isEmpty()) {
                    view.findViewById(R.id.rl_layout_choose_publish_notify_no_video).setVisibility(View.VISIBLE);
                    return;
                }
                mVideoInfoList.clear();
                mVideoInfoList.addAll(videoInfoList);

                RecyclerView recyclerView = view.findViewById(R.id.rv_fragment_choose_publish_video);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), MEDIA_COLUMN_COUNT));
                final int a1 = DensityUtils.dp2px(3);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Offsets go only between cells, never on the outer edges. Position 4 is
                        // row 1, column 1, so it gets 3dp above and 3dp to its left. Positions 0
                        // to 2 get no top offset, and positions 0, 3 and 6 get no left offset.
                        int position = parent.getChildLayoutPosition(view);
                        int row = position / MEDIA_COLUMN_COUNT;
                        if (row != 0) {
                            outRect.top = a1;
                        }

                        int column = position % MEDIA_COLUMN_COUNT;
                        if (column != 0) {
                            outRect.left = a1;
                        }
                    }
                });
                recyclerView.setAdapter(new ChooseMediaFragment.VideoAdapter());
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static ChooseMediaFragment newInstance(MediaSelectListener listener) {
        ChooseMediaFragment fragment = new ChooseMediaFragment();
        // The listener is stored on the instance directly; setOnChooseMediaListener can replace it
        // later.
        fragment.mOnChooseMediaListener = listener;
        return fragment;
    }

    /**
     * The lint suppression covers getColumnIndex, which can return -1 for a column the cursor
     * lacks.
     */
    @SuppressLint("Range")
    private List<VideoInfo> scanVideos() {
        List<VideoInfo> videoInfoList = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] media = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE,
        };
        // Matches only the MIME types video/mp4 and video/mov and sorts by date added, descending,
        // so the newest clip is first in the grid.
        Cursor c = PluginProviderClient.query(getContext(), uri, media, "mime_type=? or mime_type=?",
                new String[]{"video/mp4", "video/mov"}, MediaStore.Video.Media.DATE_ADDED + " DESC ");
        if (null != c) {
            while (c.moveToNext()) {
                String filePath = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA));
                // Rows whose path fails PublishUtils.isValidFile are dropped before any other
                // column is read.
                if (!PublishUtils.isValidFile(filePath)) {
                    continue;
                }
                long duration = c.getLong(c.getColumnIndex(MediaStore.Video.Media.DURATION));
                long size = c.getLong(c.getColumnIndex(MediaStore.Video.Media.SIZE));
                // A negative size from the media store falls back to the length of the file on
                // disk.
                if (size < 0) {
                    size = new File(filePath).length();
                }
                String title = PublishUtils.formatTitle(c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                double latitude = c.getDouble(c.getColumnIndex(MediaStore.Video.Media.LATITUDE));
                double longitude = c.getDouble(c.getColumnIndex(MediaStore.Video.Media.LONGITUDE));
                // Width and height are not read here; this VideoInfo carries only path, title,
                // size, duration and location.
                VideoInfo videoInfo = new VideoInfo(filePath, title, size, duration);
                videoInfo.setLatitude(latitude);
                videoInfo.setLongitude(longitude);

                videoInfoList.add(videoInfo);
            }
            c.close();
        }

        return videoInfoList;
    }

    /**
     * getDialog() can be null, and then only the listener runs. The cast holds because
     * onCreateDialog always builds a StylizedBottomSheetDialog.
     */
    public void close() {
        if (getDialog() != null) {
            StylizedBottomSheetDialog dialog = (StylizedBottomSheetDialog) getDialog();
            dialog.collapse();
        }
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new StylizedBottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_choose_media, container, false);
        init(view);
        return view;
    }

    public void setOnChooseMediaListener(MediaSelectListener listener) {
        this.mOnChooseMediaListener = listener;
    }

    public void setOnCloseListener(CloseListener listener) {
        this.mOnCloseListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface MediaSelectListener {
        void onMediaSelected(ChooseMediaFragment fragment, MediaInfo... mediaInfos);
    }

    public class VideoAdapter extends RecyclerView.Adapter<ChooseMediaFragment.ThumbnailViewHolder> {

        @Override
        public void onBindViewHolder(ChooseMediaFragment.ThumbnailViewHolder holder, int position) {
            VideoInfo info = mVideoInfoList.get(position);
            holder.durationText.setText(info.getFormattedDuration());

            // Each thumbnail is decoded at one column's share of the full screen width by
            // THUMBNAIL_SIDE_LENGTH high, and center-cropped into the cell.
            GlideManager.with(getContext())
                    .asBitmap()
                    .transition(new ThumbnailTransition().build())
                    .apply(new ImageOptions()
                            .centerCrop()
                            .override(PublishUtils.getScreenWidth() / MEDIA_COLUMN_COUNT, THUMBNAIL_SIDE_LENGTH))
                    .load(new File(info.getFilePath()))
                    .into(holder.thumbnail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is checked again on tap because it can be removed between the scan
                    // and the tap.
                    if (!PublishUtils.isValidFile(info.getFilePath())) {
                        PublishUtils.showToast(getContext().getString(R.string.this_video_not_exit));
                        return;
                    }
                    // Only the tapped clip is passed on. The fragment does not close itself here;
                    // what happens next is left to the listener.
                    if (mOnChooseMediaListener != null) {
                        mOnChooseMediaListener.onMediaSelected(
                                ChooseMediaFragment.this, info);
                    } else {
                        close();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both branches give the list size, since an empty list's size() is also 0.
            return mVideoInfoList.isEmpty() ? 0 : mVideoInfoList.size();
        }

        @Override
        public ChooseMediaFragment.ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChooseMediaFragment.ThumbnailViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_video_info_layout, parent, false));
        }
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView durationText;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_choose_publish_item);
            durationText = itemView.findViewById(R.id.tv_choose_publish_second_text);

            // Only the height is forced to the computed side; the width comes from the grid
            // column, which keeps each cell roughly square.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = THUMBNAIL_SIDE_LENGTH;
            itemView.setLayoutParams(params);
        }
    }
}

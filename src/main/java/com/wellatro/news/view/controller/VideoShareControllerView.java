/*
 * Shows a translucent share overlay with a grid of share targets and a replay button. init
 * inflates the layout, starts the view hidden and builds the share list once, choosing its items
 * by whether the full-screen player is showing at that moment. hideOnDataChange records the
 * current video, shows the overlay and sends a report event. A grid item click then passes the
 * tapped item and that stored video to the registered ShareItemClickListener. The replay button is
 * handled by this view's own onClick, which asks the presenter to replay.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.FloatChild;
import unnamed.ReportEvent;

public class VideoShareControllerView extends YdConstraintLayout implements FloatChild, View.OnClickListener {

    /**
     * Null until setPresenter; onClick uses it for replay.
     */
    public IVideoPresenter presenter;
    /**
     * Set only by hideOnDataChange and read at click time, so a click before any data change
     * passes null.
     */
    public IVideoData video;
    /**
     * Optional; item clicks are ignored while it is null.
     */
    public ShareItemClickListener listener;

    public VideoShareControllerView(Context context) {
        super(context);
        init();
    }

    public VideoShareControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoShareControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onVideoReady(IVideoData videoData) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPlay(IVideoData videoData, boolean isAutoPlay) {

    }

    @Override
    public void onVideoSeek(long percentage) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoSwitch(IVideoData videoData, boolean isAutoPlay) {

    }

    @Override
    public void onVideoTitle(String title) {

    }

    @Override
    public void onVideoBind(IVideoData videoData) {

    }

    @Override
    public void onVideoLock(boolean isLocked, boolean isOffScreen) {

    }

    @Override
    public void onVideoProgress(long current, long total, int bufferPercent) {

    }

    @Override
    public void hideOnDataChange(IVideoData videoData) {
        // Stored before showing so that every grid click from now on carries this video.
        video = videoData;
        showVideoView();
        // Sends a report event whose content is the video's cover URL.
        new ReportEvent.Builder(3247).setPage(17).setContent(videoData.getCoverUrl()).send();
    }

    @Override
    public void hideOnDataUpdate(IVideoData videoData) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoReset() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int duration) {

    }

    @Override
    public void onVideoTimeUpdate(boolean canFullScreen, int dismissTime) {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVideoChange(IVideoData videoData) {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
    }

    @Override
    public void showVideoView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void updateVisibility() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void onVideoAttach(IVideoData videoData) {
        // Attaching a video hides the overlay until the next hideOnDataChange or showVideoView.
        setVisibility(GONE);
    }

    @Override
    public void onVideoDetach(IVideoData videoData) {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void hideController(boolean immediate) {

    }

    @Override
    public boolean isShown() {
        // Overrides View.isShown, so callers asking this view always get false whatever its
        // visibility.
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoInfo(String autoPlay, String videoQuality) {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoClick() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public boolean handleNetworkCheck(IVideoData videoData) {
        return true;
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoFinish() {

    }

    public final void init() {
        // Inflates into this layout, then starts hidden over a translucent black background.
        inflate(getContext(), R.layout.video_share_layout, this);
        setBackgroundColor(getResources().getColor(R.color.black_40000000));
        setVisibility(GONE);
        TextView replayView = findViewById(R.id.replay);
        GridView itemGrid = findViewById(R.id.itemContainer);

        List<ShareItem> shareItems;
        // Decided once at construction, so the item set does not follow later full-screen changes.
        if (VideoManager.getInstance().isFullScreenShown()) {
            // In full screen the list has capacity 2 and holds only the two items added after the
            // branch.
            shareItems = new ArrayList<>(2);
        } else {
            // Otherwise capacity 4: these two items come first, followed by the two added after
            // the branch.
            shareItems = new ArrayList<>(4);
            shareItems.add(ShareItem.MOMENTS);
            shareItems.add(ShareItem.WECHAT);
        }
        shareItems.add(ShareItem.QQ);
        shareItems.add(ShareItem.QQ_ZONE);
        itemGrid.setAdapter(new ShareAdapter(getContext(), shareItems));
        // This view handles the replay click itself; see onClick.
        replayView.setOnClickListener(this);
    }

    public void setOnVideoShareItemClickListener(ShareItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onClick(View v) {
        // Replays only for the replay view and only when the context is an Activity; any other
        // click does nothing.
        if (v.getId() == R.id.replay && getContext() instanceof Activity) {
            presenter.replayVideo((Activity) getContext());
        }
    }

    /**
     * Receives the tapped item together with the video stored by hideOnDataChange.
     */
    public interface ShareItemClickListener {
        void onItemClicked(ShareItem item, IVideoData video);
    }

    /**
     * An inner (non-static) class, so item clicks can read the outer listener and video fields.
     */
    public class ShareAdapter extends BaseAdapter {
        public List<ShareItem> items;
        public final Context context;

        public ShareAdapter(Context context, List<ShareItem> shareItems) {
            this.context = context;
            this.items = shareItems;
        }

        @Nullable
        @Override
        public ShareItem getItem(final int position) {
            // Bounds-checked: a null list or an out-of-range position gives null instead of an
            // exception.
            return items != null && position < items.size() && position >= 0 ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Nullable
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Returns no view for a position without an item.
            if (getItem(position) == null) {
                return null;
            }

            if (convertView == null) {
                // Inflated only when no recycled view is given; attachToRoot is false because the
                // grid adds the view itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.video_share_item, parent, false);
            }

            ((ImageView) convertView.findViewById(R.id.shareIcon)).setImageResource(getItem(position).getResId());
            ((TextView) convertView.findViewById(R.id.shareName)).setText(getItem(position).getDisplayName());

            // Set again on every bind, since a recycled view would otherwise keep the listener,
            // and so the position, of the item it last showed.
            convertView.findViewById(R.id.shareItem).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener and video are read when the click happens, not when the row
                        // is bound.
                        listener.onItemClicked(getItem(position), video);
                    }
                }
            });
            return convertView;
        }
    }
}

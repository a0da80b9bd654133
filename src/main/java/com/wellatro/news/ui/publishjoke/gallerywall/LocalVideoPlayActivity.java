/*
 * Plays one local video on a full-screen view. launch wraps the title and url in a VideoLiveCard
 * passed as the "card" extra. onCreate binds the views, reads the card and builds the player
 * through the shared VideoManager, then starts playback at once. The play button plays the card
 * again, and the pause, resume and destroy callbacks are forwarded to the manager so it can follow
 * the activity's lifecycle.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hipu.wellatro.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import unnamed.DensityUtils;
import unnamed.FragmentVisibilityHelper;
import unnamed.Logger2;
import unnamed.StatusBarManager;
import unnamed.VideoDataConverter;
import unnamed.VideoPageListenerFactory;

public class LocalVideoPlayActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    private static final String TAG = LocalVideoPlayActivity.class.getSimpleName();

    /**
     * Shared VideoManager instance; each lifecycle callback here forwards to it.
     */
    private VideoManager mVideoManager;

    private FloatView mVideoView;
    private YdNetworkImageView mThumbnail;
    private ImageView mPlayBtn;


    /**
     * Null when the intent lacks the card extra, in which case nothing plays automatically.
     */
    private Card mCard;

    private void initIntent() {
        if (getIntent() != null) {
            mCard = (Card) getIntent().getSerializableExtra("card");
        }
    }

    private void initUI() {
        // getImageUrl gives an empty string, so no thumbnail url is set.
        mThumbnail.setImageUrl(getImageUrl(), 1, true);
    }

    private void initVideo() {
        mVideoManager = VideoManager.getInstance();
        VideoPresenterFactory.VideoPresenterHolder holder = VideoPresenterFactory.createWithListeners(
                VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO, VideoPageListenerFactory.create(getPageEnumId(), 0),
                FragmentVisibilityHelper.newInstance());
        // Registers this activity and its view with the manager; this has to happen before
        // playVideo.
        mVideoManager.onActivityCreate(this, mVideoView, holder);

        holder.presenter.setToggleInfoListener(new IVideoPresenter.ToggleInfoListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onToggle() {

            }
        });

        // 始终播放视频
        if (mCard != null) {
            // Playback starts as soon as the player is ready, with no tap needed.
            playVideo(mCard);
        }
    }

    /**
     * 打开本地视频播放Activity
     */
    public static void launch(Context context, String title, String url) {
        // Without a context or a non-empty url, nothing is launched.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LocalVideoPlayActivity.class);
        VideoLiveCard videoLiveCard = new VideoLiveCard();
        videoLiveCard.videoUrl = Uri.parse(url).toString();
        videoLiveCard.title = title;
        intent.putExtra("card", videoLiveCard);
        context.startActivity(intent);

    }

    private void playVideo(Card card) {
        IVideoData videoData = null;
        // Only VideoLiveCard instances are converted; any other card leaves videoData null, so
        // nothing plays.
        if (card instanceof VideoLiveCard) {
            videoData = VideoDataConverter.convert(card, IVideoData.VideoType.LOCAL);
            // install rotation
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(videoData.getVideoUrl());
                // If the file has no rotation metadata, parseFloat gets null and throws; the catch
                // logs it and the rotation is left unset.
                videoData.setRotation(Float.parseFloat(
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
            } catch (Exception e) {
                Logger2.d(TAG, "Something wrong when extract rotation" + e.getMessage());
            } finally {
                try {
                    // The retriever is released even when reading the metadata failed.
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    Logger2.d(TAG, "Something wrong when release retriever" + e.getMessage());
                }
            }
        }
        if (videoData != null) {
            // Plays at full screen width and height, using the thumbnail and play button as the
            // manager's overlay views.
            mVideoManager.playVideo(this, mThumbnail, mPlayBtn, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), videoData);
        }
    }

    private String getImageUrl() {
        return "";
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_btn) {
            playVideo(mCard);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup is prepared before the layout is set and applied later, when the window
        // gains focus.
        StatusBarManager.getInstance().prepare(this);
        setContentView(R.layout.local_video_play_activity);
        mVideoView = (FloatView) findViewById(R.id.video_player_view);
        mThumbnail = (YdNetworkImageView) findViewById(R.id.iv_thumbnail);
        mPlayBtn = (ImageView) findViewById(R.id.iv_play_btn);
        mPlayBtn.setOnClickListener(this);
        initIntent();
        initUI();
        initVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoManager.onActivityDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoManager.onActivityPause(this);
        // When the activity is finishing, the manager is told to destroy the player as early as
        // pause instead of waiting for onDestroy.
        if (isFinishing()) {
            mVideoManager.onActivityDestroy(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoManager.onActivityResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            StatusBarManager.getInstance().apply(this);
        }
    }
}

/*
 * Frame layout holding a VideoView and a loading overlay. setVideoData shows the overlay and sets
 * the URI. On API 17 and later the overlay is hidden when the first frame renders; on older
 * versions it is hidden 1500 ms after start. A completed flag is set by the completion listener
 * and cleared by pause, seekTo and start.
 */
package com.wellatro.news.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.VideoView;

import com.wellatro.common.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AsyncTaskHelper;

public class SlideVideoItem extends YdFrameLayout {
    public VideoView videoView;
    /**
     * True only between natural completion and the next pause, seekTo or start.
     */
    public boolean completed = false;
    public YdFrameLayout loadContainer;

    public SlideVideoItem(Context context) {
        super(context);
        init();
    }

    public SlideVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideVideoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Run by every constructor; the layout is attached to this view before its two children are
     * looked up.
     */
    public final void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.slide_video_item, this, true);
        loadContainer = (YdFrameLayout) findViewById(R.id.load_container);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // pause() clears completed, so the flag is set after it; in the reverse order the
                // flag would end up false.
                pause();
                completed = true;
            }
        });
        // The render-start info event is used only from API 17, so older versions rely on the
        // delayed hide in start.
        if (isApi17OrLater()) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        loadContainer.setVisibility(INVISIBLE);
                    }
                    return true;
                }
            });
        }
        // Keeps the video surface below the window rather than on top, so the overlay can draw
        // over it.
        videoView.setZOrderOnTop(false);
    }

    public final boolean isApi17OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public void setVideoData(String videoPath) {
        // The overlay is shown again for each new source, until the render-start event or the
        // delayed hide removes it.
        loadContainer.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(videoPath));
    }

    public void release() {
        // Suspends playback and drops the error, prepared and completion listeners, while the info
        // listener stays set.
        videoView.suspend();
        videoView.setOnErrorListener(null);
        videoView.setOnPreparedListener(null);
        videoView.setOnCompletionListener(null);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void pause() {
        completed = false;
        videoView.pause();
    }

    public void seekTo(int pos) {
        // Negative positions are clamped, so seekTo(-200) seeks to 0.
        if (pos < 0) {
            pos = 0;
        }
        completed = false;
        videoView.seekTo(pos);
    }

    public void start() {
        // 旧版本没有渲染开始回调，延时隐藏加载层
        if (!isApi17OrLater()) {
            // The hide runs 1500 ms after each start call, whether or not the video has rendered
            // by then.
            AsyncTaskHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContainer.setVisibility(INVISIBLE);
                }
            }, 1500);
        }

        completed = false;
        videoView.start();
    }
}

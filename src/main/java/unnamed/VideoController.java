package unnamed;

import android.os.Message;

import com.wellatro.video.model.IVideoData;

/**
 * The player as VideoEventHandler queries it and VideoUIHandler tells it of video events: the
 * queries return numbers, each event carries the result code it came with.
 */
public interface VideoController {
    int checkVideoUrl(String videoUrl);

    int getState();

    int getCurrentPosition();

    int getBufferProgress();

    int getDuration();

    int getVolume();

    void onEventResult(Message message);

    void onAudioFocusLoss(int result);

    void onVideoDragStart(int result);

    void onVideoDragEnd(int result);

    void onVideoBufferStart(int result);

    void onVideoBufferEnd(int result);

    void onVideoError(int result);

    void onVideoSwitching(int result);

    void onVideoSizeChanged(int width, int height, int result);

    void onVideoRelease(int result, IVideoData playItem);

    void onVideoComplete(int result);

    void onVideoPause(int result);

    void onVideoResume(int result);

    void onVideoPlay(int result);

    void onVideoUnknown(int result);

    void onVideoPreparing(int result);

    void onVideoPrepared(int result);
}

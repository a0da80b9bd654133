package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.VrVideoPlayerView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.vine.view.VinePlayerView;

/**
 * Makes the view a video of a given type plays in, sized and tied to its presenter: the VR plugin's view for VR
 * videos, the vine player view for short (vine) videos, the common player view for the others.
 */
public class VideoViewFactory {

    public static FloatVideoView createView(Activity activity, IVideoData.VideoType type, int width, int height,
                                            IVideoPresenter presenter) {
        FrameLayout view;
        if (type == IVideoData.VideoType.VR || type == IVideoData.VideoType.VR_FULL) {
            view = new VrVideoPlayerView(activity);
        } else if (type == IVideoData.VideoType.VINE || type == IVideoData.VideoType.AD_VINE) {
            view = new VinePlayerView(activity);
        } else {
            view = new CommonVideoPlayerView(activity);
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        ((FloatVideoView) view).setPresenter(presenter);
        return (FloatVideoView) view;
    }
}

package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.wellatro.news.view.VrVideoPlayerView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

/**
 * Makes the view a video of a given type plays in, sized and tied to its presenter. The VR player
 * view is the one float video view the app has, so every type plays in it.
 */
public class VideoViewFactory {

    public static FloatVideoView createView(Activity activity, IVideoData.VideoType type, int width, int height,
                                            IVideoPresenter presenter) {
        VrVideoPlayerView view = new VrVideoPlayerView(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        view.setPresenter(presenter);
        return view;
    }
}

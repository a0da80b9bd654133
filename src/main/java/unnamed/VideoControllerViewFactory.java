/*
 * Builds the three overlay views for one video, each given the same size and presenter: a
 * play-control view chosen by video type, then a confirm view and an error view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.view.controller.LargeVideoControllerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoConfirmControllerView;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VrFullVideoControllerView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the controller layers laid over a video of a given type: its play controls (full-screen VR,
 * large or normal), the confirm layer (mobile data) and the error layer.
 */
public class VideoControllerViewFactory {

    public static List<FloatChild> createViews(Activity activity, IVideoData.VideoType type, int width, int height,
                                               IVideoPresenter presenter) {
        List<FloatChild> views = new ArrayList<>();
        // VR_FULL and LARGE get their own controls; every other type, null included, gets the
        // normal controls.
        if (type == IVideoData.VideoType.VR_FULL) {
            views.add(new VrFullVideoControllerView(activity));
        } else if (type == IVideoData.VideoType.LARGE) {
            views.add(new LargeVideoControllerView(activity));
        } else {
            views.add(new NormalVideoControllerView(activity));
        }
        views.add(new VideoConfirmControllerView(activity));
        views.add(new VideoErrorControllerView(activity));
        // Each FloatChild made here is also a View, so the cast holds; all three get the same
        // width by height FrameLayout params.
        for (FloatChild view : views) {
            ((View) view).setLayoutParams(new FrameLayout.LayoutParams(width, height));
            view.setPresenter(presenter);
        }
        return views;
    }
}

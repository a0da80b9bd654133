package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

/**
 * Gives the immersive video screen of a channel its presenter.
 */
public final class VideoImmerseActivityMembersInjector {

  public static void injectPresenter(VideoImmerseActivity instance, VideoImmerseContract.Presenter presenter) {
    instance.mPresenter = presenter;
  }
}

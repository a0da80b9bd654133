/*
 * Sets a VineContract presenter on a VideoImmersionFragment by writing its mPresenter field
 * directly.
 */
package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.content.video.vine.VineContract;

/**
 * Gives the vine immersion page its presenter.
 */
public final class VideoImmersionFragment_MembersInjector {

  public static void injectPresenter(VideoImmersionFragment instance, VineContract.Presenter presenter) {
    // Replaces whatever presenter the fragment already held.
    instance.mPresenter = presenter;
  }
}

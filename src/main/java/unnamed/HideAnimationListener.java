/*
 * Makes the channel editor's bottom bar visible as the listened animation starts, so it is back
 * while that animation runs; end and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The editor's bottom bar comes back on leaving edit mode.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    private final ChannelListActivity activity;

    public HideAnimationListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ChannelListActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

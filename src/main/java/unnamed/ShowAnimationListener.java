/*
 * Hides the channel editor's bottom bar when the slide animation ends; the start and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The editor's bottom bar slid away on entering edit mode: it is hidden.
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    private final ChannelListActivity activity;

    public ShowAnimationListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden bar no longer takes space in the layout.
        ChannelListActivity.getBottomBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

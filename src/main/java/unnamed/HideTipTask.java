/*
 * A Runnable that, when run, hides the tip popup of the post list fragment given to its
 * constructor.
 */
package unnamed;

import com.wellatro.news.social.ui.PinFeedListFragment;

/** Takes the post list's tip away. */
public class HideTipTask implements Runnable {
    private final PinFeedListFragment fragment;

    public HideTipTask(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PinFeedListFragment.hideTipPopup(fragment);
    }
}

package unnamed;

import com.wellatro.news.social.ui.PinFeedListFragment;

/** The post list's load after the page resumed; it stays pending until the page clears it. */
public class ScheduleRefreshTask implements Runnable {
    private final PinFeedListFragment fragment;

    public ScheduleRefreshTask(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            PinFeedListFragment.setPendingRefresh(fragment, true);
            fragment.refresh(true);
        }
    }
}

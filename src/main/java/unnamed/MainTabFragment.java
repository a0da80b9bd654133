package unnamed;

/**
 * A fragment shown as a tab of the main page; it may consume the back key.
 */
public interface MainTabFragment {
    /** True when the fragment handled the back key itself. */
    boolean onFragmentBackPressed();

    /** The tab should show the channel with that id. */
    default void updateChannel(String channelId) {
    }

    /** The channel the tab shows now; null for tabs without channels. */
    default com.wellatro.news.data.Channel getCurrentChannel() {
        return null;
    }

    default void forceRefreshChannel(String channelFromId) {
    }

    default void forceJumpChannel(String channelFromId) {
    }

    default void clearCurrentSelect() {
    }
}

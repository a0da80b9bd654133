/*
 * Routes a menu choice to the fragment's static helpers. The popup is hidden first, then the
 * action code picks one helper; an unknown code only hides the popup.
 */
package unnamed;

import com.wellatro.news.social.ui.PinFeedListFragment;

/** A post list's menu: the chosen action goes to the list, and the menu closes. */
public class PopupActionListenerImpl implements PopupActionListener {
    private final PinFeedListFragment fragment;

    public PopupActionListenerImpl(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int action, int position, Feed feed) {
        PinFeedListFragment.hideActionPopup(fragment);
        // The codes are PopupMenuHelper's constants. The two post actions take the list position,
        // while the two user actions need only the feed's poster.
        if (action == PopupMenuHelper.BLOCK_FEED) {
            PinFeedListFragment.blockFeedItem(fragment, position, feed);
        } else if (action == PopupMenuHelper.DELETE_FEED) {
            PinFeedListFragment.deleteFeedItem(fragment, position, feed);
        } else if (action == PopupMenuHelper.BLOCK_USER) {
            PinFeedListFragment.blockUserItem(fragment, feed);
        } else if (action == PopupMenuHelper.DELETE_USER) {
            PinFeedListFragment.deleteUserItem(fragment, feed);
        }
    }

    @Override
    public void onDismiss() {
        // Removing the dimming here also covers a close by an outside touch, where onAction never
        // runs.
        PinFeedListFragment.hideDimmingView(fragment);
    }
}

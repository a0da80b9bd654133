package unnamed;

import com.wellatro.news.ui.profile.data.ProfileInfo;

/**
 * An item of a user's profile feed: a card that knows whose profile it belongs to.
 */
public interface FeedItem {

    ProfileInfo getProfileInfo();

    /** The id that tells this item apart from the others of the feed; null when it has none. */
    default String getUniqueIdentify() {
        return null;
    }
}

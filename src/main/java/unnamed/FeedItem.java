package unnamed;

import com.wellatro.news.ui.profile.data.ProfileInfo;

/**
 * An item of a user's profile feed: a card that knows whose profile it belongs to.
 */
public interface FeedItem {

    ProfileInfo getProfileInfo();
}

package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Asks for a page of a business (media) profile's feed: the profile, whether it is the user's own,
 * the channel the feed is read from, and the card scale types and presenter the client shows.
 */
public class ProfileFeedRequest2 extends BaseRequest {
    public final String profileId;
    public final boolean isMyProfile;
    public final Channel channel;
    public final String scaleTypes;
    public final String presenter;

    public ProfileFeedRequest2(String profileId, boolean isMyProfile, Channel channel, String scaleTypes, String presenter) {
        this.profileId = profileId;
        this.isMyProfile = isMyProfile;
        this.channel = channel;
        this.scaleTypes = scaleTypes;
        this.presenter = presenter;
    }
}

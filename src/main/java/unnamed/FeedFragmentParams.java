package unnamed;

import android.content.Context;

/**
 * What a profile feed fragment is built for: whose feed (utk), which sub feed, whether it is the
 * user's own profile, the channel it was opened from, and the fragment's context. The profile feed
 * components take it as their data module.
 */
public class FeedFragmentParams {
    public final String utk;
    public final String subFeedType;
    public final boolean isMyProfile;
    public final String channelId;
    public final String channelFromId;
    public final Context context;

    public FeedFragmentParams(String utk, String subFeedType, boolean isMyProfile, String channelId,
                              String channelFromId, Context context) {
        this.utk = utk;
        this.subFeedType = subFeedType;
        this.isMyProfile = isMyProfile;
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

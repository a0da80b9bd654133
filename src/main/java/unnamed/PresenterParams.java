package unnamed;

import android.content.Context;

/**
 * What a profile feed page is opened with: whose profile (the profile id is the user's utk), which
 * tab, whether it is the user's own, the tab's channel, and the screen.
 */
public class PresenterParams {
    public final String profileId;
    public final String utk;
    public final String profileTab;
    public final boolean isMyProfile;
    public final String channelId;
    public final String channelFromId;
    /** The channel the tab's feed is read from. */
    public final String defaultDirection;
    public final Context context;

    public PresenterParams(String profileId, String profileTab, boolean isMyProfile, String channelId,
                           String channelFromId, Context context) {
        this.profileId = profileId;
        this.utk = profileId;
        this.profileTab = profileTab;
        this.isMyProfile = isMyProfile;
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.defaultDirection = channelId;
        this.context = context;
    }
}

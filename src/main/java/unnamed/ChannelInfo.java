package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * A channel as a tab of the home screen's bottom bar or as a channel header of a card: the channel
 * with its tab icons, text colours, red-dot version and what its header may show.
 */
public class ChannelInfo extends Channel {
    public String channelId;
    public String title;
    public String tabId;
    public BottomTabType tabType = BottomTabType.NONE;
    /** Tab kind for themed tabs. */
    public BottomTabType c = BottomTabType.NONE;
    /** Name and id of the group a group tab opens. */
    public String b;
    public String e;
    /** Kind key of the tab ("mine" for the profile tab). */
    public String d;
    /** Image keys of a custom tab. */
    public String g;
    public String k;
    public String appIconUrl;
    public String highIconUrl;
    public String iconUrl;
    public String nightIconUrl;
    public String normalImageUrl;
    public String highlightImageUrl;
    public String normalTextColor;
    public String selectedTextColor;
    public int dotVersion;
    public int redDotVersion;
    public String keyPrefix = "";
    public String keyBody = "";
    public String keySuffix = "";
    public boolean enabled = true;
    public boolean hideShare;
    public boolean hideBook;
    public int verifiedType;
    public int verifyType;
    public String extra;
    /** What a bottom tab opens ("group" for a channel group). */
    public String actionType;
    public String profile;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getHighIconUrl() {
        return highIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The icon for the dark bar; the normal icon when there is none. */
    public String getNightIconUrl() {
        return nightIconUrl != null ? nightIconUrl : iconUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The tab opens a group of channels. */
    public boolean isGroupTab() {
        return fromId != null && fromId.startsWith("g");
    }
}

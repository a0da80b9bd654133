package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The channel model the lists and the channel pages work with: a ChannelItem (its cached sub items,
 * JSON form and share links) plus the page state that the screens keep on it.
 */
public class Channel extends ChannelItem {
    /** Screens that share this cached instance; the list is trimmed only when none holds it. */
    public int refCount;
    public boolean booked;
    public boolean bookDisabled;
    public boolean unshareFlag;
    public boolean suppressAction;
    public String detail;
    public String headerBgImage;
    public String headerBgColor;
    public Object info;
    public int bookState;
    public int shareStatus;
    public String shareImage;
    public String shareSummary;
    public String stockMarket;
    public String channelId;
    public String docId;
    public String imageUrl;
    /** Search suggestion texts. */
    public String suggestText;
    public String suggestIcon;
    public String subscriberText;
    /** The same list as subItems. */
    public ArrayList<NewsItem> newsList;
    /** The same list as subItems (the media accounts of the user's channel view). */
    public ArrayList<NewsItem> items;

    public Channel() {
        this.newsList = this.items = this.subItems;
    }

    public Channel(String id, String name, String type, String checksum) {
        super(id, name, type, checksum);
        this.newsList = this.items = this.subItems;
    }

    /** A plain ChannelItem as a Channel. */
    public static Channel from(ChannelItem item) {
        return item instanceof Channel ? (Channel) item : copy(item, new Channel());
    }

    public static Channel fromJson(JSONObject json) {
        return copy(ChannelItem.fromJson(json), new Channel());
    }

    /** Copies the ChannelItem fields of item into channel; null if they cannot be read. */
    protected static <T extends Channel> T copy(ChannelItem item, T channel) {
        try {
            for (Field f : ChannelItem.class.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(channel, f.get(item));
                }
            }
        } catch (IllegalAccessException ex) {
            return null;
        }
        channel.newsList = channel.items = channel.subItems;
        return channel;
    }

    /** The same partial copy as ChannelItem.copy(), as a Channel. */
    @Override
    public Channel copy() {
        return copy(super.copy(), new Channel());
    }

    /** Sub channels of the pinned channel are Channel objects (ChannelCard.channel). */
    public static Channel findSubItem(String fromId) {
        return (Channel) ChannelItem.findSubItem(fromId);
    }

    @Override
    public void load() {
        super.load();
        this.newsList = this.items = this.subItems;
    }

    public static boolean isWebChannel(ChannelItem channel) {
        return channel != null && "url".equalsIgnoreCase(channel.type) && !TextUtils.isEmpty(channel.url);
    }

    public static String getWebUrl(ChannelItem channel) {
        return isWebChannel(channel) ? channel.url : null;
    }

    public static boolean isHiddenChannel(ChannelItem channel) {
        return channel != null && channel.hidden != 0;
    }

    /** Channels that are not plain pages: hidden ones, web pages and the pinned channel. */
    public static boolean isSpecial(ChannelItem channel) {
        return isHiddenChannel(channel) || isWebChannel(channel) || isPinnedChannel(channel);
    }
}

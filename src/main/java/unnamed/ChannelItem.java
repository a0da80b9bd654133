/*
 * Models a channel with its display, stock-quote and sharing fields, builds it from server JSON
 * and writes a subset back, and keeps its list of sub items in a file named after its id. Sub
 * channels are parsed only for the pinned channel. The static helpers classify channels by type,
 * fromId or id, look up cards inside the pinned channel and build a share URL. A single Callback
 * per item, a no-op by default, is told of changes through notifyCallback. save writes sub items
 * only after markDirty, and load reads them back from the same file.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelItem implements Serializable {
    /**
     * Ids rejected by isAllowed; the static block adds one entry.
     */
    public static HashSet<String> blockedIds;
    /**
     * Shared listener that does nothing, so callback is non-null after construction and after
     * removeCallback.
     */
    private static Callback noOpListener;
    private static final String TAG;
    static String shareUrlBase = "http://m.yidianzixun.com/hybrid/main/channel?id=";
    /**
     * Transient, so an item restored by Java deserialization has a null callback until setCallback
     * is called; notifyCallback's null check covers that case.
     */
    private transient Callback callback;
    public String bgColor;
    public String bgImage;
    public String adImage;
    public String bookCount;
    public int bookPosition;
    public String category;
    public String checksum;
    public String desc;
    public String descType;
    public String name;
    public String extraInfo;
    public String fromId;
    public String icon;
    public String image;
    public String impressionId;
    public String annotation;
    public String index;
    public String id;
    public int insertAt;
    public boolean pinned;
    public String extraMeta;
    public String shareId;
    public String stockCode;
    public String meta;
    public boolean needsSave;
    public String source;
    public int subscriberCount;
    public boolean selected;
    public ArrayList<NewsItem> subItems;
    public String summary;
    public String tag;
    public String type;
    public String url;
    public int updateCount;
    public long lastUpdateTime;
    public boolean unsubscribable;
    public String stockRatio;
    public String stockRate;
    public String stockValue;
    public String market;
    public String stockType;
    public boolean stockIndex;
    public boolean hasSubscribe;
    public int hidden;

    /**
     * Transient, and both constructors set it to Short.MIN_VALUE (-32768).
     */
    public transient short errorCode;

    static {
        TAG = ChannelItem.class.getSimpleName();
        blockedIds = new HashSet<String>(50);
        noOpListener = new Callback() {
            @Override
            public void onChanged() {
            }
        };
        ChannelItem.blockedIds.add("t19189");
    }

    /**
     * Sets the defaults the parsers and copy rely on: type "category", insertAt -1, bookPosition
     * 1, zeroed stock strings and an empty subItems list.
     */
    public ChannelItem() {
        this.id = null;
        this.name = null;
        this.type = "category";
        this.checksum = null;
        this.image = null;
        this.subItems = new ArrayList<NewsItem>();
        this.needsSave = false;
        this.lastUpdateTime = 0L;
        this.updateCount = 0;
        this.selected = false;
        this.bookCount = null;
        this.subscriberCount = 0;
        this.meta = null;
        this.impressionId = null;
        this.index = null;
        this.desc = null;
        this.icon = null;
        this.extraMeta = null;
        this.descType = null;
        this.unsubscribable = false;
        this.adImage = null;
        this.extraInfo = null;
        this.pinned = false;
        this.insertAt = -1;
        this.bgImage = null;
        this.bgColor = null;
        this.bookPosition = 1;
        this.stockCode = null;
        this.stockIndex = false;
        this.stockType = null;
        this.market = null;
        this.stockRatio = "+0.00%";
        this.stockRate = "0.00";
        this.stockValue = "0.00";
        this.hasSubscribe = false;
        this.hidden = 0;
        this.errorCode = -32768;
        this.callback = noOpListener;
    }

    /**
     * Applies the same defaults as the no-argument constructor, then overwrites id, name, type and
     * checksum with the arguments.
     */
    public ChannelItem(final String id, final String name, final String type, final String checksum) {
        this.id = null;
        this.name = null;
        this.type = "category";
        this.checksum = null;
        this.image = null;
        this.subItems = new ArrayList<NewsItem>();
        this.needsSave = false;
        this.lastUpdateTime = 0L;
        this.updateCount = 0;
        this.selected = false;
        this.bookCount = null;
        this.subscriberCount = 0;
        this.meta = null;
        this.impressionId = null;
        this.index = null;
        this.desc = null;
        this.icon = null;
        this.extraMeta = null;
        this.descType = null;
        this.unsubscribable = false;
        this.adImage = null;
        this.extraInfo = null;
        this.pinned = false;
        this.insertAt = -1;
        this.bgImage = null;
        this.bgColor = null;
        this.bookPosition = 1;
        this.stockCode = null;
        this.stockIndex = false;
        this.stockType = null;
        this.market = null;
        this.stockRatio = "+0.00%";
        this.stockRate = "0.00";
        this.stockValue = "0.00";
        this.hasSubscribe = false;
        this.hidden = 0;
        this.errorCode = -32768;
        this.callback = noOpListener;
        this.id = id;
        this.name = name;
        this.type = type;
        this.checksum = checksum;
    }

    /**
     * Never returns null, and json must not be null. Each field is read with its own fallback, so
     * a sparse object still yields a usable item with constructor defaults.
     */
    public static ChannelItem fromJson(final JSONObject json) {
        final ChannelItem channel = new ChannelItem();
        // The id comes from "channel_id" and falls back to "id" when that is absent or empty.
        channel.id = json.optString("channel_id", null);
        if (TextUtils.isEmpty(channel.id)) {
            channel.id = json.optString("id", null);
        }
        channel.name = json.optString("name", null);
        channel.checksum = json.optString("checksum", null);
        channel.type = json.optString("type", null);
        channel.selected = json.optBoolean("selected", false);
        channel.image = json.optString("image", null);
        channel.bookCount = json.optString("bookcount", null);
        channel.tag = json.optString("tag", null);
        channel.summary = json.optString("summary", null);
        channel.url = json.optString("url", null);
        channel.shareId = json.optString("share_id", null);
        channel.source = json.optString("source", null);
        channel.category = json.optString("category", null);
        channel.meta = json.optString("meta", null);
        channel.fromId = json.optString("fromId", null);
        // fromId is tried under "fromId", then "fromid", and finally defaults to the channel id;
        // for example {"id":"c1"} gives fromId "c1".
        if (TextUtils.isEmpty(channel.fromId)) {
            channel.fromId = json.optString("fromid", null);
        }
        channel.annotation = json.optString("annotation", null);
        if (TextUtils.isEmpty(channel.fromId)) {
            channel.fromId = channel.id;
        }
        channel.impressionId = json.optString("impid", null);
        channel.index = json.optString("index", null);
        channel.adImage = json.optString("ad_image", null);
        channel.insertAt = json.optInt("insert_at", -1);
        channel.bgImage = json.optString("bg_image", null);
        channel.bgColor = json.optString("bg_color", null);
        // Unlike the fields above, these use optString without a default, so absent keys give an
        // empty string instead of null.
        channel.desc = json.optString("desc");
        channel.icon = json.optString("icon");
        channel.descType = json.optString("desctype");
        channel.unsubscribable = json.optBoolean("unsub", false);
        channel.bookPosition = json.optInt("book_position", 1);
        channel.stockCode = json.optString("stock_code");
        channel.stockIndex = json.optBoolean("is_stock_index", false);
        channel.stockType = json.optString("stock_type");
        channel.market = json.optString("market");
        channel.hidden = json.optInt("hidden", 0);
        // The stock strings keep the constructor's zero values unless the JSON holds a non-empty
        // value.
        final String stockRatio = json.optString("stock_ratio");
        if (!TextUtils.isEmpty(stockRatio)) {
            channel.stockRatio = stockRatio;
        }
        final String stockRate = json.optString("stock_rate");
        if (!TextUtils.isEmpty(stockRate)) {
            channel.stockRate = stockRate;
        }
        final String stockValue = json.optString("stock_value");
        if (!TextUtils.isEmpty(stockValue)) {
            channel.stockValue = stockValue;
        }
        // Only the pinned channel carries sub channels; a missing "subchannels" array or a
        // non-object entry ends the loop through the caught JSONException, keeping the cards added
        // so far.
        if (isPinnedChannel(channel)) {
            try {
                final JSONArray subChannels = json.getJSONArray("subchannels");
                for (int i = 0; i < subChannels.length(); ++i) {
                    final ChannelCard card = ChannelCard.fromJson(subChannels.getJSONObject(i));
                    if (card != null) {
                        channel.subItems.add(card);
                    }
                }
            } catch (JSONException ex) {
            }
        }
        return channel;
    }

    /**
     * Writes a subset of the fields; the id goes under "id", which fromJson reads as its fallback
     * after "channel_id". org.json's put removes a key whose value is null, so null string fields
     * are left out, and the ad image and background fields are written only when non-empty.
     */
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("name", this.name);
        json.put("checksum", this.checksum);
        json.put("type", this.type);
        json.put("selected", this.selected);
        json.put("image", this.image);
        json.put("bookcount", this.bookCount);
        json.put("tag", this.tag);
        json.put("summary", this.summary);
        json.put("url", this.url);
        json.put("share_id", this.shareId);
        json.put("source", this.source);
        json.put("category", this.category);
        json.put("meta", this.meta);
        json.put("fromId", this.fromId);
        json.put("annotation", this.annotation);
        json.put("impid", this.impressionId);
        json.put("index", this.index);
        json.put("stock_code", this.stockCode);
        json.put("is_stock_index", this.stockIndex);
        json.put("hidden", this.hidden);
        json.put("stock_type", this.stockType);
        json.put("market", this.market);
        json.put("book_position", this.bookPosition);
        json.put("stock_ratio", this.stockRatio);
        json.put("stock_rate", this.stockRate);
        json.put("stock_value", this.stockValue);
        if (!TextUtils.isEmpty(this.adImage)) {
            json.put("ad_image", this.adImage);
        }
        if (!TextUtils.isEmpty(this.bgColor)) {
            json.put("bg_color", this.bgColor);
        }
        if (!TextUtils.isEmpty(this.bgImage)) {
            json.put("bg_image", this.bgImage);
        }
        return json;
    }

    /**
     * Two items are equal when id, name and type all match, with null equal only to null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelItem)) {
            return false;
        }
        final ChannelItem channel = (ChannelItem) o;
        if (this.id != null) {
            if (!this.id.equals(channel.id)) {
                return false;
            }
        } else if (channel.id != null) {
            return false;
        }
        if (this.name != null) {
            if (!this.name.equals(channel.name)) {
                return false;
            }
        } else if (channel.name != null) {
            return false;
        }
        if (this.type != null) {
            if (!this.type.equals(channel.type)) {
                return false;
            }
        } else if (channel.type != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses id and name only, a subset of what equals compares, so equal items share a hash; for id
     * "a" and a null name it is 97 * 31 + 0 = 3007.
     */
    @Override
    public int hashCode() {
        int hashCode;
        if (this.id != null) {
            hashCode = this.id.hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.name != null) {
            hashCode2 = this.name.hashCode();
        } else {
            hashCode2 = 0;
        }
        return hashCode * 31 + hashCode2;
    }

    /**
     * Lets the next save write the sub items; save clears the flag again.
     */
    public void markDirty() {
        this.needsSave = true;
    }

    public void updateTimestamp() {
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * A lastUpdateTime of 0 means never updated and never counts as expired; otherwise the item
     * expires 2 hours (7200000 ms) after updateTimestamp.
     */
    public boolean isExpired() {
        return this.lastUpdateTime >= 1L && System.currentTimeMillis() - this.lastUpdateTime > 7200000L;
    }

    /**
     * Same never-updated rule as isExpired with a 15-minute (900000 ms) limit; the absolute value
     * also asks for a refresh when the clock is more than 15 minutes behind the stored time.
     */
    public boolean needsRefresh() {
        return this.lastUpdateTime >= 1L && Math.abs(new Date().getTime() - this.lastUpdateTime) > 900000L;
    }

    @Override
    public String toString() {
        return "Channel{name='" + this.name + '\'' + ", id='" + this.id + '\'' + ", bookposition = " + this.bookPosition + '\'' + '}';
    }

    /**
     * A null argument is ignored, so only removeCallback resets the callback to the no-op.
     */
    public void setCallback(final Callback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Compares by identity, so removing a listener that was already replaced leaves the current
     * one in place.
     */
    public void removeCallback(final Callback callback) {
        if (this.callback == callback) {
            this.callback = ChannelItem.noOpListener;
        }
    }

    public void notifyCallback() {
        if (this.callback != null) {
            this.callback.onChanged();
        }
    }

    public String getCategory() {
        return this.type;
    }

    /**
     * Copies identity, state and display fields only; everything else keeps the constructor
     * defaults, including a new empty subItems list and the no-op callback.
     */
    public ChannelItem copy() {
        final ChannelItem channel = new ChannelItem();
        channel.id = this.id;
        channel.name = this.name;
        channel.type = this.type;
        channel.image = this.image;
        channel.needsSave = this.needsSave;
        channel.lastUpdateTime = this.lastUpdateTime;
        channel.updateCount = this.updateCount;
        channel.selected = this.selected;
        channel.bookCount = this.bookCount;
        channel.subscriberCount = this.subscriberCount;
        channel.fromId = this.fromId;
        channel.bgColor = this.bgColor;
        channel.bgImage = this.bgImage;
        channel.adImage = this.adImage;
        channel.bookPosition = this.bookPosition;
        return channel;
    }

    /**
     * Writes nothing when there are no sub items or the item was not marked dirty; the flag is
     * cleared before writing, so another write needs another markDirty.
     */
    public void save() {
        if (this.subItems == null || this.subItems.size() < 1 || !this.needsSave) {
            return;
        }
        this.needsSave = false;
        // Sub items live at the data directory's channelsv3/<id>, the same path load and delete
        // use; the directory is created on the first save.
        final String path = FileNameUtil.getDataDir() + "/channelsv3";
        final File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        FileStorage2.saveObject(this.subItems, path + "/" + this.id);
    }

    /**
     * Does nothing for an empty id. A stored object that is not an ArrayList leaves subItems as it
     * was, and a null result ends as a new empty list.
     */
    public void load() {
        if (!TextUtils.isEmpty(this.id)) {
            final Object obj = FileStorage2.loadObject(FileNameUtil.getDataDir() + "/channelsv3/" + this.id);
            try {
                this.subItems = (ArrayList<NewsItem>) obj;
            } catch (ClassCastException ex) {
            }
            if (this.subItems == null) {
                this.subItems = new ArrayList<NewsItem>();
            }
        }
    }

    /**
     * Removes the stored sub items file if it exists; any exception is swallowed and the in-memory
     * list is not touched.
     */
    public void delete() {
        final String path = FileNameUtil.getDataDir() + "/channelsv3/" + this.id;
        final File file = new File(path);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The pinned channel is recognised by a fixed fromId compared without regard to case.
     */
    public static boolean isPinnedChannel(final ChannelItem channel) {
        return channel != null && "u25582".equalsIgnoreCase(channel.fromId);
    }

    /**
     * True for type "media" in any case, or when fromId or id starts with a lowercase "m"; for
     * example id "m123" with type "category" counts.
     */
    public static boolean isMediaChannel(ChannelItem channel) {
        if (channel != null) {
            if ("media".equalsIgnoreCase(channel.type)) {
                return true;
            }
            if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
                return true;
            }
            if (!TextUtils.isEmpty(channel.id) && channel.id.startsWith("m")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStockChannel(final ChannelItem channel) {
        return channel != null && "kstock".equalsIgnoreCase(channel.type);
    }

    /**
     * Checks only ChannelCard entries that have a channel with a non-empty fromId; one matches
     * when that fromId equals the child's fromId or the child's id. parent must not be null.
     */
    public static boolean isSubItemOf(final ChannelItem parent, final ChannelItem child) {
        if (parent.subItems == null || parent.subItems.size() == 0) {
            return false;
        }
        for (final NewsItem item : parent.subItems) {
            if (item instanceof ChannelCard) {
                final ChannelCard subItem = (ChannelCard) item;
                if (subItem.channel == null) {
                    continue;
                }
                if ((!TextUtils.equals(child.fromId, subItem.channel.fromId) && !TextUtils.equals(child.id, subItem.channel.fromId)) || TextUtils.isEmpty(subItem.channel.fromId)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Searches only the pinned channel's cards, comparing fromId case-insensitively with each
     * card's channel fromId; fromId must not be null, and null is returned when there is no pinned
     * channel or no match.
     */
    public static ChannelItem findSubItem(String fromId) {
        final ChannelItem pinnedChannel = AppManager.getInstance().getChannelManager().getPinnedChannel();
        if (pinnedChannel != null) {
            for (final NewsItem item : pinnedChannel.subItems) {
                if (item instanceof ChannelCard) {
                    final ChannelCard subItem = (ChannelCard) item;
                    if (fromId.equalsIgnoreCase(subItem.channel.fromId)) {
                        return subItem.channel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the item has no fromId. Otherwise a matching pinned sub channel's id
     * replaces fromId, and name, image and summary are URL-encoded as UTF-8 before being joined to
     * the base URL; an empty value is inserted as is and null appears as the text "null". For
     * example name "a b" becomes "a+b".
     */
    public static String buildShareUrl(final ChannelItem item) {
        String shareUrl = null;
        final String name = item.name;
        String fromId = item.fromId;
        final String tempImage = item.image;
        final String tempSummary = item.summary;
        if (!TextUtils.isEmpty(fromId)) {
            final ChannelItem subItem = findSubItem(fromId);
            if (subItem != null && !TextUtils.isEmpty(subItem.id)) {
                fromId = subItem.id;
            }
            String newName = null;
            try {
                newName = !TextUtils.isEmpty(name) ? URLEncoder.encode(name, "UTF-8") : name;
            } catch (UnsupportedEncodingException ex) {
            }
            String newImage = null;
            try {
                newImage = !TextUtils.isEmpty(tempImage) ? URLEncoder.encode(tempImage, "UTF-8") : tempImage;
            } catch (UnsupportedEncodingException ex) {
            }
            String newSummary = null;
            try {
                newSummary = !TextUtils.isEmpty(tempSummary) ? URLEncoder.encode(tempSummary, "UTF-8") : tempSummary;
            } catch (UnsupportedEncodingException ex) {
            }
            shareUrl = ChannelItem.shareUrlBase + fromId + "&name=" + newName + "&cover=" + newImage + "&summary=" + newSummary;
        }
        return shareUrl;
    }

    /**
     * An item needs a non-empty name or a non-empty id.
     */
    public static boolean isValid(final ChannelItem item) {
        return item != null && (!TextUtils.isEmpty(item.name) || !TextUtils.isEmpty(item.id));
    }

    /**
     * Empty ids and ids in blockedIds are rejected.
     */
    public static boolean isAllowed(final String id) {
        return !TextUtils.isEmpty(id) && !ChannelItem.blockedIds.contains(id);
    }

    /**
     * Listener told through notifyCallback that the item changed.
     */
    public interface Callback {
        void onChanged();
    }

    /** Shown with a red dot in the channel editor (a channel just added). */
    public boolean highlighted;
    /** Sort key in the channel editor; larger sorts last. */
    public int sortPriority;
    /** Kept at its place when the bottom channels are reordered. */
    public boolean sticky;
    /** Title of the channel's latest document, shown under its name. */
    public String docTitle;

    /**
     * Same as fromJson, under the name the other parsers use.
     */
    public static ChannelItem parse(JSONObject json) {
        return fromJson(json);
    }

    /** This item as a Channel (the same field values). */
    public Channel toChannel() {
        return Channel.copy(this, new Channel());
    }
}

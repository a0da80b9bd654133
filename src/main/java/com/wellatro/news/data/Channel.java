/*
 * Models one news channel as a serializable object and classifies channels by their id, fromId and
 * type. fromJSON builds an instance from a server object, filling in ids and defaults, and toJSON
 * writes most fields back under their JSON keys. A private bit field records whether the channel
 * can be moved, deleted or super-displayed. The disableSubscribe code decides sharing and
 * subscribing. Static predicates test channels against the constants. Each instance holds one
 * news-list listener, which is a shared no-op until a caller registers its own, and a small
 * builder creates bare instances.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelInfo;

public class Channel implements Serializable {
   /**
    * Changing this value makes previously serialized Channel instances fail to deserialize with an
    * InvalidClassException.
    */
   private static final long serialVersionUID = 15;
   public static final int PAGE_INVISIBLE = -1;
   public static final int PAGE_MANAGEMENT = 1;
   /**
    * Private and read only through getChannelFake; fromJSON fills it from "channel_fake", and
    * isRecommendChannel compares it to "suggest".
    */
   private String channelFake = "";
   /**
    * Read from "startupchannel" by fromJSON with default 0; toJSON does not write it.
    */
   public int startUPChannel;
   public String action;
   public JSONObject actionParams;
   public static final String YIDIANHAO_ID = "-994";
   public static final String HOT_CHANNEL_ID = "-998";
   public static final String POPULAR_CHANNEL_ID = "-999";
   public static final String GLORY_CHANNEL_ID = "-995";
   public static final String DISCOVERY_CHANNEL_ID = "-996";
   public static final String INTEREST_FOLDER_ID = "-997";
   public static final String THEME_FROM_ID = "-993";
   public static final String QUICK_NEWS_CHANNEL_FROMID = "t2433472";
   public static final String VIDEO_CHANNEL_ID = "t24661";
   public static final String DNR_LIST_CHANNEL_FAKE_ID = "fake_duanneirong_999";
   public static final String GLORY_STRATEGY_CHANNEL_ID = "strategy";
   public static final String VIDEO_FROMID = "u13746";
   public static final String KUWO_FROMID = "e33578";
   public static final String FM_CHANNEL_FROMID = "t19189";
   /**
    * Holds the same value as FM_CHANNEL_FROMID, so the canBeShared check and the fixedUnContentMap
    * entry cover both constants.
    */
   public static final String RADIO_CHANNEL_FROMID = "t19189";
   public static final String NEWHEAT_CHANNEL_FROMID = "e2702359";
   public static final String YIDIANHAO_FROM_ID = "u25582";
   public static final String YYZHIBO_FROMID = "u2093931";
   public static final String QUICK_NEWS_FINANCE_CHANNEL_FROMID = "t2623182";
   public static final String QUICK_NEWS_INTEGRATED_CHANNEL_FROMID = "t2623180";
   public static final String OPTIONAL_STOCK_CHANNEL_FROMID = "t32403";
   public static final String MIGU_CHANNEL_FROMID = "t2214612";
  public static final String QUICK_NEWS_WINTER_OLYMPIC_CHANNEL_FROMID = "t2828008";
  public static final String COMIC_CHANNEL_FROM_ID = "u504";
  public static final String NOVEL_CHANNEL_FROMID = "u32999";
   public static final String RE_BANG_CHANNEL_FROMID = "t2579244";
   public static final String RE_BANG_CHANNEL_BOILING_POINT = "e2652923";
   public static final String DAILY_PAPER_CHANNEL_FROMID = "e2721317";
  public static final String WORLDCUP_CHANNEL_FROMID = "u9607";
  public static final String KUAIXUN_FROMID = "e35878";
  public static final String WORLDCUP_JOKE_CHANNEL_FROMID = "t36357";
  public static final String WORLDCUP_VIDEO_CHANNEL_FROMID = "t36358";
  public static final String WINTER_OLYMPIC = "t12041";
  public static final String OLYMPIC_TOKYO = "u11848";
  public static final String REAL_ESTATE_CHANNEL_FROM_ID="c8";
  public static final String VINE_CHANNEL_FROM_ID="v33616";
  public static final String ONLY_BROWSE_CHANNEL_FROM_ID="e2776219";
  public static final String CHANNEL315 ="u985";
  public static final String INSIGHT = "e2959951";
  public static final String INSIGHT_CHANNEL_NAME = "\u6d1e\u6089";
  /**
   * The disableSubscribe codes, as read by canShare and canSubscribe: 0 allows sharing and
   * subscribing, 1 allows only sharing, 2 allows only subscribing, and 3 allows neither.
   */
  private static final int DISABLE_OP_0 = 0;
  private static final int DISABLE_OP_1 = 1;
  private static final int DISABLE_OP_2 = 2;
  public static final int DISABLE_OP_3 = 3;

  /**
   * A static, mutable set of channel ids shared by every caller. The static block below adds only
   * the FM id, and other code may add more at run time.
   */
  public static Set<String> fixedUnContentMap = new HashSet<>(50);

  /**
   * True for any id not in the set, including null, because null was never added.
   */
  public static boolean isChannelRealContentChannel (String channelId) {
      return !fixedUnContentMap.contains(channelId);
  }

  // static block
  static {
      // Runs once at class initialization, so the FM id is present before any call to
      // isChannelRealContentChannel.
      fixedUnContentMap.add(FM_CHANNEL_FROMID);
  }

  public static final String TYPE_VIDEO = "video";
  public static final String TYPE_JOKE = "joke";
  public static final String TYPE_CATEGORY = "category";
  public static final String TYPE_THEME = "theme";
  public static final String TYPE_TOPIC = "topic";
  public static final String TYPE_APP_GROUP_1 = "groupext";
  public static final String TYPE_APP_GROUP_2 = "groupext2";
  public static final String TYPE_ENTRY = "entry";
  public static final String TYPE_SOURCE = "source";
  public static final String TYPE_KEYWORD = "keyword";
  public static final String TYPE_LOCAL = "local";
  public static final String TYPE_PLUGIN = "plugin";
  public static final String TYPE_MEDIA = "media";
  public static final String TYPE_URL_CHANNEL = "url_channel";
  public static final String TYPE_AUDIO = "audio";
  public static final String TYPE_FILM = "film";
  public static final String TYPE_FM = "fm";
  public static final String TYPE_PICTURE = "picture";
  public static final String TYPE_PICTURE_BEAUTY = "picture_beauty";
  public static final String TYPE_USER_CHANNEL = "user_channel";
  public static final String TYPE_GROUP = "group";
  public static final String TYPE_SPORT = "c2";
  public static final String TYPE_REAL_ESTATE = "realestate";
  public static final String TYPE_INTEREST_CHANNEL = "interest_channel";
  public static final String TYPE_SPECIAL = "special";
  public static final String TYPE_SUGKW = "sugkwd";
  public static final String TYPE_VIDEO_IMMERSIVE = "video_immersive";
  public static final String TYPE_KUAISHOU_VIDEO = "video_waterfall";
  public static final String TYPE_OPTIONAL_STOCK = "kstock";

  /**
   * INTEREST_FOLDER_POSITION is not used inside this class.
   */
  public static final int INTEREST_FOLDER_POSITION = 2;
  /**
   * The three flag bits are distinct (0x100, 0x10, 0x01), so they combine with OR without
   * clashing. For example, a movable, deletable channel has flag 0x11.
   */
  public static final int SUPER_DISPLAY = 256;
  public static final int DELETABLE = 0x10;
  public static final int MOVABLE = 0x01;

    /**
     * Writes the fields under their JSON keys. With the android JSONObject, put with a null value
     * removes the key, so null fields such as tag, summary or url are simply absent from the
     * output.
     */
    public JSONObject toJSON() throws JSONException {
      JSONObject obj = new JSONObject();
      obj.put("id", this.id);
      obj.put("channel_fake", this.channelFake);
      obj.put("name", this.name);
      obj.put("checksum", this.checksum);
      obj.put("type", this.type);
      obj.put("selected",this.bSelected);
      obj.put("image",this.image);
      obj.put("bookcount", this.bookedInfo);
      obj.put("tag",this.tag);
      obj.put("summary",this.summary);
      obj.put("url",this.url);
      obj.put("share_id",this.shareId);
      obj.put("source",this.source);
      obj.put("category",this.category);
      obj.put("meta",this.log_meta);
      obj.put("fromId",this.fromId);
      obj.put("annotation", this.annotation);
      obj.put("impid",this.impid);
      obj.put("index",this.indexName);
      obj.put("stock_code", this.stockCode);
      obj.put("is_stock_index", this.isStockIndex);
      obj.put("hidden", this.hidden);
      obj.put("stock_type", this.stockType);
      obj.put("market", this.stockMarket);
      obj.put("book_position", this.bookPosition);
      obj.put("contentType", contentType);
      // Stock figures are written only for channels of type "kstock". fromJSON reads them back
      // with default 0, so they are 0 for other types.
      if (isStockChannel(this)) {
          obj.put("stock_ratio", this.stockRatio);
          obj.put("stock_rate", this.stockRate);
          obj.put("stock_value", this.stockValue);
          obj.put("stock_market_value", this.stockMarketValue);
      }
      obj.put("package_name", this.packageName);
      // Empty optional strings are left out. fromJSON defaults each of them to "", so an absent
      // key and an empty value read back the same.
      if(!TextUtils.isEmpty(adImage)) {
        obj.put("ad_image", this.adImage);
      }
      if(!TextUtils.isEmpty(wemediaHeaderBgColor)){
        obj.put("bg_color", this.wemediaHeaderBgColor);
      }
      if(!TextUtils.isEmpty(wemediaHeaderBgImg)){
        obj.put("bg_image", this.wemediaHeaderBgImg);
      }
      obj.put("api", this.apiUrl);
      // These write 0 or 1 for each bit, matching fromJSON, which only treats the exact value 1
      // as set, so all three flags survive a round trip.
      obj.put("movable", (this.flag & MOVABLE) != 0 ? 1 : 0);
      obj.put("deletable", (this.flag & DELETABLE) != 0 ? 1 : 0);
      obj.put("super_display", (this.flag & SUPER_DISPLAY) != 0 ? 1 : 0);
      obj.put("home_flag", this.homeFlag);
      obj.put("back_flag", this.backFlag);

      return obj;
    }

    /**
     * Builds the small payload of channel_id and name. Any exception is printed and the object
     * built so far is returned, so callers never get a throw.
     */
    public JSONObject toJSonForUpdate() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("channel_id",this.id) ;
            obj.put("name",this.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getAPIType() {
      return this.type;
    }


    /**
     * Bit test on the private flag. A channel made with a constructor has flag 0, so this returns
     * false until fromJSON or setCanBeMovedAndDeleted sets the bit.
     */
    public boolean canBeDeleted() {
      return (flag & DELETABLE) != 0;
    }

    public boolean canBeMoved() {
      return (flag & MOVABLE) != 0;
    }

    public boolean isSuperDisplayed() {
      return (flag & SUPER_DISPLAY) != 0;
    }

    /**
     * Sets MOVABLE and DELETABLE and keeps the SUPER_DISPLAY bit, so the channel ends up both
     * movable and deletable. Example: flag 0x100 becomes 0x111.
     */
    public void setCanBeMovedAndDeleted() {
    flag =flag | MOVABLE | DELETABLE;
    }

    /**
     * Code 0 allows both sharing and subscribing.
     */
    public void setCanSubscribe() {
      disableSubscribe = DISABLE_OP_0;
    }

    /**
     * Code 1 allows sharing but blocks subscribing.
     */
    public void setDisableSubscribe() {
      disableSubscribe = DISABLE_OP_1;
    }

    /**
     * True only for codes 0 and 1. The default code 3 gives false, as does any value that fromJSON
     * reads outside 0 to 3.
     */
    public boolean canShare(){
      return DISABLE_OP_0 == disableSubscribe || DISABLE_OP_1 == disableSubscribe;
    }

    /**
     * Same rule as the instance method, applied to a raw code.
     */
    public static boolean canShare(int disableSubscribe){
      return DISABLE_OP_0 == disableSubscribe || DISABLE_OP_1 == disableSubscribe;
    }

    /**
     * True only for codes 0 and 2.
     */
    public boolean canSubscribe(){
      return DISABLE_OP_0 == disableSubscribe || DISABLE_OP_2 == disableSubscribe;
    }

    public static boolean canSubscribe(int disableSubscribe){
      return DISABLE_OP_0 == disableSubscribe || DISABLE_OP_2 == disableSubscribe;
    }

    /**
     * The literals equal KUWO_FROMID, FM_CHANNEL_FROMID and DAILY_PAPER_CHANNEL_FROMID and are
     * compared ignoring case; a null fromId matches none of them. Other channels fall through to
     * the disableSubscribe rule.
     */
    public boolean canBeShared(){
      if("e33578".equalsIgnoreCase(this.fromId)) {//酷我音乐
        return false;
      }
      if("t19189".equalsIgnoreCase(this.fromId)) {//电台
        return false;
      }
      if("e2721317".equalsIgnoreCase(this.fromId)) {
        return false;
      }
      return canShare();
    }

  /**
   * Case-insensitive, so "Topic" also passes; a null type returns false.
   */
  public boolean isAllowToPutIntoGroup() {
    return "category".equalsIgnoreCase(this.type) || "entry".equalsIgnoreCase(this.type) 
            ||"local".equalsIgnoreCase(this.type) ||"topic".equalsIgnoreCase(this.type)
            ||"user_channel".equalsIgnoreCase(this.type)
            ||"interest_channel".equalsIgnoreCase(this.type);
  }

  /**
   * 有名称且类型为 local、media、source、picture 或 url_channel
   * @return boolean
   */
  public boolean isSpecialTypeToTellBook() {
    // Unlike isAllowToPutIntoGroup, these type comparisons are case-sensitive.
    return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(type) && (type.equals(TYPE_LOCAL)
            || type.equals(TYPE_MEDIA) || type.equals(TYPE_SOURCE) || type.equals(TYPE_PICTURE)
            || type.equals(TYPE_URL_CHANNEL));
  }

  public interface NewsListChangeListener {
    void onNewsListChanged();
  }

  /**
   * One no-op listener shared by all instances. mListener starts as this object, and unregistering
   * resets it to this object.
   */
  private static final NewsListChangeListener sChannelNewsListChangedDummyListener = new NewsListChangeListener() {
    @Override public void onNewsListChanged() {
      //initial listener
    }
  };

  /**
   * These defaults keep the core strings non-null for instances made with the no-argument
   * constructor; type defaults to category here, though fromJSON defaults it to "".
   */
  public String id = "";
  public String groupId = "";
  public String name = "";
  public String type = TYPE_CATEGORY;
  public String checksum = "";
  public String image = "";

  /**
   * Not copied by cloneWithoutNewsList. Serializing a Channel also serializes this list, which
   * requires its Card elements to be serializable.
   */
  public ArrayList<Card> newsList = new ArrayList<>();
  public String tag;
  public String emoji;                 // 频道 emoji
  public String color;                 // 频道颜色

  public int ref_count;
  public int rate;

  public boolean bSelected;
  public String bookedInfo = "";
  public String log_meta = "";
  public String url;
  public String summary;
  public String impid = "";
  public String indexName = "";

  public String sugString = "";
  public String sugImgUrl = "";
  public String desctype = "";
  public String sugType = "";
  public String packageName;
  public String adImage = "";
  public String adShareLogo = "";
  public double stockRatio;
  public double stockRate;
  public double stockValue;
  public double stockMarketValue;
  /**
   * Changed only by fromJSON and setCanBeMovedAndDeleted; read through canBeDeleted, canBeMoved
   * and isSuperDisplayed, and written by toJSON as three 0/1 keys.
   */
  private int flag;
  /**
   * -1 means no insert position; fromJSON uses the same default for "insert_at".
   */
  public int insertAt = -1;
  public String wemediaHeaderBgImg = "";
  public String wemediaHeaderBgColor = "";
  public int bookPosition = 1;
  public String fromId;
  public String childFromId;
  public String subFromId;
  public boolean unSubscribable;
  public boolean unshareFlag;
  public boolean adNoTag;
  public String stockCode ="";
  public boolean isStockIndex;
  public String stockType = "";
  public int hidden;
  public String stockMarket = "";
  /**
   * Field initializers do not run on deserialization, so after readObject this transient field is
   * null rather than the no-op listener. That is why notifyChannelNewsListChanged checks for null.
   */
  private transient NewsListChangeListener mListener = sChannelNewsListChangedDummyListener;
  public boolean isStockHalt;
  public int redpoint;
  public boolean isBlocked;
  public String shareId;
  public String source;
  public String category;

  public long startTime;
  public long endTime;

  public int heatRate;
  public int mIsBookable = 1;
  public String apiUrl = "";
  public String authentication ="";
  public String contentType="";
  public int create_status;
  public String highLight;
  public long highLight_end_ts;
  public int homeFlag;
  public int backFlag;
  public boolean isOnKeywordSearch;
  public String annotation;
  public int wemediaVPlus;

  public static final String ENTRY_PRIVATE = "exclusive";
  public static final String ENTRY_COMMON = "common";

  /**
   * The default 3 blocks both sharing and subscribing until a setter or fromJSON supplies another
   * code.
   */
  public int disableSubscribe = DISABLE_OP_3;
  /**
   * Transient, so a deserialized instance reads 0 here, not Short.MIN_VALUE.
   */
  public transient short order = Short.MIN_VALUE;

  public Channel() {
  }

  /**
   * fromId starts equal to id, which the Builder and the no-argument constructor do not do.
   */
  public Channel(String id, String name, String type, String checksum) {
    this.id = id;
    this.fromId = id;
    this.name = name;
    this.type = type;
    this.checksum = checksum;
  }

    /**
     * A channel counts as valid when it is non-null and has a non-empty name or id. For example,
     * id "" with name "x" is valid.
     */
    public static boolean isChannelValid(Channel channel) {
        if (channel == null) {
            return false;
        }
        return !TextUtils.isEmpty(channel.name) || !TextUtils.isEmpty(channel.id);
    }

    public static boolean isFMChannel(Channel channel) {
        return channel != null && isFMChannel(channel.type);
    }

    /**
     * Case-insensitive, and null gives false.
     */
    public static boolean isFMChannel(String type) {
        return "fm".equalsIgnoreCase(type);
    }

    public static boolean isOptionalStockChannel(Channel channel) {
      if (channel == null) {
          return false;
    }
          // Exact, case-sensitive match on fromId; a null fromId gives false.
          return OPTIONAL_STOCK_CHANNEL_FROMID.equals(channel.fromId);
  }

  public static boolean isStockChannel(Channel channel) {
      if (channel == null) {
          return false;
      }
      return "kstock".equalsIgnoreCase(channel.type);
  }
  /**
   * Same test as the Channel overload, applied to a ChannelInfo.
   */
  public static boolean isStockChannel(ChannelInfo channel) {
      if (channel == null) {
          return false;
      }
      return "kstock".equalsIgnoreCase(channel.type);
  }

  /**
   * Checks type "media" first, then a lowercase "m" prefix on fromId, then on id. For example, id
   * "m123" with type category returns true, while "M123" does not.
   */
  public static boolean isWeMediaChannel(Channel channel) {
      if (channel == null) {
          return false;
      }
      if ("media".equalsIgnoreCase(channel.type)) {
          return true;
      }
      if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
          return true;
      }
      return !TextUtils.isEmpty(channel.id) && channel.id.startsWith("m");
  }

  /**
   * Same three checks as the Channel overload, applied to a ChannelInfo.
   */
  public static boolean isWeMediaChannel(ChannelInfo channel) {
      if (channel == null) {
          return false;
      }
      if ("media".equalsIgnoreCase(channel.type)) {
          return true;
      }
      if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
          return true;
      }
      return !TextUtils.isEmpty(channel.id) && channel.id.startsWith("m");
  }

  /**
   * Unlike most checks on fromId constants, this one compares the channel's id, ignoring case,
   * against the value of KUAIXUN_FROMID.
   */
  public static boolean isKuaiXunChannel(Channel channel) {
    if (channel == null) {
      return false;
    }
    return "e35878".equalsIgnoreCase(channel.id);
  }

  public static boolean isKuaiShouVideoChannel(Channel channel) {
    return channel != null && TYPE_KUAISHOU_VIDEO.equalsIgnoreCase(channel.type);
  }

  public static boolean isNovelChannel(String fromId) {
    return NOVEL_CHANNEL_FROMID.equalsIgnoreCase(fromId);
  }

  /**
   * TextUtils.equals is null-safe and case-sensitive.
   */
  public static boolean isWinterOlympic(Channel channel) {
    return channel != null && TextUtils.equals(WINTER_OLYMPIC, channel.fromId);
  }

  public static boolean isWorldCup(Channel channel) {
    return channel != null && TextUtils.equals(WORLDCUP_CHANNEL_FROMID, channel.fromId);
  }

    public static boolean isThemeChannel(Channel channel) {
        return channel != null && isThemeChannel(channel.id);
    }

    public static boolean isThemeChannel(String cid) {
        return THEME_FROM_ID.equalsIgnoreCase(cid);
    }

    public static boolean isYidianhaoChannel(Channel channel) {
        return channel != null && isYidianhaoChannel(channel.id);
    }

    public static boolean isYidianhaoChannel(String cid) {
        return YIDIANHAO_ID.equalsIgnoreCase(cid);
    }

    /**
     * channelFake never holds null (it starts as "" and fromJSON defaults it to ""), so equals on
     * the literal is enough.
     */
    public static boolean isRecommendChannel(Channel channel) {
        if (channel != null) {
            return "suggest".equals(channel.channelFake);
        } else {
            return false;
        }

    }

  public static boolean isThemeSubChannel(Channel channel) {
    return channel != null && isThemeSubChannel(channel.type);
  }

  public static boolean isThemeSubChannel(String type) {
    return "theme".equalsIgnoreCase(type);
  }

  /**
   * This check and the next three compare id, not fromId, ignoring case.
   */
  public static boolean isHotChannel(Channel channel) {
    if (channel == null) {
      return false;
    }
      return HOT_CHANNEL_ID.equalsIgnoreCase(channel.id);
  }

  public static boolean isDiscoveryChannel(Channel channel) {
    if (channel == null) {
      return false;
    }
      return DISCOVERY_CHANNEL_ID.equalsIgnoreCase(channel.id);
  }

  public static boolean isPopularChannel(Channel pubchannel) {
    if (pubchannel == null) {
      return false;
    }
      return POPULAR_CHANNEL_ID.equalsIgnoreCase(pubchannel.id);
  }

    public static boolean isInterestFolder(Channel pubchannel) {
        if (pubchannel == null) {
            return false;
        }
        return INTEREST_FOLDER_ID.equalsIgnoreCase(pubchannel.id);
    }

    /**
     * Compares fromId, not id, with VIDEO_FROMID.
     */
    public static boolean isVideoChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return VIDEO_FROMID.equalsIgnoreCase(channel.fromId);
    }
    public static boolean isInsight(Channel channel){
      if (channel == null) {
        return false;
      }
      return TextUtils.equals(INSIGHT, channel.fromId);
    }


    public void notifyChannelNewsListChanged() {

    // mListener is null after deserialization, so this check keeps the call from failing.
    if (mListener != null) {
      mListener.onNewsListChanged();
    }

  }

  /**
   * Holds a single listener. A new one replaces the previous one, and null is ignored, which keeps
   * whatever was registered.
   */
  public void registerChannelNewsListChangeListener(NewsListChangeListener listener) {

    if (listener != null) {
      mListener = listener;
    }

  }

  public void unRegisterChannelNewsListChangeListener(NewsListChangeListener listener) {
    // Reference comparison: only the currently registered instance can remove itself, and any
    // other argument is a no-op.
    if (mListener == listener) {
      mListener = sChannelNewsListChangedDummyListener;
    }
  }

  public static boolean isLocalChannel(Channel channel) {
    // Matches the local type, case-sensitive, or a name exactly equal to the fixed string.
    return channel != null && (TYPE_LOCAL.equals(channel.type) || "\u672c\u5730".equals(channel.name));
  }

  /**
   * Each key falls back to a default when absent. The id comes from "channel_id", else "id", else
   * fromId; fromId comes from "fromId", else "fromid", else id. For example, {"fromid":"t1"} gives
   * fromId "t1" and id "t1", and {"channel_id":"c5"} gives fromId "c5". When all are absent, both
   * are "".
   */
  public static Channel fromJSON(JSONObject obj) {
    Channel newChannel = new Channel();
    newChannel.id = obj.optString("channel_id", "");
    if(TextUtils.isEmpty(newChannel.id)){
      newChannel.id = obj.optString("id", "");
    }
    newChannel.channelFake = obj.optString("channel_fake", "");
    newChannel.name = obj.optString("name", "");
    newChannel.checksum = obj.optString("checksum", "");
    newChannel.create_status = obj.optInt("create_status", -1);

    // Defaults to "", unlike the category default of the field.
    newChannel.type = obj.optString("type", "");
    newChannel.disableSubscribe = obj.optInt("disable_op", DISABLE_OP_3);
    newChannel.bSelected = obj.optBoolean("selected",false);
    newChannel.image = obj.optString("image","");
    newChannel.bookedInfo = obj.optString("bookcount","");
    newChannel.tag = obj.optString("tag","");
    newChannel.emoji = obj.optString("emoji","");
    newChannel.color = obj.optString("color", "");
    newChannel.summary = obj.optString("summary","");
    newChannel.url = obj.optString("url","");
    newChannel.shareId = obj.optString("share_id","");
    newChannel.source = obj.optString("source","");
    newChannel.category = obj.optString("category","");
    newChannel.log_meta = obj.optString("meta", "");
    newChannel.fromId = obj.optString("fromId","");
    newChannel.wemediaVPlus = obj.optInt("plus_v",0);
    // optString without a default yields "" for a missing key, while optJSONObject yields null.
    newChannel.action = obj.optString("action");
    newChannel.actionParams = obj.optJSONObject("actionParams");
    if (TextUtils.isEmpty(newChannel.fromId)) {
        newChannel.fromId = obj.optString("fromid", "");
    }
    if (TextUtils.isEmpty(newChannel.id)) {
        newChannel.id = newChannel.fromId;
    }
    newChannel.annotation = obj.optString("annotation","");
    if (TextUtils.isEmpty(newChannel.fromId)) {
        newChannel.fromId = newChannel.id;
    }
      newChannel.impid = obj.optString("impid","");
      newChannel.indexName = obj.optString("index", "");
      newChannel.adImage = obj.optString("ad_image", "");
      newChannel.insertAt = obj.optInt("insert_at", -1);
      newChannel.wemediaHeaderBgImg = obj.optString("bg_image", "");
      newChannel.wemediaHeaderBgColor = obj.optString("bg_color", "");

      newChannel.sugString = obj.optString("desc");
      newChannel.sugImgUrl = obj.optString("icon");
      newChannel.sugType = obj.optString("desctype");
      newChannel.mIsBookable = obj.optInt("channel_bookable",1);
      newChannel.bookPosition = obj.optInt("book_position",1);
      newChannel.stockCode = obj.optString("stock_code");
      newChannel.isStockIndex = obj.optBoolean("is_stock_index", false);
      newChannel.stockType = obj.optString("stock_type");
      newChannel.stockMarket = obj.optString("market");
      newChannel.hidden = obj.optInt("hidden",0);
      newChannel.startUPChannel = obj.optInt("startupchannel",0);
      newChannel.packageName = obj.optString("package_name");
      newChannel.stockRatio = obj.optDouble("stock_ratio" , 0);
      newChannel.stockRate = obj.optDouble("stock_rate" , 0);
      newChannel.stockValue = obj.optDouble("stock_value" , 0);
      newChannel.stockMarketValue = obj.optDouble("stock_market_value" , 0);
      newChannel.highLight = obj.optString("highlight");
    // -1 means no highlight end time.
    newChannel.highLight_end_ts = obj.optLong("highlight_end_ts", -1);


    // The redpoint values come from a nested object. When it is absent, startTime, endTime and
    // redpoint stay 0.
    JSONObject objRedpoint = obj.optJSONObject("redpoint");
    if (objRedpoint!=null){
      newChannel.startTime = objRedpoint.optLong("start_time");
      newChannel.endTime = objRedpoint.optLong("end_time");
      newChannel.redpoint = objRedpoint.optInt("redpoint");
    }

    newChannel.heatRate = obj.optInt("heatRate");


    // movable and deletable default to 1 (set) and super_display to 0. Only the exact value 1 sets
    // a bit, and the masks each clear one bit. For example, {"movable":0} leaves flag 0x10.
    if (obj.optInt("movable", 1) == 1) {
      newChannel.flag |= 0x01;
  }
    else {
      newChannel.flag &= 0xFFFFFFFE;
  }

    if (obj.optInt("deletable", 1) == 1) {
      newChannel.flag |= 0x10;
  }
    else {
      newChannel.flag &= 0xFFFFFFEF;
  }

    if (obj.optInt("super_display", 0) == 1) {
      newChannel.flag |= 0x100;
  }
    else {
      newChannel.flag &= 0xFFFFFEFF;
  }

    newChannel.apiUrl = obj.optString("api","");
    newChannel.authentication = obj.optString("authentication","");
    // contentType is read from "context".
    newChannel.contentType = obj.optString("context","");

    newChannel.homeFlag = obj.optInt("home_flag", 0);
    newChannel.backFlag = obj.optInt("back_flag", 0);


    return newChannel;
  }

  /**
   * getJSONArray throws when "subchannels" is missing or not an array, and getJSONObject throws on
   * a non-object element. Either way the exception is swallowed and the channels parsed so far are
   * returned, so the result is never null.
   */
  public static List<Channel> getSubChannels(JSONObject data) {
    List<Channel> subChannels = new ArrayList<>();
    try {
      JSONArray channels = data.getJSONArray("subchannels");
      if (channels != null) {

          for (int i = 0; i < channels.length(); i++) {

              JSONObject jsonObject = channels.getJSONObject(i);

              Channel channel = Channel.fromJSON(jsonObject);
              if (channel != null) {
                  subChannels.add(channel);
              }
          }
      }
    } catch (JSONException ignore) {
    }
    return subChannels;
  }

    private static final String TAG = Channel.class.getSimpleName();

    /**
     * Copies a subset of the fields. Everything else, including checksum, tag, the stock data, the
     * flag bits and any registered listener, keeps constructor defaults, so the clone is neither
     * movable nor deletable and has an empty newsList.
     */
    public Channel cloneWithoutNewsList() {
        Channel newChannel = new Channel();
        newChannel.id = this.id;
        newChannel.channelFake = this.channelFake;
        newChannel.name = this.name;
        newChannel.type = this.type;
        newChannel.image = this.image;
        newChannel.dataChanged = this.dataChanged;
        newChannel.ref_count = this.ref_count;
        newChannel.bSelected = this.bSelected;
        newChannel.bookedInfo = this.bookedInfo;
        newChannel.rate = this.rate;
        newChannel.fromId = this.fromId;
        newChannel.wemediaHeaderBgColor = this.wemediaHeaderBgColor;
        newChannel.wemediaHeaderBgImg = this.wemediaHeaderBgImg;
        newChannel.adImage = this.adImage;
        newChannel.bookPosition = this.bookPosition;
        newChannel.unshareFlag = this.unshareFlag;
        newChannel.disableSubscribe = this.disableSubscribe;
        newChannel.apiUrl = this.apiUrl;
        newChannel.contentType = this.contentType;
        newChannel.homeFlag = this.homeFlag;
        newChannel.backFlag = this.backFlag;
        newChannel.create_status = this.create_status;
        return newChannel;
    }

    /**
     * Set only by setUpdated and copied by cloneWithoutNewsList; nothing in this class resets it.
     */
    public boolean dataChanged;

    public void setUpdated() {
        this.dataChanged = true;
    }

    public String getChannelFake() {
        return channelFake;
    }

    /**
     * Equality uses only id, name and type, null-safe. Two channels that differ in fromId or flag
     * are still equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;

        Channel channel = (Channel) o;

        if (id != null? !id.equals(channel.id) : channel.id != null) return false;
        if (name != null? !name.equals(channel.name) : channel.name != null) return false;
        return type != null? type.equals(channel.type) : channel.type == null;

    }

    /**
     * Uses the same three fields as equals, so equal channels hash alike. Since the fields are
     * public and mutable, changing them while the channel sits in a hash set or map breaks lookup.
     */
    @Override
    public int hashCode() {
        int result = id != null? id.hashCode() : 0;
        result = 31 * result + (name != null? name.hashCode() : 0);
        result = 31 * result + (type != null? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // flag prints in decimal, so 0x11 shows as 17.
        return "Channel{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", fromid = " + fromId + '\''+
                ", bookposition = "+bookPosition+'\''+
                ", api = "+apiUrl+'\''+
                ", flag = "+flag+'\''+
                '}';
    }

  /**
   * Fields left unset stay null and overwrite the empty-string defaults of Channel. For example,
   * withId("a").build() has a null name and a null type, and fromId is not copied from id.
   */
  public static class ChannelBuilder{
    public String id;
    public String groupId;
    public String type;
    public String fromId;
    public String name;


    public ChannelBuilder withId(String id){
      this.id = id;
      return this;
    }

    public ChannelBuilder withName(String name){
      this.name = name;
      return this;
    }
    public ChannelBuilder withType(String type){
      this.type = type;
      return this;
    }
    public ChannelBuilder withFromId(String fromId){
      this.fromId = fromId;
      return this;
    }

    public ChannelBuilder withGroupId(String groupId){
      this.groupId = groupId;
      return this;
    }

    public Channel build(){
      Channel ch = new Channel();
      ch.id =this.id;
      ch.fromId = this.fromId;
      ch.name = this.name;
      ch.type = this.type;
      ch.groupId = this.groupId;
      return ch;
    }
  }
}

/*
 * Holds one advertisement card for the news list and builds it from a server JSON object. fromJson
 * starts from the no-argument constructor's defaults and copies scalar fields with optX fallbacks.
 * It turns JSON arrays of urls into compact String arrays through parseStringArray and
 * toStringArray, and resolveMacro resolves macros in the click and monitor urls. The long
 * constructor instead restores a card from stored values, where the monitor urls are kept as JSON
 * text that parseJsonStringArray can turn back into arrays. equals and hashCode share one set of
 * identity fields, isValid checks expiry, and toJson builds a JSON body describing this ad and the
 * device.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdCard extends NewsItem implements Serializable, WebContentListener
{
  /**
   * Shared zero-length array used as the default for every String[] field, so a freshly built card
   * has no null url arrays; having no elements, one instance can serve all cards.
   */
  private static final String[] EMPTY_STRINGS = new String[0];
  public String actionDesc;
  public String actionIcon;
  public String actionName;
  public String actionUrl;
  private long aid;
  public String adTag;
  public String adsFlag;
  public String flagColor;
  private String adsChannelId;
  private String adsChannelImage;
  private String adsChannelName;
  private String adsChannelType;
  private String adsDocId;
  private String adsFrom;
  public String appName;
  public String buttonDesc;
  public String buttonName;
  public String categoryName;
  /**
   * Raw JSON text of the clickMonitorUrls array as fromJson found it: macros unresolved and empty
   * entries still present, unlike in clickMonitorUrls.
   */
  private String clickMonitorJson;
  public String[] clickMonitorUrls;
  private int clickType;
  public int listPosition;
  private int startAppStore;
  public String dataSource;
  /**
   * Fields marked transient, like this one, are left out by Java serialization; both constructors
   * start this one at -1.
   */
  public transient int cachedIndex;
  public transient String cacheKey;
  private Long cardId;
  private String dspId;
  private String dspName;
  private String eid;
  public int viewType;
  private String ex;
  private int externalApp;
  public String[] finishMonitorUrls;
  public String[] firstMonitorUrls;
  public String formUrl;
  public String gifUrl;
  public transient String imagePath;
  private String image;
  public String[] imageUrls;
  public String[] midMonitorUrls;
  public String phoneNumber;
  private int mediaType;
  public String[] multiTitles;
  public String[] subtitleUrls;
  public String[] multiSubtitles;
  public String[] multiHeadlines;
  public String[] multiUrls;
  private String net;
  public String[] playMonitorUrls;
  private int playSound;
  public String[] stdMonitorUrls;
  public String[] fidMonitorUrls;
  public String[] stiMonitorUrls;
  public String[] fiiMonitorUrls;
  public String[] viewMonitorUrls;
  /**
   * Raw JSON text of viewMonitorUrls, kept the same way as clickMonitorJson.
   */
  private String viewMonitorJson;
  public transient boolean prefetched = false;
  public String source;
  public String[] thirdMonitorUrls;
  public transient boolean reported = false;
  public boolean noFlag = false;
  public boolean autoPlay = false;
  public String summary;
  private int template;
  public transient String downloadPath;
  public String videoUrl;
  /** The apk an app ad downloads; empty for other ads. */
  public String downloadUrl;
  /** The tip the list shows over the card (e.g. after a dislike). */
  public transient String tipInfo;
  /** The reasons the user gave when disliking the ad. */
  public transient String feedback;
  public String iconUrl;
  public String iconUrlAlt;
  public int videoDuration = 0;
  private long downloadId;
  public int slotIndex;
  public int pageIndex = 0;
  public long sortWeight = 0;
  /**
   * One map per MultiClickType entry, keyed by the JSON field names and built by parseClickTypes;
   * null when the key is absent.
   */
  public ArrayList<HashMap<String, String>> multiClickTypes;
  private String tid;
  private int flag;
  private String url;
  private String event;
  private int showShare;
  public long sortTime = -1;
  /**
   * -1, fromJson's value when the key is absent, makes isValid skip the expiry check; any other
   * value is compared against TimeUtil.convertTime of the current time.
   */
  private long expireTime;
  private int position;
  private String packageName;
  private String deepLinkUrl;
  private int maxCount;
  private int retryCount;
  private String extra;
  public long loadTime;
  /**
   * The url as received, before resolveMacro; the url field holds the resolved form.
   */
  public String rawUrl;
  /**
   * Null unless fromJson finds a dislike_reasons array.
   */
  public LinkedList<String> dislikeReasons;
  public int playTime;
  public String countText;

  /**
   * Sets every url array to EMPTY_STRINGS and the form, icon, button and video strings to "", so a
   * card that fromJson fills only partly still has non-null values there; fromJson relies on this
   * for multi_headlines, multi_subtitles, subtitle_urls, multi_titles and multi_urls, which it
   * assigns only when the key is present.
   */
  public AdCard()
  {
    this.cachedIndex = -1;
    this.imageUrls = EMPTY_STRINGS;
    this.multiTitles = EMPTY_STRINGS;
    this.multiUrls = EMPTY_STRINGS;

    this.multiHeadlines = EMPTY_STRINGS;
    this.multiSubtitles = EMPTY_STRINGS;
    this.subtitleUrls = EMPTY_STRINGS;

    this.prefetched = false;
    this.viewType = 0;
    this.slotIndex = 0;
    this.viewMonitorUrls = EMPTY_STRINGS;
    this.clickMonitorUrls = EMPTY_STRINGS;
    this.stdMonitorUrls = EMPTY_STRINGS;
    this.fidMonitorUrls = EMPTY_STRINGS;
    this.stiMonitorUrls = EMPTY_STRINGS;
    this.fiiMonitorUrls = EMPTY_STRINGS;
    this.playMonitorUrls = EMPTY_STRINGS;
    this.finishMonitorUrls = EMPTY_STRINGS;
    this.firstMonitorUrls = EMPTY_STRINGS;
    this.midMonitorUrls = EMPTY_STRINGS;
    this.thirdMonitorUrls = EMPTY_STRINGS;
    this.listPosition = 0;
    this.reported = false;
    this.noFlag = false;
    this.videoDuration = 0;
    this.pageIndex = 0;
    this.sortWeight = 0;
    this.autoPlay = false;
    this.formUrl = "";
    this.iconUrlAlt = "";
    this.buttonName = "";
    this.buttonDesc = "";
    this.videoUrl = "";
    this.sortTime = -1;
  }

  /**
   * Rebuilds a card from stored values: it repeats the no-argument constructor's defaults, then
   * copies each argument into its field. Two arguments land under other names: mediaFeature goes
   * to playSound and videoSellPoint to mediaType. The url arrays are not filled from
   * clickMonitorJson or viewMonitorJson here and stay EMPTY_STRINGS.
   */
  public AdCard(Long cardId, long aid, String eid, String tid, String adsfrom, String ex, String clickMonitorJson, String viewMonitorJson, String dspName, String dspId, int template, int externalApp, int showShare, int mediaFeature, int flag, int videoSellPoint, String image, String extra, int clickType, String url, String adsChannelId, String adsChannelName, String adsChannelType, String adsChannelImage, String adsDocId, String net, String event, long loadTime, String packageName, long downloadId, long expireTime, int startAppStore, int position, int maxCount, int retryCount, String deepLinkUrl)
  {
    this.cachedIndex = -1;
    this.imageUrls = EMPTY_STRINGS;
    this.multiTitles = EMPTY_STRINGS;
    this.multiUrls = EMPTY_STRINGS;

    this.multiHeadlines = EMPTY_STRINGS;
    this.multiSubtitles = EMPTY_STRINGS;
    this.subtitleUrls = EMPTY_STRINGS;

    this.prefetched = false;
    this.viewType = 0;
    this.slotIndex = 0;
    this.viewMonitorUrls = EMPTY_STRINGS;
    this.clickMonitorUrls = EMPTY_STRINGS;
    this.stdMonitorUrls = EMPTY_STRINGS;
    this.fidMonitorUrls = EMPTY_STRINGS;
    this.stiMonitorUrls = EMPTY_STRINGS;
    this.fiiMonitorUrls = EMPTY_STRINGS;
    this.playMonitorUrls = EMPTY_STRINGS;
    this.finishMonitorUrls = EMPTY_STRINGS;
    this.firstMonitorUrls = EMPTY_STRINGS;
    this.midMonitorUrls = EMPTY_STRINGS;
    this.thirdMonitorUrls = EMPTY_STRINGS;
    this.listPosition = 0;
    this.reported = false;
    this.noFlag = false;
    this.videoDuration = 0;
    this.pageIndex = 0;
    this.sortWeight = 0;
    this.autoPlay = false;
    this.formUrl = "";
    this.iconUrlAlt = "";
    this.buttonName = "";
    this.buttonDesc = "";
    this.videoUrl = "";
    this.sortTime = -1;
    this.cardId = cardId;
    this.aid = aid;
    this.eid = eid;
    this.tid = tid;
    this.adsFrom = adsfrom;
    this.ex = ex;
    this.clickMonitorJson = clickMonitorJson;
    this.viewMonitorJson = viewMonitorJson;
    this.dspName = dspName;
    this.dspId = dspId;
    this.template = template;
    this.externalApp = externalApp;
    this.showShare = showShare;
    this.playSound = mediaFeature;
    this.flag = flag;
    this.mediaType = videoSellPoint;
    this.image = image;
    this.extra = extra;
    this.clickType = clickType;
    this.url = url;
    this.adsChannelId = adsChannelId;
    this.adsChannelName = adsChannelName;
    this.adsChannelType = adsChannelType;
    this.adsChannelImage = adsChannelImage;
    this.adsDocId = adsDocId;
    this.net = net;
    this.event = event;
    this.loadTime = loadTime;
    this.packageName = packageName;
    this.downloadId = downloadId;
    this.expireTime = expireTime;
    this.startAppStore = startAppStore;
    this.position = position;
    this.maxCount = maxCount;
    this.retryCount = retryCount;
    this.deepLinkUrl = deepLinkUrl;
  }

  public Long getCardId()
  {
    return this.cardId;
  }

  public void setCardId(Long cardId)
  {
    this.cardId = cardId;
  }

  /**
   * Returns the same value as getAid.
   */
  public long getAdId()
  {
    return this.aid;
  }

  public long getAid()
  {
    return this.aid;
  }

  public void setAid(long aid)
  {
    this.aid = aid;
  }

  public String getEid()
  {
    return this.eid;
  }

  public String getTid()
  {
    return this.tid;
  }

  public String getAdsFrom()
  {
    return this.adsFrom;
  }

  public String getEx()
  {
    return this.ex;
  }

  public String getClickMonitorJson()
  {
    return this.clickMonitorJson;
  }

  public String getViewMonitorJson()
  {
    return this.viewMonitorJson;
  }

  public String getDspName()
  {
    return this.dspName;
  }

  public String getDspId()
  {
    return this.dspId;
  }

  public int getTemplate()
  {
    return this.template;
  }

  public int getExternalApp()
  {
    return this.externalApp;
  }

  public int getShowShare()
  {
    return this.showShare;
  }

  public int getPlaySound()
  {
    return this.playSound;
  }

  public int getFlag()
  {
    return this.flag;
  }

  public void setFlag(int flag)
  {
    this.flag = flag;
  }


  public int getMediaType()
  {
    return this.mediaType;
  }


  public String getImage()
  {
    return this.image;
  }

  public void setImage(String image)
  {
    this.image = image;
  }

  public String getExtra()
  {
    return this.extra;
  }

  public void setExtra(String extra)
  {
    this.extra = extra;
  }

  public int getClickType()
  {
    return this.clickType;
  }

  public void setClickType(int clickType)
  {
    this.clickType = clickType;
  }
  public String getUrl()
  {
    return this.url;
  }

  /** Where a click on the ad leads (its url). */
  public String getClickUrl()
  {
    return this.url;
  }

  /**
   * Alias of getImage; for template AD_TP_10, fromJson sets image to the first image_urls entry.
   */
  public String getImageUrl()
  {
    return getImage();
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public String getAdsChannelId()
  {
    return this.adsChannelId;
  }

  public void setAdsChannelId(String adsChannelId)
  {
    this.adsChannelId = adsChannelId;
  }

  public String getAdsChannelName()
  {
    return this.adsChannelName;
  }


  public void setAdsChannelName(String adsChannelName)
  {
    this.adsChannelName = adsChannelName;
  }

  public String getAdsChannelType()
  {
    return this.adsChannelType;
  }

  public void setAdsChannelType(String adsChannelType)
  {
    this.adsChannelType = adsChannelType;
  }

  public String getAdsChannelImage()
  {
    return this.adsChannelImage;
  }

  public void setAdsChannelImage(String adsChannelImage)
  {
    this.adsChannelImage = adsChannelImage;
  }

  public String getAdsDocId()
  {
    return this.adsDocId;
  }

  public void setAdsDocId(String adsDocId)
  {
    this.adsDocId = adsDocId;
  }

  public String getNet()
  {
    return this.net;
  }

  public String getEvent()
  {
    return this.event;
  }

  public void setEvent(String event)
  {
    this.event = event;
  }


  public long getLoadTime()
  {
    return this.loadTime;
  }

  public String getPackageName()
  {
    return this.packageName;
  }

  public long getDownloadId()
  {
    return this.downloadId;
  }

  public void setDownloadId(long downloadId)
  {
    this.downloadId = downloadId;
  }

  public long getExpireTime()
  {
    return this.expireTime;
  }

  public void setExpireTime(long expireTime)
  {
    this.expireTime = expireTime;
  }

  public int getStartAppStore()
  {
    return this.startAppStore;
  }

  public int getPosition()
  {
    return this.position;
  }

  public int getMaxCount()
  {
    return this.maxCount;
  }

  public void setMaxCount(int maxCount)
  {
    this.maxCount = maxCount;
  }

  public int getRetryCount()
  {
    return this.retryCount;
  }

  public void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }

  public String getDeepLinkUrl()
  {
    return this.deepLinkUrl;
  }

  /**
   * Returns null only for a null argument; otherwise it returns a card even when parsing throws
   * part way, in which case the exception is printed and the fields set so far are kept. Missing
   * keys fall back to the optX defaults: "" for strings and 0 for numbers, unless a default is
   * given.
   */
  public static AdCard fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null) {
      return null;
    }

    AdCard adObj = new AdCard();
    try {
      adObj.contentType = "5";
      adObj.template = jsonObj.optInt("template", -1);

      adObj.mediaType = jsonObj.optInt("mtype", 0);



      adObj.source = jsonObj.optString("source");
      adObj.summary = jsonObj.optString("summary");
      adObj.url = resolveMacro(jsonObj.optString("url"));
      adObj.template = jsonObj.optInt("template", -1);
      adObj.startAppStore = jsonObj.optInt("startAppStore", 0);

      adObj.videoUrl = jsonObj.optString("videoUrl");
      adObj.downloadUrl = jsonObj.optString("downloadUrl");
      adObj.videoDuration = jsonObj.optInt("videoDuration");
      adObj.image = jsonObj.optString("image");

      // image_urls entries are not macro-resolved. For template AD_TP_10 the first image replaces
      // the image field, so getImage and getImageUrl return it.
      if (jsonObj.has("image_urls")) {
        adObj.imageUrls = parseStringArray(jsonObj, "image_urls", false);
        if ((adObj.imageUrls != null) && (adObj.imageUrls.length > 0)) {
          if (adObj.template == ListItem.CardType.AD_TP_10.value) {
            adObj.image = adObj.imageUrls[0];
          }
        }
      }

      if (jsonObj.has("multi_headlines")) {
        adObj.multiHeadlines = parseStringArray(jsonObj, "multi_headlines", false);
      }
      if (jsonObj.has("multi_subtitles")) {
        adObj.multiSubtitles = parseStringArray(jsonObj, "multi_subtitles", false);
      }
      if (jsonObj.has("subtitle_urls")) {
        adObj.subtitleUrls = parseStringArray(jsonObj, "subtitle_urls", false);
      }

      adObj.title = jsonObj.optString("title");

      if(jsonObj.has("multi_titles")) {
        adObj.multiTitles = parseStringArray(jsonObj, "multi_titles", false);

        if((adObj.imageUrls != null) && (adObj.imageUrls.length > 0)) {
          // pad the titles to one per image, repeating the first title
          int offset = (adObj.imageUrls.length - adObj.multiTitles.length);
          // Example: three images and multi_titles ["A"] give offset 2; copyOf makes ["A", null,
          // null] and the loop fills indexes 2 and 1 with "A". With more titles than images the
          // offset is negative, copyOf drops the extra titles and the loop does not run. With an
          // empty multi_titles the slots stay null, because element 0 is itself null.
          adObj.multiTitles = Arrays.copyOf(adObj.multiTitles, adObj.imageUrls.length);

          int srcIndex = 0;
          while(srcIndex < offset) {
            adObj.multiTitles[adObj.multiTitles.length - srcIndex - 1] = adObj.multiTitles[0];
            ++srcIndex;
          }
        }
      }
      adObj.rawUrl = jsonObj.optString("url");

      if (jsonObj.has("multi_urls")) {
        adObj.multiUrls = parseStringArray(jsonObj, "multi_urls", true);
      }

      if (jsonObj.optJSONArray("dislike_reasons") != null) {
        JSONArray jsonArray = jsonObj.optJSONArray("dislike_reasons");
        adObj.dislikeReasons = new LinkedList();

        int index = 0;
        // A dislike_reasons value that is not an array is skipped like a missing one.
        while(index < jsonArray.length())
        {
          // Unlike toStringArray, this loop keeps empty strings; it skips only a null result.
          String item = jsonArray.optString(index);
          if(item != null) {
            adObj.dislikeReasons.add(item);
          }
          ++index;
        }
      }

      // Monitor urls are macro-resolved and stripped of empty entries; a key that is absent or not
      // an array gives EMPTY_STRINGS.
      adObj.viewMonitorUrls = parseStringArray(jsonObj, "viewMonitorUrls", true);
      // The raw array text is also kept in viewMonitorJson; it stays null when the key is absent
      // or not an array.
      JSONArray tmp = jsonObj.optJSONArray("viewMonitorUrls");
      if(tmp != null) {
        adObj.viewMonitorJson = tmp.toString();
      }

      adObj.clickMonitorUrls = parseStringArray(jsonObj, "clickMonitorUrls", true);
      tmp = jsonObj.optJSONArray("clickMonitorUrls");
      if(tmp != null) {
        adObj.clickMonitorJson = tmp.toString();
      }

      adObj.playMonitorUrls = parseStringArray(jsonObj, "playMonitorUrls", true);
      adObj.finishMonitorUrls = parseStringArray(jsonObj, "finishMonitorUrls", true);
      adObj.firstMonitorUrls = parseStringArray(jsonObj, "firstMonitorUrls", true);
      adObj.midMonitorUrls = parseStringArray(jsonObj, "midMonitorUrls", true);
      adObj.thirdMonitorUrls = parseStringArray(jsonObj, "thirdMonitorUrls", true);

      adObj.stdMonitorUrls = parseStringArray(jsonObj, "stdMonitorUrls", true);
      adObj.fidMonitorUrls = parseStringArray(jsonObj, "fidMonitorUrls", true);
      adObj.stiMonitorUrls = parseStringArray(jsonObj, "stiMonitorUrls", true);
      adObj.fiiMonitorUrls = parseStringArray(jsonObj, "fiiMonitorUrls", true);

      adObj.actionUrl = jsonObj.optString("actionUrl");
      adObj.actionIcon = jsonObj.optString("actionIcon");
      adObj.actionName = jsonObj.optString("actionName");
      adObj.actionDesc = jsonObj.optString("actionDesc");
      adObj.aid = jsonObj.optLong("aid");
      adObj.eid = jsonObj.optString("eid");
      adObj.tid = jsonObj.optString("tid");
      adObj.packageName = jsonObj.optString("pn");

      adObj.adsFrom = jsonObj.optString("adsfrom");
      adObj.ex = jsonObj.optString("ex");
      adObj.expireTime = jsonObj.optLong("expireTime", -1);
      adObj.position = jsonObj.optInt("position");
      adObj.dspName = jsonObj.optString("dspname");
      // Stored as 1 or 0; when the key is absent it counts as true, giving 1.
      adObj.externalApp = (jsonObj.optBoolean("externalApp", true) ? 1 : 0);
      adObj.viewType = jsonObj.optInt("viewType", 0);
      adObj.impId = jsonObj.optString("impid", "");
      adObj.pageId = jsonObj.optString("pageid", "");

      adObj.showShare = jsonObj.optInt("show_share", 1);
      adObj.playSound = jsonObj.optInt("play_sound", 0);
      adObj.deepLinkUrl = jsonObj.optString("deepLinkUrl");
      adObj.categoryName = jsonObj.optString("categoryName");
      adObj.iconUrl = jsonObj.optString("iconUrl");
      adObj.appName = jsonObj.optString("appName");

      // click_type defaults to -2 when absent. Type 1 reads the four channel fields and type 2
      // reads the document id; every other value, 0 included, reads nothing more and leaves those
      // fields null.
      adObj.clickType = jsonObj.optInt("click_type", -2);
      switch ( adObj.clickType){
        case 1:
          adObj.adsChannelId= jsonObj.optString("ads_channel_id");
          adObj.adsChannelName = jsonObj.optString("ads_channel_name");
          adObj.adsChannelType = jsonObj.optString("ads_channel_type");
          adObj.adsChannelImage = jsonObj.optString("ads_channel_image");
          break;
        case 2:
          adObj.adsDocId = jsonObj.optString("ads_docid");
          break;
        case 0:
          break;
      }

      // Without an itemid, the id is built from aid and tid: aid 42 with tid "t7" gives "42_t7",
      // and with no tid (optString gives "") it gives "42_".
      boolean ifitemIdEmpty = TextUtils.isEmpty(jsonObj.optString("itemid")) ;
      if(ifitemIdEmpty) {
        adObj.itemId = adObj.aid + "_" + ((adObj.tid != null) ? adObj.tid : "");
      } else {
        adObj.itemId = jsonObj.optString("itemid");
      }
      // is_autoplay and no_flag count as true only for the integer 1; any other value, or no
      // value, gives false.
      adObj.autoPlay = (jsonObj.optInt("is_autoplay", 0) == 1);
      adObj.adsFlag = jsonObj.optString("ads_flag");
      adObj.flagColor = jsonObj.optString("flag_color");
      adObj.noFlag = (jsonObj.optInt("no_flag", 0) == 1);
      adObj.formUrl = jsonObj.optString("formUrl");
      adObj.iconUrlAlt = jsonObj.optString("iconUrl");
      adObj.buttonName = jsonObj.optString("buttonName");
      adObj.buttonDesc = jsonObj.optString("buttonDesc");

      adObj.gifUrl = jsonObj.optString("gif_url");

      adObj.phoneNumber = jsonObj.optString("phonenumber");

      // multiClickTypes stays null unless MultiClickType is present.
      if (jsonObj.has("MultiClickType")) {
        JSONArray multiClikTypes = jsonObj.optJSONArray("MultiClickType");
        adObj.multiClickTypes = parseClickTypes(multiClikTypes);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return adObj;
  }

  /**
   * Two cards are equal when super.equals holds and viewType, aid, clickType, source, eid, tid,
   * adsFrom and dspName all match, where two nulls count as a match. Because getClass is compared,
   * an instance of a subclass never equals a plain AdCard. hashCode mixes exactly these fields, so
   * a field added to one method must be added to the other.
   */
  @Override
  public boolean equals(Object o)
  {

    boolean flag;

    if (this == o) {
      flag = true;
    } else if (o == null || getClass() != o.getClass()) {

      flag = false;
    } else {
      if (!super.equals(o)) {
        flag = false;
        return flag;
      }

      AdCard advertisementCard = (AdCard)o;
      if (this.viewType != advertisementCard.viewType || this.aid != advertisementCard.aid
              || this.clickType != advertisementCard.clickType )
      {
        flag = false;
      } else {

        if (this.source != null ? !this.source.equals(advertisementCard.source)
                : advertisementCard.source != null) {
          flag = false;
          return flag;
        }

        if (this.eid != null ? !this.eid.equals(advertisementCard.eid) : advertisementCard.eid != null)
        {
          flag = false;
          return flag;
        }

        if (this.tid != null ? !this.tid.equals(advertisementCard.tid) : advertisementCard.tid != null)
        {
          flag = false;
          return flag;
        }

        if (this.adsFrom != null ? !this.adsFrom.equals(advertisementCard.adsFrom) : advertisementCard.adsFrom != null)
        {
          flag = false;
          return flag;
        }

        flag = this.dspName != null ? this.dspName.equals(advertisementCard.dspName) : advertisementCard.dspName == null;
      }
    }
    return flag;
  }

  /**
   * Chains the same fields as equals with the multiplier 31; a null string contributes 0.
   */
  @Override
  public int hashCode()
  {
    int result = super.hashCode();
    result = 31 * result + (this.source != null ? this.source.hashCode() : 0);
    result = 31 * result + this.viewType;
    // Folds the 64-bit aid into an int by XORing its high and low halves, as Long.hashCode does.
    result = 31 * result + (int)(this.aid ^ this.aid >>> 32);
    result = 31 * result + (this.eid != null ? this.eid.hashCode() : 0);
    result = 31 * result + (this.tid != null ? this.tid.hashCode() : 0);
    result = 31 * result + (this.adsFrom != null ? this.adsFrom.hashCode() : 0);
    result = 31 * result + (this.dspName != null ? this.dspName.hashCode() : 0);
    result = 31 * result + this.clickType;
    return result;
  }

  /**
   * Lists selected fields for logging. The monitor urls appear as their stored JSON text, so they
   * print null when none was stored.
   */
  @Override
  public String toString()
  {
    return "AdvertisementCard{mediaType=" + this.mediaType + ", title='" + this.title + '\'' + ", source='" + this.source + '\'' + ", image='" + this.image + '\'' + ", summary='" + this.summary + '\'' + ", url='" + this.url + '\'' + ", template=" + this.template + ", startAppStore=" + this.startAppStore  + ", actionUrl='" + this.actionUrl + '\'' + ", actionIcon='" + this.actionIcon + '\'' + ", actionName='" + this.actionName + '\'' + ", actionDescription='" + this.actionDesc + '\'' + ", aid=" + this.aid + ", eid='" + this.eid + '\'' + ", tid='" + this.tid + '\'' + ", packageName='" + this.packageName + '\'' + ", adsfrom='" + this.adsFrom + '\'' + ", ex='" + this.ex + '\'' + ", downloadId=" + this.downloadId + ", event='" + this.event + '\'' + ", net='" + this.net + '\'' + ", expireTime=" + this.expireTime + ", viewMonitorUrls=" + this.viewMonitorJson + ", clickMonitorUrls" + this.clickMonitorJson + '}';
  }

  /**
   * A card whose expireTime is -1 is always valid. Otherwise it stays valid while expireTime is at
   * least TimeUtil.convertTime(now), so a card that expires exactly at the converted current time
   * still passes. expireTime must be in the unit that convertTime returns.
   */
  public boolean isValid()
  {
    boolean validFlag = true;

    if(this.expireTime != -1) {
      long curTime = System.currentTimeMillis();
      validFlag = this.expireTime >= TimeUtil.convertTime(curTime);
    }

    return validFlag;
  }

  /**
   * Builds one map per array entry, and each map holds click_type as a string ("-1" when absent).
   * Type 0 adds the macro-resolved url, type 1 the four channel fields and type 2 the document id;
   * other types get only click_type. Example: {"click_type":2,"ads_docid":"d1"} becomes
   * {click_type=2, ads_docid=d1}.
   */
  private static ArrayList<HashMap<String, String>> parseClickTypes(JSONArray jsArray) {
    ArrayList<HashMap<String, String>> clickTypes = new ArrayList();

    int index = 0;
    while(index < jsArray.length())
    {
      JSONObject clickObj = jsArray.optJSONObject(index);
      HashMap clickMap = new HashMap();

      int clickType = clickObj.optInt("click_type", -1);

      clickMap.put("click_type", String.valueOf(clickType));
      switch (clickType){
        case 0:
          clickMap.put("url", resolveMacro(clickObj.optString("url")));
          break;

        case 1:
          clickMap.put("ads_channel_id", clickObj.optString("ads_channel_id"));
          clickMap.put("ads_channel_name", clickObj.optString("ads_channel_name"));
          clickMap.put("ads_channel_type", clickObj.optString("ads_channel_type"));
          clickMap.put("ads_channel_image", clickObj.optString("ads_channel_image"));
          break;
        case 2:
          clickMap.put("ads_docid", clickObj.optString("ads_docid"));
          break;
      }

      clickTypes.add(clickMap);

      ++index;
    }

    return clickTypes;
  }
  /**
   * A key that is absent or not an array yields EMPTY_STRINGS, never null, because optJSONArray
   * returns null and toStringArray maps null to the empty array.
   */
  public static String[] parseStringArray(JSONObject jsonObj, String key, boolean resolveMacroFlag)
  {
    return toStringArray(jsonObj.optJSONArray(key), resolveMacroFlag);
  }

  /**
   * Turns stored JSON text, such as viewMonitorJson, back into a url array with macros always
   * resolved; null, empty or malformed text yields EMPTY_STRINGS.
   */
  public static String[] parseJsonStringArray(String jsonStringArray) {
    String[] resultArray = EMPTY_STRINGS;

    if(!(TextUtils.isEmpty(jsonStringArray))) {
      try {
        JSONArray jsArray = new JSONArray(jsonStringArray);
        resultArray = toStringArray(jsArray, true);
      }catch (JSONException jse) {

      }
    }

    return resultArray;
  }
  /**
   * Keeps the non-empty entries in order, resolving macros if asked, and copies them into an
   * exact-size array only when some were dropped. Example: ["a", "", "b"] fills tmpArray as [a, b,
   * null] with validCnt 2, which is below 3, so [a, b] is returned. A null or empty array returns
   * the shared EMPTY_STRINGS.
   */
  private static String[] toStringArray(JSONArray jsArray, boolean resolveMacroFlag) {
    String[] resultStrArray = EMPTY_STRINGS;
    if((jsArray!= null)&&(jsArray.length() > 0)) {

      String[] tmpArray = new String[jsArray.length()];
      int validCnt = 0;

      int index = 0;
      while(index < jsArray.length())
      {
        String url = jsArray.optString(index);

        if(!(TextUtils.isEmpty(url)))
        {

          if (resolveMacroFlag == true) {
            url = resolveMacro(url);
          }

          tmpArray[validCnt++] = url;
        }
        ++index;
      }
      if(validCnt < jsArray.length())
      {
        resultStrArray = new String[validCnt];
        index = 0;
        while(index<validCnt) {
          resultStrArray[index] = tmpArray[index];
          ++index;
        }
      } else {
        resultStrArray = tmpArray;
      }
    }

    return resultStrArray;
  }

  /**
   * A url without a macro is returned unchanged; otherwise the text is prefixed with "macro",
   * passed to MacroUtils.expandMacro, and the result is returned.
   */
  protected static String resolveMacro(String impressUrl)
  {
    if (MacroUtils.hasMacro(impressUrl)) {
      impressUrl = MacroUtils.expandMacro("macro" + impressUrl);
    }
    return impressUrl;
  }

  /**
   * Builds a fresh JSON body from this ad's ex and aid plus device and app details read from
   * HipuApplication, Build.MODEL and NetworkUtils. utk is added only when a current user exists
   * and has a non-empty token. JSONException from put reaches the caller.
   */
  public JSONObject toJson() throws JSONException {
    HipuApplication appItem = HipuApplication.getInstance();
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("ex", this.ex);
    jsonObj.put("aid", this.aid);
    jsonObj.put("ip", appItem.clientIp);
    jsonObj.put("mac_id", appItem.getMacId());
    jsonObj.put("platform", "android");
    jsonObj.put("android_id", appItem.getAndroidId());
    jsonObj.put("model", Build.MODEL);
    UserInfo user =UserManager.getInstance().getCurrentUser();
    if ((user != null) && (!TextUtils.isEmpty(user.utk))) {
      jsonObj.put("utk", user.utk);
    }
    jsonObj.put("app_id", "xiaomi");
    jsonObj.put("imei", appItem.getImei());
    jsonObj.put("net_type",NetworkUtils.getNetworkType(appItem));
    jsonObj.put("region", appItem.getRegion());
    return jsonObj;
  }

}

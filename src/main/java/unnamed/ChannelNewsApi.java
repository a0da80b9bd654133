/*
 * Requests a page of news cards from one of several list endpoints (channel, keyword, source,
 * vertical, best news, hot channel) and parses the reply. A caller picks one load method, which
 * fills the shared HttpRequest with paging and filter parameters, the path and the apiName, then
 * appends the default field list through addDefaultFields. Several load methods read one-shot
 * values from the application singleton or UserManager and clear them, so each such value travels
 * with one request only. parseResponse stores the channel metadata and a filtered newsList, and
 * notifyListener then hands this object to a weakly held listener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNewsApi extends BaseRequest implements
		AccountApi.JsonProvider {
	public interface OnChannelLoadedListener {
		public void onChannelLoaded(ChannelNewsApi request);
	}

	private final String tagName = ChannelNewsApi.class.getSimpleName();
	/**
	 * Has 20 slots, and addDefaultFields takes 11 of them. After one load call, 9 more addField
	 * calls fit. A second load call on the same instance would need 22 slots and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String[] fieldNames = new String[20];

	private String channelName;
	private String channelType;
	private String channelImage;
	private String adImage;
	private String adLogoImage;
	private String searchHint;
	private String bgImage;
	private String bgColor;
	private boolean hasChannelAds;

	List<NewsItem> newsList = null;
	int freshCount = 0;
	String apiPath = null;

	private int fieldCount = 0;
	private String channelId = null;
	private int totalCount = 0;
	/** The server's id of this list request, sent back with later reports. */
	private String requestId;
	private long lastRefreshTime = 0;
	private String switchLocation = null;
	private String switchFromId = null;
	private boolean rankerSearch = false;
	private String searchQuery = null;
	private int startOffset = 0;
	/**
	 * Held weakly so a pending request does not keep the listener reachable; if the listener has
	 * been collected, notifyListener skips the call.
	 */
	private WeakReference<OnChannelLoadedListener> listenerRef;
	/**
	 * The whole reply, returned by getJsonData for AccountApi.JsonProvider; it stays null until a
	 * non-null reply is parsed.
	 */
	private JSONObject rawJson = null;

	public ChannelNewsApi(RequestCallback cb) {
		super(cb);
		request = new HttpRequest(null);
	}

	public String getChannelName() {
		return channelName;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getChannelImage() {
		return channelImage;
	}

	public String getAdImage() {
		return adImage;
	}

	public boolean hasChannelAds() {
		return hasChannelAds;
	}

	public String getSearchHint() {
		return searchHint;
	}

	public String getSwitchLocation() {
		return switchLocation;
	}

	public String getSwitchFromId() {
		return switchFromId;
	}

	public String getAdLogoImage() {
		return adLogoImage;
	}

	public String getBgImage() {
		return bgImage;
	}

	public String getBgColor() {
		return bgColor;
	}

	public List<NewsItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsItem> newsList) {
		this.newsList = newsList;
	}

	public int getFreshCount() {
		return freshCount;
	}

	public void setFreshCount(int freshCount) {
		this.freshCount = freshCount;
	}

	public int getStartOffset() {
		return startOffset;
	}

	/**
	 * Prepares a signed, asynchronous POST to the channel list endpoint. channel_id and
	 * group_fromid are sent only when non-empty. channelId is stored even when empty, so
	 * parseResponse can later rename the cached channel.
	 */
	public void loadChannel(String groupFromId, String channelId, int start,
			int end, boolean onlyFav, boolean onlyFavSub, boolean needInfinite,
			boolean ranker) {
		this.startOffset = start;

		if (!TextUtils.isEmpty(channelId)) {
			request.putParam("channel_id", channelId);
		}
		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}

		this.channelId = channelId;

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");
		// refresh is the inverse of needInfinite: true sends 0 and false sends 1.
		request.putParam("refresh", (needInfinite ? 0 : 1));
		// The deep-share doc id is sent once and then cleared on the application object, so the
		// next list request does not repeat it.
		if (!TextUtils.isEmpty(HipuApplication.getInstance().deepShareDocId)) {
			request.putParam("deepshare_docid",
					HipuApplication.getInstance().deepShareDocId);
			HipuApplication.getInstance().deepShareDocId = null;
		}
		addSwitchLocalParam(request, channelId);
		addForceDocParam(request, channelId);

		request.setMethod("POST");
		request.setSigned(true);
		this.signed = true;
		request.setPath("channel/news-list-for-channel");

		request.setAsync(true);
		this.apiName = "news-list-for-channel";

		if (ranker) {
			request.putParam("ranker", "search");
		}
		this.rankerSearch = ranker;

		this.apiPath = "channel/news-list-for-channel";
		addDefaultFields();
		// last_docid is attached only to a first page (start 0), and addLastDocId clears the
		// pending id once it is used.
		if (start == 0) {
			addLastDocId();
		}
	}

	/**
	 * Reuses loadChannel for a first page from 0 to 30 with refresh 1 and no ranker, then adds
	 * only_meta. Because start is 0, this also consumes any pending last doc id.
	 */
	public void loadChannelMeta(String groupFromId, String channelId) {
		loadChannel(groupFromId, channelId, 0, 30, true, true, false, false);
		request.putParam("only_meta", true);
	}

	/**
	 * switch_local is sent only when a switch is pending and the channel matches the stored
	 * from-id. In that case the flag and the from-id are both cleared; otherwise both are kept for
	 * a later matching request.
	 */
	private void addSwitchLocalParam(HttpRequest request, String channelId) {
		if (HipuApplication.getInstance().switchLocalPending
				&& TextUtils.equals(channelId,
						HipuApplication.getInstance().switchLocalFromId)) {
			HipuApplication.getInstance().switchLocalPending = false;
			HipuApplication.getInstance().switchLocalFromId = null;
			request.putParam("switch_local", true);
		}
	}

	/**
	 * force_docid is sent only for the channel whose id equals forceDocFromId. Both stored values
	 * are cleared on every call, so a forced doc for another channel is dropped once any channel
	 * loads.
	 */
	private void addForceDocParam(HttpRequest request, String channelId) {
		if (!TextUtils.isEmpty(HipuApplication.getInstance().forceDocId)
				&& TextUtils.equals(channelId,
						HipuApplication.getInstance().forceDocFromId)) {
			request.putParam("force_docid",
					HipuApplication.getInstance().forceDocId);
		}
		if (HipuApplication.getInstance().forceDocId != null) {
			HipuApplication.getInstance().forceDocId = null;
		}
		if (HipuApplication.getInstance().forceDocFromId != null) {
			HipuApplication.getInstance().forceDocFromId = null;
		}
	}

	/**
	 * Prepares a signed POST to the keyword list endpoint. wordId and display go through the
	 * one-argument URLEncoder.encode, which uses the platform default charset. Unlike loadChannel,
	 * this method never adds last_docid.
	 */
	public void searchKeyword(String groupId, String groupFromId,
			String channelId, String docid, String wordId, String display,
			String wordType, int start, int end, boolean onlyFav,
			boolean unused, boolean fetchInfinite, boolean isFetchRanker,
			String ctype, boolean isContentType, String actionSource) {
		this.startOffset = start;

		if (!TextUtils.isEmpty(groupId)) {
			request.putParam("group_id", groupId);
		}
		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}
		if (!TextUtils.isEmpty(wordId)) {
			request.putParam("word_id", URLEncoder.encode(wordId));
		}
		if (!TextUtils.isEmpty(channelId)) {
			request.putParam("channel_id", channelId);
		}
		if (!TextUtils.isEmpty(docid)) {
			request.putParam("docid", docid);
		}
		// A null wordType is sent as "token", while an empty string is sent as it is. Only "tag"
		// adds search=true below.
		if (wordType != null) {
			request.putParam("word_type", wordType);
		} else {
			request.putParam("word_type", "token");
		}
		if (!TextUtils.isEmpty(display)) {
			request.putParam("display", URLEncoder.encode(display));
		}
		request.putParam("cstart", start);
		request.putParam("cend", end);
		if ("tag".equals(wordType)) {
			request.putParam("search", true);
		}
		request.putParam("refresh", (fetchInfinite ? 0 : 1));

		if (!TextUtils.isEmpty(ctype))
			request.putParam("ctype", ctype);

		// ctype_type is sent on every call, even when ctype itself is empty and left out.
		if (isContentType)
			request.putParam("ctype_type", "content_type");
		else
			request.putParam("ctype_type", "card_type");

		if (!TextUtils.isEmpty(actionSource))
			request.putParam("action_source", actionSource);

		request.setPath("channel/news-list-for-keyword");

		request.setAsync(true);
		this.apiName = "news-list-for-keyword";
		this.apiPath = "channel/news-list-for-keyword";

		if (isFetchRanker) {
			request.putParam("ranker", "search");
		}
		this.rankerSearch = isFetchRanker;
		request.setMethod("POST");
		request.setSigned(true);
		this.signed = true;
		addDefaultFields();
	}

	/**
	 * Sets no method, signing or async flag, so the request keeps whatever it already had. source
	 * must be non-null, because URLEncoder.encode throws NullPointerException on null.
	 */
	public void loadSource(String groupFromId, String source, int start,
			int end, boolean unused, boolean bFetchMore, boolean needInfinite) {
		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}

		this.startOffset = start;

		request.putParam("source", URLEncoder.encode(source));
		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.setPath("channel/news-list-for-source");
		this.apiName = "news-list-for-source";
		request.putParam("refresh", (needInfinite ? 0 : 1));

		this.apiPath = "channel/news-list-for-source";
		addDefaultFields();
	}

	/**
	 * Here the refresh flag comes from bFetchMore: true sends 0 and false sends 1. interestId is
	 * added with no emptiness check.
	 */
	public void loadVertical(String groupFromId, String interestId, int start,
			int end, boolean bFetchMore) {

		this.startOffset = start;
		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}
		request.putParam("interest_id", interestId);
		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.setPath("channel/news-list-for-vertical");
		this.apiName = "news-list-for-vertical";
		request.putParam("refresh", (bFetchMore ? 0 : 1));

		this.apiPath = "channel/news-list-for-vertical";
		addDefaultFields();
	}

	/**
	 * Prepares a signed POST to best-news; deep_data is sent only when non-empty. collection_num
	 * reads the current user's collection count, so UserManager must already hold non-null user
	 * info.
	 */
	public void loadBestNews(String groupFromId, int start, int end,
			boolean onlyFav, boolean onlyFavSub, boolean needInfinite,
			boolean isAutoFetch, String deepData) {
		this.startOffset = start;

		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");

		request.setPath("channel/best-news");
		request.setAsync(true);
		this.apiName = "best-news";

		request.putParam("refresh", (needInfinite ? 0 : 1));
		if (!TextUtils.isEmpty(deepData)) {
			request.putParam("deep_data", deepData);
		}
		request.putParam("push_refresh", (isAutoFetch ? 1 : 0));
		if (!TextUtils.isEmpty(HipuApplication.getInstance().deepShareDocId)) {
			request.putParam("deepshare_docid",
					HipuApplication.getInstance().deepShareDocId);
			HipuApplication.getInstance().deepShareDocId = null;
		}

		UserInfo u = UserManager.getInstance().getUserInfo();
		request.putParam("collection_num", u.getCollectionCount());
		if (LogUtils.getLogLevel() <= Log.VERBOSE) {
			Log.d("NewslistApi", String.valueOf(u.getCollectionCount()));
		}

		this.apiPath = "channel/best-news";
		request.setMethod("POST");
		request.setSigned(true);
		this.signed = true;
		addDefaultFields();
		if (start == 0) {
			addLastDocId();
		}

	}

	/**
	 * Like loadBestNews, this consumes the deep-share doc id and, on a first page, the pending
	 * last doc id; unlike it, no method or signing is set here.
	 */
	public void loadHotChannel(int start, int end, boolean onlyFav,
			boolean onlyFavSub, boolean needInfinite) {

		this.startOffset = start;

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");

		if (!TextUtils.isEmpty(HipuApplication.getInstance().deepShareDocId)) {
			request.putParam("deepshare_docid",
					HipuApplication.getInstance().deepShareDocId);
			HipuApplication.getInstance().deepShareDocId = null;
		}

		request.setPath("channel/news-list-for-hot-channel");
		request.setAsync(true);
		this.apiName = "news-list-for-hot-channel";

		request.putParam("refresh", (needInfinite ? 0 : 1));

		this.apiPath = "channel/news-list-for-hot-channel";
		addDefaultFields();
		if (start == 0) {
			addLastDocId();
		}

	}

	/**
	 * Every load method calls this once at the end. Besides the 11 fields, it stamps
	 * lastRefreshTime with the current time.
	 */
	public void addDefaultFields() {
		addField("docid");
		addField("date");
		addField("image");
		addField("image_urls");
		addField("like");
		addField("source");
		addField("title");
		addField("url");
		addField("comment_count");
		addField("up");
		addField("down");

		this.lastRefreshTime = System.currentTimeMillis();
	}

	/**
	 * Rebuilds the whole "fields" value each time from every name added so far: the first name is
	 * bare and each later one gets "&fields=" in front. After "docid" and "date" the value is
	 * "docid&fields=date", which is put again under the same key.
	 */
	public void addField(String field) {
		fieldNames[fieldCount] = field;
		fieldCount++;

		StringBuilder sb = new StringBuilder();
		sb.append(fieldNames[0]);
		for (int i = 1; i < fieldCount; i++) {
			sb.append("&");
			sb.append("fields=" + fieldNames[i]);
		}
		request.putParam("fields", sb.toString());
	}

	/**
	 * The pending id is cleared only when it is non-empty, so it is sent with exactly one request.
	 */
	private void addLastDocId() {
		String lastDocId = UserManager.getInstance().pendingDocId;
		if (!TextUtils.isEmpty(lastDocId)) {
			UserManager.getInstance().pendingDocId = null;
			request.putParam("last_docid", lastDocId);
		}
	}

	/**
	 * A null reply changes nothing. The scalar fields are read before "result", so if "result" is
	 * missing they are still set while newsList becomes empty.
	 */
	@Override
	protected void parseResponse(JSONObject jsonData) {
		if (jsonData != null) {
			rawJson = jsonData;
			try {
				this.totalCount = JsonUtils.getJsonInt(jsonData, "total_count",
						0);
				this.requestId = JsonUtils.getJsonString(jsonData, "request_id");
				this.freshCount = JsonUtils.getJsonInt(jsonData, "fresh_count",
						0);
				this.channelName = JsonUtils.getJsonString(jsonData,
						"channel_name");
				this.channelType = JsonUtils.getJsonString(jsonData,
						"channel_type");
				this.channelImage = JsonUtils.getJsonString(jsonData,
						"channel_image");

				// hasChannelAds is true only when no_flag equals 1. When channel_ads is absent,
				// the ad fields keep their earlier values.
				if (jsonData.has("channel_ads")) {
					JSONObject ads = jsonData.optJSONObject("channel_ads");
					adImage = JsonUtils.getJsonString(ads, "image");
					adLogoImage = JsonUtils.getJsonString(ads, "logo_image");
					hasChannelAds = JsonUtils.getJsonInt(ads, "no_flag", 0) == 1;
				}
				this.searchHint = JsonUtils.getJsonString(jsonData,
						"search_hint");
				this.bgImage = JsonUtils.getJsonString(jsonData, "bg_image");
				this.bgColor = JsonUtils.getJsonString(jsonData, "bg_color");
				// Adds a missing leading "#", so "ff8800" becomes "#ff8800"; a value that already
				// has it is left alone.
				if (!TextUtils.isEmpty(bgColor) && !bgColor.startsWith("#")) {
					bgColor = "#" + bgColor;
				}

				// Keeps the cached channel's name in step with the reply. This happens only when
				// the request had a channelId, the reply has a name, and UserManager knows the
				// channel.
				if (channelId != null && channelName != null) {
					Channel ch = UserManager.getInstance().getChannel(
							channelId);
					if (ch != null) {
						if (!TextUtils.equals(ch.name, channelName)) {
							ch.name = channelName;
						}
					}
				}

				// switch_location is optional. When it is missing, the JSONException is swallowed
				// and switchLocation and switchFromId keep their previous values.
				try {
					JSONObject switchConfig = jsonData
							.getJSONObject("switch_location");
					switchLocation = JsonUtils.getJsonString(switchConfig,
							"location");
					switchFromId = JsonUtils.getJsonString(switchConfig,
							"fromid");
				} catch (JSONException je) {

				}

				// getJSONArray throws when "result" is missing, which jumps to the catch below.
				JSONArray res = jsonData.getJSONArray("result");

				newsList = new ArrayList<NewsItem>(50);
				NewsItem news;
				for (int i = 0; i < res.length(); i++) {
					JSONObject resO = res.optJSONObject(i);
					if (resO != null) {
						news = CardParser.parseCard(resO);

						// A list card with a count below 1 is dropped, and so is any card whose
						// docid is in the user's deleted set.
						if (news != null && news instanceof ListNewsItem
								&& ((ListNewsItem) news).getCount() < 1) {
							news = null;
						}
						if (news != null
								&& !UserManager.getInstance().deletedDocIds
										.contains(news.docid))
							newsList.add(news);
					}
				}
			} catch (JSONException e) {
				// A JSON failure here replaces newsList with a new empty list, discarding any
				// cards already added.
				newsList = new ArrayList<NewsItem>(5);
				e.printStackTrace();
				LogUtils.logWarn(tagName,
						"parse get channel news list json result failed");
			}
		}
	}

	@Override
	protected void notifyListener() {
		// A missing result becomes code -9999, so the listener never receives a null result.
		if (this.result == null) {
			result = new RequestResult2(-9999, null, null);
		}

		// Without a listener, or once it has been collected, nothing is called.
		if (listenerRef != null) {
			OnChannelLoadedListener listener = listenerRef.get();
			if (listener != null) {
				listener.onChannelLoaded(this);
			}
		}
	}

	/**
	 * Uses the application's pending URL when one is set, built through buildUrl and then cleared
	 * so it is used once; otherwise the default URL is used. getBytes encodes with the platform
	 * default charset.
	 */
	@Override
	protected int writeBody(OutputStream out) {
		String bodyStr;
		HipuApplication app = HipuApplication.getInstance();

		if (!TextUtils.isEmpty(app.pendingUrl)) {
			bodyStr = app.buildUrl(app.pendingUrl);
			app.pendingUrl = null;
		} else {
			bodyStr = app.getDefaultUrl();
		}

		byte[] body = bodyStr.getBytes();
		return writeBytes(out, body);
	}

	/**
	 * A null listener leaves any earlier listener in place.
	 */
	public void setListener(OnChannelLoadedListener listener) {
		if (listener != null) {
			this.listenerRef = new WeakReference<OnChannelLoadedListener>(
					listener);
		}
	}

	@Override
	public JSONObject getJsonData() {
		return rawJson;
	}

	public String getRequestId() {
		return requestId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getStart() {
		return startOffset;
	}

	public void setOnChannelLoadedListener(OnChannelLoadedListener listener) {
		setListener(listener);
	}
}

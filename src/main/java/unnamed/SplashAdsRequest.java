/*
 * Posts for splash-screen ads with a body taken from HipuApplication and parses the reply into
 * splash ads, pull-to-refresh ads, floating ads, blossom ads and one buoy ad, each exposed by a
 * getter. The pull-to-refresh, floating and blossom sections are read only when ExperimentConfig
 * enables them. When useLocalData is set, the embedded mockResponse replaces a non-null server
 * reply before parsing. setAppId and addSizeParams add parameters to the shared HttpRequest built
 * in the constructor.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdsRequest extends BaseRequest {
	/**
	 * Empty defaults let the getters return a non-null value before any reply arrives.
	 */
	private SplashAd[] splashAds = new SplashAd[0];
	private ArrayList<PtrAdInfo> ptrAds = new ArrayList<PtrAdInfo>();
	private List<AdCard> floatingAds = new ArrayList<AdCard>();
	private List<BlossomAd> blossomAds = new ArrayList<BlossomAd>();
	/**
	 * Stays null unless a reply holds a non-empty buoys array.
	 */
	private AdCard buoyAd = null;
	
	/**
	 * False by default; when true, the canned reply below is parsed in place of any non-null
	 * server reply, while a null reply still skips parsing.
	 */
	boolean useLocalData = false;
	/**
	 * Canned reply in the server's shape, with ptrs, splashscreens and client_ip sections but no
	 * floatingads, blossoms or buoys.
	 */
	String mockResponse =
"{\n" +
"    \"status\": \"success\",\n" +
"    \"code\": 0,\n" +
"    \"ptrs\": [\n" +
"        {\n" +
"            \"adsfrom\": \"lingxi\",\n" +
"            \"aid\": 1556799,\n" +
"            \"image_urls\": [\n" +
"                \"http://si1.news.example/get-ads-image/adimage1\",\n" +
"                \"http://si1.news.example/get-ads-image/adimage2\"\n" +
"            ],\n" +
"            \"start_time\": \"2015-11-26 00:00:00\",\n" +
"            \"end_time\": \"2016-07-31 00:00:00\",\n" +
"            \"showTime\": 3000,\n" +
"            \"tid\": \"\",\n" +
"            \"eid\": \"\",\n" +
"            \"fromId\": [\n" +
"                \"promotion\",\n" +
"                \"u7058\",\n" +
"                \"u10301\",\n" +
"                \"u636\"\n" +
"            ],\n" +
"            \"viewMonitorUrls\": [\n" +
"                \"http://v.admaster.com.cn/i/a59589,b777982,c3149,i0,m202,h\",\n" +
"                \"http://fw4.me/i/a59589,b777982,c3149,i0,m202,h\",\n" +
"                \"http://fw4.me/i/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
"                \"http://g.cn.miaozhen.com/x/k=2014299&p=6xnAt&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=\"\n" +
"            ],\n" +
"            \"ex\": \"t0IiovztzZT0pFnJ3I0FiTqfag2aYakB3AJU2HzwxaBl3NaF-vJ09IxkmpT4tfAoTOXKnM0LHAzBfWIxGJOMEsj3oBnfjxYWfjBYySRvRYH2pl_YqICjV9643agQUvCsfYWCFd4VrNq8HGoaymm5KOYwk4KrdkxT\",\n" +
"            \"adType\": 2,\n" +
"            \"template\": 18\n" +
"        }\n" +
"        \n" +
"    ],\n" +
"    \"splashscreens\":[\n" +
"    {\n" +
"            \"adsfrom\": \"lingxi\",\n" +
"            \"aid\": 7646756,\n" +
"            \"img_url\": \"http://staticimg.portal.example/s/ad/splash_iaAAktrpgBbamXFYa_1080x1920.jpg\",\n" +
"            \"click_url\": \"http://t1.toptest.portal.example/2015/audio/A8L/index.php\",\n" +
"            \"start_time\": \"2015-11-26 00:00:00\",\n" +
"            \"end_time\": \"2016-01-31 00:00:00\",\n" +
"            \"duration\": 5000,\n" +
"            \"tid\": \"\",\n" +
"            \"eid\": \"\",\n" +
"            \"ex\": \"t0IiovztzZT0pFnJ3I0FiTqfag2aYakB3AJU2HzwxaBl3NaF-vJ09IxkmpT4tfAoTOXKnM0LHAzBfWIxGJOMEsj3oBnfjxYWfjBYySRvRYH2pl_YqICjV9643agQUvCsfYWCFd4VrNq8HGoaymm5KOYwk4KrdkxT\",\n" +
"            \"displayProbability\": 1,\n" +
"            \"viewMonitorUrls\": [\n" +
"                \"http://v.admaster.com.cn/i/a59589,b777982,c3149,i0,m202,h\",\n" +
"                \"http://fw4.me/i/a59589,b777982,c3149,i0,m202,h\",\n" +
"                \"http://fw4.me/i/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
"                \"http://g.cn.miaozhen.com/x/k=2014299&p=6xnAt&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=\"\n" +
"            ],\n" +
"            \"clickMonitorUrls\": [\n" +
"                \"http://c.admaster.com.cn/c/a59589,b777982,c3149,i0,m101,h\",\n" +
"                \"http://fw4.me/c/a59589,b777982,c3149,i0,m101,h\",\n" +
"                \"http://fw4.me/c/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
"                \"http://c.admaster.com.cn/c/a61050,b843391,c3149,i0,m101,h,0a__OS__,0c__IMEI__,0d__AndroidID__,n__MAC__,o__OUID__,z__IDFA__,f__IP__,t__TS__,r__TERM__,l__LBS__\",\n" +
"                \"http://e.cn.miaozhen.com/r/k=2014299&p=6xnAt&ro=sm&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=http://m.brand.example/act/swan2015/?utm_source=newsportal&utm_medium=APP&utm_term=SP-BU1501863_HS201510045_INT1134-1_45941242&utm_content=SGMMRK2015000215&utm_campaign=Swan2015_newsportal\"\n" +
"            ],\n" +
"            \"type\": 0,\n" +
"            \"adType\": 2,\n" +
"            \"play_sound\": 1,\n" +
"            \"template\": 6\n" +
"        }\n" +
"    ],\n" +
"    \"client_ip\": \"203.0.113.1\"\n" +
"}";
	
	
	/**
	 * Sent as a cacheable POST whose body comes from writeBody.
	 */
	public SplashAdsRequest(ApiResponseListener listener) {
		super(listener);
		request = new HttpRequest("ads/get-splash-ads");
		request.setMethod("POST");
		request.setWithBody(true);
		request.setCacheable(true);
		hasBody = true;
		apiName = "get-splash-ads";
	}
	
	public void setAppId(String appid)
	{
		request.addParam("appid", appid);
		// The app id is added together with the signed flag on the request.
		request.signed = true;
	}
	
	public SplashAd[] getSplashAds() {
		return splashAds;
	}
	
	public ArrayList<PtrAdInfo> getPtrAds() {
		return ptrAds;
	}
	public List<AdCard> getFloatingAds() {
		return floatingAds;
	}
	public List<BlossomAd> getBlossomAds() {
		return blossomAds;
	}

	public AdCard getBuoyAd() {
		return buoyAd;
	}

	@Override
	protected void onResponse(JSONObject object) {
		if (object != null) {
			try {
				if (useLocalData)
					object = new JSONObject(mockResponse);
				// parse splash
				JSONArray splashAdsJson = object.optJSONArray("splashscreens");
				if (splashAdsJson != null) {
					int len = splashAdsJson.length();
					// Sized to the JSON length; slots whose fromJson returns null stay null.
					splashAds = new SplashAd[len];
					for (int i = 0; i < len; i++) {
						SplashAd as = SplashAd.fromJson(splashAdsJson.getJSONObject(i));
						if (as != null) {
							splashAds[i] = as;
						}
					}
				}
				String key = "client_ip";
		        // The client address is copied to the application only when the reply gives a
		        // non-empty value.
		        String clientIP = object.optString(key);
		        if (!TextUtils.isEmpty(clientIP))
		        	HipuApplication.getInstance().clientIp = clientIP;

				// parse pull refresh ad
				if (ExperimentConfig.getInstance().isPullRefreshAd()) {
					JSONArray array = object.optJSONArray("ptrs");
					// ptrAds is appended to without being cleared first, unlike the floating and
					// blossom lists, so each reply parsed on the same instance adds to it.
					if (array != null && array.length() > 0) {
						int len = array.length();
						for (int i = 0; i < len; i++) {
							PtrAdInfo item = PtrAdInfo.of(PTRConfig.fromJSON(array.getJSONObject(i)));
							if (item != null)
								ptrAds.add(item);
						}
					}
				}

				// parse home popup ad
				if (ExperimentConfig.getInstance().isHomePopAd()) {
					JSONArray floatingAdsJson = object.optJSONArray("floatingads");
					// Cleared before filling so the list holds only this reply's entries; each
					// fromJson result is added as returned, null included.
					floatingAds.clear();
					if (floatingAdsJson != null && floatingAdsJson.length() > 0) {
						for (int i = 0; i < floatingAdsJson.length(); i++) {
							JSONObject json = (JSONObject) floatingAdsJson.get(i);
							AdCard ac = AdCard.fromJson(json);
							floatingAds.add(ac);
						}
					}
				}
				// parse blossom ad
				if (ExperimentConfig.getInstance().isBlossomAd()) {
					JSONArray blossomAdsJson = object.optJSONArray("blossoms");
					// Same handling as the floating ads: cleared, then filled with every fromJson
					// result.
					blossomAds.clear();
					if (blossomAdsJson != null && blossomAdsJson.length() > 0) {
						for (int i = 0; i < blossomAdsJson.length(); i++) {
							JSONObject json = (JSONObject) blossomAdsJson.get(i);
							BlossomAd ba = BlossomAd.fromJson(json);
							blossomAds.add(ba);
						}
					}
				}

				// buoys
				JSONArray buoysJson = object.optJSONArray("buoys");
				// Reset on every reply, and only the first element of buoys is used, so a reply
				// with three buoys yields one AdCard.
				buoyAd = null;
				if (buoysJson != null && buoysJson.length() > 0) {
					JSONObject json = (JSONObject) buoysJson.get(0);
					buoyAd = AdCard.fromJson(json);
				}

			} catch (JSONException e) {
				// A JSONException ends parsing at the failing section, keeping whatever earlier
				// sections already filled.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the application's screen width and height as request parameters.
	 */
	public void addSizeParams() {
		HipuApplication app = HipuApplication.getInstance();

		request.addParam("width", app.screenWidth);
		request.addParam("height", app.screenHeight);
	}

	@Override
	protected int writeBody(OutputStream output) throws RequestException {
		// The body comes from the application and is encoded in the platform default charset.
		String body = HipuApplication.getInstance().getAdRequestBody();
		return writeBytes(output, body.getBytes());
	}
}

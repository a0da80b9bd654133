/*
 * Posts the gzip-compressed client info to contents/recommend-ads, with the doc id, we-media id
 * and flags as request parameters, and parses the reply into ad cards. Each parsed card gets the
 * doc id written into downloadPath, which AdReportRequest later sends as docId.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdsRequest extends BaseRequest {
    /**
     * Stays null until a reply with an ads array arrives.
     */
    ArrayList<AdCard> ads = null;
    String docId = null;

    public RecommendAdsRequest(RequestCallback callback) {
        super(callback);
        request = new HttpRequest("contents/recommend-ads");
        request.setMethod("POST");
        request.setGzipEnabled(true);
        request.setCacheEnabled(true);
        postMode = true;
        apiName = "recommend-ads";
    }

    public ArrayList<AdCard> getAds() {
        return ads;
    }

    public void setDocId(String docId) {
        this.docId = docId;
        request.addParam("docid", this.docId);
    }

    public void setWemediaId(String wemediaId) {
        request.addParam("wemediaid", wemediaId);
    }
    /**
     * True becomes 1 and false 0, the same mapping setBtype uses.
     */
    public void setPosition(boolean needUpdateBottomTip) {
        int position = needUpdateBottomTip ? 1 : 0;
        request.addParam("position", position);
    }

    public void setBtype(boolean needUpdateBottomTip) {
        int position = needUpdateBottomTip ? 1 : 0;
        request.addParam("btype", position);
    }

    /**
     * A missing or malformed ads array raises a JSONException, which is swallowed; cards built
     * before the failure stay in ads, and cards that fromJson rejects are skipped.
     */
    @Override
    protected void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            JSONArray adArray = json.getJSONArray("ads");
            int n = adArray.length();
            ads = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {

                AdCard ad = AdCard.fromJson(adArray.getJSONObject(i));
                if (ad != null) {
                    ad.downloadPath = docId;
                    ads.add(ad);
                }
            }
        } catch (JSONException e) {
        }
    }


    @Override
    protected int writeRequestBody(OutputStream out) {
        HipuApplication application = HipuApplication.getInstance();
        String param = application.getClientInfo();
        // Body bytes use the platform default charset.
        byte []compressBytes = param.getBytes();
        int byteCount = writeGzipBody(out, compressBytes);
        return byteCount;
    }
}

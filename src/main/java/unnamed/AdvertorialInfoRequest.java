/*
 * Fetches click URLs for an advertorial doc from ads/get-advertorial-info; setDocId must run
 * before sending so the docid parameter is added.
 */
package unnamed;

import org.json.JSONObject;

public class AdvertorialInfoRequest extends BaseRequest {

    String[] clickUrls;
    String docId;

    public AdvertorialInfoRequest(RequestCallback callback) {
        super(callback);
        request = new HttpRequest("ads/get-advertorial-info");
        apiName = "get-advertorial-info";
    }

    public String[] getClickUrls() {
        return clickUrls;
    }

    public void setDocId(String docId) {
        this.docId = docId;
        request.addParam("docid", this.docId);
    }

    @Override
    protected void handleResponse(JSONObject json) {
        if (json != null) {
            // clickUrls stays null when the reply is null.
            clickUrls = AdCard.parseStringArray(json, "click_urls", true);
        }
    }
}

/*
 * Gives a document a thumbs-up through "interact/thumbsup-news", with all parameters set in the
 * constructor; onResult reads the "up" count, 0 by default.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ThumbsUpNewsRequest extends BaseRequest {

	private String docId = null;
	private int upCount = 0;
			
	public ThumbsUpNewsRequest(String docId, String logMeta, String impid, RequestCallback callback) {
		super(callback);
		request = new HttpRequest("interact/thumbsup-news");
		requestName = "thumbsup-news";
		this.docId = docId;
	    request.addParam("docid", this.docId);
        request.addParam("meta", logMeta);
        // meta is always sent but impid only when non-empty; docid and itemid both get the
        // document id.
        if (!TextUtils.isEmpty(impid)) {
          request.addParam("impid", impid);
        }
        request.addParam("itemid", docId);
	}
	
	public int getUpCount() {
		return upCount;
	}
	
	@Override
	protected void onResult(JSONObject jo) {
		upCount = JsonUtils.getJsonInt(jo, "up", 0);

	}
}

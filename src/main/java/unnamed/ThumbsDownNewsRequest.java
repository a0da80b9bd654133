/*
 * Gives a document a thumbs-down through "interact/thumbsdown-news". Every parameter comes from
 * the constructor, and onResult reads the "down" count with 0 as the default.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ThumbsDownNewsRequest extends BaseRequest {

	private String docId = null;
	private int downCount = 0;
	
			
	public ThumbsDownNewsRequest(String docId, String logMeta, String impid, RequestCallback callback) {
		super(callback);
		request = new HttpRequest("interact/thumbsdown-news");
		requestName = "thumbsdown-news";
		this.docId = docId;
	    request.addParam("docid", this.docId);
        request.addParam("meta", logMeta);
        // impid is sent only when non-empty; meta is always sent, and docid and itemid both carry
        // the document id.
        if (!TextUtils.isEmpty(impid)) {
          request.addParam("impid", impid);
        }
        request.addParam("itemid", docId);
	}
	
	public int getDownCount() {
		return downCount;
	}
	
	@Override
	protected void onResult(JSONObject jo) {
		downCount = JsonUtils.getJsonInt(jo, "down", 0);
	}
}

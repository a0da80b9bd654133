/*
 * Sends a yes or no answer for a document through answer, and stores the yes and no counts from
 * the reply.
 */
package unnamed;

import org.json.JSONObject;

public class YesNoQuestionApi extends BaseRequest {

	private int yesCount = 0;
	private int noCount = 0;
	
	public YesNoQuestionApi(RequestCallback cb) {
		super(cb);
		request = new HttpRequest("interact/yes-no-question");
		this.apiName = "yes-no-question";
	}

	@Override
	protected void parseResponse(JSONObject jsonData) {
		// A missing count defaults to 0.
		yesCount = JsonUtils.getJsonInt(jsonData, "yes", 0);
		noCount = JsonUtils.getJsonInt(jsonData, "no", 0);
	}

	public void answer(String docId, boolean yes) {
		request.putParam("docid", docId);
		// The same id is sent under both docid and itemid.
		request.putParam("itemid", docId);
		request.putParam("answer", yes ? "yes" : "no"); 
	}
	
}

/*
 * Asks the like endpoint for a count only and stores the returned "total"; addParams must be
 * called before sending.
 */
package unnamed;

import org.json.JSONObject;

public class GetLikeCountApi extends BaseRequest {

	private int total = 0;
	
	public GetLikeCountApi(RequestCallback cb) {
		super(cb);
		request = new HttpRequest("interact/get-like");
		apiName = "get-like";
	}

	public int getTotal() {
		return total;
	}
	
	public void addParams(int dtype) {
		request.putParam("count_only", 10000);
		request.putParam("fields", "title&fields=source&fields=url");
		request.putParam("preload", false);
		// dtype is sent only when it equals 10; any other value leaves the parameter out.
		if (dtype == 10) {
			request.putParam("dtype", dtype);
		}
	}

	@Override
	protected void parseResponse(JSONObject jsonData) {
		if (jsonData != null) {
			// optInt yields 0 when "total" is missing or not a number.
			total = jsonData.optInt("total"); 
		}
	}	

}

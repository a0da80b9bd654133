/*
 * Fetches channel categories from "config/channel-categories" and keeps the parsed
 * ChannelListResponse for getCategories; setSelectedCategory can first tell the server which
 * category is chosen.
 */
package unnamed;

import org.json.JSONObject;

/**
 * use to get channel categories from server
 */
public class ChannelCategoriesRequest extends BaseRequest {
	private static final String logTag = ChannelCategoriesRequest.class.getSimpleName();

	ChannelListResponse categories = null;

	private String selectedCategory = null;

	public ChannelCategoriesRequest(ApiResponseListener callback) {
		super(callback);
		request = new HttpRequest("config/channel-categories");
		requestName = "channel-categories";
	}

	/**
	 * get categories
	 */
	public ChannelListResponse getCategories() {
		return categories;
	}

	public void setSelectedCategory(String categoryId) {
		request.addParam("selected", categoryId);
		this.selectedCategory = categoryId;
	}

	@Override
	protected void onResult(JSONObject jo) {
		// A null answer leaves categories as it was, which is null if nothing has been parsed yet.
		if (jo == null) {
			return;
		}
		
		categories = ChannelListResponse.parse(jo);
	}

}

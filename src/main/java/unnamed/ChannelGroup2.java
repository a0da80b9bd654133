/*
 * Builds a channel group block with display type 9 from JSON: the shared block fields, a
 * description, search bar settings, and one Channel for each object in the channels array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelGroup2 extends ItemListBlock<Channel> implements Serializable {
	public boolean showSearchBar;
	public String searchHint;
	public String description;
	
	public ChannelGroup2() {
		super();
		showSearchBar = false;
		searchHint = null ;
		description = null;
		displayType = 9;
	}
	
	public static ChannelGroup2 fromJson(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		ChannelGroup2 cg = new ChannelGroup2();
		// A fresh list is made here, so the result always has a non-null items list, empty when
		// the channels array is missing.
		cg.items = new ArrayList<Channel>();
		ItemListBlock.parseBlockFields(cg, jsonObject);
		cg.description = jsonObject.optString("description","");
		cg.showSearchBar = jsonObject.optBoolean("show_search_bar", false);
		// Taken from the show_search_hint key with optString's empty default, while description
		// gets an explicit empty default.
		cg.searchHint = jsonObject.optString("show_search_hint");
		JSONArray array = jsonObject.optJSONArray("channels");
		if(array != null){
			for (int i=0; i < array.length(); ++i) {
				final JSONObject objinnner = array.optJSONObject(i);
				if(objinnner != null){
					Channel c = Channel.fromJson(objinnner);
					cg.items.add(c);
				}
			}
		}
		return cg;
	}
	
}

/*
 * Builds a list block of sports matches with display type 33 from JSON. It first settles a landing
 * address, then parses each match object, keeps only those SportsMatch.fromJson accepts, and gives
 * each kept match a link built from that address.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsMatchList extends ItemListBlock<SportsMatch> implements Serializable {
	public String landingUrl;
	public SportsMatchList(){
		super();
		landingUrl = null;
		displayType = 33;
	}
	
	public static SportsMatchList fromJson(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		SportsMatchList newmatchlist = new SportsMatchList();
		newmatchlist.landingUrl = jsonObject.optString("landing_url");
		if(TextUtils.isEmpty(newmatchlist.landingUrl)){
			// A missing or empty landing_url falls back to this fixed address, so buildUrl always
			// gets a non-empty base.
			newmatchlist.landingUrl = "http://m.news.example/client/sports";
		}
		newmatchlist.items = new ArrayList<SportsMatch>();
		JSONArray jarray = jsonObject.optJSONArray("matches");
		if(jarray != null){
			for(int i = 0 ; i < jarray.length(); i++){
				JSONObject jobj = jarray.optJSONObject(i);
				if(jobj != null){
					SportsMatch newmatch = SportsMatch.fromJson(jobj);
					if(newmatch != null){
						// Runs only for accepted matches and after the landing address is settled,
						// so every match in items has its url set.
						newmatch.buildUrl(newmatchlist.landingUrl);
						newmatchlist.items.add(newmatch);
					}
				}
			}
		}
		return newmatchlist;
	}
}

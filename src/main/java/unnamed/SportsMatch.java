/*
 * Parses one sports match from JSON and builds its landing link. fromJson keeps only scheduled or
 * live matches whose scores parse and whose display, team and id fields are all non-empty, and
 * returns null otherwise. SportsMatchList then calls buildUrl on each kept match with its landing
 * address.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SportsMatch extends NewsItem implements Serializable{
	/**
	 * Status codes read from JSON; fromJson keeps only 0 and 1, so finished or unknown codes give
	 * null.
	 */
	public static int STATUS_SCHEDULED = 0;
	public static int STATUS_LIVE = 1;
	public static int STATUS_FINISHED = 2;
	private static int counter = 0;
	public String id;
	public String date;
	public int status;
	public String displayName;
	public String displayStatus;
	public String hostName;
	public String hostLogo;
	public int hostScore;
	public String guestName;
	public String guestLogo;
	public int guestScore;
	public String url;
	public SportsMatch(){
		super();
		status = 0;
	}
	
	public void buildUrl(String landingurl){
		// Example: landing address L, id 42 and date D give L?f=android&id=42&date=D; with an
		// empty date the date part is left off.
		url = landingurl + "?f=android&id=" + id;
		if(!TextUtils.isEmpty(date)){
			url += "&" + "date=";
			url += date;
		}
	}
	
	/**
	 * Expects a non-null object, since it is read without a null check.
	 */
	public static SportsMatch fromJson(JSONObject jobj){
		SportsMatch newmatch = null;
		newmatch = new SportsMatch();
		newmatch.id = jobj.optString("id");
		newmatch.date = jobj.optString("date");
		// A missing status counts as scheduled (0).
		newmatch.status = jobj.optInt("status",STATUS_SCHEDULED);
		if(newmatch.status == STATUS_SCHEDULED || newmatch.status == STATUS_LIVE){
			newmatch.displayStatus = jobj.optString("display_status");
			newmatch.displayName = jobj.optString("display_name");
			String score1 = jobj.optString("host_score");
			// A non-numeric score string makes Integer.valueOf throw NumberFormatException, in
			// which case the match is dropped.
			try{
				// An empty or missing score counts as 0.
				newmatch.hostScore = TextUtils.isEmpty(score1)? 0 : Integer.valueOf(score1);
				String score2 = jobj.optString("guest_score");
				newmatch.guestScore = TextUtils.isEmpty(score2)? 0 : Integer.valueOf(score2);
			}
			catch(NumberFormatException e){
				return null;
			}
			
			newmatch.hostName = jobj.optString("host_name");
			newmatch.hostLogo = jobj.optString("host_logo");
			newmatch.guestName = jobj.optString("guest_name");
			newmatch.guestLogo = jobj.optString("guest_logo");
			// Any empty display, team or id field drops the match, so impId, meta and pageId are
			// only read for matches that are kept.
			if(TextUtils.isEmpty(newmatch.displayStatus) || TextUtils.isEmpty(newmatch.displayName)
				|| TextUtils.isEmpty(newmatch.hostName) || TextUtils.isEmpty(newmatch.hostLogo)
				|| TextUtils.isEmpty(newmatch.guestName) || TextUtils.isEmpty(newmatch.guestLogo)
				|| TextUtils.isEmpty(newmatch.id)){
				newmatch = null;
			}
			else{
				newmatch.impId = jobj.optString("impid");
				newmatch.meta = jobj.optString("meta");
				newmatch.pageId = jobj.optString("pageid");
			}
		}
		else{
			newmatch = null;
		}
		return newmatch;
	}
}

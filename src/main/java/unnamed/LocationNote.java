/*
 * Builds a note item with display type 31 from JSON, holding text, date, location and link after
 * the shared item fields.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class LocationNote extends NewsItem implements Serializable {
	public String text = null;    
	public String date = null; 
	public String location = null;
	public String itemUrl = null;

	public LocationNote() {
		super();
		displayType = 31;
	}

	public static LocationNote fromJson(final JSONObject json) {
		if (json == null)
			return null;
		LocationNote item = new LocationNote();
		final JSONObject o = json;
		parseItemFields(item, o);
		item.text = o.optString("text");
		item.date = o.optString("date");
		item.location = o.optString("location");
		item.itemUrl = o.optString("url");
		return item;
	}

	/**
	 * True when TimeUtil.daysSince reports 0 to 30 for date; for example 30 gives true, while 31
	 * or a negative result gives false.
	 */
	public boolean isRecent(){
		return TimeUtil.daysSince(date)>=0 && TimeUtil.daysSince(date)<=30;
	}
}
